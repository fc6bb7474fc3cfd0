/*
 * Fetches and lists last month's call sessions for the calling card username passed in the intent
 * extra. onCreate reads that extra, finds the views, sets the toolbar, then starts the request.
 * The interactor parses the reply into the static ApplicationData.VoiceSessionsDto, which
 * loadListView then binds. Unlike the card list, a request is made on every creation with no cache
 * check. Each failure, whether reported through onError or thrown while starting the call, hides
 * the wheel and shows a time-out snackbar that closes the screen.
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
import com.Valronor.myshatel.utility.adapters.AdapterReportCallingCardDetail;
import com.Valronor.myshatel.utility.enumtype.SnackType;
import com.Valronor.myshatel.utility.tools.ProgressWheel;
import com.Valronor.myshatel.utility.tools.Util;
import com.Valronor.myshatel.utility.widget.TextViewIranSansLight;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Shows last month's usage report for one calling card. It reuses the layout of the card list
 * screen, so it relies on the same recyclerview, progress_wheel, toolbar and root_layout ids.
 */
public class ReportCallingCardDetial extends AppCompatActivity {
    private Toolbar toolbar;
    private RecyclerView recyclerView;
    private ProgressWheel progress_wheel;
    /**
     * Read once in onCreate from the extra that ReportCallingCard sets from the tapped row.
     */
    private String callingCardUserName;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_report_callingcard);
        // Precondition: the starting intent carries extras with the callingCardUserName key.
        this.callingCardUserName = getIntent().getExtras().getString("callingCardUserName");
        initializeUi();
        initToolBar();
        // Called after initializeUi, because the request immediately shows progress_wheel.
        getVoipCallReportLastMonth(this.callingCardUserName);
        Util.setVisibleButtonBack(true);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void initToolBar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextViewIranSansLight titleToolBar = (TextViewIranSansLight) toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        titleToolBar.setText(R.string.reportCallingCard);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Uses the same exit transition as the purchase screen, set before finish.
        overridePendingTransition(R.anim.abc_slide_in_bottom, R.anim.abc_fade_out);
        finish();
    }

    private void initializeUi() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        progress_wheel = (ProgressWheel) findViewById(R.id.progress_wheel);
    }

    /**
     * Builds a new adapter over VoiceSessionsDto each time, so it must run after the reply has
     * been parsed into that list.
     */
    void loadListView() {
        AdapterReportCallingCardDetail adapterReportCallingCard = new AdapterReportCallingCardDetail(ApplicationData.VoiceSessionsDto, getApplicationContext());
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapterReportCallingCard);
    }

    /**
     * Receives the username taken from the intent extra.
     */
    private void getVoipCallReportLastMonth(String callingCardUserId) {
        progress_wheel.setVisibility(View.VISIBLE);
        final IReporterInteractor reporterInteractor = ReporterInteractor.getInstance();
        try {
            // Both the card username and the account are sent; starting the call may throw the
            // checked exceptions handled below.
            reporterInteractor.getCallingCardUsageReportLastMonthService(callingCardUserId, ApplicationData.account, new ICallBack() {
                @Override
                public void onSuccess(Response response) throws IOException, XmlPullParserException {
                    // The reply is parsed into ApplicationData.VoiceSessionsDto, which the list and
                    // the size check below read.
                    reporterInteractor.getCallingCardUsageReportLastMonth(callingCardUserId, ApplicationData.account, response);
                    // Binding happens before the wheel is hidden and before the empty check, so an
                    // empty result shows an empty list under the message.
                    loadListView();
                    progress_wheel.setVisibility(View.INVISIBLE);
                    // No sessions last month leads to no_data_report, a different string from the
                    // list screen's no_data_month_report; its action closes this screen.
                    if (ApplicationData.VoiceSessionsDto.size() == 0)
                        Util.showSnackBar(getApplicationContext(), findViewById(R.id.root_layout),
                                getString(R.string.no_data_report), SnackType.MESSAGE, new ISnackBarEvent() {
                                    @Override
                                    public void onClickAction() {
                                        ReportCallingCardDetial.this.finish();
                                    }
                                });
                }

                @Override
                public void onError(Response response) {
                    progress_wheel.setVisibility(View.INVISIBLE);
                    Util.showSnackBar(getApplicationContext(), findViewById(R.id.root_layout),
                            getString(R.string.time_out), SnackType.ERROR, new ISnackBarEvent() {
                                @Override
                                public void onClickAction() {
                                    ReportCallingCardDetial.this.finish();
                                }
                            });
                }
            });
        } catch (IOException e) {
            // Same handling as onError, for an IO failure raised while starting the request.
            progress_wheel.setVisibility(View.INVISIBLE);
            Util.showSnackBar(getApplicationContext(), findViewById(R.id.root_layout),
                    getString(R.string.time_out), SnackType.ERROR, new ISnackBarEvent() {
                        @Override
                        public void onClickAction() {
                            ReportCallingCardDetial.this.finish();
                        }
                    });
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            // Parse failures while starting the request are shown as a time-out as well.
            progress_wheel.setVisibility(View.INVISIBLE);
            Util.showSnackBar(getApplicationContext(), findViewById(R.id.root_layout),
                    getString(R.string.time_out), SnackType.ERROR, new ISnackBarEvent() {
                        @Override
                        public void onClickAction() {
                            ReportCallingCardDetial.this.finish();
                        }
                    });
            e.printStackTrace();
        } catch (Exception e) {
            progress_wheel.setVisibility(View.INVISIBLE);
            Util.showSnackBar(getApplicationContext(), findViewById(R.id.root_layout),
                    getString(R.string.time_out), SnackType.ERROR, new ISnackBarEvent() {
                        @Override
                        public void onClickAction() {
                            ReportCallingCardDetial.this.finish();
                        }
                    });
            e.printStackTrace();
        }
    }

}
