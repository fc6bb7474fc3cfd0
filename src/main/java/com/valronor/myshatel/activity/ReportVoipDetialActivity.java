/*
 * Shows last month's VoIP call report in a list on a screen with a sliding side menu. onCreate
 * inflates the report layout, looks up views in assingControl, configures the menu in initialize
 * and loadMenu, then starts Task. Task calls the web service off the UI thread, binds the static
 * ApplicationData.VoiceSessionsDto list through loadListView in onProgressUpdate, and in
 * onPostExecute hides the wait panel and shows the empty panel when the list has no items.
 */
package com.Valronor.myshatel.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.Valronor.myshatel.R;
import com.Valronor.myshatel.core.utility.adapters.AdapterReportSubscriptionDetail;
import com.Valronor.myshatel.core.utility.tools.CreateMenu;
import com.Valronor.myshatel.model.ApplicationData;
import com.Valronor.myshatel.service.impl.webservice.MyValronorWebService;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingActivity;

public class ReportVoipDetialActivity extends SlidingActivity {

	ListView listReport;
	LinearLayout lWait;
	LinearLayout noItem;

	ListView menuListView;

	@Override
	public void onCreate(Bundle state) {
		super.onCreate(state);

		setContentView(R.layout.report);

		
		// assingControl runs before initialize, which sets the behind view and then looks up
		// menuListView again; loadMenu uses that second lookup.
		assingControl();
		
		initialize();

		loadMenu();

		Task task = new Task();
		task.execute();
	}

	void assingControl() {
		listReport = (ListView)findViewById(R.id.list_report);
		lWait = (LinearLayout)findViewById(R.id.lrwait);
		noItem = (LinearLayout)findViewById(R.id.lnoitem);
        menuListView = (ListView)getSlidingMenu().findViewById(R.id.listmenuitem);
        TextView txttitle = (TextView)findViewById(R.id.txttitle);
        txttitle.setText("ریز مصرف Voip");

	}

    private void initialize() {

        // menu
        LinearLayout lmenu = (LinearLayout) findViewById(R.id.lmenu);
        ImageView img = (ImageView) findViewById(R.id.imgreport);
        img.setBackgroundResource(R.drawable.voip);

        //menu
        setBehindContentView(R.layout.menu_valronor);
        getSlidingMenu().setBehindOffset(100);
        getSlidingMenu().setMode(1);
        getSlidingMenu().setTouchModeAbove(2);

        // This lookup replaces the one made in assingControl, now that the behind view has been
        // set.
        menuListView = (ListView) getSlidingMenu().findViewById(R.id.listmenuitem);

        lmenu.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                getSlidingMenu().showMenu();
            }
        });

    }
	
	
	void loadListView()
	{
		// Binds whatever ApplicationData.VoiceSessionsDto holds at call time; it is called from
		// onProgressUpdate on the UI thread.
		AdapterReportSubscriptionDetail adapterReportSubscriptionDetail = new AdapterReportSubscriptionDetail(ReportVoipDetialActivity.this,ApplicationData.VoiceSessionsDto);
		listReport.setAdapter(adapterReportSubscriptionDetail);
	}

	private void loadMenu() {
		CreateMenu createMenu = new CreateMenu(this, menuListView);
		menuListView = createMenu.loadItemsMenu();
	}
	
	class Task extends AsyncTask<String, String, String> {
		
		@Override
		protected void onPreExecute() {
			lWait.setVisibility(View.VISIBLE);
		}

		@Override
		protected String doInBackground(String... str) {
	    	// The service is built here from the application context, the call sits in no
	    	// try/catch, and its return value is unused.
	    	MyValronorWebService myValronorWebService = new MyValronorWebService(getApplicationContext());
	    	myValronorWebService.getVoipCallReportLastMonth();
	    	publishProgress();    
			return null;
		}


		@Override
        protected void onProgressUpdate(String... values) {
			loadListView();
		}
		
		@Override
	    protected void onPostExecute(String post_result) {
			lWait.setVisibility(View.INVISIBLE);
			// The noItem panel becomes visible when the session list has zero items and is never
			// hidden again in this class.
			if(ApplicationData.VoiceSessionsDto.size() <= 0)
			{
				noItem.setVisibility(View.VISIBLE);
			}
	    }
	}
	

	
}
