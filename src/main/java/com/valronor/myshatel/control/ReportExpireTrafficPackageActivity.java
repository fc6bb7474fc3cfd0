/*
 * Shows the account's expired traffic packages as a list that loads page by page. onCreate
 * requests page 0. After that, a scroll listener asks for PAGE_NUMBER + 1 whenever a downward
 * scroll reaches the last item. Each page that arrives is read from
 * ApplicationData.expireTrafficPackageDtos and appended to trafficPackageDtos, which a single
 * adapter displays. The loading flag is false only while a next-page request is in flight, and
 * isEndPage stops further requests once a page comes back empty.
 */
package com.Valronor.myshatel.control;

import android.annotation.TargetApi;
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
import com.Valronor.myshatel.interactor.ITrafficInteractor;
import com.Valronor.myshatel.interactor.TrafficInteractor;
import com.Valronor.myshatel.model.ApplicationData;
import com.Valronor.myshatel.model.dto.TrafficPackageDto;
import com.Valronor.myshatel.service.webservice.Response;
import com.Valronor.myshatel.utility.adapters.AdapterReportExpireTrafficPackage;
import com.Valronor.myshatel.utility.enumtype.SnackType;
import com.Valronor.myshatel.utility.tools.ProgressWheel;
import com.Valronor.myshatel.utility.tools.Util;
import com.Valronor.myshatel.utility.widget.TextViewIranSansLight;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

public class ReportExpireTrafficPackageActivity extends AppCompatActivity {

    private RecyclerView recyclerView;
    private ProgressWheel progress_wheel, progress_reload_wheel;
    /**
     * Holds every page received so far; the adapter is built over this list.
     */
    private List<TrafficPackageDto> trafficPackageDtos = new ArrayList<>();
    private AdapterReportExpireTrafficPackage adapterReportExpireTrafficPackage;
    private LinearLayoutManager mLayoutManager;

    /**
     * Working values, refreshed on each downward scroll, for the end-of-list check.
     */
    int visibleItemCount, totalItemCount, pastVisiblesItems;
    /**
     * The last page that loaded. It changes only in onSuccess, so a page that failed is asked for
     * again on the next scroll.
     */
    private int PAGE_NUMBER = 0;
    private boolean loading = true;
    private boolean isEndPage = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_expire_traffic_package);

        // initializeUi runs first because the request callbacks use both progress wheels.
        initializeUi();
        initToolBar();
        getExpirePackage(PAGE_NUMBER);
        initEvents();
    }

    @TargetApi(17)
    private void initToolBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextViewIranSansLight titleToolBar = (TextViewIranSansLight) toolbar.findViewById(R.id.toolbar_title);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);

        titleToolBar.setText(R.string.expire_package);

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


    /**
     * Plays the slide and fade transition, then finishes without calling the superclass.
     */
    @Override
    public void onBackPressed() {
        overridePendingTransition(R.anim.abc_slide_in_bottom, R.anim.abc_fade_out);
        finish();
    }

    private void initializeUi() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        progress_wheel = (ProgressWheel) findViewById(R.id.progress_wheel);
        progress_reload_wheel = (ProgressWheel) findViewById(R.id.progress_reload_wheel);
        // The full-screen wheel covers the first load; later pages show progress_reload_wheel
        // instead.
        progress_wheel.setVisibility(View.VISIBLE);
    }

    private void initEvents() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls are checked. The end is reached when the first visible
                // position plus the visible count meets the total, so first visible 12 with 8 on
                // screen and 20 items gives 20 >= 20. The check relies on mLayoutManager, which
                // the first non-empty fill assigns.
                if (dy > 0) {

                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();

                    if (!isEndPage) {
                        if (loading) {
                            if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                                // Cleared before the request so further scroll events don't ask
                                // for the same page again until a callback sets the flag back to
                                // true.
                                loading = false;
                                getExpirePackage(PAGE_NUMBER + 1);
                                progress_reload_wheel.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                }
            }
        });
    }

    private void getExpirePackage(final int pageNumber) {

        ITrafficInteractor trafficInteractor = TrafficInteractor.getInstance();

        try {
            trafficInteractor.getExpireTrafficPackages(pageNumber, ApplicationData.account, new ICallBack() {
                @Override
                public void onSuccess(Response response) {
                    progress_wheel.setVisibility(View.INVISIBLE);
                    // The page number advances only after the page has arrived.
                    PAGE_NUMBER = pageNumber;

                    trafficPackageDtos.addAll(ApplicationData.expireTrafficPackageDtos);
                    // Checks the accumulated list, so the no-data message appears only when
                    // nothing has ever loaded. An empty later page still reaches
                    // fillExpireTrafficPackageList, which marks the end.
                    if (trafficPackageDtos.size() == 0) {
                        Util.showSnackBar(getApplicationContext(), findViewById(R.id.root_layout), getString(R.string.no_data_report), SnackType.MESSAGE, new ISnackBarEvent() {
                            @Override
                            public void onClickAction() {
                                finish();
                            }
                        });
                    } else
                        fillExpireTrafficPackageList();

                    progress_reload_wheel.setVisibility(View.GONE);
                    // The flag is set back to true on success, on error and in both catch blocks,
                    // so the next scroll can request again.
                    loading = true;

                }

                @Override
                public void onError(Response response) {
                    progress_reload_wheel.setVisibility(View.GONE);
                    loading = true;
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
            progress_reload_wheel.setVisibility(View.GONE);
            loading = true;
            progress_wheel.setVisibility(View.INVISIBLE);
            Util.showSnackBar(getApplicationContext(), findViewById(R.id.root_layout), getString(R.string.time_out), SnackType.ERROR, new ISnackBarEvent() {
                @Override
                public void onClickAction() {
                    finish();
                }
            });
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            progress_reload_wheel.setVisibility(View.GONE);
            loading = true;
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
     * An empty latest page marks the end of the data. The adapter and layout manager are created
     * on the first non-empty page; later pages only notify the adapter, which was built over
     * trafficPackageDtos.
     */
    private void fillExpireTrafficPackageList() {

        if (ApplicationData.expireTrafficPackageDtos.size() == 0)
            isEndPage = true;


        if (adapterReportExpireTrafficPackage != null)
            adapterReportExpireTrafficPackage.notifyDataSetChanged();
        else {
            adapterReportExpireTrafficPackage = new AdapterReportExpireTrafficPackage(trafficPackageDtos, getApplicationContext());
            recyclerView.setAdapter(adapterReportExpireTrafficPackage);
            mLayoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(mLayoutManager);
        }


    }

}
