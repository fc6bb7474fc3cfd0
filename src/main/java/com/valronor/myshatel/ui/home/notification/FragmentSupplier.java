/*
 * Returns the fragment it was built with, so that ViewModelCreator uses NotificationCenterFragment
 * itself as the ViewModelStoreOwner.
 */
package com.valronor.myshatel.ui.home.notification;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentSupplier extends Lambda<Fragment> implements Function0<Fragment> {
    final Fragment $this_viewModel;
    
    public FragmentSupplier(Fragment $receiver) {
        super(0);
        $this_viewModel = $receiver;
    }
    
    @Override
    public final Fragment invoke() {
        return $this_viewModel;
    }
}
