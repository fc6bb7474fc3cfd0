/*
 * Second screen of the configuration flow: reads the brand tag stored in ModemApplication, builds
 * that brand's model list, then stores the tapped row's tag as the model and opens Actions. The
 * rows come from three parallel arrays picked by a switch on the brand tag. For every brand, the
 * tags are the same string resources as the titles, so the stored model equals the displayed name.
 * Both the title view and the toolbar show the brand, so appState must be assigned before
 * setupToolbar runs.
 */
package com.valronor.myshatel.home.menu.test.configModem;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.Valronor.myshatel.R;
import com.valronor.myshatel.core.base.BaseActivity;
import com.valronor.myshatel.home.menu.test.configModem.data.AcsConfigStore;
import com.valronor.myshatel.home.menu.test.configModem.util.ErrorLogger;
import com.valronor.myshatel.home.menu.test.configModem.util.ModemListAdapter;

/**
 * Activity: Models
 *
 * Activity where the user selects the modem model that they
 * want to configuure.
 *
 * There are various models possible for each modem brand
 * supported.
 *
 **/

public class Models extends BaseActivity
{
    // data members
    ErrorLogger logger = new ErrorLogger();

    /**
     * Assigned first thing in onCreate; setupToolbar, the title and the brand switch all read the
     * brand through it.
     */
    private ModemApplication appState;

    // references to various views
    private AcsConfigStore modemData;

    private ListView modelList;

    private TextView titleView;

    /**
     * Parallel arrays: index i of each describes row i, and every case below fills all three with
     * the same length.
     */
    private String[] modelTitles;
    private int[] modelIcons;
    private String[] modelTags;

