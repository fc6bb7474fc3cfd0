package com.valronor.myshatel.adsl.report.traffic;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;

import bg.b0_2;
import bg.n_2;
import bg.o_2;

import th.b_2;

import trafficreport.TrafficReportViewModel;

/**
 * Lazy provider for the view model held in TrafficReportFragment. The qualifier and parameters are
 * passed straight into the request and are null there.
 */
public final class TrafficReportFragment$b extends o_2 implements ag.a_2 {
    final hi.a_2 $qualifier;
    final ag.a_2 $parameters;
    final Fragment $this_activityViewModel;
    final int $navGraphId;

    public TrafficReportFragment$b(Fragment fragment, int navGraphId, hi.a_2 qualifier, ag.a_2 parameters) {
        super(0);
        this.$this_activityViewModel = fragment;
        this.$navGraphId = navGraphId;
        this.$qualifier = qualifier;
        this.$parameters = parameters;
    }

    // Resolves the view model from the navigation graph's ViewModelStore
    @Override
    public final ViewModel invoke() {
        // Using the graph's store instead of the fragment's keeps one instance for as long as that
        // graph entry lives. Every fragment asking with the same id gets it.
        ViewModelStore viewModelStore = androidx.navigation.fragment.a_2.a(this.$this_activityViewModel).D(this.$navGraphId).getViewModelStore();
        n_2.e(viewModelStore, "findNavController().getV\u2026avGraphId).viewModelStore");
        return wh.a_2.b(oh.a_2.b(this.$this_activityViewModel), new b_2<>(b0_2.b(TrafficReportViewModel.class), this.$qualifier, this.$parameters, null, viewModelStore, null));
    }
}
