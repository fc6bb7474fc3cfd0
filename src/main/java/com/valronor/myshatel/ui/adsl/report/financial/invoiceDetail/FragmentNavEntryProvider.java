package com.valronor.myshatel.ui.adsl.report.financial.invoiceDetail;

import am.Lambda;

import androidx.fragment.app.Fragment;

import p3.NavBackStackEntry;

import s3.FragmentKt;

import zl.Function0;

/**
 * Provider for navigation backstack entry
 */
public final class FragmentNavEntryProvider extends Lambda<NavBackStackEntry> implements Function0<NavBackStackEntry> {

    // Captured variables
    final Fragment fragment;
    final int navigationId;

    public FragmentNavEntryProvider(Fragment fragment, int navigationId) {
        this.fragment = fragment;
        this.navigationId = navigationId;
        super(0);
    }

    @Override
    public final NavBackStackEntry invoke() {
        return FragmentKt.findNavController(this.fragment)
                .getBackStackEntry(this.navigationId);
    }
}
