/*
 * Shows daily traffic usage between two solar-calendar dates chosen by the user, with the shared
 * sliding side menu. initialize presets the range to one month back through today and wires date
 * pickers that rewrite fromDate and toDate. It also makes the show button check the range and
 * start Task. Task converts both dates to Gregorian, calls getUsageDailyReport, binds
 * ApplicationData.usageDailyWithDateReportDtos to the list, and shows the empty panel when it has
 * no rows. Dates are kept as unpadded year/month/day strings, and every split relies on that
 * order.
 */
package com.Valronor.myshatel.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.Valronor.myshatel.R;
import com.Valronor.myshatel.control.AlertActivity;
import com.Valronor.myshatel.core.utility.adapters.AdapterReportTrafficDaily;
import com.Valronor.myshatel.core.utility.tools.CreateMenu;
import com.Valronor.myshatel.core.utility.tools.SolarCalendar;
import com.Valronor.myshatel.model.ApplicationData;
import com.Valronor.myshatel.service.impl.webservice.MyValronorWebService;
import com.Valronor.myshatel.service.webservice.IMyValronorWebService;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingActivity;
import com.garlavia.persindatepicker.PersianDatePicker;

public class ReportDailyTrafficActivity extends SlidingActivity {

	private ListView menuListView;
	private LinearLayout btnShowReport;
	private TextView btnFromDate;
	private TextView btnTodate;
	private LinearLayout lrwaittraffic;
	private LinearLayout lNoItem;

	private IMyValronorWebService service;
	private ListView listViewReport;

