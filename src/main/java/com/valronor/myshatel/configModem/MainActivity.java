/*
 * First screen of the modem setup flow. It lists eight modem brands and, when one is tapped,
 * records it as the brand in the shared GlobalData and opens Models to pick a model. The list is
 * built from three index-aligned arrays (display names, logos, ids) passed to ListAdapter. The
 * click handler reads the row's view tag as the brand id, and those ids are the exact strings
 * Models switches on.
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.Valronor.myshatel.R;
import com.Valronor.myshatel.configModem.Data.SharedPref;
import com.Valronor.myshatel.configModem.Other.Functions;
import com.Valronor.myshatel.configModem.Other.ListAdapter;
import com.Valronor.myshatel.configModem.Utility.Network;
import com.Valronor.myshatel.utility.widget.TextViewIranSansLight;

public class MainActivity extends AppCompatActivity {
    private GlobalData globalData;
    private Functions f = new Functions();

    private Network network;

    private ListView listModems;
    private TextView appTitle;
    private ImageView modem_logo;
    private SharedPref sharedPref;

    private Toolbar toolbar;
    private TextViewIranSansLight titleToolBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config_main);
        // initToolBar uses only layout and string resources, so it can run before globalData is
        // assigned.
        initToolBar();
        globalData = ((GlobalData) getApplicationContext());
        network = new Network(getApplicationContext());
        sharedPref = new SharedPref(this);

        modem_logo = (ImageView) findViewById(R.id.modem_logo);
        appTitle= (TextView)findViewById(R.id.txtViewAppName);
        listModems = (ListView) findViewById(R.id.listModems);
        appTitle.setText(this.getResources().getString(R.string.selectBrand));
        appTitle.setTextSize(18);
        appTitle.setTextColor(Color.rgb(100, 100, 100));
        // If building the list throws, only the exception message is logged and the screen is left
        // without a brand list.
        try {
            String[] titles = new String[]{
                    this.getResources().getString(R.string.zyxel),
                    this.getResources().getString(R.string.tplink),
                    this.getResources().getString(R.string.dlink),
                    this.getResources().getString(R.string.zoltrix),
                    this.getResources().getString(R.string.asus),
                    this.getResources().getString(R.string.alfex),
                    this.getResources().getString(R.string.gnet),
                    this.getResources().getString(R.string.cnet)
            };
            int[] images = new int[]{
                    R.drawable.logo_zyxel,
                    R.drawable.logo_tplink,
                    R.drawable.dlink,
                    R.drawable.logo_zoltrix,
                    R.drawable.asus,
                    R.drawable.alfex,
                    R.drawable.gnet,
                    R.drawable.cnet
            };
            // Each id must equal, character for character, a case label in the switch in Models.
            // For example, tapping the third row stores "D-Link", and Models then lists five
            // D-Link models. An id with no matching case would leave Models without arrays.
            String[] ids = new String[]{ "ZyXEL", "TP-LINK", "D-Link", "Zoltrix", "ASUS","Alfex","GNET","CNet" };
            ListAdapter listAdapter = new ListAdapter(MainActivity.this,titles,images,ids);
            listModems.setAdapter(listAdapter);

            listModems.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                    // The tag holds the row's id from the ids array above.
                    final String selected = (String) view.getTag();
                    Intent myIntent = new Intent(MainActivity.this, Models.class);
                    myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // The brand is stored before startActivity because Models reads it in its
                    // onCreate, both for the title and for the model list.
                    globalData.setBrand(selected);
                    startActivity(myIntent);
                }
            });
        }catch (Exception e){
            f.log(e.getMessage());
        }

    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void initToolBar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleToolBar = (TextViewIranSansLight) toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        titleToolBar.setText(this.getResources().getString(R.string.selectBrand));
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
