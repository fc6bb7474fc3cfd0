/*
 * Shows last month's calling-card usage as a list, with the same sliding side menu as the other
 * report screens. onCreate finds the views, sets up the menu, then starts Task. Task shows the
 * wait panel, calls getCallingCardUsageReportLastMonth in the background, and binds
 * ApplicationData.VoiceSessionsDto through loadListView. It then hides the wait panel and shows
 * the empty panel when that list has no entries.
 */
package com.Valronor.myshatel.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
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

public class ReportCallingCardDetialActivity extends SlidingActivity{

	private ListView menuListView;
	ListView listReport;
	LinearLayout lWait;
	LinearLayout noItem;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.report);
		// assingControl runs before initialize, so its menuListView lookup happens before the menu
		// layout is attached. initialize looks the list up again afterwards, and loadMenu uses
		// that later value.
		assingControl();
		initialize();
		loadMenu();
		Task task=new Task();
		task.execute();
		
	}
	/**
	 * Looks up the list, the wait panel and the empty panel, and sets the screen title.
	 */
	void assingControl (){
		listReport=(ListView)findViewById(R.id.list_report);
		lWait=(LinearLayout)findViewById(R.id.lrwait);
		noItem=(LinearLayout)findViewById(R.id.lnoitem);
		menuListView=(ListView)getSlidingMenu().findViewById(R.id.listmenuitem);
		TextView txttitle=(TextView)findViewById(R.id.txttitle);
		txttitle.setText("ریز مصرف Calling Card");
	}
	/**
	 * Binds the shared VoiceSessionsDto list. It is called on the UI thread from onProgressUpdate.
	 */
	void loadListView()
	{
		AdapterReportSubscriptionDetail adapterReportSubscriptionDetail=new AdapterReportSubscriptionDetail(this, ApplicationData.VoiceSessionsDto);
		listReport.setAdapter(adapterReportSubscriptionDetail);
	}
	private void loadMenu()
	{
		CreateMenu createMenu=new CreateMenu(this, menuListView);
		menuListView=createMenu.loadItemsMenu();
	}
	private void initialize()
	{
		LinearLayout lmenu=(LinearLayout)findViewById(R.id.lmenu);
		ImageView  img=(ImageView)findViewById(R.id.imgreport);
		img.setBackgroundResource(R.drawable.voip);
		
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
	/**
	 * onPreExecute runs on the UI thread before the fetch. doInBackground creates its own service
	 * instance because this activity keeps none as a field.
	 */
	class Task extends AsyncTask<String, String, String>
	{
		
		
		@Override
		protected void onPreExecute() {
			lWait.setVisibility(View.VISIBLE);
			WebView imgloading=(WebView)findViewById(R.id.imgloading);
			imgloading.loadUrl("file:///android_asset/loading2.gif");
		}
		@Override
		protected String doInBackground(String... params) {
			MyValronorWebService service=new MyValronorWebService(getApplicationContext());
			service.getCallingCardUsageReportLastMonth();
			// No values are published; the call only schedules onProgressUpdate to bind the list.
			this.publishProgress();
			return null;
		}
		
		@Override
		protected void onProgressUpdate(String... values) {
			loadListView();
		}
		
		@Override
		protected void onPostExecute(String result) {
			lWait.setVisibility(View.INVISIBLE);
			// A size of 0 shows the empty panel; otherwise that panel keeps its layout visibility.
			if(ApplicationData.VoiceSessionsDto.size()<=0)
			{
				noItem.setVisibility(View.VISIBLE);
				
			}
		}
	}
	

}
