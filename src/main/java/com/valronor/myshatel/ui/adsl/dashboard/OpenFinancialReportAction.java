/*
 * Passed to the flags section as its financial-report callback. When run, it opens the financial
 * report screen if online and shows the fragment's no-internet message if not.
 */
package com.valronor.myshatel.ui.adsl.dashboard;

import androidx.navigation.fragment.FragmentKt;

import com.Valronor.myshatel.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import util.MessageDisplay;

final class OpenFinancialReportAction extends Lambda<Unit> implements Function0<Unit> {
    final DashboardFragment $fragment;

    OpenFinancialReportAction(final DashboardFragment dashboardFragment) {
        super(0);
        this.$fragment = dashboardFragment;
    }

    @Override
    public Unit invoke() {
        this.execute();
        return Unit.INSTANCE;
    }

    public final void execute() {
        final var activity = $fragment.getActivity();

        // A detached fragment makes the tap a no-op; the online check runs only while an activity
        // is present.
        if (activity != null) {
            if (MessageDisplay.isOnline(activity)) {
                FragmentKt.findNavController($fragment)
                        .navigate(R.id.action_dashboardFragment_to_financialReportFragment);
            } else {
                $fragment.showNoInternetMessage();
            }
        }
    }
}
