/*
 * Zero-argument supplier that returns the fragment it was built with; ViewModelResolver calls it
 * to get the store owner, so the view model lives in that fragment's own store.
 */
package com.valronor.myshatel.ui.home.menu.networkManagement.configModem.actions.adsl;

import am.Lambda;

import androidx.fragment.app.Fragment;

import zl.Function0;

public final class FragmentProvider extends Lambda implements Function0 {
    final Fragment fragment;

    public FragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Fragment invoke() {
        return this.fragment;
    }
}
