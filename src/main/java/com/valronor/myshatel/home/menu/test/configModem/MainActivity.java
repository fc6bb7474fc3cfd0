/*
 * First screen of the modem configuration flow: lists the supported brands with logos, stores the
 * tapped brand's tag in the ModemApplication shared state and opens Models. The rows come from
 * three parallel arrays of display names, logos and tags handed to ModemListAdapter. Later screens
 * compare against the tag, not the display name. Building the list sits inside a try; any
 * exception thrown there is passed to logger, and onCreate still goes on to setupViews and the
 * back button.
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
import com.valronor.myshatel.home.menu.test.configModem.helper.ModemHelper;
import com.valronor.myshatel.home.menu.test.configModem.util.ErrorLogger;
import com.valronor.myshatel.home.menu.test.configModem.util.ModemListAdapter;

public class MainActivity extends BaseActivity
{
	// data members
    private ModemApplication appState;
    private TextView titleView;
    private ImageView logoView;
    private ErrorLogger logger = new ErrorLogger();
    private ModemHelper navigator;
    private ListView brandList;
    private AcsConfigStore modemData;
    private Toolbar toolbar;
    private TextView toolbarTitle;

    // sets up the action bar nicely
    private void setupToolbar() {
	    toolbar = (Toolbar) findViewById(R.id.toolbar);
    	toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
    	
    	// attach to activity
    	setSupportActionBar(toolbar);

    	toolbarTitle.setText(getResources().getString(R.string.selectBrand));
    }

@Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config_main);
        // Runs before appState is read because this toolbar only uses a string resource, unlike
        // the toolbars of Models and Actions, which show stored state.
        setupToolbar();

        // The application object must be a ModemApplication, or this cast throws
        // ClassCastException.
        appState = ((ModemApplication)getApplicationContext());
        modemData = new AcsConfigStore(getApplicationContext());
        navigator = new ModemHelper(this);

        logoView = (ImageView) findViewById(R.id.modem_logo);
        ImageView img_back = (ImageView) findViewById(R.id.modemBrandListBackButton);
        titleView = (TextView) findViewById(R.id.txtViewAppName);
        brandList = (ListView) findViewById(R.id.listModems);

        titleView.setText(getResources().getString(R.string.selectBrand));
        titleView.setTextSize(18);
        titleView.setTextColor(Color.rgb(100, 100, 100));

        try {
            // Names of brands
            String[] brandNames = {
                    getResources().getString(R.string.zyxel),
                    getResources().getString(R.string.tplink),
                    getResources().getString(R.string.dlink),
                    getResources().getString(R.string.zoltrix),
                    getResources().getString(R.string.asus),
                    getResources().getString(R.string.alfex),
                    getResources().getString(R.string.gnet),
                    getResources().getString(R.string.cnet)
            };
            // Array of logos
            int[] brandLogos = {
                    R.drawable.logo_zyxel,
                    R.drawable.logo_tplink,
                    R.drawable.dlink,
                    R.drawable.logo_zoltrix,
                    R.drawable.asus,
                    R.drawable.alfex,
                    R.drawable.gnet,
                    R.drawable.cnet
            };

            // Store modem brands
            String modemBrandTag[] = {
                    "ZyXEL",
                    "TP-LINK",
                    "D-Link",
                    "Zoltrix",
                    "ASUS",
                    "Alfex",
                    "GNET",
                    "CNet",
            };

            // The three arrays must line up by index and have the same length: row i shows
            // brandNames[i] with brandLogos[i] and carries modemBrandTag[i]. Models switches on
            // these exact tag strings, so changing a tag here means changing the matching case
            // there.
            ModemListAdapter adapter = new ModemListAdapter(this, brandNames, brandLogos, modemBrandTag);
            brandList.setAdapter(adapter);
            brandList.setOnItemClickListener(new AdapterView.OnItemClickListener()
            {
                @Override
                public void onItemClick(AdapterView<?> adapterView, final View view, int position, long id) {
                // The brand tag is read from the row view the adapter tagged, so the tapped
                // position is not used.
                String myIntent = (String) view.getTag();
                Intent selectedIntent;

                // If model list view is selected.
                selectedIntent = new Intent(MainActivity.this, Models.class);
                // Clear activities above an existing instance
                selectedIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                // store brand name in global state
                appState.setBrand(myIntent);

                // Change to next activity
                startActivity(selectedIntent);
            }// end onItemClick

        });// end setOnItemClickListener
        } catch (Exception e) {
            // Only the exception message is logged, and it may be null; the stack trace is not
            // passed on.
            logger.log(e.getMessage());
        }


        // establish view handlers
        setupViews();

        // BACK clicked
        img_back.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                // finish closes this screen directly, while the toolbar home item goes through
                // onBackPressed.
                finish();
            }
        });// end onClick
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
};