    // sets up the action bar nicely
    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);

        // attach to activity
        setSupportActionBar(toolbar);

        // Reads appState, so this method may only run after onCreate has assigned it.
        toolbarTitle.setText(appState.getBrand());
    }

    // Returns to the brand list
    public void goBack(View view)
    {
        // Returns to the brand list; with CLEAR_TOP, an existing MainActivity in the back stack is
        // brought forward and the activities above it, this one included, are finished.
        Intent selectedIntent = new Intent(this, MainActivity.class);
        selectedIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(selectedIntent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_models);
        // The application object must be a ModemApplication, or this cast throws
        // ClassCastException.
        appState = ((ModemApplication)getApplicationContext());
        modemData = new AcsConfigStore(getApplicationContext());


        titleView = (TextView) findViewById(R.id.txtViewAppName);
        modelList = (ListView) findViewById(R.id.listModems);

        titleView.setText(appState.getBrand());
        titleView.setTextSize(18);
        titleView.setTextColor(Color.rgb(100,100,100));

        setupToolbar();
        setupViews();

        // BACK clicked
        ImageView img_back = (ImageView) findViewById(R.id.modemModelListBackButton);
        // The back image only finishes this activity and shows whatever lies below it in the back
        // stack, whereas goBack targets MainActivity explicitly.
        img_back.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                finish();
            }
        });

        // Cases match the exact tags MainActivity stores; a brand tag with no case leaves the
        // three arrays null when the adapter is built.
        switch(appState.getBrand()) {
            // The tags reuse the title strings, so the model stored on a tap is the displayed
            // name, which Actions compares against fixed model names to narrow its action list.
            case "ZyXEL":
                // display brand specific views
                modelTitles = new String[]{
                        getResources().getString(R.string.del1201),
                        getResources().getString(R.string.del1202),
                        getResources().getString(R.string.del1312),
                        getResources().getString(R.string.p660hwt1v3),
                        getResources().getString(R.string.p660hn)
                };
                modelIcons = new int[]{
                        R.drawable.zyxel_del1201,
                        R.drawable.zyxel_del1202,
                        R.drawable.zyxel_del1312,
                        R.drawable.zyxel_p660hwt1v3,
                        R.drawable.zyxel_p660hn
                };
                modelTags = new String[]{
                        getResources().getString(R.string.del1201),
                        getResources().getString(R.string.del1202),
                        getResources().getString(R.string.del1312),
                        getResources().getString(R.string.p660hwt1v3),
                        getResources().getString(R.string.p660hn)
                };
                break;
            case "TP-LINK":
                modelTitles = new String[]{
                        getResources().getString(R.string.w8901n),
                        getResources().getString(R.string.w8901g),
                        getResources().getString(R.string.w8961n),
                        getResources().getString(R.string.w8961nd),
                        getResources().getString(R.string.w8151n)
                };
                // Icons are not one-to-one with models here: the fourth entry reuses the third
                // model's drawable.
                modelIcons = new int[]{
                        R.drawable.tplink_w8901n,
                        R.drawable.tplink_w8901g,
                        R.drawable.tplink_w8961n,
                        R.drawable.tplink_w8961n,
                        R.drawable.tplink_w8151n
                };
                modelTags = new String[]{
                        getResources().getString(R.string.w8901n),
                        getResources().getString(R.string.w8901g),
                        getResources().getString(R.string.w8961n),
                        getResources().getString(R.string.w8961nd),
                        getResources().getString(R.string.w8151n)
                };
                break;
            case "D-Link":
                modelTitles = new String[]{
                        getResources().getString(R.string.dsl2600u),
                        getResources().getString(R.string.dsl2730u),
                        getResources().getString(R.string.dsl2730uold),
                        getResources().getString(R.string.dsl2740u),
                        getResources().getString(R.string.dsl2750u)
                };
                // The second and third rows share one drawable while keeping distinct titles and
                // tags.
                modelIcons = new int[]{
                        R.drawable.dlink_2600u,
                        R.drawable.dlink_2730u,
                        R.drawable.dlink_2730u,
                        R.drawable.dlink_2740u,
                        R.drawable.dlink_2750u
                };
                modelTags = new String[]{
                        getResources().getString(R.string.dsl2600u),
                        getResources().getString(R.string.dsl2730u),
                        getResources().getString(R.string.dsl2730uold),
                        getResources().getString(R.string.dsl2740u),
                        getResources().getString(R.string.dsl2750u)
                };
                break;
            // A two-model brand gives a two-row list, and each row keeps its own icon.
            case "Zoltrix":
                modelTitles = new String[]{
                        getResources().getString(R.string.zw616),
                        getResources().getString(R.string.zw919)
                };
                modelIcons = new int[]{
                        R.drawable.zoltrix_zw616,
                        R.drawable.zoltrix_zw919
                };
                modelTags = new String[]{
                        getResources().getString(R.string.zw616),
                        getResources().getString(R.string.zw919)
                };
                break;
            // Single-model brand: each array has one element, so the list shows one row.
            case "ASUS":
                modelTitles = new String[]{
                        getResources().getString(R.string.n10s)
                };
                modelIcons = new int[]{
                        R.drawable.asus_n10s
                };
                modelTags = new String[]{
                        getResources().getString(R.string.n10s)
                };
                break;
            case "Alfex":
                modelTitles = new String[]{
                        getResources().getString(R.string.wireless4ports)
                };
                modelIcons = new int[]{
                        R.drawable.alfex_4ports
                };
                modelTags = new String[]{
                        getResources().getString(R.string.wireless4ports)
                };
                break;
            case "GNET":
                modelTitles = new String[]{
                        getResources().getString(R.string.ad3004),
                        getResources().getString(R.string.ad544)
                };
                // Both rows share the same drawable; only the title and tag tell them apart.
                modelIcons = new int[]{
                        R.drawable.ad3004,
                        R.drawable.ad3004
                };
                modelTags = new String[]{
                        getResources().getString(R.string.ad3004),
                        getResources().getString(R.string.ad544)
                };
                break;
            // As the final case it needs no break, and it also yields a one-row list.
            case "CNet":
                modelTitles = new String[]{
                        getResources().getString(R.string.car970)
                };
                modelIcons = new int[]{
                        R.drawable.car970
                };
                modelTags = new String[]{
                        getResources().getString(R.string.car970)
                };
        }

        // Built after the switch, so the adapter sees whichever arrays the brand's case assigned.
        ModemListAdapter adapter = new ModemListAdapter(this, modelTitles, modelIcons, modelTags);
        modelList.setAdapter(adapter);
        modelList.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            // position is ignored; the row's tag alone identifies the model.
            public void onItemClick(AdapterView<?> adapterView, final View view,	int position, long argId)
            {
                // Store model name in global state
                appState.setModel((String) view.getTag());
                // select appropriate intent view
                Intent selectedIntent = new Intent(Models.this, Actions.class);
                // Clear activities above an existing instance
                selectedIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Actions reads the brand and model in its onCreate, so the model must be stored
                // before this call; CLEAR_TOP avoids stacking a second Actions when one is already
                // in the back stack.
                startActivity(selectedIntent);
            }// end onItemClick

        });// end setOnItemClickListener
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            // The toolbar's home item acts like back, and the call still falls through to the
            // superclass.
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
