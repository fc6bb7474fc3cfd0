/*
 * Supplies the ViewModelStoreOwner for the brands view model. invoke returns exactly the fragment
 * passed to the constructor, not that fragment's parent.
 */
package com.valronor.myshatel.ui.home.menu.networkManagement.configModem.brands;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ParentFragmentProvider extends Lambda<Fragment> implements Function0<Fragment> {
    final Fragment fragment;

    public ParentFragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Fragment invoke() {
        return this.fragment;
    }
}
