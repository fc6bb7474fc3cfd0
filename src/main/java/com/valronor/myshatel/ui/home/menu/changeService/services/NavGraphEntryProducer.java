/*
 * Supplies the back-stack entry of a given navigation graph as a ViewModelStoreOwner source for
 * ChangeServiceViewModelProducer.
 */
package com.valronor.myshatel.ui.home.menu.changeService.services;

import kotlin.jvm.internal.Lambda;

import androidx.fragment.app.Fragment;

import androidx.navigation.NavBackStackEntry;

import androidx.navigation.fragment.FragmentKt;

import kotlin.jvm.functions.Function0;

public final class NavGraphEntryProducer extends Lambda<NavBackStackEntry> implements Function0<NavBackStackEntry> {
    final Fragment fragment;
    final int navGraphId;

    public NavGraphEntryProducer(Fragment fragment, int navGraphId) {
        super(0);
        this.fragment = fragment;
        this.navGraphId = navGraphId;
    }

    @Override
    public final NavBackStackEntry invoke() {
        // Evaluated only when the producer runs. The fragment must be inside a NavHost and the
        // graph must be on the back stack at that moment.
        return FragmentKt.findNavController(this.fragment).getBackStackEntry(this.navGraphId);
    }
}
