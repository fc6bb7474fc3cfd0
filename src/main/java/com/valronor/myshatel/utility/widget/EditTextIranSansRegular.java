package com.Valronor.myshatel.utility.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * EditText drawn in the regular weight of the IRANSans font (Persian digits).
 */
public class EditTextIranSansRegular extends EditText {

    public EditTextIranSansRegular(Context context) {
        super(context);
        IranSansFont.apply(this, IranSansFont.REGULAR);
    }

    public EditTextIranSansRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
        IranSansFont.apply(this, IranSansFont.REGULAR);
    }

    public EditTextIranSansRegular(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        IranSansFont.apply(this, IranSansFont.REGULAR);
    }
}
