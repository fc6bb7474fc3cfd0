// Stand-in for the SlidingMenu library class com.jeremyfeinstein.slidingmenu.lib.app.SlidingActivity,
// written for this project from how the app calls it, with only the members the app uses. The
// app's main screen (MyActivity) hosts AndroidX fragments, so it extends AppCompatActivity.
package com.jeremyfeinstein.slidingmenu.lib.app;

import androidx.appcompat.app.AppCompatActivity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

/**
 * An Activity whose window content is a {@link SlidingMenu}: setContentView puts the screen's
 * layout in the menu's content ("above") place, and setBehindContentView puts a layout in its
 * menu ("behind") place. findViewById finds views in both. The menu starts hidden.
 */
public class SlidingActivity extends AppCompatActivity {

    private SlidingMenu slidingMenu;
    private boolean installed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSlidingMenu();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // A screen that set neither view still gets the (empty) sliding menu as its content.
        installSlidingMenu();
        super.onPostCreate(savedInstanceState);
    }

    /** The sliding menu holding this screen's content and menu views. */
    public SlidingMenu getSlidingMenu() {
        if (slidingMenu == null)
            slidingMenu = new SlidingMenu(this);
        return slidingMenu;
    }

    // Makes the sliding menu the window's content, once. Done lazily so that window features
    // may still be requested before the first setContentView.
    private void installSlidingMenu() {
        if (installed)
            return;
        installed = true;
        super.setContentView(getSlidingMenu(), new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    // ---- content ("above") ----

    @Override
    public void setContentView(int layoutResID) {
        SlidingMenu menu = getSlidingMenu();
        setContentView(getLayoutInflater().inflate(layoutResID, menu, false));
    }

    @Override
    public void setContentView(View view) {
        getSlidingMenu().setContent(view);
        installSlidingMenu();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        view.setLayoutParams(params);
        setContentView(view);
    }

    // ---- menu ("behind") ----

    /** Inflates a layout and sets it as the menu view. */
    public void setBehindContentView(int layoutResID) {
        SlidingMenu menu = getSlidingMenu();
        setBehindContentView(getLayoutInflater().inflate(layoutResID, menu, false));
    }

    /** Sets a view as the menu view. */
    public void setBehindContentView(View view) {
        getSlidingMenu().setMenu(view);
        installSlidingMenu();
    }

    /** Sets a view as the menu view with the given layout params. */
    public void setBehindContentView(View view, ViewGroup.LayoutParams params) {
        view.setLayoutParams(params);
        setBehindContentView(view);
    }
}
