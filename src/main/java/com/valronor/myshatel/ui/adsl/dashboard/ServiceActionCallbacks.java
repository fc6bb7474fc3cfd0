/*
 * Connects the confirm dialog opened by ExtendServiceAction to the view model: confirming calls
 * confirmActivation and cancelling calls cancelActivation, each reaching the view model through
 * DashboardFragment.requireViewModel.
 */
package com.valronor.myshatel.ui.adsl.dashboard;

import dialog.ActivationCallbacks;

public final class ServiceActionCallbacks implements ActivationCallbacks {
    final DashboardFragment fragment;

    ServiceActionCallbacks(final DashboardFragment dashboardFragment) {
        super();

        this.fragment = dashboardFragment;
    }

    @Override
    public void onActivationConfirmed() {
        DashboardFragment.requireViewModel(fragment).confirmActivation();
    }

    @Override
    public void onActivationCancelled() {
        DashboardFragment.requireViewModel(fragment).cancelActivation();
    }
}
