/*
 * Function0 that returns the fragment it was built with, supplying the ViewModelStore owner for
 * ViewModelInitializer.
 */
package com.valronor.myshatel.ui.adsl.purchase.adsl;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentProvider extends Lambda<Fragment> implements Function0<Fragment> {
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
