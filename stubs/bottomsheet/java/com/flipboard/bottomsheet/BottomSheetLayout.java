// Stand-in for the flipboard bottomsheet library class com.flipboard.bottomsheet.BottomSheetLayout
// (not served), written for this project from how the app calls it: only showWithSheetView.
package com.flipboard.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A FrameLayout that holds the screen's content and shows a sheet view over it: the sheet sits
 * at the bottom, above a dimmed cover of the content. A tap outside the sheet dismisses it (the
 * sheet view and the cover are removed); no touch reaches the content while it shows. There is no slide animation and no dragging.
 */
public class BottomSheetLayout extends FrameLayout {

    private static final int DIM_COLOR = 0x80000000;

    private final View dim;
    private View sheetView;
    // Whether the touch gesture under way began outside the sheet.
    private boolean touchOutside;

    public BottomSheetLayout(Context context) {
        this(context, null);
    }

    public BottomSheetLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomSheetLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dim = new View(context);
        dim.setBackgroundColor(DIM_COLOR);
        // It takes the touches that the sheet leaves, so none reaches the content below.
        dim.setClickable(true);
    }

    /**
     * Shows the view as the sheet, replacing a sheet that shows. The view keeps its own layout
     * layout params (a FrameLayout's as they are, others by their width and height; none: full
     * width, wrapped height) and is put at the bottom unless it names a gravity.
     */
    public void showWithSheetView(View view) {
        removeSheet();
        ViewGroup.LayoutParams given = view.getLayoutParams();
        LayoutParams params = given instanceof LayoutParams
                ? (LayoutParams) given
                : given != null ? new LayoutParams(given.width, given.height)
                : new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        if (params.gravity == LayoutParams.UNSPECIFIED_GRAVITY)
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        addView(dim, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(view, params);
        sheetView = view;
    }

    private void removeSheet() {
        if (sheetView == null)
            return;
        removeView(sheetView);
        removeView(dim);
        sheetView = null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (sheetView == null)
            return super.dispatchTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchOutside = event.getX() < sheetView.getLeft() || event.getX() >= sheetView.getRight()
                    || event.getY() < sheetView.getTop() || event.getY() >= sheetView.getBottom();
        }
        if (!touchOutside)
            return super.dispatchTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP)
            removeSheet();
        return true;
    }
}
