package com.Valronor.myshatel.utility.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView drawn in the medium weight of the IRANSans font (Persian digits).
 */
public class TextViewIranSansMedium extends TextView {

    public TextViewIranSansMedium(Context context) {
        super(context);
        IranSansFont.apply(this, IranSansFont.MEDIUM);
    }

    public TextViewIranSansMedium(Context context, AttributeSet attrs) {
        super(context, attrs);
        IranSansFont.apply(this, IranSansFont.MEDIUM);
    }

    public TextViewIranSansMedium(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        IranSansFont.apply(this, IranSansFont.MEDIUM);
    }
}
