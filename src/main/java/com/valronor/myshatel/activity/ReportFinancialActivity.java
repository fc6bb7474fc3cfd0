/*
 * Lists invoice items fetched through the web service, with the shared sliding side menu. onCreate
 * sets up the views and menu, creates the web service, then starts Task. Task shows the wait
 * animation, calls getInvoiceItems in the background, binds ApplicationData.FinanceItemsDto to the
 * list on the UI thread, then hides the wait panel and shows the empty panel when no items are
 * present. A failed call sends the user to AlertActivity and closes this screen.
 */
package com.Valronor.myshatel.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.Valronor.myshatel.R;
import com.Valronor.myshatel.control.AlertActivity;
import com.Valronor.myshatel.core.utility.adapters.AdapterReportFinancial;
import com.Valronor.myshatel.core.utility.tools.CreateMenu;
import com.Valronor.myshatel.model.ApplicationData;
import com.Valronor.myshatel.service.impl.webservice.MyValronorWebService;
import com.Valronor.myshatel.service.webservice.IMyValronorWebService;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingActivity;

public class ReportFinancialActivity extends SlidingActivity {

	private ListView menuListView;
	private IMyValronorWebService service;
	private LinearLayout lWait;
	private ListView listViewReport;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.report);
		initialize();
		loadMenu();
		TextView txttitle = (TextView) findViewById(R.id.txttitle);
		txttitle.setText("سوابق مالی");
		// service must exist before the task starts, because doInBackground uses this field.
		service = new MyValronorWebService(getApplicationContext());

		Task task = new Task();
		task.execute();
	}

	private class Task extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			lWait.setVisibility(View.VISIBLE);
			WebView imgLoading = (WebView) findViewById(R.id.imgloading);
			imgLoading.loadUrl("file:///android_asset/loading2.gif");
		}

		@Override
		protected String doInBackground(String... params) {
			try {

				service.getInvoiceItems();

				// Reached only when getInvoiceItems returns without throwing. It schedules
				// onProgressUpdate to bind the list.
				this.publishProgress();
			} catch (Exception e) {
				Intent mIntent = new Intent(ReportFinancialActivity.this,
						AlertActivity.class);
				startActivity(mIntent);
				ReportFinancialActivity.this.finish();
			}

			return null;
		}

		@Override
		protected void onProgressUpdate(String... values) {
			AdapterReportFinancial adapterReportFinancial = new AdapterReportFinancial(
					ReportFinancialActivity.this,
					ApplicationData.FinanceItemsDto);
			listViewReport.setAdapter(adapterReportFinancial);
		}

		@Override
		protected void onPostExecute(String result) {
			// Runs even after a failure. The empty panel appears only when the list size is 0.
			lWait.setVisibility(View.INVISIBLE);
			LinearLayout lNoItem = (LinearLayout) findViewById(R.id.lnoitem);
			if (ApplicationData.FinanceItemsDto.size() <= 0) {
				lNoItem.setVisibility(View.VISIBLE);
			}
		}

	}

	private void loadMenu() {
		// menuListView was set in initialize, which onCreate calls first.
		CreateMenu createMenu = new CreateMenu(this, menuListView);
		menuListView = createMenu.loadItemsMenu();
	}

	private void initialize() {
		lWait = (LinearLayout) findViewById(R.id.lrwait);

		listViewReport = (ListView) findViewById(R.id.list_report);
		LinearLayout lmenu = (LinearLayout) findViewById(R.id.lmenu);
		ImageView img = (ImageView) findViewById(R.id.imgreport);

		img.setBackgroundResource(R.drawable.transactions);

		// The menu layout must be attached before listmenuitem can be found inside it.
		setBehindContentView(R.layout.menu_valronor);
		getSlidingMenu().setBehindOffset(100);
		getSlidingMenu().setMode(1);
		getSlidingMenu().setTouchModeAbove(2);

		menuListView = (ListView) getSlidingMenu().findViewById(
				R.id.listmenuitem);

		lmenu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getSlidingMenu().showMenu();

			}
		});
	}

}
