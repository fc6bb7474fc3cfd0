package com.Valronor.myshatel.utility.tools;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Loading indicator: an arc that turns round while the view is shown. Screens only switch it with
 * setVisibility, so it needs no other settings.
 */
public class ProgressWheel extends View {
    // One full turn per second.
    private static final float DEGREES_PER_MILLI = 360f / 1000;
    private static final float SWEEP_ANGLE = 270f;
    private static final int BAR_COLOR = 0xFF1E88E5;
    private static final float BAR_WIDTH_DP = 3f;
    private static final float DEFAULT_SIZE_DP = 40f;

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();

    public ProgressWheel(Context context) {
        super(context);
        init();
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ProgressWheel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        barPaint.setColor(BAR_COLOR);
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeCap(Paint.Cap.ROUND);
        barPaint.setStrokeWidth(dpToPx(BAR_WIDTH_DP));
    }

    /**
     * wrap_content gives a wheel of DEFAULT_SIZE_DP.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int defaultSize = Math.round(dpToPx(DEFAULT_SIZE_DP));
        setMeasuredDimension(resolveSize(defaultSize + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(defaultSize + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = barPaint.getStrokeWidth() / 2;
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // A square centred in the content area, so the arc stays round in any layout.
        float size = Math.min(width, height);
        float left = getPaddingLeft() + (width - size) / 2;
        float top = getPaddingTop() + (height - size) / 2;
        arcBounds.set(left + inset, top + inset, left + size - inset, top + size - inset);

        // The angle comes from the clock, so the speed does not depend on the frame rate.
        float startAngle = (float) ((SystemClock.uptimeMillis() * (double) DEGREES_PER_MILLI) % 360);
        canvas.drawArc(arcBounds, startAngle, SWEEP_ANGLE, false, barPaint);

        // Asks for the next frame only while visible; a hidden wheel stops turning.
        if (getVisibility() == VISIBLE)
            postInvalidateOnAnimation();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Starts turning again when shown after being hidden.
        if (visibility == VISIBLE)
            invalidate();
    }

    private float dpToPx(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }
}
