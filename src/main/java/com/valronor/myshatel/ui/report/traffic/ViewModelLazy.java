/*
 * Builds the TrafficReportViewModel through Koin when the enclosing lazy is first read. The owner
 * producer supplies the ViewModelStore, so the instance is shared with any other caller that uses
 * the same owner. Creation extras come from the extras producer or, when it is absent or yields
 * null, from the fragment's defaults. The fragment's Koin scope, the qualifier and the parameter
 * producer are passed to resolveViewModel, which returns the stored instance or creates one.
 */
package com.valronor.myshatel.ui.report.traffic;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.androidx.viewmodel.GetViewModelKt;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

import trafficreport.TrafficReportViewModel;

public final class ViewModelLazy extends Lambda implements Function0 {
    final Fragment fragment;
    final Function0 extrasProducer;
    final Function0 ownerProducer;
    final Qualifier qualifier;
    final Function0 parameters;

    public ViewModelLazy(Fragment fragment, Qualifier qualifier, Function0 ownerProducer, Function0 extrasProducer, Function0 parameters) {
        super(0);
        this.fragment = fragment;
        this.qualifier = qualifier;
        this.ownerProducer = ownerProducer;
        this.extrasProducer = extrasProducer;
        this.parameters = parameters;
    }

    @Override
    public final ViewModel invoke() {
        CreationExtras creationExtras = null;
        // The owner producer is invoked first and must return a ViewModelStoreOwner, or the cast
        // fails.
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) ownerProducer.invoke()).getViewModelStore();
        if (extrasProducer != null) {
            creationExtras = (CreationExtras) extrasProducer.invoke();
        }
        if (creationExtras == null) {
            creationExtras = fragment.getDefaultViewModelCreationExtras();
        }
        Scope koinScope = AndroidKoinScopeExtKt.getKoinScope(fragment);
        KClass orCreateKotlinClass = Reflection.getOrCreateKotlinClass(TrafficReportViewModel.class);
        return GetViewModelKt.resolveViewModel(orCreateKotlinClass, viewModelStore, (String) null, creationExtras, qualifier, koinScope, parameters);
    }
}
