package com.valronor.myshatel.ui.home.menu.gameProfile;

import androidx.fragment.app.Fragment;

import functions.ZeroArgFn;

import intrinsics.LambdaBase;

/**
 * Returns the fragment itself as the store owner, which scopes the view model to that fragment.
 */
public final class HostFragmentProvider
extends LambdaBase<Fragment>
implements ZeroArgFn<Fragment> {
    final Fragment this_$receiver;

    public HostFragmentProvider(Fragment fragment) {
        super(0);
        this.this_$receiver = fragment;
    }

    @Override
    public final Fragment invoke() {
        return this.this_$receiver;
    }
}
