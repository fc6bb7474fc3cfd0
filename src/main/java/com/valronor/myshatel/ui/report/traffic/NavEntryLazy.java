/*
 * Supplies, on demand, the navigation back stack entry for one destination ID, found through the
 * nav controller of the given fragment; it serves as the owner producer when a view model is
 * scoped to that destination.
 */
package com.valronor.myshatel.ui.report.traffic;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.fragment.FragmentKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NavEntryLazy extends Lambda<NavBackStackEntry> implements Function0<NavBackStackEntry> {
    final int val$destinationId;
    final Fragment val$this_navGraphViewModel;

    public NavEntryLazy(Fragment fragment, int destinationId) {
        super(0);
        val$this_navGraphViewModel = fragment;
        val$destinationId = destinationId;
    }

    @Override
    public final NavBackStackEntry invoke() {
        return FragmentKt.findNavController(val$this_navGraphViewModel).getBackStackEntry(val$destinationId);
    }
}
