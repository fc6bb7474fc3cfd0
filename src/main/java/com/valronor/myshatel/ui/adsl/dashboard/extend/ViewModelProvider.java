package com.valronor.myshatel.ui.adsl.dashboard.extend;

import am.l0_2;
import am.t_2;
import am.v_2;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import com.valronor.myshatel.ui.adsl.dashboard.DashboardViewModel;

import gm.c_2;

import zl.a_2;

/**
 * Resolves the {@link DashboardViewModel} in the scope of the given fragment.
 */
public final class ViewModelProvider extends v_2 implements a_2 {
    final Fragment f;

    /**
     * May be null, as are both producers below when built from ExtendServiceBottomSheet.
     */
    final dp.a_2 qualifier;

    final a_2 ownerProducer;

    final a_2 extrasProducer;

    final a_2 parametersProducer;

    public ViewModelProvider(Fragment fragment, dp.a_2 qualifier, a_2 ownerProducer, a_2 extrasProducer, a_2 parametersProducer) {
        super(0);
        this.f = fragment;
        this.qualifier = qualifier;
        this.ownerProducer = ownerProducer;
        this.extrasProducer = extrasProducer;
        this.parametersProducer = parametersProducer;
    }

    @Override
    public final ViewModel invoke() {
        n3.a_2 bundleExtras;
        Fragment owner = this.f;
        dp.a_2 qualifier = this.qualifier;
        a_2 ownerProducer = this.ownerProducer;
        a_2 extrasProducer = this.extrasProducer;
        a_2 parametersProducer = this.parametersProducer;
        // The store comes from ownerProducer, not from f. A non-ViewModelStoreOwner result fails
        // here with ClassCastException.
        ViewModelStore owner2 = ((ViewModelStoreOwner) ownerProducer.invoke()).getViewModelStore();
        // Falls back to f's default creation extras both when no extras producer is given and when
        // it returns null.
        if (extrasProducer != null) {
            bundleExtras = (n3.a_2) extrasProducer.invoke();
            if (bundleExtras == null) {
                bundleExtras = owner.getDefaultViewModelCreationExtras();
                t_2.g(bundleExtras, "this.defaultViewModelCreationExtras");
            }
        } else {
            bundleExtras = owner.getDefaultViewModelCreationExtras();
            t_2.g(bundleExtras, "this.defaultViewModelCreationExtras");
        }
        fp.a_2 scope = no.a_2.a(owner);
        // The created class is always DashboardViewModel, whatever fragment is passed in.
        c_2 viewModelClass = l0_2.b(DashboardViewModel.class);
        t_2.g(owner2, "viewModelStore");
        return so.a_2.c(viewModelClass, owner2, null, bundleExtras, qualifier, scope, parametersProducer, 4, null);
    }
}
