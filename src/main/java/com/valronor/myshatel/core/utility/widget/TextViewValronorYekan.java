/*
 * A TextView that draws with the yekan.ttf asset font and subpixel text, and passes every text it
 * is given through PersianReshape.reshape before display.
 */
package com.Valronor.myshatel.core.utility.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.Valronor.myshatel.core.utility.tools.PersianReshape;

public class TextViewValronorYekan extends TextView{

	public TextViewValronorYekan(Context context) {
		super(context);
		setPaintFlags(getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		setTypeFace();
	}
	public TextViewValronorYekan(Context context, AttributeSet attrs) {
		super(context, attrs);
		setTypeFace();
		setPaintFlags(getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
	}

	public TextViewValronorYekan(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setPaintFlags(getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		setTypeFace();
	}
	
	/**
	 * Loads the font from assets again for each new view; createFromAsset throws if the file is
	 * missing from the assets folder.
	 */
	private void setTypeFace(){
		Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "yekan.ttf");
		setTypeface(tf);
	}
	/**
	 * The other setText overloads end here, so text set from XML during the super constructor is
	 * reshaped too. Null passes through unchanged, and String.valueOf drops any spans.
	 */
	@Override
	public void setText(CharSequence text, BufferType type) {
		super.setText(text == null ? null : PersianReshape.reshape(String.valueOf(text)), type);
		
	}
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

}
