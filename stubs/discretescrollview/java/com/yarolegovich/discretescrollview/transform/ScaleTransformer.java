// Stand-in for the discretescrollview library class
// com.yarolegovich.discretescrollview.transform.ScaleTransformer (not served), written for this
// project from how the app calls it: new ScaleTransformer.Builder().setMinScale(f).build().
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

/**
 * Scales an item about its center by its distance from the middle: full size when centered,
 * shrinking in a straight line to the minimum scale at one item's distance and beyond.
 */
public class ScaleTransformer implements DiscreteScrollItemTransformer {

    private static final float MAX_SCALE = 1f;

    private final float minScale;

    private ScaleTransformer(float minScale) {
        this.minScale = minScale;
    }

    @Override
    public void transformItem(View item, float position) {
        float distance = Math.min(1f, Math.abs(position));
        float scale = MAX_SCALE - (MAX_SCALE - minScale) * distance;
        item.setPivotX(item.getWidth() / 2f);
        item.setPivotY(item.getHeight() / 2f);
        item.setScaleX(scale);
        item.setScaleY(scale);
    }

    public static class Builder {

        private float minScale = 0.8f;

        public Builder setMinScale(float minScale) {
            this.minScale = minScale;
            return this;
        }

        public ScaleTransformer build() {
            return new ScaleTransformer(minScale);
        }
    }
}
