/*
 * Shows the settings screens offered for the brand and model that earlier screens stored in the
 * shared GlobalData, and opens the one the user taps. onCreate builds the header from brand and
 * model and picks three parallel arrays (titles, icons, tag ids) for ListAdapter. The click
 * listener then switches on the tapped row's view tag to choose the target activity. GlobalData's
 * brand must be set before this activity starts, because the model check calls equals on it.
 */
package com.Valronor.myshatel.configModem;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.Valronor.myshatel.R;
import com.Valronor.myshatel.configModem.Other.Functions;
import com.Valronor.myshatel.configModem.Other.ListAdapter;
import com.Valronor.myshatel.configModem.Utility.Network;
import com.Valronor.myshatel.utility.widget.TextViewIranSansLight;
import com.valronor.myshatel.home.menu.test.configModem.SettingsAdsl;
import com.valronor.myshatel.home.menu.test.configModem.SettingsModem;
import com.valronor.myshatel.home.menu.test.configModem.SettingsWifi;

public class Actions extends AppCompatActivity {
    Functions f = new Functions();
    private GlobalData globalData;
    private ListView listModems;
    private TextView appTitle;
    private String[] titles;
    private int[] images;
    private String[] ids;
    private Intent myIntent;
    private Network network;
    /**
     * Brand and model joined by a space, for example "ZyXEL DEL 1202"; used both in the header and
     * as the toolbar title.
     */
    String text ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_actions);
        globalData = ((GlobalData) getApplicationContext());
        network = new Network(getApplicationContext());
        appTitle= (TextView)findViewById(R.id.txtViewAppName);
        listModems = (ListView) findViewById(R.id.listModems);
        // Must be assigned before initToolBar runs, because that method copies text into the
        // toolbar title; swapping the two steps would leave the toolbar title without it.
        text = globalData.getBrand()+" "+ globalData.getModel();
        appTitle.setText(text);
        appTitle.setTextSize(18);
        appTitle.setTextColor(Color.rgb(100, 100, 100));
        initToolBar();
        // Only the ZyXEL DEL 1202 and DEL 1312 get the single ACS entry, and every other brand and
        // model gets ADSL, wireless and ACS. The literals must match the model strings stored by
        // Models exactly, case included.
        if(globalData.getBrand().equals("ZyXEL")&&(globalData.getModel().equals("DEL 1202") || globalData.getModel().equals("DEL 1312"))) {
            titles = new String[]{
                    this.getResources().getString(R.string.titleAcs)};
            images = new int[]{
                    R.drawable.icon_acs};
            ids = new String[]{
                    "acssettings"};
        } else {
            // The three arrays are index-aligned: entry i of titles, images and ids describes the
            // same row, so they must keep equal length and order.
            titles = new String[]{
                    this.getResources().getString(R.string.titleAdslSettings),
                    this.getResources().getString(R.string.titleWirelessSettings),
                    this.getResources().getString(R.string.titleAcs)};

            images = new int[]{
                    R.drawable.icon_adsl,
                    R.drawable.icon_wifi,
                    R.drawable.icon_acs};

            ids = new String[]{
                    "adslsettings",
                    "wifisettings",
                    "acssettings"};
        }
        ListAdapter listAdapter = new ListAdapter(Actions.this,titles,images,ids);
        listModems.setAdapter(listAdapter);
        listModems.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // The row's tag carries its id string, and a tag that matches no case below does
                // nothing.
                final String selected = (String) view.getTag();
                switch (selected) {
                    case "modemsettings":
                        myIntent = new Intent(Actions.this, SettingsModem.class);
                        // FLAG_ACTIVITY_CLEAR_TOP reuses an instance of the target already in the
                        // task by finishing the activities above it, instead of stacking another
                        // copy.
                        myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(myIntent);
                        break;
                    case "wifisettings":
                        myIntent = new Intent(Actions.this, SettingsWifi.class);
                        myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(myIntent);
                        break;
                    case "adslsettings":
                        myIntent = new Intent(Actions.this, SettingsAdsl.class);
                        myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(myIntent);
                        break;
                    case "acssettings":
                        myIntent = new Intent(Actions.this, SettingsAcs.class);
                        myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(myIntent);
                        break;
                }
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void initToolBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextViewIranSansLight titleToolBar = (TextViewIranSansLight) toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        titleToolBar.setText(text);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow arrives as android.R.id.home and is handled as Back; the
            // event is still passed on to the superclass afterwards.
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
