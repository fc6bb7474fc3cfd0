package com.Valronor.myshatel.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.Valronor.myshatel.R;
import com.Valronor.myshatel.core.utility.tools.CreateMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingActivity;

/**
 * "About us", item 8 of the sliding menu: the app's name and version, with the menu behind it like
 * the other screens of this package.
 */
public class AboutActivity extends SlidingActivity {

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.activity_about);

        TextView txtVersion = (TextView) findViewById(R.id.txtversion);
        try {
            txtVersion.setText(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        setBehindContentView(R.layout.menu_valronor);
        getSlidingMenu().setBehindOffset(100);
        getSlidingMenu().setMode(1);
        getSlidingMenu().setTouchModeAbove(2);
        new CreateMenu(this, (ListView) getSlidingMenu().findViewById(R.id.listmenuitem)).loadItemsMenu();
        findViewById(R.id.lmenu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSlidingMenu().toggle();
            }
        });
    }
}
