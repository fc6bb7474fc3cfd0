package com.Valronor.myshatel.control;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.Valronor.myshatel.R;
import com.Valronor.myshatel.TaskManager.ICallBack;
import com.Valronor.myshatel.control.fragments.DashboardArtFragment;
import com.Valronor.myshatel.control.fragments.DashboardEcoFragment;
import com.Valronor.myshatel.control.fragments.ReportsFragment;
import com.Valronor.myshatel.control.fragments.SupportFragment;
import com.Valronor.myshatel.core.utility.tools.CreateMenu;
import com.Valronor.myshatel.core.utility.tools.Session;
import com.Valronor.myshatel.interactor.CustomerInteractor;
import com.Valronor.myshatel.interactor.ICustomerInteractor;
import com.Valronor.myshatel.model.ApplicationData;
import com.Valronor.myshatel.service.impl.webservice.MyValronorWebService;
import com.Valronor.myshatel.service.webservice.Response;
import com.Valronor.myshatel.utility.widget.ViewPagerAdapter;
import com.google.android.material.tabs.TabLayout;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingActivity;

import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

/**
 * The main screen, opened by Splash and LoginActivity once the customer and the traffic packages
 * are loaded: the economy or unlimited dashboard (by CustomerDto.isEconomyService), the reports and
 * the support tab, with CreateMenu's sliding menu behind them.
 */
public class MyActivity extends SlidingActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my);

        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        if (ApplicationData.customerSummerizeInfo.isEconomyService())
            adapter.addFragment(new DashboardEcoFragment(), getString(R.string.tab_dashboard));
        else
            adapter.addFragment(new DashboardArtFragment(), getString(R.string.tab_dashboard));
        adapter.addFragment(new ReportsFragment(), getString(R.string.tab_reports));
        adapter.addFragment(new SupportFragment(), getString(R.string.tab_support));
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(adapter);
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(viewPager);

        setBehindContentView(R.layout.menu_valronor);
        getSlidingMenu().setBehindOffset(100);
        getSlidingMenu().setMode(1);
        getSlidingMenu().setTouchModeAbove(2);
        new CreateMenu(this, (ListView) getSlidingMenu().findViewById(R.id.listmenuitem)).loadItemsMenu();
        // The menu's problem report mails the office of Session.customerMiniInfo, and its logout
        // clears the preferences of Session.mContext.
        Session.mContext = getApplicationContext();
        Session.customerMiniInfo = new MyValronorWebService(this).GetCustomerSummerizeInfo();
        findViewById(R.id.lmenu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSlidingMenu().toggle();
            }
        });

        loadOfficeInfo();
    }

    /**
     * The support tab and the mail menu need the office phones and e-mails, and extending the
     * service needs the payment serial; only these two calls fill them in.
     */
    private void loadOfficeInfo() {
        ICustomerInteractor customerInteractor = CustomerInteractor.getInstance();
        ICallBack logOnly = new ICallBack() {
            @Override
            public void onError(Response error) {
                Log.i("MyActivity", "office info: " + error.getTaskResult());
            }

            @Override
            public void onSuccess(Response result) {
            }
        };
        try {
            customerInteractor.getCustomerOfficeInfo(ApplicationData.account, ApplicationData.customerSummerizeInfo, logOnly);
            customerInteractor.getPaymentSerialWSO(ApplicationData.account, ApplicationData.customerSummerizeInfo, logOnly);
        } catch (IOException | XmlPullParserException e) {
            e.printStackTrace();
        }
    }
}
