/*
 * Lists the active calling card subscriptions of ApplicationData.account and opens a detail screen
 * for the tapped row. The list lives in the static ApplicationData.CallingCardSubscriptionsDto. If
 * it is empty, it is fetched through ReporterInteractor and filled from the reply; otherwise it is
 * shown at once without a network call. fillCallingCardlList creates the adapter that initEvents
 * attaches its click handler to, so every path calls them in that order. Failures hide the
 * progress wheel and show a time-out snackbar whose action closes the screen.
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
import com.Valronor.myshatel.utility.adapters.AdapterReportCallingCard;
import com.Valronor.myshatel.utility.enumtype.SnackType;
import com.Valronor.myshatel.utility.tools.ProgressWheel;
import com.Valronor.myshatel.utility.tools.Util;
import com.Valronor.myshatel.utility.widget.TextViewIranSansLight;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public class ReportCallingCard extends AppCompatActivity {
    private Toolbar toolbar;
    private RecyclerView recyclerView;
    private ProgressWheel progress_wheel;
    /**
     * Null until fillCallingCardlList runs; initEvents dereferences it.
     */
    private AdapterReportCallingCard adapterReportCallingCard;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_report_callingcard);
        initializeUi();
        initToolBar();
        // Example: on a first visit the shared list has 0 entries, so it is fetched. Reopening
        // with 3 cached entries shows them immediately. An account whose fetch returned no cards
        // stays at 0 and is fetched again on every visit.
        if (ApplicationData.CallingCardSubscriptionsDto.size() == 0)
            getActiveCallingCards();
        else {
            fillCallingCardlList();
            // Must follow fillCallingCardlList, which creates the adapter this call attaches to.
            initEvents();
        }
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
        // Closes without the slide animation the other two screens use.
        finish();
    }

    private void initializeUi() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        progress_wheel = (ProgressWheel) findViewById(R.id.progress_wheel);
    }

    private void initEvents() {
        // The position indexes the same static list the adapter was built over, so row n maps to
        // subscription n.
        adapterReportCallingCard.setEvent(new IEvent() {
            @Override
            public void onAction(int position) {
                Intent intent = new Intent(ReportCallingCard.this, ReportCallingCardDetial.class);
                // ReportCallingCardDetial reads this key in its onCreate to know which card to
                // report on.
                intent.putExtra("callingCardUserName", ApplicationData.CallingCardSubscriptionsDto.get(position).getUsername());
                startActivity(intent);
                overridePendingTransition(R.anim.abc_slide_in_bottom, R.anim.abc_fade_out);
            }
        });
    }

    private void getActiveCallingCards() {
        // Stays visible until one of the outcome paths below hides it.
        progress_wheel.setVisibility(View.VISIBLE);
        final IReporterInteractor reporterInteractor = ReporterInteractor.getInstance();
        try {
            // The call can throw IOException or XmlPullParserException while starting the request;
            // those are caught below and handled like onError.
            reporterInteractor.getActiveCallingCardsService(ApplicationData.account, new ICallBack() {
                @Override
                public void onSuccess(Response response) {
                    // Parses the reply into ApplicationData.CallingCardSubscriptionsDto, which
                    // fillCallingCardlList and the size check then read.
                    reporterInteractor.getActiveCallingCardsFromResponse(ApplicationData.account, response);
                    fillCallingCardlList();
                    initEvents();
                    progress_wheel.setVisibility(View.INVISIBLE);
                    // An empty result still binds an empty list, then shows the no-data message;
                    // its action closes the screen.
                    if (ApplicationData.CallingCardSubscriptionsDto.size() == 0)
                        Util.showSnackBar(getApplicationContext(), findViewById(R.id.root_layout),
                                getString(R.string.no_data_month_report), SnackType.MESSAGE, new ISnackBarEvent() {
                                    @Override
                                    public void onClickAction() {
                                        ReportCallingCard.this.finish();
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
                                    ReportCallingCard.this.finish();
                                }
                            });
                }
            });
        } catch (IOException e) {
            // This is the same user-facing handling as onError, but for a failure raised before
            // the request completes.
            progress_wheel.setVisibility(View.INVISIBLE);
            Util.showSnackBar(getApplicationContext(), findViewById(R.id.root_layout),
                    getString(R.string.time_out), SnackType.ERROR, new ISnackBarEvent() {
                        @Override
                        public void onClickAction() {
                            ReportCallingCard.this.finish();
                        }
                    });
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            // The parse failure path gives the same result as the IO failure path.
            progress_wheel.setVisibility(View.INVISIBLE);
            Util.showSnackBar(getApplicationContext(), findViewById(R.id.root_layout),
                    getString(R.string.time_out), SnackType.ERROR, new ISnackBarEvent() {
                        @Override
                        public void onClickAction() {
                            ReportCallingCard.this.finish();
                        }
                    });
            e.printStackTrace();
        }
    }


    private void fillCallingCardlList() {
        // The adapter is built over the shared static list, so it shows whatever the interactor
        // last stored there.
        adapterReportCallingCard = new AdapterReportCallingCard(ApplicationData.CallingCardSubscriptionsDto, getApplicationContext());
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapterReportCallingCard);
    }
}
