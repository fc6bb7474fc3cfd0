package com.Valronor.myshatel.utility.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView for numbers such as the customer id, drawn in the app's custom font, IRANSans with
 * Persian digits.
 */
public class TextViewValronorCustom extends TextView {

    public TextViewValronorCustom(Context context) {
        super(context);
        IranSansFont.apply(this, IranSansFont.REGULAR);
    }

    public TextViewValronorCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
        IranSansFont.apply(this, IranSansFont.REGULAR);
    }

    public TextViewValronorCustom(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        IranSansFont.apply(this, IranSansFont.REGULAR);
    }
}
