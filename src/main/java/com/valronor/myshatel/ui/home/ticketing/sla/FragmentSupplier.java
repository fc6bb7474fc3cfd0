/*
 * Wraps one fragment in a no-argument Kotlin function that returns that same fragment on every
 * call, so it can serve as the view model owner producer.
 */
package com.valronor.myshatel.ui.home.ticketing.sla;

import kotlin.jvm.internal.Lambda;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

public final class FragmentSupplier extends Lambda<Fragment>
        implements Function0<Fragment> {

    final Fragment val$fragment;

    public FragmentSupplier(Fragment fragment) {
        super(0);
        val$fragment = fragment;
    }

    @Override // zl.Function0
    public final Fragment invoke() {
        return val$fragment;
    }
}
