/*
 * Shows a list of calling-card subscriptions fetched through the web service, with a sliding side
 * menu. onCreate lays out the screen and wires the menu, then starts Task. Task calls
 * getActiveCallingCards in the background, binds ApplicationData.CallingCardSubscriptionsDto to
 * the list on the UI thread, and shows the empty-list panel when that list has no entries. Tapping
 * a row stores that row's username in ApplicationData.SelectedCallingCardItem instead of passing
 * it in the intent, then hands over to ReportCallingCardDetialActivity.
 */
package com.Valronor.myshatel.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.Valronor.myshatel.R;
import com.Valronor.myshatel.control.AlertActivity;
import com.Valronor.myshatel.core.utility.adapters.AdapterReportCallingCard;
import com.Valronor.myshatel.core.utility.tools.CreateMenu;
import com.Valronor.myshatel.model.ApplicationData;
import com.Valronor.myshatel.service.impl.webservice.MyValronorWebService;
import com.Valronor.myshatel.service.webservice.IMyValronorWebService;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingActivity;

public class ReportCallingCardActivity extends SlidingActivity{

	private ListView menuListView;
	private IMyValronorWebService service;
	private LinearLayout lWait;
	private ListView listViewReport; 
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.report);
		// initialize must run before loadMenu, because it attaches the menu layout and sets
		// menuListView, which loadMenu hands to CreateMenu.
		initialize();
		loadMenu();
		TextView txttitle=(TextView)findViewById(R.id.txttitle);
		txttitle.setText("کارت تلفن");
		service = new MyValronorWebService(getApplicationContext());
		
		
		// position indexes the same ApplicationData list the adapter was built from, so the tapped
		// row and the stored username match. Finishing this screen keeps it off the back stack.
		listViewReport.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				ApplicationData.SelectedCallingCardItem=ApplicationData.CallingCardSubscriptionsDto.get(position).getUsername();
				startActivity(new Intent(ReportCallingCardActivity.this,ReportCallingCardDetialActivity.class));
				overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
				finish();
			}
		});
		// The click listener is already wired when the task starts. The list stays empty until
		// onProgressUpdate sets the adapter.
		Task task=new Task();
		task.execute();
	}
	/**
	 * Task has no onPreExecute, so the wait panel and its animation are set up earlier, in
	 * initialize.
	 */
	private class Task extends AsyncTask<String, String, String>{

		@Override
		protected String doInBackground(String... params) {
			try {
				service.getActiveCallingCards();
				// publishProgress with no values only schedules onProgressUpdate on the UI thread,
				// where the adapter is bound. This line is skipped if the service call throws.
				this.publishProgress();
			} catch (Exception e) {
				Intent mIntent=new Intent(ReportCallingCardActivity.this, AlertActivity.class);
				startActivity(mIntent);
				ReportCallingCardActivity.this.finish();
			}
		
			return null;
		}
		@Override
		protected void onProgressUpdate(String... values) {
			AdapterReportCallingCard adapterReportCallingCard = new AdapterReportCallingCard(ReportCallingCardActivity.this, ApplicationData.CallingCardSubscriptionsDto);
			listViewReport.setAdapter(adapterReportCallingCard);
		}
		@Override
		protected void onPostExecute(String result) {
			lWait.setVisibility(View.INVISIBLE);
			LinearLayout lNoItem=(LinearLayout)findViewById(R.id.lnoitem);
			if(ApplicationData.CallingCardSubscriptionsDto.size()<=0)
			{
				lNoItem.setVisibility(View.VISIBLE);
				
			}
		}
		
	}
	private void loadMenu()
	{
		// CreateMenu receives the ListView found in initialize, and the list it returns replaces
		// the field.
		CreateMenu createMenu=new CreateMenu(this, menuListView);
		menuListView=createMenu.loadItemsMenu();
	}
	private void initialize()
	{
		lWait=(LinearLayout)findViewById(R.id.lrwait);
		WebView imgwait=(WebView)findViewById(R.id.imgloading);
		// The wait panel shows an animated GIF from the app's assets through a WebView.
		imgwait.loadUrl("file:///android_asset/loading2.gif");
		listViewReport=(ListView)findViewById(R.id.list_report);
		LinearLayout lmenu=(LinearLayout)findViewById(R.id.lmenu);
		ImageView img=(ImageView)findViewById(R.id.imgreport);
		
		
		img.setBackgroundResource(R.drawable.voip);
		
		// The menu layout must be attached before listmenuitem can be looked up inside it.
		setBehindContentView(R.layout.menu_valronor);
        getSlidingMenu().setBehindOffset(100);
        getSlidingMenu().setMode(1);
        getSlidingMenu().setTouchModeAbove(2);
        
		
        menuListView=(ListView)getSlidingMenu().findViewById(R.id.listmenuitem);
        
        
        
        lmenu.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				getSlidingMenu().showMenu();
				
			}
		});
	}

}
