package com.Valronor.myshatel.model;

/**
 * One row of the side menu: the text shown and the drawable id set as its image.
 */
public class ItemMenu {

    private String name;
    private int imageId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }
}
