package com.valronor.myshatel.ui.adsl.accounttrafficpackages;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.fragment.FragmentKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the view model owner, the back stack entry for destination to, looked up on each call.
 * Navigation throws when that destination is not on the back stack.
 */
public final class NavBackStackEntryProvider extends Lambda<NavBackStackEntry> implements Function0<NavBackStackEntry> {
    final Fragment $this_navGraphViewModels;
    final int to;

    public NavBackStackEntryProvider(Fragment fragment, int i) {
        super(0);
        this.$this_navGraphViewModels = fragment;
        this.to = i;
    }

    @Override
    public final NavBackStackEntry invoke() {
        return FragmentKt.findNavController(this.$this_navGraphViewModels).getBackStackEntry(this.to);
    }
}
