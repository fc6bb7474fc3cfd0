package com.Valronor.myshatel.configModem.Other;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

/**
 * Stateless helpers. A new instance is created wherever one is needed, and none of them share
 * state.
 */
public class Functions {

	/*
	 * method for writing logs
	 */
	public void log(String str) {
		if (str != null)
			Log.w("myLog", str);
	}

	/*
	 * method for getting messages, currently always null
	 */
	public String getMessage() {
		return null;
	}

	/*
	Retrieve font from the assets by its name, null if unknown
	 */
	public Typeface font(String inputFont, Context context) {
		Typeface font = null;
		// A null name throws NullPointerException from the switch. An unknown name leaves font
		// null.
		switch (inputFont) {
			case "yekan":
				// Each call loads the asset file again, because nothing here caches the Typeface.
				font = Typeface.createFromAsset(context.getAssets(), "B_YEKAN.TTF");
				break;
			case "nazanin":
				font = Typeface.createFromAsset(context.getAssets(), "B_NAZANIN.TTF");
				break;
			case "nastaligh":
				font = Typeface.createFromAsset(context.getAssets(), "IranNastaliq.ttf");
				break;
		}
		return font;
	}
}
