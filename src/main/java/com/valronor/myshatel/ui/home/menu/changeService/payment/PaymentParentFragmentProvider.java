package com.valronor.myshatel.ui.home.menu.changeService.payment;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the view model store owner, which is the fragment it was given.
 */
public final class PaymentParentFragmentProvider extends Lambda implements Function0 {
    final Fragment fragment;

    public PaymentParentFragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    public final Fragment invoke() {
        return fragment;
    }
}
