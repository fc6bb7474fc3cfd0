package com.Valronor.myshatel.utility.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView drawn in the bold weight of the IRANSans font (Persian digits).
 */
public class TextViewIranSansBold extends TextView {

    public TextViewIranSansBold(Context context) {
        super(context);
        IranSansFont.apply(this, IranSansFont.BOLD);
    }

    public TextViewIranSansBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        IranSansFont.apply(this, IranSansFont.BOLD);
    }

    public TextViewIranSansBold(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        IranSansFont.apply(this, IranSansFont.BOLD);
    }
}
