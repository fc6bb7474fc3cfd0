/*
 * Builds a TrafficPackagesViewModel whose ViewModelStore comes from the owner looked up for a
 * navigation graph id, not from the fragment itself. The constructor only stores its four
 * arguments, and all work happens in invoke, which reads that store and hands it, with the class
 * reference, qualifier and parameters, to a definition object.
 */
package com.valronor.myshatel.adsl.customertrafficpackages;

import ag.a_2;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;

import bg.b0_2;
import bg.o_2;

import trafficpackages.TrafficPackagesViewModel;

import th.b_2;

/**
 * Custom initializer for ViewModel that ensures proper scoping with navigation graph.
 */
public final class ViewModelInitializer extends o_2 implements a_2 {
    final Fragment fragment;
    final int navGraphId;
    final hi.a_2 qualifier;
    final a_2 parameters;

    public ViewModelInitializer(Fragment fragment, int navGraphId, hi.a_2 qualifier, a_2 parameters) {
        super(0);
        this.fragment = fragment;
        this.navGraphId = navGraphId;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    /**
     * Creates a ViewModel scoped to the navigation graph.
     */
    @Override
    public final ViewModel invoke() {
        // The store is looked up on each invoke call rather than in the constructor, using the
        // fragment and graph id kept there; qualifier and parameters go into the definition
        // unchanged and may be null.
        ViewModelStore viewModelStore = androidx.navigation.fragment.a_2.a(fragment)
                .getViewModelStoreOwner(navGraphId).getViewModelStore();
        b_2<TrafficPackagesViewModel> parameterDefinition = new b_2<>(b0_2.b(TrafficPackagesViewModel.class), qualifier, parameters, null, viewModelStore, null);
        return wh.a_2.b(oh.a_2.b(fragment), parameterDefinition);
    }
}
