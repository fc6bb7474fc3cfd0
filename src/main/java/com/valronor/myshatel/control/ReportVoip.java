/*
 * Shows the current account's VoIP subscriptions in a RecyclerView and opens a per-subscription
 * detail screen on tap. The list lives in the shared static ApplicationData.VoipSubscriptionsDto.
 * When it already holds entries, the screen is built from them without a request. Otherwise
 * executeTask asks ReporterInteractor for them and builds the screen in the success callback.
 * Every failure path ends in a snackbar whose action closes the activity.
 */
package com.Valronor.myshatel.control;

import android.annotation.TargetApi;
import android.content.Intent;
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
import com.Valronor.myshatel.utility.adapters.AdapterReportVoip;
import com.Valronor.myshatel.utility.enumtype.SnackType;
import com.Valronor.myshatel.utility.tools.ProgressWheel;
import com.Valronor.myshatel.utility.tools.Util;
import com.Valronor.myshatel.utility.widget.TextViewIranSansLight;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public class ReportVoip extends AppCompatActivity {

    private RecyclerView recyclerView;
    /**
     * Assigned in fillVoipList, which replaces it on each call; initEvents reads it, so
     * fillVoipList must run first.
     */
    private AdapterReportVoip adapterReportCallingCard;
    private ProgressWheel progress_wheel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_voip);
        assignContoller();
        initToolBar();
        // An empty shared list means nothing is cached, so a request is made. A non-empty list
        // from an earlier visit is shown as it is, with no refresh.
        if (ApplicationData.VoipSubscriptionsDto.size() == 0) {
            // Offline with no cached data there is nothing to show, so the snackbar's action
            // closes the screen rather than retrying.
            if (Util.isOnline(getApplicationContext()))
                executeTask();
            else
                Util.showSnackBar(getApplicationContext(), findViewById(R.id.root_layout), getString(R.string.no_internet), SnackType.ERROR, new ISnackBarEvent() {
                    @Override
                    public void onClickAction() {
                        finish();
                    }
                });
        } else {
            fillVoipList();
            initEvents();
        }

    }

    /**
     * setLayoutDirection needs API 17, hence the annotation. The toolbar is forced to
     * left-to-right and the built-in title is hidden in favour of the custom title view.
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
     * Home maps to onBackPressed, which finishes the activity; the call still falls through to
     * super, and super's result is returned.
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
     * Does not call super; it sets the slide-in/fade-out transition and finishes directly.
     */
    @Override
    public void onBackPressed() {
        overridePendingTransition(R.anim.abc_slide_in_bottom, R.anim.abc_fade_out);
        finish();
    }

    /*** Section Voip Report ***/

    private void assignContoller() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        progress_wheel = (ProgressWheel) findViewById(R.id.progress_wheel);
    }

    /**
     * The adapter position indexes the same shared list the adapter was built from, so the detail
     * screen receives that entry's account id as the "voipUserName" extra.
     */
    private void initEvents() {
        adapterReportCallingCard.setEvent(new IEvent() {
            @Override
            public void onAction(int position) {
                Intent intent = new Intent(ReportVoip.this, ReportVoipDetial.class);
                intent.putExtra("voipUserName", ApplicationData.VoipSubscriptionsDto.get(position).getAccountId());
                startActivity(intent);
                overridePendingTransition(R.anim.abc_slide_in_bottom, R.anim.abc_fade_out);
            }
        });
    }

    /**
     * The wheel is shown before the call and hidden on every exit path: success, the error
     * callback and both caught exceptions.
     */
    private void executeTask() {
        progress_wheel.setVisibility(View.VISIBLE);
        IReporterInteractor reporterInteractor = ReporterInteractor.getInstance();
        try {
            reporterInteractor.getVoipSubscriptions(ApplicationData.account, new ICallBack() {
                // The response object is not read; the list is taken from
                // ApplicationData.VoipSubscriptionsDto afterwards, so it must be filled by the
                // time this runs.
                @Override
                public void onSuccess(Response obj) {
                    fillVoipList();
                    initEvents();
                    progress_wheel.setVisibility(View.INVISIBLE);
                    // A successful call that leaves the list empty still installs the empty
                    // adapter, then shows a message whose action closes the screen.
                    if (ApplicationData.VoipSubscriptionsDto.size() == 0) {
                        Util.showSnackBar(getApplicationContext(), findViewById(R.id.root_layout), getString(R.string.no_data_month_report), SnackType.MESSAGE, new ISnackBarEvent() {
                            @Override
                            public void onClickAction() {
                                finish();
                            }
                        });
                    }
                }

                @Override
                public void onError(Response obj) {
                    progress_wheel.setVisibility(View.INVISIBLE);
                    Util.showSnackBar(getApplicationContext(), findViewById(R.id.root_layout), getString(R.string.time_out), SnackType.ERROR, new ISnackBarEvent() {
                        @Override
                        public void onClickAction() {
                            finish();
                        }
                    });
                }
            });
        } catch (IOException e) {
            // Exceptions raised while issuing the request get the same time_out handling as
            // onError.
            progress_wheel.setVisibility(View.INVISIBLE);
            Util.showSnackBar(getApplicationContext(), findViewById(R.id.root_layout), getString(R.string.time_out), SnackType.ERROR, new ISnackBarEvent() {
                @Override
                public void onClickAction() {
                    finish();
                }
            });
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            progress_wheel.setVisibility(View.INVISIBLE);
            Util.showSnackBar(getApplicationContext(), findViewById(R.id.root_layout), getString(R.string.time_out), SnackType.ERROR, new ISnackBarEvent() {
                @Override
                public void onClickAction() {
                    finish();
                }
            });
            e.printStackTrace();
        }
    }

    /**
     * Builds a fresh adapter and a vertical LinearLayoutManager over the shared list, so calling
     * it again after new data simply rebuilds the list.
     */
    private void fillVoipList() {
        adapterReportCallingCard = new AdapterReportVoip(ApplicationData.VoipSubscriptionsDto, getApplicationContext());
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapterReportCallingCard);
        // Nested scrolling is turned off so the RecyclerView does not take part in a scrolling
        // parent's nested scroll.
        recyclerView.setNestedScrollingEnabled(false);
    }
}
