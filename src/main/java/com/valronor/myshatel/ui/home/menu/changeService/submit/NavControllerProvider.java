/*
 * Supplies the back stack entry for a navigation graph id from the fragment's NavController. The
 * submit sheet passes it as the store producer, so its view model is kept by that graph entry
 * rather than by the sheet.
 */
package com.valronor.myshatel.ui.home.menu.changeService.submit;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import androidx.navigation.fragment.FragmentKt;

import androidx.navigation.NavBackStackEntry;

public final class NavControllerProvider
extends Lambda<NavBackStackEntry>
implements Function0<NavBackStackEntry> {
    final Fragment $this_navGraphViewModels;
    final int $navGraphId;

    public NavControllerProvider(Fragment fragment, int navGraphId) {
        super(0);
        this.$this_navGraphViewModels = fragment;
        this.$navGraphId = navGraphId;
    }

    @Override
    public final NavBackStackEntry invoke() {
        // getBackStackEntry throws IllegalArgumentException when the graph is not on the back
        // stack, so this may run only while the fragment sits inside that graph.
        return FragmentKt.findNavController(this.$this_navGraphViewModels).getBackStackEntry(this.$navGraphId);
    }
}
