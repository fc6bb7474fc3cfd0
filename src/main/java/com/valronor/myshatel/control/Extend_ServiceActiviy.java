/*
 * Screen offering two ways to extend the service. When online, the web button runs a
 * JobExtendService request through WebJob and opens the returned data as a link; the USSD button
 * dials the stored payment serial followed by #. onCreate must set the layout before initToolBar
 * and initializeUi look up views, and initEvents needs the buttons they found. Both the toolbar
 * home arrow and the system back key finish the activity.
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
import com.Valronor.myshatel.model.ApplicationData;
import com.Valronor.myshatel.service.Job.IJobDelegate;
import com.Valronor.myshatel.service.impl.Job.JobExtendService;
import com.Valronor.myshatel.service.webservice.Response;
import com.Valronor.myshatel.utility.enumtype.MessageType;
import com.Valronor.myshatel.utility.enumtype.SnackType;
import com.Valronor.myshatel.utility.tools.Util;
import com.Valronor.myshatel.utility.tools.WebJob;
import com.Valronor.myshatel.utility.widget.TextViewIranSansLight;

public class Extend_ServiceActiviy extends AppCompatActivity {

    private Button btnExtendWeb;
    private Button btnExtendUssd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.extendservice_payment);

        initToolBar();
        initializeUi();
        initEvents();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void initToolBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The title is shown through this custom text view, so the built-in action-bar title is
        // hidden below.
        TextViewIranSansLight titleToolBar = (TextViewIranSansLight) toolbar.findViewById(R.id.toolbar_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Forces left-to-right order on the toolbar whatever the device's layout direction; this
        // call needs API level 17, hence the TargetApi annotation.
        toolbar.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        titleToolBar.setText(R.string.extend);
    }

    private void initializeUi() {
        btnExtendWeb = (Button) findViewById(R.id.btn_extend_web);
        btnExtendUssd = (Button) findViewById(R.id.btn_extend_ussd);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void initEvents() {
        btnExtendWeb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a connection no job starts and only the no-internet dialog is shown.
                if (Util.isOnline(getApplicationContext())) {
                    IJobDelegate jobDelegate = new JobExtendService(getApplicationContext());
                    WebJob webJob = new WebJob(Extend_ServiceActiviy.this, new ICallBack() {
                        @Override
                        public void onSuccess(Response result) {
                            Intent targetApplications = new Intent(Intent.ACTION_VIEW);
                            // The response data is turned into a string and parsed as a URI for a
                            // viewer app, and the screen closes once it is handed off.
                            targetApplications.setData(Uri.parse(result.getData().toString()));
                            startActivity(targetApplications);
                            finish();
                        }

                        @Override
                        public void onError(Response response) {
                            // The time-out text is shown for any error, and tapping the snackbar
                            // action closes the screen.
                            Util.showSnackBar(getApplicationContext(), findViewById(R.id.root_layout), getString(R.string.time_out), SnackType.ERROR, new ISnackBarEvent() {
                                @Override
                                public void onClickAction() {
                                    finish();
                                }
                            });
                        }
                    }, jobDelegate);
                    webJob.execute();
                } else {
                    Util.showDialog(Extend_ServiceActiviy.this,MessageType.NO_INTERNET);
                }
            }
        });

        btnExtendUssd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An unencoded # would begin the URI fragment, so it is sent as %23; a serial of
                // *123*4 dials tel:*123*4%23.
                String uri = Uri.encode("#");
                // With no payment serial a tap does nothing.
                if (ApplicationData.customerSummerizeInfo.getPaymentSerial()!=null) {
                    uri = ApplicationData.customerSummerizeInfo.getPaymentSerial()+uri;


                    // ACTION_CALL places the call directly rather than opening the dialer, which
                    // Android allows only when the app holds the call-phone permission.
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + uri));
                    startActivityForResult(intent, 1);
                }
            }
        });
    }


    @Override
    public void onBackPressed() {
        finish();
    }
}
