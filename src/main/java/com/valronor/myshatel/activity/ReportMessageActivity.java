/*
 * Lists recent notifications in a report screen with a sliding side menu and opens a full view of
 * the one the user taps. onCreate inflates the report layout, wires views, the menu and the row
 * click handler in initialize, builds menu items in loadMenu, sets the title and starts Task. Task
 * fetches notifications off the UI thread and binds the static ApplicationData.notificationDto
 * list to the ListView through onProgressUpdate. onPostExecute hides the wait panel and reveals
 * the empty panel for an empty list, and a service exception sends the user to AlertActivity
 * instead.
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
import com.Valronor.myshatel.core.utility.adapters.AdapterReportMessage;
import com.Valronor.myshatel.core.utility.tools.CreateMenu;
import com.Valronor.myshatel.model.ApplicationData;
import com.Valronor.myshatel.service.impl.webservice.MyValronorWebService;
import com.Valronor.myshatel.service.webservice.IMyValronorWebService;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingActivity;

public class ReportMessageActivity extends SlidingActivity {

    private ListView listViewReport;


    private IMyValronorWebService service;

    private LinearLayout lWait;

    private ListView menuListView;


    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);

        setContentView(R.layout.report);
        // initialize has to come first, since it assigns menuListView, which loadMenu passes to
        // CreateMenu.
        initialize();
        loadMenu();

        TextView txttitle = (TextView) findViewById(R.id.txttitle);
        txttitle.setText("پیغام های شاتل");

        service = new MyValronorWebService(getApplicationContext());

        Task task = new Task();
        task.execute();

    }


    private void loadMenu() {
        CreateMenu createMenu = new CreateMenu(this, menuListView);
        menuListView = createMenu.loadItemsMenu();
    }


    private void initialize() {
        lWait = (LinearLayout) findViewById(R.id.lrwait);
        listViewReport = (ListView) findViewById(R.id.list_report);

        // menu
        LinearLayout lmenu = (LinearLayout) findViewById(R.id.lmenu);
        ImageView img = (ImageView) findViewById(R.id.imgreport);
        img.setBackgroundResource(R.drawable.messages);


        //menu
        setBehindContentView(R.layout.menu_valronor);
        getSlidingMenu().setBehindOffset(100);
        getSlidingMenu().setMode(1);
        getSlidingMenu().setTouchModeAbove(2);

        // The menu list is found through getSlidingMenu() because it sits in the behind view set
        // by setBehindContentView above.
        menuListView = (ListView) getSlidingMenu().findViewById(R.id.listmenuitem);

        lmenu.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                getSlidingMenu().showMenu();
            }
        });


        // The tapped row's position goes to MessageFullActivity as the "messageid" extra; tapping
        // the first row sends 0, so the value is a list index, not an identifier taken from the
        // data.
        listViewReport.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Intent mIntent = new Intent(ReportMessageActivity.this,MessageFullActivity.class);
                mIntent.putExtra("messageid",(int)position);
                startActivity(mIntent);
                // Passing 0 for both animations turns off the transition, and finishing keeps this
                // list screen from staying beneath the message screen.
                overridePendingTransition(0, 0);
                ReportMessageActivity.this.finish();
            }
        });
    }


    private class Task extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            lWait.setVisibility(View.VISIBLE);

            WebView gif = (WebView) findViewById(R.id.imgloading);
            // A WebView plays the loading GIF from the app's assets while the wait panel is
            // visible.
            gif.loadUrl("file:///android_asset/loading2.gif");
        }

        @Override
        protected String doInBackground(String... str) {

            try{
                // The result of findTopNotifications is ignored; the list is read afterwards from
                // ApplicationData.notificationDto.
                service.findTopNotifications();
                // publishProgress runs onProgressUpdate on the UI thread so the adapter can be
                // attached there; it is skipped when the call throws.
                publishProgress();
            }
            catch (Exception e){
                Intent mIntent = new Intent(ReportMessageActivity.this, AlertActivity.class);
                startActivity(mIntent);
                ReportMessageActivity.this.finish();
            }
            return null;
        }


        @Override
        protected void onProgressUpdate(String... values) {
            AdapterReportMessage adapterReportCallingCard = new AdapterReportMessage(ReportMessageActivity.this,ApplicationData.notificationDto );
            listViewReport.setAdapter(adapterReportCallingCard);
        }

        @Override
        protected void onPostExecute(String post_result) {
            lWait.setVisibility(View.INVISIBLE);
            LinearLayout lNoItem = (LinearLayout) findViewById(R.id.lnoitem);
            // The empty panel is shown when the notification list has zero items and is never
            // hidden again in this class.
            if (ApplicationData.notificationDto.size() <= 0) {
                lNoItem.setVisibility(View.VISIBLE);
            }
        }
    }

}
