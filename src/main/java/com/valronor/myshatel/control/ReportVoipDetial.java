/*
 * Shows call records for one VoIP account, whose id arrives as the "voipUserName" intent extra.
 * Unlike the subscription list, it always requests fresh data while online. It calls
 * ReporterInteractor.getVoipCallReportLastMonth with that id and ApplicationData.account, and on
 * success loadListView shows ApplicationData.CDRsDto. It reuses the activity_report_voip layout
 * and the toolbar title of the list screen. Offline, empty and failed results all end in a
 * snackbar whose action closes the activity.
 */
package com.Valronor.myshatel.control;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.Valronor.myshatel.R;
import com.Valronor.myshatel.TaskManager.ICallBack;
import com.Valronor.myshatel.interactor.IReporterInteractor;
import com.Valronor.myshatel.interactor.ReporterInteractor;
import com.Valronor.myshatel.model.ApplicationData;
import com.Valronor.myshatel.service.webservice.Response;
import com.Valronor.myshatel.utility.adapters.AdapterReportVoipDetail;
import com.Valronor.myshatel.utility.enumtype.SnackType;
import com.Valronor.myshatel.utility.tools.ProgressWheel;
import com.Valronor.myshatel.utility.tools.Util;
import com.Valronor.myshatel.utility.widget.TextViewIranSansLight;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public class ReportVoipDetial extends AppCompatActivity {

    private RecyclerView recyclerView;
    private ProgressWheel progressWheel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_voip);
        // The activity must be started with extras holding "voipUserName", because getExtras() is
        // dereferenced without a check.
        String voipUserName = getIntent().getExtras().getString("voipUserName");
        initializeUi();
        initToolBar();
        // No cached data is reused here, so being offline always ends in the closing snackbar.
        if (Util.isOnline(getApplicationContext()))
            executeTask(voipUserName);
        else
            Util.showSnackBar(getApplicationContext(), findViewById(R.id.root_layout), getString(R.string.no_internet), SnackType.ERROR, new ISnackBarEvent() {
                @Override
                public void onClickAction() {
                    finish();
                }
            });
    }

    /**
     * Same setup as the list screen: API 17 for setLayoutDirection, a left-to-right toolbar, and
     * the custom title view in place of the built-in one.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void initToolBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextViewIranSansLight titleToolBar = (TextViewIranSansLight) toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        titleToolBar.setText(R.string.reportVoIP);
    }

    /**
     * Home is routed to onBackPressed, then super still runs and its result is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Sets the transition and finishes without calling super.
     */
    @Override
    public void onBackPressed() {
        overridePendingTransition(R.anim.abc_slide_in_bottom, R.anim.abc_fade_out);
        finish();
    }

    private void initializeUi() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        progressWheel = (ProgressWheel) findViewById(R.id.progress_wheel);
    }

    /**
     * Called only from the success callback, once the interactor has reported back.
     */
    private void loadListView() {
        // A new adapter is built on each successful response, reading
        // ApplicationData.CDRsDto as filled by the interactor.
        AdapterReportVoipDetail adapterReportVoipDetail = new AdapterReportVoipDetail(ApplicationData.CDRsDto, getApplicationContext());
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapterReportVoipDetail);
    }

    /**
     * The wheel is shown before the request and hidden on all four exit paths.
     */
    private void executeTask(String voipUserName) {
        progressWheel.setVisibility(View.VISIBLE);
        IReporterInteractor reporterInteractor = ReporterInteractor.getInstance();
        try {
            reporterInteractor.getVoipCallReportLastMonth(voipUserName, ApplicationData.account, new ICallBack() {
                @Override
                public void onSuccess(Response obj) {
                    loadListView();
                    progressWheel.setVisibility(View.INVISIBLE);
                    // An empty report still installs the empty adapter, then shows a message whose
                    // action closes the screen.
                    if (ApplicationData.CDRsDto.size() == 0) {
                        Util.showSnackBar(getApplication(), findViewById(R.id.root_layout), getString(R.string.no_data_report), SnackType.MESSAGE, new ISnackBarEvent() {
                            @Override
                            public void onClickAction() {
                                finish();
                            }
                        });
                    }
                }

                // Failures here use SnackType.MESSAGE with the time_out text, where the list
                // screen uses SnackType.ERROR.
                @Override
                public void onError(Response obj) {
                    progressWheel.setVisibility(View.INVISIBLE);
                    Util.showSnackBar(getApplication(), findViewById(R.id.root_layout), getString(R.string.time_out), SnackType.MESSAGE, new ISnackBarEvent() {
                        @Override
                        public void onClickAction() {
                            finish();
                        }
                    });
                }
            });
        } catch (IOException e) {
            // IOException and XmlPullParserException thrown while issuing the request are handled
            // the same way as onError.
            progressWheel.setVisibility(View.INVISIBLE);
            Util.showSnackBar(getApplication(), findViewById(R.id.root_layout), getString(R.string.time_out), SnackType.MESSAGE, new ISnackBarEvent() {
                @Override
                public void onClickAction() {
                    finish();
                }
            });
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            progressWheel.setVisibility(View.INVISIBLE);
            Util.showSnackBar(getApplication(), findViewById(R.id.root_layout), getString(R.string.time_out), SnackType.MESSAGE, new ISnackBarEvent() {
                @Override
                public void onClickAction() {
                    finish();
                }
            });
            e.printStackTrace();
        }

    }


}
