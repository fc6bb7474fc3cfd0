package com.valronor.myshatel.ui.home.menu.changeService.services.promotion;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.fragment.FragmentKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PromotionNavProvider extends Lambda implements Function0 {
    final Fragment fragment;
    final int navigationId;

    public PromotionNavProvider(Fragment fragment, int i) {
        super(0);
        this.fragment = fragment;
        this.navigationId = i;
    }

    /**
     * Throws IllegalArgumentException if no entry with this id is on the back stack. The entry's
     * store holds the view model.
     */
    public final NavBackStackEntry invoke() {
        return FragmentKt.findNavController(fragment).getBackStackEntry(navigationId);
    }
}
