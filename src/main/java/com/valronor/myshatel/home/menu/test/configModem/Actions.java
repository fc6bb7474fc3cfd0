/*
 * Lists the configuration actions offered for the brand and model stored in the ModemApplication
 * shared state, and opens the settings screen for the tapped one. onCreate reads that state to
 * build the title, then fills three parallel arrays of titles, icons and tags, which
 * ModemListAdapter turns into rows. On a tap, the row view's tag chooses the target activity. The
 * toolbar title uses subtitle, so subtitle must be set before setupToolbar runs.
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
 * Activity: Actions
 * 
 * Activity where the user can select the action they want to do
 * on a specific modem.
 * 
 **/
public class Actions extends BaseActivity 
{
	// data members
	ErrorLogger logger = new ErrorLogger();
	/**
	 * Brand and model joined by one space; for example, brand A and model B give "A B".
	 */
	String subtitle;
    private ModemApplication appState;
    
    // references to various views
    private AcsConfigStore modemData;
    
    private ListView actionList;
    
    private TextView titleView;
    
    private String[] actionTitles;
    private int[] actionIcons;
	private String[] actionTags;
    
    // Intent of the selected action
    private Intent selectedIntent;
    
    // sets up the action bar nicely
    private void setupToolbar() {
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
    	TextView toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
    	
    	// attach to activity
    	setSupportActionBar(toolbar);

    	toolbarTitle.setText(subtitle);
    }
   
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_actions);
        
        // The application object is cast to ModemApplication, so the app must use that class as
        // its Application or this cast throws ClassCastException.
        appState = ((ModemApplication)getApplicationContext());
        modemData = new AcsConfigStore(getApplicationContext());


        titleView = (TextView) findViewById(R.id.txtViewAppName);
        actionList = (ListView) findViewById(R.id.listModems);

        // Must run before setupToolbar, which copies subtitle into the toolbar title.
        subtitle = appState.getBrand() + " " + appState.getModel();
        titleView.setText(subtitle);
        titleView.setTextSize(18);
        titleView.setTextColor(Color.rgb(100,100,100));

        setupToolbar();
        setupViews();
       		        
        // BACK clicked
        ImageView img_back = (ImageView) findViewById(R.id.modemActionListBackButton);
        img_back.setOnClickListener(new View.OnClickListener() 
        {
			public void onClick(View view) 
			{    
				finish();							
			}
		});

        // These models only offer the ACS settings
		if(appState.getBrand().equals("ZyXEL") && (appState.getModel().equals("DEL 1202") || appState.getModel().equals("DEL 1312"))) {
			actionTitles = new String[]{getResources().getString(R.string.titleAcs)};
			actionIcons = new int[]{R.drawable.icon_acs};
			actionTags = new String[]{"acssettings"};
		}
		else {
			actionTitles = new String[]{getResources().getString(R.string.titleAdslSettings),
					getResources().getString(R.string.titleWirelessSettings),
					getResources().getString(R.string.titleAcs)};
			actionIcons = new int[]{R.drawable.icon_adsl, R.drawable.icon_wifi, R.drawable.icon_acs};
			actionTags = new String[]{"adslsettings", "wifisettings", "acssettings"};
		}



		// adapter over the action titles, icons and tags
		final ModemListAdapter adapter = new ModemListAdapter(this, actionTitles, actionIcons, actionTags);	

		// set list adapter and click handler
		actionList.setAdapter(adapter);
		actionList.setOnItemClickListener(new AdapterView.OnItemClickListener() 
            {
				public void onItemClick(AdapterView<?> adapterView, final View view,	int position, long argId) 
				{					
					// The switch reads the tag the adapter put on the row view, not the position;
					// a tag with no case returns without navigating.
					switch((String)(view.getTag()))
                {
                case "modemsettings":
                    selectedIntent = new Intent(Actions.this, SettingsModem.class);
                    break;
                case "adslsettings":
                    selectedIntent = new Intent(Actions.this, SettingsAdsl.class);
                    break;
                case "wifisettings":
                    selectedIntent = new Intent(Actions.this, SettingsWifi.class);
                    break;
                case "acssettings":
                    selectedIntent = new Intent(Actions.this, SettingsAcs.class);
                    break;
                default:
                    return;
                }

                // With CLEAR_TOP, if the target activity is already in the back stack, the
                // activities above it are finished instead of a second copy being stacked.
                selectedIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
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
