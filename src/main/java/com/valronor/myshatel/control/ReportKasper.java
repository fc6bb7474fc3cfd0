/*
 * Lists the user's Kaspersky subscriptions in a RecyclerView. The shared
 * ApplicationData.KasperskySubscriptionsDto list acts as a cache: when it has entries the list is
 * bound at once. Otherwise, if online, ReporterInteractor is asked for the account's
 * subscriptions, and on success the RecyclerView is bound to that same shared collection. Failures
 * are split by kind: timeouts and I/O exceptions show a message whose action closes the screen,
 * while FAILED results and parse exceptions show an alert whose action does nothing, leaving the
 * user on the screen.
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
import com.Valronor.myshatel.utility.adapters.AdapterReportKasper;
import com.Valronor.myshatel.utility.enumtype.SnackType;
import com.Valronor.myshatel.utility.tools.ProgressWheel;
import com.Valronor.myshatel.utility.tools.Util;
import com.Valronor.myshatel.utility.widget.TextViewIranSansLight;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public class ReportKasper extends AppCompatActivity {

    private RecyclerView recyclerView;
    /**
     * Looked up once in initializeUi; the request shows it and both callbacks hide it again.
     */
    private ProgressWheel progress_wheel;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_kaspersky);
        initializeUi();
        initToolBar();
        // Empty means nothing is loaded yet, so a fetch is attempted; a non-empty list skips the
        // network entirely.
        if (ApplicationData.KasperskySubscriptionsDto.size() == 0) {
            if (Util.isOnline(getApplicationContext())) {
                getKasperskySubscriptions();
            } else {
                // Offline with nothing loaded: the snackbar's action closes the activity.
                Util.showSnackBar(getApplicationContext(), findViewById(R.id.root_layout), getString(R.string.no_internet),
                        SnackType.ERROR, new ISnackBarEvent() {
                            @Override
                            public void onClickAction() {
                                finish();
                            }
                        });
            }
        } else {
            setData();
        }
    }

    /**
     * setLayoutDirection needs API 17, which the annotation declares; the toolbar is forced
     * left-to-right and the custom title view replaces the built-in one.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void initToolBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextViewIranSansLight titleToolBar = (TextViewIranSansLight) toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        titleToolBar.setText(R.string.reportKasper);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow is routed to onBackPressed; the super call still runs and supplies the
        // return value.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Back, including the toolbar's up arrow through onOptionsItemSelected, sets the slide-in and
     * fade-out animations and finishes without calling super.
     */
    @Override
    public void onBackPressed() {
        overridePendingTransition(R.anim.abc_slide_in_bottom, R.anim.abc_fade_out);
        finish();
    }

    private void initializeUi() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        progress_wheel = (ProgressWheel) findViewById(R.id.progress_wheel);
    }


    private void getKasperskySubscriptions() {
        // Shown before the request is issued; onSuccess and onError each hide it.
        progress_wheel.setVisibility(View.VISIBLE);

        IReporterInteractor reporterInteractor = ReporterInteractor.getInstance();
        try {
            reporterInteractor.getKasperskySubscriptions(ApplicationData.account, new ICallBack() {
                @Override
                public void onSuccess(Response response) {
                    // The adapter is bound even when the list is empty, so the view reflects the
                    // current data before the emptiness check decides whether to show a message.
                    setData();
                    progress_wheel.setVisibility(View.INVISIBLE);
                    // With entries present nothing more is done; an empty result shows a no-data
                    // message whose action closes the screen.
                    if (ApplicationData.KasperskySubscriptionsDto.size() > 0) {
                        return;
                    }
                    Util.showSnackBar(getApplicationContext(), findViewById(R.id.root_layout),
                            getString(R.string.no_data_report),
                            SnackType.MESSAGE, new ISnackBarEvent() {
                                @Override
                                public void onClickAction() {
                                    finish();
                                }
                            });
                }

                @Override
                public void onError(Response response) {
                    progress_wheel.setVisibility(View.INVISIBLE);
                    // Only TIMEOUT and FAILED produce a message; any other result just hides the
                    // wheel and leaves the screen as it is.
                    switch (response.getTaskResult()) {
                        case TIMEOUT:
                            Util.showSnackBar(getApplicationContext(), findViewById(R.id.root_layout),
                                    getString(R.string.time_out),
                                    SnackType.ERROR, new ISnackBarEvent() {
                                        @Override
                                        public void onClickAction() {
                                            finish();
                                        }
                                    });
                            break;
                        case FAILED:
                            // FAILED uses an alert with an empty action, so dismissing it keeps
                            // the activity open.
                            Util.showSnackBar(getApplicationContext(), findViewById(R.id.root_layout),
                                    getString(R.string.problem_connection),
                                    SnackType.ALERT, new ISnackBarEvent() {
                                        @Override
                                        public void onClickAction() {
                                        }
                                    });
                            break;
                        default:
                            break;
                    }

                }
            });
        } catch (IOException e) {

            // An I/O exception while issuing the call is reported with the timeout text, and its
            // action closes the screen.
            Util.showSnackBar(getApplicationContext(), findViewById(R.id.root_layout),
                    getString(R.string.time_out),
                    SnackType.ERROR, new ISnackBarEvent() {
                        @Override
                        public void onClickAction() {
                            finish();
                        }
                    });
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            // A parse exception is reported like a FAILED result, with an action that does
            // nothing.
            Util.showSnackBar(getApplicationContext(), findViewById(R.id.root_layout),
                    getString(R.string.problem_connection),
                    SnackType.ALERT, new ISnackBarEvent() {
                        @Override
                        public void onClickAction() {
                        }
                    });
            e.printStackTrace();
        }
    }

    /**
     * Each call builds a new adapter over the shared list and a new vertical LinearLayoutManager,
     * so calling it again replaces the previous binding rather than updating it.
     */
    private void setData() {
        AdapterReportKasper adapterReportKasper = new AdapterReportKasper(ApplicationData.KasperskySubscriptionsDto, getApplicationContext());
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapterReportKasper);
    }

}
