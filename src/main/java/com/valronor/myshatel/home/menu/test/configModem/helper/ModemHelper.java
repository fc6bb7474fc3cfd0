package com.valronor.myshatel.home.menu.test.configModem.helper;

import android.app.Activity;

/**
 * The helper that SettingsModem creates with itself when it starts; the screen calls nothing on it,
 * so it only holds the screen.
 */
public class ModemHelper {
    private final Activity activity;

    public ModemHelper(Activity activity) {
        this.activity = activity;
    }
}
