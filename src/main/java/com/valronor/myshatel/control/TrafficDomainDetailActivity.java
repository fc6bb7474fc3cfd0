/*
 * Lists the traffic packages of one traffic domain for the signed-in customer in a RecyclerView.
 * The domain id comes from the "TrafficDomainId" intent extra and the customer id from
 * ApplicationData.account, so both must be set before this screen starts. The list is read
 * synchronously in onCreate through TrafficInteractor. The toolbar's up button and the back key
 * both close the screen with a slide-in and fade-out animation.
 */
package com.Valronor.myshatel.control;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;

import com.Valronor.myshatel.R;
import com.Valronor.myshatel.interactor.ITrafficInteractor;
import com.Valronor.myshatel.interactor.TrafficInteractor;
import com.Valronor.myshatel.model.ApplicationData;
import com.Valronor.myshatel.model.dto.TrafficPackageDto;
import com.Valronor.myshatel.utility.adapters.AdapterDomainPackageTrafficDetail;
import com.Valronor.myshatel.utility.tools.ProgressWheel;
import com.Valronor.myshatel.utility.widget.TextViewIranSansLight;

import java.io.IOException;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

public class TrafficDomainDetailActivity extends AppCompatActivity {


    /**
     * Read once in onCreate. The launching intent must carry extras, and a missing key gives
     * getInt's default of 0.
     */
    private int trafficDomainId;
    private RecyclerView recyclerView;
    private ProgressWheel progressWheel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_traffic_domain_detail);
        trafficDomainId = getIntent().getExtras().getInt("TrafficDomainId");
        // Views must be bound before fillTrafficDomainDetailList, which configures recyclerView.
        assingControl();
        initToolBar();
        fillTrafficDomainDetailList();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void initToolBar() {
        androidx.appcompat.widget.Toolbar toolbar = (androidx.appcompat.widget.Toolbar) findViewById(R.id.toolbar);
        TextViewIranSansLight titleToolBar = (TextViewIranSansLight) toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Forces a left-to-right toolbar regardless of the device locale.
        toolbar.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        titleToolBar.setText(R.string.traffic_domain_detail);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow shares the custom back behaviour below.
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        this.overridePendingTransition(R.anim.abc_slide_in_bottom, R.anim.abc_fade_out);
        this.finish();
    }

    private void assingControl() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        progressWheel = (ProgressWheel) findViewById(R.id.progress_wheel);
    }

    private void fillTrafficDomainDetailList() {

        ITrafficInteractor trafficInteractor = TrafficInteractor.getInstance();
        try {
            // Fetches the packages for this domain and customer. On IOException or
            // XmlPullParserException, only the stack trace is printed and no adapter is set, so
            // the list stays empty.
            List<TrafficPackageDto> trafficDomainPackageDtos = trafficInteractor.getTrafficPackageList(trafficDomainId, ApplicationData.account.getCustomerId());
            AdapterDomainPackageTrafficDetail adapterDomainPackageTraffic = new AdapterDomainPackageTrafficDetail(getApplicationContext(), trafficDomainPackageDtos);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapterDomainPackageTraffic);
            recyclerView.setFocusable(false);
            // With nested scrolling disabled, the RecyclerView no longer takes part in nested
            // scroll events with a scrolling parent.
            recyclerView.setNestedScrollingEnabled(false);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
    }
}
