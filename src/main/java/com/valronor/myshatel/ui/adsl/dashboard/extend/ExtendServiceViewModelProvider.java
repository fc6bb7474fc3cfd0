/*
 * Zero-argument factory that the sheet's lazy holder calls once to obtain its DashboardViewModel
 * through Koin. invoke asks ownerProducer for the ViewModelStoreOwner, picks the creation extras
 * and takes the fragment's Koin scope. Koin's resolveViewModel then returns the instance already
 * kept in that store, or creates and stores a new one. The qualifier and the parameters producer
 * are passed through untouched.
 */
package com.valronor.myshatel.ui.adsl.dashboard.extend;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import com.valronor.myshatel.ui.adsl.dashboard.DashboardViewModel;

import kotlin.reflect.KClass;

import kotlin.jvm.functions.Function0;

/**
 * Resolves the {@link DashboardViewModel} in the scope of the given fragment.
 */
public final class ExtendServiceViewModelProvider extends Lambda implements Function0 {
    final Fragment f;

    final org.koin.core.qualifier.Qualifier qualifier;

    final Function0 ownerProducer;

    final Function0 extrasProducer;

    final Function0 parametersProducer;

    public ExtendServiceViewModelProvider(Fragment fragment, org.koin.core.qualifier.Qualifier qualifier, Function0 ownerProducer, Function0 extrasProducer, Function0 parametersProducer) {
        super(0);
        this.f = fragment;
        this.qualifier = qualifier;
        this.ownerProducer = ownerProducer;
        this.extrasProducer = extrasProducer;
        this.parametersProducer = parametersProducer;
    }

    @Override
    public final ViewModel invoke() {
        androidx.lifecycle.viewmodel.CreationExtras bundleExtras;
        Fragment owner = this.f;
        org.koin.core.qualifier.Qualifier qualifier = this.qualifier;
        Function0 ownerProducer = this.ownerProducer;
        Function0 extrasProducer = this.extrasProducer;
        Function0 parametersProducer = this.parametersProducer;
        // ownerProducer is required and is called on every invoke. The sheet passes a
        // FragmentProvider, so the store is the fragment's own.
        ViewModelStore owner2 = ((ViewModelStoreOwner) ownerProducer.invoke()).getViewModelStore();
        // Extras fall back to the fragment's default creation extras both when no producer is
        // given and when the producer returns null.
        if (extrasProducer != null) {
            bundleExtras = (androidx.lifecycle.viewmodel.CreationExtras) extrasProducer.invoke();
            if (bundleExtras == null) {
                bundleExtras = owner.getDefaultViewModelCreationExtras();
                Intrinsics.checkNotNullExpressionValue(bundleExtras, "this.defaultViewModelCreationExtras");
            }
        } else {
            bundleExtras = owner.getDefaultViewModelCreationExtras();
            Intrinsics.checkNotNullExpressionValue(bundleExtras, "this.defaultViewModelCreationExtras");
        }
        org.koin.core.scope.Scope scope = org.koin.android.ext.android.AndroidKoinScopeExtKt.getKoinScope(owner);
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(DashboardViewModel.class);
        Intrinsics.checkNotNullExpressionValue(owner2, "viewModelStore");
        // With a null key the entry is looked up by the view model class. Every keyless lookup of
        // DashboardViewModel in this store therefore returns the same instance.
        return org.koin.androidx.viewmodel.GetViewModelKt.resolveViewModel(viewModelClass, owner2, null, bundleExtras, qualifier, scope, parametersProducer);
    }
}
