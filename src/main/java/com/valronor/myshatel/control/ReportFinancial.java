/*
 * Shows the user's financial report as two tabs, payments and invoices, inside a ViewPager. On
 * creation it checks the shared ApplicationData.FinanceItemsDto list. If the list has entries the
 * tabs are built at once. Otherwise, when online, it asks ReporterInteractor for the account's
 * invoice items and builds the tabs once that call succeeds. Being offline, an error callback and
 * an exception while issuing the call all show a snackbar whose action closes the screen, and the
 * progress wheel is visible only while the request is pending.
 */
package com.Valronor.myshatel.control;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.Valronor.myshatel.R;
import com.Valronor.myshatel.TaskManager.ICallBack;
import com.Valronor.myshatel.control.fragments.FinancialInvoiceFragment;
import com.Valronor.myshatel.control.fragments.FinancialPaymentFragment;
import com.Valronor.myshatel.interactor.IReporterInteractor;
import com.Valronor.myshatel.interactor.ReporterInteractor;
import com.Valronor.myshatel.model.ApplicationData;
import com.Valronor.myshatel.service.webservice.Response;
import com.Valronor.myshatel.utility.enumtype.SnackType;
import com.Valronor.myshatel.utility.tools.ProgressWheel;
import com.Valronor.myshatel.utility.tools.Util;
import com.Valronor.myshatel.utility.widget.TextViewIranSansLight;
import com.Valronor.myshatel.utility.widget.ViewPagerAdapter;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public class ReportFinancial extends AppCompatActivity {
    /**
     * Both views are looked up once in initializeUi and used later by fillFinantialList, so
     * initializeUi must run before any list filling.
     */
    private TabLayout tabLayout;
    private ViewPager viewPager;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_financial);
        initializeUi();
        initToolBar();
        // A non-empty list counts as already loaded and skips the network; an empty one triggers a
        // fresh fetch every time the screen is created.
        if (ApplicationData.FinanceItemsDto.size() == 0) {
            if (Util.isOnline(getApplicationContext()))
                getFinantialList();
            else {
                // Offline with nothing loaded: the snackbar's action closes the activity rather
                // than retrying.
                Util.showSnackBar(getApplicationContext(), findViewById(R.id.root_layout),
                        getString(R.string.no_internet),
                        SnackType.ERROR, new ISnackBarEvent() {
                            @Override
                            public void onClickAction() {
                                finish();
                            }
                        });
            }
        }
        else
            fillFinantialList();
        Util.setVisibleButtonBack(false);
    }


    /**
     * setLayoutDirection needs API 17, which the annotation declares; the toolbar is forced
     * left-to-right and its built-in title is hidden in favour of the custom title view.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void initToolBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextViewIranSansLight titleToolBar = (TextViewIranSansLight) toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        titleToolBar.setText(R.string.reportFinancial);
    }

    /***************** Actionbar Toolbar ********************/
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow is routed to onBackPressed, but the super call still runs for every item
        // and its result is what gets returned.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /***************** Tabs with ViewPager ********************/
    private void setupViewPager(ViewPager viewPager) {
        // Two pages are added in order, payments at index 0 and invoices at index 1, so selecting
        // getCount() - 1 opens the screen on the invoices tab.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new FinancialPaymentFragment(), getString(R.string.pays));
        adapter.addFragment(new FinancialInvoiceFragment(), getString(R.string.invoices));
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(adapter.getCount() - 1);
    }


    private void initializeUi() {
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.viewpager_main);

    }

    private void fillFinantialList() {
        ProgressWheel progressWheel = (ProgressWheel) findViewById(R.id.progress_wheel);
        progressWheel.setVisibility(View.INVISIBLE);
        // The adapter must be set before setupWithViewPager so the tabs are created from the
        // adapter's page titles.
        setupViewPager(viewPager);
        tabLayout.setupWithViewPager(viewPager);
    }

    private void getFinantialList() {
        ProgressWheel progressWheel = (ProgressWheel) findViewById(R.id.progress_wheel);
        progressWheel.setVisibility(View.VISIBLE);
        IReporterInteractor reporterInteractor = ReporterInteractor.getInstance();
        try {
            // The Response passed to onSuccess is not read; success alone triggers building the
            // tabs.
            reporterInteractor.getInvoiceItems(ApplicationData.account, new ICallBack() {
                @Override
                public void onSuccess(Response response) {
                    fillFinantialList();
                }

                @Override
                public void onError(Response response) {
                    showFinantialError();
                }
            });
        } catch (IOException e) {
            // Exceptions thrown while issuing the call end in the same error path as an onError
            // callback.
            e.printStackTrace();
            showFinantialError();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
            showFinantialError();
        }
    }

    /**
     * Shared error path: hides the wheel and shows the no-internet message, whose action finishes
     * the activity, whatever the actual cause.
     */
    private void showFinantialError() {
        ProgressWheel progressWheel = (ProgressWheel) findViewById(R.id.progress_wheel);
        progressWheel.setVisibility(View.INVISIBLE);
        Util.showSnackBar(getApplicationContext(), findViewById(R.id.root_layout),
                getString(R.string.no_internet),
                SnackType.ERROR, new ISnackBarEvent() {
                    @Override
                    public void onClickAction() {
                        finish();
                    }
                });
    }


}
