package com.Valronor.myshatel.utility.widget;

import android.graphics.Typeface;
import android.util.Log;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * The IRANSans (FaNum) typefaces of this package's views, read from the root of the assets folder
 * (where Util and NetworkTestInteractor load them too) once per process and shared; if an asset
 * cannot be loaded the view keeps the default font.
 */
final class IranSansFont {
    static final String REGULAR = "IRANSansMobile(FaNum).ttf";
    static final String LIGHT = "IRANSansMobile(FaNum)_Light.ttf";
    static final String MEDIUM = "IRANSansMobile(FaNum)_Medium.ttf";
    static final String BOLD = "IRANSansMobile(FaNum)_Bold.ttf";

    // Typefaces by asset name. A null value records a failed load, so it is not retried.
    private static final Map<String, Typeface> TYPEFACES = new HashMap<>();

    private IranSansFont() {
    }

    static void apply(TextView view, String fontFile) {
        Typeface typeface;
        synchronized (TYPEFACES) {
            if (!TYPEFACES.containsKey(fontFile)) {
                try {
                    TYPEFACES.put(fontFile, Typeface.createFromAsset(view.getContext().getAssets(), fontFile));
                } catch (RuntimeException e) {
                    Log.w("myshatel", "font asset " + fontFile + " not loaded, default font kept");
                    TYPEFACES.put(fontFile, null);
                }
            }
            typeface = TYPEFACES.get(fontFile);
        }
        if (typeface != null)
            view.setTypeface(typeface);
    }
}
