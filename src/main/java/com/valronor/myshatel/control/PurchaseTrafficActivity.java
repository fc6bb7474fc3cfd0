/*
 * Shows a single purchase button. When the device is online, a tap runs a JobPurchaseTraffic
 * delegate through a WebJob and opens the address the server returns in whatever app handles
 * ACTION_VIEW. onCreate inflates the layout, then wires the button, then sets up the toolbar, and
 * the wiring depends on initializeUi having found the button first. On success the screen closes
 * after handing off the address. On error a time-out snackbar appears whose action closes the
 * screen, and with no connection a dialog is shown and no job starts.
 */
package com.Valronor.myshatel.control;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.Valronor.myshatel.R;
import com.Valronor.myshatel.TaskManager.ICallBack;
import com.Valronor.myshatel.service.Job.IJobDelegate;
import com.Valronor.myshatel.service.impl.Job.JobPurchaseTraffic;
import com.Valronor.myshatel.service.webservice.Response;
import com.Valronor.myshatel.utility.enumtype.MessageType;
import com.Valronor.myshatel.utility.enumtype.SnackType;
import com.Valronor.myshatel.utility.tools.Util;
import com.Valronor.myshatel.utility.tools.WebJob;
import com.Valronor.myshatel.utility.widget.TextViewIranSansLight;

public class PurchaseTrafficActivity extends AppCompatActivity {
    /**
     * Null until initializeUi looks it up, so initEvents must run after it.
     */
    private Button btnTrafficPurchase;
    private Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.traffic_purchase);
        // Keep this order: initEvents calls setOnClickListener on the button, which would be null
        // if initializeUi had not run first.
        initializeUi();
        initEvents();
        initToolBar();
    }

    /**
     * setLayoutDirection only exists from API level 17, which is JELLY_BEAN_MR1.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void initToolBar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextViewIranSansLight titleToolBar = (TextViewIranSansLight) toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Forces left-to-right so the up arrow and title keep their positions whatever direction
        // the current locale uses.
        toolbar.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        titleToolBar.setText(R.string.traffic_purchase);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow is sent through onBackPressed so it gets the same animation and
        // finish as the hardware back key.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void initializeUi() {
        btnTrafficPurchase = (Button) findViewById(R.id.btn_traffic_purchase);
    }

    private void initEvents() {
        btnTrafficPurchase.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Connectivity is checked before any job object is built, so an offline tap only
                // shows the dialog.
                if (Util.isOnline(getApplicationContext())) {
                    IJobDelegate delegate = new JobPurchaseTraffic(getApplicationContext());
                    WebJob job = new WebJob(PurchaseTrafficActivity.this, new ICallBack() {
                        @Override
                        public void onSuccess(Response response) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            // The response data is turned into a string and parsed as a Uri;
                            // finishing right after means returning from the viewer does not land
                            // back on this screen.
                            intent.setData(Uri.parse(response.getData().toString()));
                            startActivity(intent);
                            finish();
                        }

                        @Override
                        public void onError(Response response) {
                            // Any failure from the job shows the same time-out text, and tapping
                            // the snackbar action closes the screen.
                            Util.showSnackBar(getApplicationContext(), findViewById(R.id.root_layout),
                                    getString(R.string.time_out), SnackType.ERROR, new ISnackBarEvent() {
                                        @Override
                                        public void onClickAction() {
                                            finish();
                                        }
                                    });
                        }
                    }, delegate);
                    // Starts the web job; the result arrives later through one of the two
                    // callbacks above.
                    job.execute();
                } else {
                    Util.showDialog(PurchaseTrafficActivity.this, MessageType.NO_INTERNET);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The transition pair is set before finish so it applies to this screen's exit;
        // super.onBackPressed is not called.
        overridePendingTransition(R.anim.abc_slide_in_bottom, R.anim.abc_fade_out);
        finish();
    }

}
