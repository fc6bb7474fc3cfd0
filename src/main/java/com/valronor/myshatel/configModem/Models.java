/*
 * Second screen of the setup flow. It shows the models of the brand stored in GlobalData and, on a
 * tap, stores the chosen model there and opens Actions. onCreate switches on the brand string to
 * fill three index-aligned arrays (names, pictures, ids), passes them to ListAdapter and sets up a
 * click handler that reads the row's view tag. The brand must be set before this screen starts,
 * because both the switch and the toolbar title read it. goBack returns to MainActivity.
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

public class Models extends AppCompatActivity {
    Functions f = new Functions();
    private GlobalData globalData;
    private ListView listModems;
    private TextView appTitle;
    /**
     * These arrays stay null if the brand matches no case in the switch in onCreate.
     */
    private String[] titles;
    private int[] images;
    private String[] ids;
    private Network network;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_models);
        globalData = ((GlobalData) getApplicationContext());
        network = new Network(getApplicationContext());
        appTitle= (TextView)findViewById(R.id.txtViewAppName);
        listModems = (ListView) findViewById(R.id.listModems);
        appTitle.setText(globalData.getBrand());
        appTitle.setTextSize(18);
        appTitle.setTextColor(Color.rgb(100, 100, 100));
        // Must stay after globalData is assigned, because initToolBar reads the brand for the
        // toolbar title; calling it earlier would throw NullPointerException.
        initToolBar();
        // A switch on a String throws NullPointerException when the brand is null. The case labels
        // match MainActivity's ids exactly, and an unmatched brand leaves titles, images and ids
        // null when ListAdapter is built. Row counts are ZyXEL 5, TP-LINK 5, Zoltrix 2, ASUS 1,
        // Alfex 1, D-Link 5, GNET 2 and CNet 1.
        switch (globalData.getBrand()){
            case "ZyXEL":
                titles = new String[]{
                        this.getResources().getString(R.string.del1201),
                        this.getResources().getString(R.string.del1202),
                        this.getResources().getString(R.string.del1312),
                        this.getResources().getString(R.string.p660hwt1v3),
                        this.getResources().getString(R.string.p660hn)
                };
                images = new int[]{
                        R.drawable.zyxel_del1201,
                        R.drawable.zyxel_del1202,
                        R.drawable.zyxel_del1312,
                        R.drawable.zyxel_p660hwt1v3,
                        R.drawable.zyxel_p660hn
                };
                // The ids reuse the string resources of the titles, so each row's tag is its
                // displayed model name, and that text becomes the model Actions reads. Actions
                // compares the model with "DEL 1202" and "DEL 1312", so these rows reach its
                // ACS-only list only when the resource texts equal those literals.
                ids = new String[]{
                        this.getResources().getString(R.string.del1201),
                        this.getResources().getString(R.string.del1202),
                        this.getResources().getString(R.string.del1312),
                        this.getResources().getString(R.string.p660hwt1v3),
                        this.getResources().getString(R.string.p660hn)
                };
                break;
            case "TP-LINK":
                titles = new String[]{
                        this.getResources().getString(R.string.w8901n),
                        this.getResources().getString(R.string.w8901g),
                        this.getResources().getString(R.string.w8961n),
                        this.getResources().getString(R.string.w8961nd),
                        this.getResources().getString(R.string.w8151n)
                };
                // The W8961ND row reuses the W8961N picture, but the array still needs one entry
                // per row to stay aligned with titles and ids.
                images = new int[]{
                        R.drawable.tplink_w8901n,
                        R.drawable.tplink_w8901g,
                        R.drawable.tplink_w8961n,
                        R.drawable.tplink_w8961n,
                        R.drawable.tplink_w8151n
                };
                ids = new String[]{
                    this.getResources().getString(R.string.w8901n),
                    this.getResources().getString(R.string.w8901g),
                    this.getResources().getString(R.string.w8961n),
                    this.getResources().getString(R.string.w8961nd),
                    this.getResources().getString(R.string.w8151n)
                };
                break;
            case "Zoltrix":
                titles = new String[]{
                        this.getResources().getString(R.string.zw616),
                        this.getResources().getString(R.string.zw919)
                };
                images = new int[]{
                        R.drawable.zoltrix_zw616,
                        R.drawable.zoltrix_zw919
                };
                ids = new String[]{
                        this.getResources().getString(R.string.zw616),
                        this.getResources().getString(R.string.zw919)
                };
                break;
            case "ASUS":
                titles = new String[]{
                        this.getResources().getString(R.string.n10s)
                };
                images = new int[]{
                        R.drawable.asus_n10s
                };
                ids = new String[]{
                        this.getResources().getString(R.string.n10s)
                };
                break;
            case "Alfex":
                titles = new String[]{
                        this.getResources().getString(R.string.wireless4ports)
                };
                images = new int[]{
                        R.drawable.alfex_4ports
                };
                ids = new String[]{
                        this.getResources().getString(R.string.wireless4ports)
                };
                break;
            case "D-Link":
                titles = new String[]{
                        this.getResources().getString(R.string.dsl2600u),
                        this.getResources().getString(R.string.dsl2730u),
                        this.getResources().getString(R.string.dsl2730uold),
                        this.getResources().getString(R.string.dsl2740u),
                        this.getResources().getString(R.string.dsl2750u)
                };
                // The old 2730U row reuses the 2730U picture, keeping five entries for five rows.
                images = new int[]{
                        R.drawable.dlink_2600u,
                        R.drawable.dlink_2730u,
                        R.drawable.dlink_2730u,
                        R.drawable.dlink_2740u,
                        R.drawable.dlink_2750u
                };
                ids = new String[]{
                        this.getResources().getString(R.string.dsl2600u),
                        this.getResources().getString(R.string.dsl2730u),
                        this.getResources().getString(R.string.dsl2730uold),
                        this.getResources().getString(R.string.dsl2740u),
                        this.getResources().getString(R.string.dsl2750u)
                };
                break;
            case "GNET":
                titles = new String[]{
                        this.getResources().getString(R.string.ad3004),
                        this.getResources().getString(R.string.ad544)
                };
                // Both GNET rows show the same picture; there are still two entries so the arrays
                // stay aligned.
                images = new int[]{
                        R.drawable.ad3004,
                        R.drawable.ad3004
                };
                ids = new String[]{
                        this.getResources().getString(R.string.ad3004),
                        this.getResources().getString(R.string.ad544)
                };
                break;
            case "CNet":
                titles = new String[]{
                        this.getResources().getString(R.string.car970)
                };
                images = new int[]{
                        R.drawable.car970
                };
                ids = new String[]{
                        this.getResources().getString(R.string.car970)
                };
                break;
        }
        ListAdapter listAdapter = new ListAdapter(Models.this,titles,images,ids);
        listModems.setAdapter(listAdapter);

        listModems.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // The model is stored before Actions starts because Actions reads brand and model
                // in its onCreate. For example, tapping the second ZyXEL row stores the text of
                // the del1202 string.
                globalData.setModel((String) view.getTag());
                Intent myIntent = new Intent(Models.this, Actions.class);
                myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(myIntent);
            }
        });
    }

    /**
     * Has the public, View-taking signature Android requires of a layout onClick handler.
     * CLEAR_TOP finishes this screen and any others above an existing MainActivity in the task
     * instead of adding a new one.
     */
    public void goBack(View v){
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void initToolBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextViewIranSansLight titleToolBar = (TextViewIranSansLight) toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        titleToolBar.setText(globalData.getBrand());
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