	/**
	 * Both hold solar year/month/day strings. Every place that changes them also updates the
	 * matching label text.
	 */
	private String fromDate;
	private String toDate;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.report_traffic);
		initialize();
		loadMenu();
		TextView txttitle = (TextView) findViewById(R.id.txttitle);
		txttitle.setText("گزارش ترافیک روزانه");
		service = new MyValronorWebService(getApplicationContext());
	}

	private void initialize() {
		btnShowReport = (LinearLayout) findViewById(R.id.btnshowtraffic);
		SolarCalendar sc = new SolarCalendar();
		// Today's solar date without zero padding, so month 5 and day 9 become .../5/9.
		String nowDate = sc.year + "/" + sc.month + "/" + sc.day;
		int month;
		int year;
		// Steps back one month and keeps the same day. Month 1 wraps to month 12 of the previous
		// year, and month 5 becomes month 4.
		if (sc.month <= 1) {
			month = 12;
			year = sc.year - 1;

		} else {
			month = sc.month - 1;
			year = sc.year;

		}
		String fromDateStr = year + "/" + month + "/" + sc.day;

		lrwaittraffic = (LinearLayout) findViewById(R.id.lrwaittraffic);
		listViewReport = (ListView) findViewById(R.id.list_report);
		LinearLayout lmenu = (LinearLayout) findViewById(R.id.lmenu);
		btnFromDate = (TextView) findViewById(R.id.btnfromdate);
		btnTodate = (TextView) findViewById(R.id.btntodate);
		lNoItem = (LinearLayout) findViewById(R.id.lnoitem);
		btnFromDate.setText(fromDateStr);
		btnTodate.setText(nowDate);
		fromDate = fromDateStr;
		toDate = nowDate;
		ImageView img = (ImageView) findViewById(R.id.imgreport);

		img.setBackgroundResource(R.drawable.usagereport);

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

		btnFromDate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				showDate("from");
			}
		});

		btnTodate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				showDate("to");
			}
		});
		// Swaps the button background on press and release. The report runs only on ACTION_UP, and
		// returning true consumes the whole gesture.
		btnShowReport.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {

				// User Pressed
				case MotionEvent.ACTION_DOWN:
					((LinearLayout) v)
							.setBackgroundResource(R.drawable.bgbtn_show_date_down);
					break;

				// User Released
				case MotionEvent.ACTION_UP:
					((LinearLayout) v)
							.setBackgroundResource(R.drawable.bgbtn_show_date);
					// Hides the empty panel left from a previous run before the new result
					// arrives.
					lNoItem.setVisibility(View.INVISIBLE);

					String fDate[] = fromDate.split("/");
					String tDate[] = toDate.split("/");
					// Indices 0, 1 and 2 of each split array are year, month and day.
					int month_diff= Integer.parseInt(tDate[1])-Integer.parseInt(fDate[1]);
					// In the same year, a warning shows when the range spans more than one month,
					// or exactly one month with a later to-day. For example, 4/20 to 5/20 passes,
					// but 4/20 to 5/25 warns.
					if(Integer.parseInt(fDate[0]) == Integer.parseInt(tDate[0]))
					{
						if(month_diff>1)
						{
							Toast.makeText(getApplicationContext(), "گزارش مصرف برای سی روز گذشته می باشد", Toast.LENGTH_LONG).show();
						}
						else if((month_diff==1)&&(Integer.parseInt(fDate[2])<Integer.parseInt(tDate[2])))
						{
							Toast.makeText(getApplicationContext(), "گزارش مصرف برای سی روز گذشته می باشد", Toast.LENGTH_LONG).show();
						}
					}
					else
					{
						// Across years, the only range that passes is month 12 of one year to
						// month 1 of the next; any other combination warns.
						if((Integer.parseInt(tDate[0]) - Integer.parseInt(fDate[0]) != 1)||(Integer.parseInt(fDate[1]) <12)||(Integer.parseInt(tDate[1])>1))
						{
							Toast.makeText(getApplicationContext(), "گزارش مصرف برای سی روز گذشته می باشد", Toast.LENGTH_LONG).show();
						}
					}
					// The task starts whether or not a warning was shown.
					Task task = new Task();
					task.execute();

					break;
				}
				return true;
			}
		});

	}

	/**
	 * Opens a title-less dialog holding a PersianDatePicker. Its OK button writes the picked date
	 * into the from field when destinion is "from", and into the to field for any other value.
	 */
	private void showDate(final String destinion) {
		final Dialog dialog = new Dialog(this);
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.date_picker);

		final PersianDatePicker datePicker = (PersianDatePicker) dialog
				.findViewById(R.id.datepicker);
		dialog.show();
		View ok = dialog.findViewById(R.id.btndialogok);
		ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				// Uses the same unpadded year/month/day format as initialize, so the splits in the
				// show button and in Task read it the same way.
				String fullDate = datePicker.getDisplayPersianDate()
						.getPersianYear()
						+ "/"
						+ datePicker.getDisplayPersianDate().getPersianMonth()
						+ "/"
						+ datePicker.getDisplayPersianDate().getPersianDay();
				if (destinion.equals("from")) {
					btnFromDate.setText(fullDate);
					fromDate = fullDate;
				} else {
					btnTodate.setText(fullDate);
					toDate = fullDate;

				}
				dialog.dismiss();

			}
		});

	}

	private void loadMenu() {
		CreateMenu createMenu = new CreateMenu(this, menuListView);
		menuListView = createMenu.loadItemsMenu();
	}

	/**
	 * The wait panel is shown before the fetch and hidden in onPostExecute. onProgressUpdate binds
	 * the list only if the service call returned without throwing.
	 */
	private class Task extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			lrwaittraffic.setVisibility(View.VISIBLE);
			WebView imgProgress = (WebView) findViewById(R.id.imgloading);
			imgProgress.loadUrl("file:///android_asset/loading2.gif");
		}

		@Override
		protected String doInBackground(String... params) {
			try {

				// These splits read the activity's string fields. The int arrays declared next
				// shadow those names for the rest of this block.
				String fDate[] = fromDate.split("/");
				String tDate[] = toDate.split("/");
				// Converts each solar date to Gregorian. The results are joined with slashes in
				// index order 0, 1, 2 for the service call.
				int fromDate[] = SolarCalendar.SolarToGregorian(fDate);
				int toDate[] = SolarCalendar.SolarToGregorian(tDate);

				service.getUsageDailyReport(fromDate[0] + "/" + fromDate[1]
						+ "/" + fromDate[2], toDate[0] + "/" + toDate[1] + "/"
						+ toDate[2]);
				this.publishProgress();
			} catch (Exception e) {
				Intent mIntent = new Intent(ReportDailyTrafficActivity.this,
						AlertActivity.class);
				startActivity(mIntent);
				ReportDailyTrafficActivity.this.finish();
			}

			return null;
		}

		@Override
		protected void onProgressUpdate(String... values) {
			AdapterReportTrafficDaily adapterReportDailyTraffic = new AdapterReportTrafficDaily(
					ReportDailyTrafficActivity.this, ApplicationData.usageDailyWithDateReportDtos);
			listViewReport.setAdapter(adapterReportDailyTraffic);
		}

		@Override
		protected void onPostExecute(String result) {
			lrwaittraffic.setVisibility(View.INVISIBLE);
			// Runs even after a failure. The empty panel appears only when the list size is 0.
			if (ApplicationData.usageDailyWithDateReportDtos.size() <= 0) {
				lNoItem.setVisibility(View.VISIBLE);

			}
		}

	}

}
