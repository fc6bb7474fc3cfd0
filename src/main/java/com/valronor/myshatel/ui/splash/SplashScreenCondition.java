/*
 * A shared keep-on-screen condition that always answers true, holding the splash screen up for as
 * long as it is set.
 */
package com.valronor.myshatel.ui.splash;

import androidx.core.splashscreen.SplashScreen;

final class SplashScreenCondition implements SplashScreen.KeepOnScreenCondition {

    public static final SplashScreenCondition INSTANCE = new SplashScreenCondition();

    @Override
    public final boolean shouldKeepOnScreen() {
        return true;
    }
}
