/*
 * Shows a report screen with a sliding side menu and fills its list from a web-service call made
 * in the background. onCreate inflates the report layout, wires views and menu through initialize
 * and loadMenu, sets the title and starts Task. Task calls the service off the UI thread and binds
 * the static ApplicationData.KasperskySubscriptionsDto list in onProgressUpdate. In onPostExecute
 * it hides the wait panel and shows the empty-list panel when that list has no items, and on a
 * service exception it opens AlertActivity and finishes this screen.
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
import com.Valronor.myshatel.core.utility.adapters.AdapterReportKasper;
import com.Valronor.myshatel.core.utility.tools.CreateMenu;
import com.Valronor.myshatel.model.ApplicationData;
import com.Valronor.myshatel.service.impl.webservice.MyValronorWebService;
import com.Valronor.myshatel.service.webservice.IMyValronorWebService;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingActivity;

public class ReportKasperActivity extends SlidingActivity {

    private ListView listViewReport;

    private IMyValronorWebService service;

    private LinearLayout lWait;

    private ListView menuListView;

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);

        setContentView(R.layout.report);

        // initialize must run before loadMenu, because it sets menuListView from the sliding
        // menu's behind view, and loadMenu hands that view to CreateMenu.
        initialize();

        loadMenu();

        TextView txttitle = (TextView) findViewById(R.id.txttitle);
        txttitle.setText("کسپرسکی");

        service = new MyValronorWebService(getApplicationContext());

        // A fresh Task is created here because an AsyncTask instance can be executed only once.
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
        img.setBackgroundResource(R.drawable.kaspersky);

        //menu
        setBehindContentView(R.layout.menu_valronor);
        getSlidingMenu().setBehindOffset(100);
        getSlidingMenu().setMode(1);
        getSlidingMenu().setTouchModeAbove(2);

        // Looked up through getSlidingMenu() because the menu list lives in the behind view set
        // just above, not in the main content layout.
        menuListView = (ListView) getSlidingMenu().findViewById(R.id.listmenuitem);

        lmenu.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                getSlidingMenu().showMenu();
            }
        });

    }


    private class Task extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            lWait.setVisibility(View.VISIBLE);

            WebView gif = (WebView) findViewById(R.id.imgloading);
            gif.loadUrl("file:///android_asset/loading2.gif");
        }

        @Override
        protected String doInBackground(String... str) {

            try{
                service.getKasperskySubscriptions();
                // publishProgress with no values makes onProgressUpdate run on the UI thread,
                // where the ListView may be touched; this step is skipped when the service call
                // throws.
                publishProgress();
            }
            catch (Exception e){
                Intent mIntent = new Intent(ReportKasperActivity.this, AlertActivity.class);
                startActivity(mIntent);
                ReportKasperActivity.this.finish();
            }
            return null;
        }


        @Override
        protected void onProgressUpdate(String... values) {
            // The service's return value is not used; the adapter reads the static list held in
            // ApplicationData.
            AdapterReportKasper adapterReportKasper = new AdapterReportKasper(ReportKasperActivity.this,ApplicationData.KasperskySubscriptionsDto );
            listViewReport.setAdapter(adapterReportKasper);
        }

        @Override
        protected void onPostExecute(String post_result) {
            lWait.setVisibility(View.INVISIBLE);
            LinearLayout lNoItem = (LinearLayout) findViewById(R.id.lnoitem);
            // The empty panel is made visible here and never hidden again, so it appears when the
            // list size is zero or less once the task ends.
            if (ApplicationData.KasperskySubscriptionsDto.size() <= 0) {
                lNoItem.setVisibility(View.VISIBLE);
            }


        }
    }
}
