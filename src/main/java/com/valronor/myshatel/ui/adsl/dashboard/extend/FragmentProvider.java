package com.valronor.myshatel.ui.adsl.dashboard.extend;

import am.v_2;

import androidx.fragment.app.Fragment;

import zl.a_2;

/**
 * Owner producer that always returns the fragment it was built with, so ViewModelProvider uses
 * that fragment's store.
 */
public final class FragmentProvider extends v_2<Fragment> implements a_2<Fragment> {
    final Fragment $this_viewModel;

    public FragmentProvider(Fragment $receiver) {
        super(0);
        this.$this_viewModel = $receiver;
    }

    @Override
    public final Fragment invoke() {
        return this.$this_viewModel;
    }
}
