/*
 * Adapter for a list whose rows come from three parallel arrays: a title, an image resource id and
 * a string id for each position. getView inflates R.layout.item, sets the title at text size 17
 * and the image, and stores the id as the row's tag, which click handling reads to tell rows
 * apart. The number of rows comes from the title array alone.
 */
package com.Valronor.myshatel.configModem.Other;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.Valronor.myshatel.R;
import com.Valronor.myshatel.configModem.GlobalData;

public class ListAdapter extends BaseAdapter {

    private GlobalData globalData;
    // Declare Variables
    private Context mContext = null;
    private String[] itemTitle = null;
    private int[] mImages = null;
    private String[] mIds = null;

    /**
     * The arrays are kept by reference, and mImages and mIds need at least as many entries as
     * itemTitle, or getView throws for the later rows.
     */
    public ListAdapter(Context context, String[] itemTitle, int[] mImages, String[] mIds) {
        this.mContext = context;
        this.itemTitle = itemTitle;
        this.mImages = mImages;
        this.mIds = mIds;

        globalData = new GlobalData();
    }

    @Override
    public int getCount() {
        return itemTitle.length;
    }

    @Override
    public Object getItem(int position) {
        // getItem and getItemId both give back the position itself, not the title or the id
        // string.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        View itemView = null;

        // Declare Variables
        TextView txtTitle;
        ImageView imgImage;

        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A fresh row is inflated on every call and the view argument is not reused, so nothing
        // from one row's state carries into another.
        itemView = inflater.inflate(R.layout.item, null);

        //title of the item
        txtTitle = itemView.findViewById(R.id.txtViewTitle);

        //image of the item
        imgImage = itemView.findViewById(R.id.thumbnail);

        //set text size to the title
        float textSize = 17;
        txtTitle.setTextSize(textSize);

        //set item title
        txtTitle.setText(itemTitle[position]);

        //set item image
        imgImage.setImageResource(mImages[position]);

        //used for action when one of items in listView was clicked
        itemView.setTag(mIds[position]);

        return itemView;
    }
}
