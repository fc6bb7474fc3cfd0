/*
 * Passed to the support section shown while the customer state is InProgressState. When run, it
 * opens a fixed FAQ address through MessageDisplay.openUrl, with no connectivity check.
 */
package com.valronor.myshatel.ui.adsl.dashboard;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import util.MessageDisplay;

final class OpenFaqAction extends Lambda<Unit> implements Function0<Unit> {
    final DashboardFragment $fragment;

    OpenFaqAction(final DashboardFragment dashboardFragment) {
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

        // Does nothing when the fragment has no activity.
        if (activity != null)
            MessageDisplay.openUrl(activity, "https://www.isp.example/faq/");
    }
}
