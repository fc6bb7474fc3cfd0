// Stand-in for the SlidingMenu library class com.jeremyfeinstein.slidingmenu.lib.SlidingMenu,
// written for this project from how the app calls it. It has only the members the app uses (plus
// the few its SlidingActivity needs) and does the real work: it holds the content ("above") view
// over the menu ("behind") view, and showMenu/showContent/toggle slide the content aside to uncover
// the menu or bring it back. There is no sliding animation and no secondary menu.
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * A view group with two children: the content view ("above"), which fills the whole group, and
 * the menu view ("behind"), which lies under it along one edge. The menu is as wide as the group
 * minus the behind offset. While the menu is shown the content is moved sideways by the menu's
 * width (to the right for LEFT, to the left for RIGHT) and the menu view is VISIBLE; while the
 * content is shown the content is in place and the menu view is INVISIBLE.
 */
public class SlidingMenu extends ViewGroup {

    /** The menu lies along the left edge; the content slides right to uncover it. */
    public static final int LEFT = 0;
    /** The menu lies along the right edge; the content slides left to uncover it. */
    public static final int RIGHT = 1;
    /**
     * Menus on both edges in the original library. This stand-in has only one menu view, so
     * LEFT_RIGHT behaves like LEFT.
     */
    public static final int LEFT_RIGHT = 2;

    /** A swipe starting near the menu's edge of the content opens the menu. */
    public static final int TOUCHMODE_MARGIN = 0;
    /** A swipe starting anywhere on the content opens the menu. */
    public static final int TOUCHMODE_FULLSCREEN = 1;
    /** Swipes on the content do not open the menu; only showMenu/toggle do. */
    public static final int TOUCHMODE_NONE = 2;

    // Width of the strip along the menu's edge in which a TOUCHMODE_MARGIN swipe may start.
    private static final int MARGIN_DP = 48;

    private View above;
    private View behind;
    private int mode = LEFT;
    private int touchModeAbove = TOUCHMODE_MARGIN;
    private int behindOffset;
    private boolean menuShowing;

    // Gesture state: a candidate swipe to open the menu, or a touch on the uncovered content
    // while the menu is shown (which closes it).
    private final int touchSlop;
    private final int marginPx;
    private boolean tracking;
    private boolean dragging;
    private boolean closingTouch;
    private float downX;
    private float downY;

    public SlidingMenu(Context context) {
        this(context, null);
    }

