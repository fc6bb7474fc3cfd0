// Stand-in for the discretescrollview library view com.yarolegovich.discretescrollview.DiscreteScrollView
// (not served), written for this project from how the app calls it: setAdapter,
// setItemTransitionTimeMillis and setItemTransformer.
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer;

/**
 * A horizontal RecyclerView that moves item by item and keeps the current item in the middle: a
 * swipe or fling settles on the nearest (or next) item, centered, in the item transition time;
 * a new adapter's first item, or a position scrolled to, is centered at the next layout. After
 * every layout and scroll step the item transformer gets each item view with its place: 0 in the
 * middle, -1 one item width or more before it, 1 after it.
 */
public class DiscreteScrollView extends RecyclerView {

    private static final int DEFAULT_TRANSITION_MILLIS = 150;

    private final LinearLayoutManager layoutManager;
    private final PagerSnapHelper snapHelper = new ItemSnapHelper();
    private int transitionMillis = DEFAULT_TRANSITION_MILLIS;
    private DiscreteScrollItemTransformer transformer;
    // The position that the next layout centers: the first after a new adapter, or the one
    // scrolled to; NO_POSITION when none is waiting.
    private int centerPosition = NO_POSITION;

    public DiscreteScrollView(Context context) {
        this(context, null);
    }

    public DiscreteScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscreteScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);
        snapHelper.attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                transformItems();
            }
        });
    }

    @Override
    public void setAdapter(Adapter adapter) {
        centerPosition = 0;
        super.setAdapter(adapter);
    }

    @Override
    public void scrollToPosition(int position) {
        centerPosition = position;
        super.scrollToPosition(position);
    }

    public void setItemTransitionTimeMillis(int millis) {
        transitionMillis = millis;
    }

    public void setItemTransformer(DiscreteScrollItemTransformer transformer) {
        this.transformer = transformer;
        transformItems();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (centerPosition != NO_POSITION && getChildCount() > 0) {
            View target = layoutManager.findViewByPosition(centerPosition);
            centerPosition = NO_POSITION;
            if (target != null) {
                int[] distance = snapHelper.calculateDistanceToFinalSnap(layoutManager, target);
                if (distance != null && distance[0] != 0)
                    scrollBy(distance[0], 0);
            }
        }
        transformItems();
    }

    private void transformItems() {
        if (transformer == null)
            return;
        float middle = (getPaddingLeft() + getWidth() - getPaddingRight()) / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float width = Math.max(1, child.getWidth());
            float place = ((child.getLeft() + child.getRight()) / 2f - middle) / width;
            transformer.transformItem(child, Math.max(-1f, Math.min(1f, place)));
        }
    }

    /** Snaps one item at a time, taking the transition time for an item's width. */
    private final class ItemSnapHelper extends PagerSnapHelper {
        @Override
        protected SmoothScroller createScroller(@NonNull LayoutManager manager) {
            return new LinearSmoothScroller(getContext()) {
                @Override
                protected void onTargetFound(@NonNull View target, @NonNull State state, @NonNull Action action) {
                    int[] distance = calculateDistanceToFinalSnap(manager, target);
                    if (distance == null)
                        return;
                    int itemWidth = Math.max(1, target.getWidth());
                    int time = Math.max(1, Math.round(transitionMillis * Math.min(1f, Math.abs(distance[0]) / (float) itemWidth)));
                    action.update(distance[0], distance[1], time, new DecelerateInterpolator());
                }

                @Override
                protected float calculateSpeedPerPixel(@NonNull DisplayMetrics displayMetrics) {
                    return transitionMillis / (float) Math.max(1, getWidth());
                }
            };
        }
    }
}
