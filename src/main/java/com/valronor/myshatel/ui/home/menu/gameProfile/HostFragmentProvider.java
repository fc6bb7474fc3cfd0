/*
 * Returns the fragment it was built with. GameProfileFragment passes it as the store producer, so
 * its view model lives in that fragment's own ViewModelStore.
 */
package com.valronor.myshatel.ui.home.menu.gameProfile;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class HostFragmentProvider
extends Lambda<Fragment>
implements Function0<Fragment> {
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