    public SlidingMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        marginPx = Math.round(MARGIN_DP * context.getResources().getDisplayMetrics().density);
    }

    // ---- content and menu views ----

    /** Sets the content ("above") view, replacing any earlier one. */
    public void setContent(View view) {
        if (above != null)
            removeView(above);
        above = view;
        if (view != null) {
            // Added last, so it is drawn over the menu.
            addView(view);
        }
        applyState();
    }

    /** Inflates a layout resource and sets it as the content view. */
    public void setContent(int layoutResId) {
        setContent(LayoutInflater.from(getContext()).inflate(layoutResId, this, false));
    }

    public View getContent() {
        return above;
    }

    /** Sets the menu ("behind") view, replacing any earlier one. */
    public void setMenu(View view) {
        if (behind != null)
            removeView(behind);
        behind = view;
        if (view != null) {
            // Index 0, so it is drawn under the content.
            addView(view, 0);
        }
        applyState();
    }

    /** Inflates a layout resource and sets it as the menu view. */
    public void setMenu(int layoutResId) {
        setMenu(LayoutInflater.from(getContext()).inflate(layoutResId, this, false));
    }

    public View getMenu() {
        return behind;
    }

    // ---- settings ----

    /**
     * How much of the content, in pixels, stays on screen while the menu is shown; the menu is
     * the group's width minus this.
     */
    public void setBehindOffset(int px) {
        behindOffset = Math.max(0, px);
        requestLayout();
        applyState();
    }

    public int getBehindOffset() {
        return behindOffset;
    }

    /** LEFT, RIGHT or LEFT_RIGHT; other values throw IllegalArgumentException. */
    public void setMode(int mode) {
        if (mode != LEFT && mode != RIGHT && mode != LEFT_RIGHT)
            throw new IllegalArgumentException("SlidingMenu mode must be LEFT, RIGHT or LEFT_RIGHT: " + mode);
        this.mode = mode;
        requestLayout();
        applyState();
    }

    public int getMode() {
        return mode;
    }

    /**
     * TOUCHMODE_MARGIN, TOUCHMODE_FULLSCREEN or TOUCHMODE_NONE; other values throw
     * IllegalArgumentException.
     */
    public void setTouchModeAbove(int touchMode) {
        if (touchMode != TOUCHMODE_MARGIN && touchMode != TOUCHMODE_FULLSCREEN
                && touchMode != TOUCHMODE_NONE)
            throw new IllegalArgumentException("SlidingMenu touch mode must be TOUCHMODE_MARGIN, "
                    + "TOUCHMODE_FULLSCREEN or TOUCHMODE_NONE: " + touchMode);
        touchModeAbove = touchMode;
    }

    public int getTouchModeAbove() {
        return touchModeAbove;
    }

    // ---- showing ----

    /** Uncovers the menu. */
    public void showMenu() {
        menuShowing = true;
        applyState();
    }

    /** Covers the menu again with the content. */
    public void showContent() {
        menuShowing = false;
        applyState();
    }

    /** Shows the content if the menu is shown, else the menu. */
    public void toggle() {
        if (menuShowing)
            showContent();
        else
            showMenu();
    }

    public boolean isMenuShowing() {
        return menuShowing;
    }

    /** Width in pixels of the menu for the group's current width (0 before the first layout). */
    public int getBehindWidth() {
        return Math.max(0, getWidth() - behindOffset);
    }

    private boolean menuOnRight() {
        return mode == RIGHT;
    }

    // Puts the content at its offset and shows or hides the menu view. Called again after
    // each layout, since the menu's width depends on the group's width.
    private void applyState() {
        if (behind != null)
            behind.setVisibility(menuShowing ? VISIBLE : INVISIBLE);
        if (above != null) {
            int shift = menuShowing ? getBehindWidth() : 0;
            above.setTranslationX(menuOnRight() ? -shift : shift);
        }
    }

    // ---- layout ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int behindWidth = Math.max(0, width - behindOffset);
        int exactHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        if (above != null)
            above.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), exactHeight);
        if (behind != null)
            behind.measure(MeasureSpec.makeMeasureSpec(behindWidth, MeasureSpec.EXACTLY), exactHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        int behindWidth = Math.max(0, width - behindOffset);
        if (behind != null) {
            if (menuOnRight())
                behind.layout(width - behindWidth, 0, width, height);
            else
                behind.layout(0, 0, behindWidth, height);
        }
        if (above != null)
            above.layout(0, 0, width, height);
        applyState();
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    // ---- touch ----

    // Whether x lies on the part of the content that is still on screen while the menu is shown.
    private boolean onUncoveredContent(float x) {
        if (above == null)
            return false;
        float left = above.getLeft() + above.getTranslationX();
        return x >= left && x < left + above.getWidth();
    }

    // Whether a swipe to open the menu may start at x.
    private boolean canStartOpening(float x) {
        if (behind == null || touchModeAbove == TOUCHMODE_NONE)
            return false;
        if (touchModeAbove == TOUCHMODE_FULLSCREEN)
            return true;
        return menuOnRight() ? x >= getWidth() - marginPx : x <= marginPx;
    }

    // Whether a horizontal movement dx opens the menu.
    private boolean opensMenu(float dx) {
        return menuOnRight() ? dx < 0 : dx > 0;
    }

    private void startGesture(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        dragging = false;
        closingTouch = menuShowing && onUncoveredContent(downX);
        tracking = !menuShowing && canStartOpening(downX);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startGesture(ev);
                // A touch on the uncovered content belongs to the menu group: it closes the menu
                // instead of reaching the content's own views.
                return closingTouch;
            case MotionEvent.ACTION_MOVE:
                if (tracking && !dragging) {
                    float dx = ev.getX() - downX;
                    float dy = ev.getY() - downY;
                    if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy) && opensMenu(dx))
                        dragging = true;
                }
                return dragging || closingTouch;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The gesture ended inside a child without becoming a swipe.
                tracking = dragging = closingTouch = false;
                return false;
            default:
                return dragging || closingTouch;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached when no child took the touch, or when onInterceptTouchEvent kept it.
                if (!tracking && !closingTouch)
                    startGesture(ev);
                return tracking || closingTouch;
            case MotionEvent.ACTION_MOVE:
                if (tracking && !dragging) {
                    float dx = ev.getX() - downX;
                    float dy = ev.getY() - downY;
                    if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy) && opensMenu(dx))
                        dragging = true;
                }
                return tracking || closingTouch;
            case MotionEvent.ACTION_UP:
                boolean handled = tracking || closingTouch;
                if (dragging)
                    showMenu();
                else if (closingTouch && menuShowing)
                    showContent();
                tracking = dragging = closingTouch = false;
                return handled;
            case MotionEvent.ACTION_CANCEL:
                tracking = dragging = closingTouch = false;
                return true;
            default:
                return tracking || closingTouch;
        }
    }
}
