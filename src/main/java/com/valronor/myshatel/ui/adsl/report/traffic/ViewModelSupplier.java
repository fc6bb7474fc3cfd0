/*
 * Supplies TrafficReportViewModel to TrafficReportFragment, using the fragment, graph id,
 * qualifier and parameters captured by the constructor.
 */
package com.valronor.myshatel.ui.adsl.report.traffic;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;

import dg.b0_2;
import dg.n_2;
import dg.o_2;

import trafficreport.TrafficReportViewModel;

import vh.b_2;

// Resolves the view model from the view model store of the given navigation graph
public final class ViewModelSupplier extends o_2 implements cg.a_2 {
    final Fragment fragment;
    final int navGraphId;
    final ji.a_2 qualifier;
    final cg.a_2 parameters;

    public ViewModelSupplier(Fragment fragment, int navGraphId, ji.a_2 qualifier, cg.a_2 parameters) {
        super(0);
        this.fragment = fragment;
        this.navGraphId = navGraphId;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    /**
     * The store is looked up by navGraphId rather than taken from the fragment, so the saved tab
     * index is not tied to the fragment's view; the returned ViewModel is cast by the fragment's
     * getViewModel.
     */
    @Override
    public final ViewModel invoke() {
        ViewModelStore viewModelStore = androidx.navigation.fragment.a_2.a(fragment).D(this.navGraphId).getViewModelStore();
        n_2.e(viewModelStore, "findNavController().getV\u2026avGraphId).viewModelStore");
        return yh.a_2.b(qh.a_2.b(fragment), new b_2<>(b0_2.b(TrafficReportViewModel.class), qualifier, parameters, null, viewModelStore, null));
    }
}
