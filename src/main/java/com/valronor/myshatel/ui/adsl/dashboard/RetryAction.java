/*
 * Used as the try-again action of the usage error view. When run, it asks the fragment's view
 * model to refresh, without a connectivity check.
 */
package com.valronor.myshatel.ui.adsl.dashboard;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RetryAction extends Lambda<Unit> implements Function0<Unit> {
    final DashboardFragment fragment;

    RetryAction(final DashboardFragment dashboardFragment) {
        super(0);
        this.fragment = dashboardFragment;
    }

    @Override
    public Unit invoke() {
        this.execute();
        return Unit.INSTANCE;
    }

    public final void execute() {
        DashboardFragment.requireViewModel(fragment).refresh();
    }
}
