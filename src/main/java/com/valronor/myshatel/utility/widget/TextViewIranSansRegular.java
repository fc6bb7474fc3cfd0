package com.Valronor.myshatel.utility.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * TextView drawn in the regular weight of the IRANSans font (Persian digits).
 * The font is read from the assets folder once per process and shared by every instance; if the
 * asset cannot be loaded the view keeps the default font.
 */
public class TextViewIranSansRegular extends TextView {
    // Named like the IRANSans (FaNum) asset that Util and NetworkTestInteractor load, at the root
    // of assets.
    private static final String FONT_FILE = "IRANSansMobile(FaNum).ttf";

    // Typefaces by asset name. A null value records a failed load, so it is not retried.
    private static final Map<String, Typeface> TYPEFACES = new HashMap<>();

    public TextViewIranSansRegular(Context context) {
        super(context);
        setTypeFace();
    }

    public TextViewIranSansRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeFace();
    }

    public TextViewIranSansRegular(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setTypeFace();
    }

    private void setTypeFace() {
        Typeface typeface = getTypeface(getContext(), FONT_FILE);
        if (typeface != null)
            setTypeface(typeface);
    }

    private static Typeface getTypeface(Context context, String fontFile) {
        synchronized (TYPEFACES) {
            if (!TYPEFACES.containsKey(fontFile)) {
                Typeface typeface = null;
                try {
                    typeface = Typeface.createFromAsset(context.getAssets(), fontFile);
                } catch (RuntimeException e) {
                    Log.w("myshatel", "font asset " + fontFile + " not loaded, default font kept");
                }
                TYPEFACES.put(fontFile, typeface);
            }
            return TYPEFACES.get(fontFile);
        }
    }
}
