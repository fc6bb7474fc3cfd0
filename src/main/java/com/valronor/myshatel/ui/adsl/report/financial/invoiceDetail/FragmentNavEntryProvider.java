/*
 * Supplies the navigation back stack entry for a fixed destination id, found through the captured
 * fragment's NavController; the sheet uses it as its view model store owner.
 */
package com.valronor.myshatel.ui.adsl.report.financial.invoiceDetail;

import kotlin.jvm.internal.Lambda;

import androidx.fragment.app.Fragment;

import androidx.navigation.NavBackStackEntry;

import androidx.navigation.fragment.FragmentKt;

import kotlin.jvm.functions.Function0;

/**
 * Provider for navigation backstack entry
 */
public final class FragmentNavEntryProvider extends Lambda<NavBackStackEntry> implements Function0<NavBackStackEntry> {

    // Captured variables
    final Fragment fragment;
    final int navigationId;

    public FragmentNavEntryProvider(Fragment fragment, int navigationId) {
        super(0);
        this.fragment = fragment;
        this.navigationId = navigationId;
    }

    @Override
    public final NavBackStackEntry invoke() {
        // Looked up on every invoke; Navigation throws IllegalArgumentException when the
        // destination is not on the back stack.
        return FragmentKt.findNavController(this.fragment)
                .getBackStackEntry(this.navigationId);
    }
}
