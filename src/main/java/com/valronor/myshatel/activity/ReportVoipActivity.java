/*
 * Lists the user's VoIP subscriptions and opens a detail screen for the one tapped. onCreate
 * inflates the report layout, sets up views and the sliding menu, registers the row click handler
 * and starts Task. Task fetches subscriptions off the UI thread, binds the static
 * ApplicationData.VoipSubscriptionsDto list in onProgressUpdate, and in onPostExecute hides the
 * wait panel and shows the empty panel for an empty list. A tap stores the chosen account id in
 * ApplicationData.SelectedVoipItem before ReportVoipDetialActivity starts.
 */
package com.Valronor.myshatel.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.Valronor.myshatel.R;
import com.Valronor.myshatel.control.AlertActivity;
import com.Valronor.myshatel.core.utility.adapters.AdapterReportVoip;
import com.Valronor.myshatel.core.utility.tools.CreateMenu;
import com.Valronor.myshatel.model.ApplicationData;
import com.Valronor.myshatel.service.impl.webservice.MyValronorWebService;
import com.Valronor.myshatel.service.webservice.IMyValronorWebService;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingActivity;

public class ReportVoipActivity extends SlidingActivity {

    private ListView listViewReport;

    private IMyValronorWebService service;

    private LinearLayout lWait;

    private ListView menuListView;

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);

        setContentView(R.layout.report);

        initialize();

        loadMenu();

        TextView txttitle = (TextView) findViewById(R.id.txttitle);
        txttitle.setText("تلفن بین الملل");

		service = new MyValronorWebService(getApplicationContext());
		
		// Row position indexes the same static list the adapter shows; tapping the third row gives
		// position 2 and stores the account id of element 2.
		listViewReport.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			 @Override
			  public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				 ApplicationData.SelectedVoipItem = ApplicationData.VoipSubscriptionsDto.get(position).getAccountId();
				 // The intent carries no extras; the selection is left in
				 // ApplicationData.SelectedVoipItem.
				 Intent mIntent = new Intent(ReportVoipActivity.this,ReportVoipDetialActivity.class);
			     startActivity(mIntent);
				 overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
				 // Finishing removes this list from the back stack once the detail screen opens.
				 ReportVoipActivity.this.finish();
			 }
		});


		Task task = new Task();
		task.execute();



    }
	
	/**
	 * This task has no onPreExecute, so it neither shows the wait panel nor starts a loading
	 * animation; onPostExecute still hides the panel.
	 */
	private class Task extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... str) {
	    	try{
	    		// The call's return value is unused; the adapter later reads
	    		// ApplicationData.VoipSubscriptionsDto.
	    		service.getVoipSubscriptions();
		    	// publishProgress moves the adapter binding onto the UI thread via
		    	// onProgressUpdate, and is skipped when the call throws.
		    	publishProgress();    
	    	}
	    	catch (Exception e){
	    		Intent mIntent = new Intent(ReportVoipActivity.this, AlertActivity.class);
	    		startActivity(mIntent);
	    		ReportVoipActivity.this.finish();
	    	}
			return null;
		}

		@Override
        protected void onProgressUpdate(String... values) {
			AdapterReportVoip adapterReportCallingCard = new AdapterReportVoip(ReportVoipActivity.this,ApplicationData.VoipSubscriptionsDto );
			listViewReport.setAdapter(adapterReportCallingCard);
        } 
		
		@Override
	    protected void onPostExecute(String post_result) {
			lWait.setVisibility(View.INVISIBLE);
			LinearLayout lNoItem = (LinearLayout)findViewById(R.id.lnoitem);
			// The empty panel shows only when the list size is zero or less and is not hidden
			// again here.
			if(ApplicationData.VoipSubscriptionsDto.size() <= 0)
			{
				lNoItem.setVisibility(View.VISIBLE);
			}
	    }
	}

	private void loadMenu() {
		CreateMenu createMenu = new CreateMenu(this, menuListView);
		menuListView = createMenu.loadItemsMenu();
	}
	
	private void initialize()
	{
		lWait = (LinearLayout)findViewById(R.id.lrwait);
		listViewReport =  (ListView)findViewById(R.id.list_report);

        // menu
        LinearLayout lmenu = (LinearLayout) findViewById(R.id.lmenu);

		ImageView img = (ImageView)findViewById(R.id.imgreport);
		img.setBackgroundResource(R.drawable.voip);

		//menu
		setBehindContentView(R.layout.menu_valronor);
		getSlidingMenu().setBehindOffset(100);
		getSlidingMenu().setMode(1);
		getSlidingMenu().setTouchModeAbove(2);

        // Found via getSlidingMenu() because the list lives in the behind view set by
        // setBehindContentView just above.
        menuListView = (ListView) getSlidingMenu().findViewById(R.id.listmenuitem);

        lmenu.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                getSlidingMenu().showMenu();
            }
        });

	}

}
