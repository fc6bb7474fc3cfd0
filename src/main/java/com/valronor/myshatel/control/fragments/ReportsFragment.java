/*
 * Shows the reports menu and opens the chosen report screen. onCreateView inflates the card list,
 * hides the expiring-package card unless the cached customer summary marks an economy service, and
 * routes every card tap to onClick. Each card opens its report activity when the device is online
 * or when the ApplicationData list behind that report already holds items; otherwise it shows a
 * no-internet snackbar. All cards share the viewClicked flag, so a tap that starts a screen blocks
 * the rest until the fragment resumes.
 */
package com.Valronor.myshatel.control.fragments;

import android.content.Intent;
import android.os.Bundle;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.Valronor.myshatel.R;
import com.Valronor.myshatel.control.ReportCallingCard;
import com.Valronor.myshatel.control.ReportExpireTrafficPackageActivity;
import com.Valronor.myshatel.control.ReportFinancial;
import com.Valronor.myshatel.control.ReportKasper;
import com.Valronor.myshatel.control.ReportTraffic;
import com.Valronor.myshatel.control.ReportVoip;
import com.Valronor.myshatel.model.ApplicationData;
import com.Valronor.myshatel.utility.enumtype.SnackType;
import com.Valronor.myshatel.utility.tools.Util;

public class ReportsFragment extends Fragment implements View.OnClickListener {

    /**
     * Root of the inflated layout; the click handlers find the snackbar anchor and the card views
     * through it.
     */
    private View mainView;
    /**
     * Shared-element source for the traffic report transition; it is set here and looked up again
     * in the traffic click branch.
     */
    private ImageView imgTraffic;
    /**
     * Blocks a second screen from being started by a double tap. The first handled click sets it
     * and onResume clears it. A snackbar-only tap clears it at once, so the cards keep
     * accepting taps.
     */
    private boolean viewClicked = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mainView = inflater.inflate(R.layout.fragment_report_list, container, false);
        imgTraffic = (ImageView) mainView.findViewById(R.id.imgTraffic);
        // The visibility check runs before the listeners are attached. The expiring-package card
        // still gets a listener, but a GONE view receives no taps.
        checkShowingExpirePackages();
        initEvents();
        return mainView;
    }

    private void checkShowingExpirePackages() {
        // ApplicationData.customerSummerizeInfo is dereferenced directly, so it must be loaded
        // before this view is created.
        if(!ApplicationData.customerSummerizeInfo.isEconomyService())
            mainView.findViewById(R.id.crd_report_expire_package).setVisibility(View.GONE);
    }

    private void initEvents() {
        mainView.findViewById(R.id.report_financial).setOnClickListener(this);
        mainView.findViewById(R.id.report_traffic).setOnClickListener(this);
        mainView.findViewById(R.id.report_kasper).setOnClickListener(this);
        mainView.findViewById(R.id.report_voip).setOnClickListener(this);
        mainView.findViewById(R.id.report_callingcard).setOnClickListener(this);
        mainView.findViewById(R.id.crd_report_expire_package).setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back from a report screen resumes this fragment, which reopens every card to
        // taps.
        viewClicked = false;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.report_financial:
                if (!viewClicked){
                    viewClicked = true;
                    // Cached data lets the report open offline. For example, offline with three
                    // finance items cached opens ReportFinancial, while offline with an empty list
                    // falls to the snackbar branch.
                    if (Util.isOnline(getContext()) || ApplicationData.FinanceItemsDto.size() != 0)
                        startActivity(new Intent(getActivity(), ReportFinancial.class));
                    else {
                        viewClicked = false;
                        // The snackbar is anchored on root_layout inside this fragment's view.
                        Util.showSnackBar(getContext(), mainView.findViewById(R.id.root_layout), getString(R.string.no_internet), SnackType.ERROR, null);
                    }
                }
                break;
            case R.id.report_traffic:
                if (!viewClicked){
                    viewClicked = true;
                    // This uses the same online-or-cached rule as the other cards, checked against
                    // the two-day usage list.
                    if(Util.isOnline(getContext()) || ApplicationData.usageTwoDayReportDtos.size() != 0) {
                        imgTraffic = (ImageView) mainView.findViewById(R.id.imgTraffic);
                        // The scene transition animates imgTraffic into the traffic screen under
                        // the transition name from the report_traffic_transition string. The
                        // bundle from toBundle carries it to startActivity.
                        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), imgTraffic, getActivity().getString(R.string.report_traffic_transition));
                        Intent detailIntent = new Intent(getActivity(), ReportTraffic.class);
                        startActivity(detailIntent, options.toBundle());
                    }
                    else {
                        viewClicked = false;
                        Util.showSnackBar(getContext(), mainView.findViewById(R.id.root_layout), getString(R.string.no_internet), SnackType.ERROR, null);
                    }
                }
                break;
            case R.id.report_kasper:
                if (!viewClicked) {
                    viewClicked = true;
                    if (Util.isOnline(getContext()) || ApplicationData.KasperskySubscriptionsDto.size() != 0)
                        startActivity(new Intent(getActivity(), ReportKasper.class));
                    else {
                        viewClicked = false;
                        Util.showSnackBar(getContext(), mainView.findViewById(R.id.root_layout), getString(R.string.no_internet), SnackType.ERROR, null);
                    }
                }
                break;
            case R.id.report_voip:
                if (!viewClicked) {
                    viewClicked = true;
                    if (Util.isOnline(getContext()) || ApplicationData.VoipSubscriptionsDto.size() != 0)
                        startActivity(new Intent(getActivity(), ReportVoip.class));
                    else {
                        viewClicked = false;
                        Util.showSnackBar(getContext(), mainView.findViewById(R.id.root_layout), getString(R.string.no_internet), SnackType.ERROR, null);
                    }
                }
                break;
            case R.id.report_callingcard:
                if (!viewClicked) {
                    viewClicked = true;
                    if (Util.isOnline(getContext()) || ApplicationData.CallingCardSubscriptionsDto.size() != 0)
                        startActivity(new Intent(getActivity(), ReportCallingCard.class));
                    else {
                        viewClicked = false;
                        Util.showSnackBar(getContext(), mainView.findViewById(R.id.root_layout), getString(R.string.no_internet), SnackType.ERROR, null);
                    }
                }
                break;
            // Only economy-service customers can reach this branch, since the card is hidden
            // otherwise. It is checked against the cached expired traffic package list.
            case R.id.crd_report_expire_package:
                if (!viewClicked) {
                    viewClicked = true;
                    if (Util.isOnline(getContext()) || ApplicationData.expireTrafficPackageDtos.size() != 0)
                        startActivity(new Intent(getActivity(), ReportExpireTrafficPackageActivity.class));
                    else {
                        viewClicked = false;
                        Util.showSnackBar(getContext(), mainView.findViewById(R.id.root_layout), getString(R.string.no_internet), SnackType.ERROR, null);
                    }
                }
                break;
        }
    }
}
