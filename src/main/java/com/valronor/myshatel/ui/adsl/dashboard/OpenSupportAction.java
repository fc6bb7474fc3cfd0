/*
 * Passed to the support section shown during InProgressState. When run, it dials the support
 * address from SupportConfig through MessageDisplay.dial, with no connectivity check.
 */
package com.valronor.myshatel.ui.adsl.dashboard;

import config.SupportConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import util.MessageDisplay;

final class OpenSupportAction extends Lambda<Unit> implements Function0<Unit> {
    final DashboardFragment $fragment;

    OpenSupportAction(final DashboardFragment dashboardFragment) {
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
            MessageDisplay.dial(activity, SupportConfig.INSTANCE.getSupportUrl());
    }
}
