/*
 * Resolves the view model through Koin from five inputs captured at construction: the fragment, a
 * qualifier, an owner supplier, an extras producer and a parameters supplier. invoke asks the
 * owner supplier for a ViewModelStoreOwner, picks creation extras, takes the fragment's Koin scope
 * and passes all of these to resolveViewModel.
 */
package com.valronor.myshatel.ui.adsl.purchase.adsl;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.androidx.viewmodel.GetViewModelKt;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

/**
 * Builds the TrafficPurchaseViewModel through Koin. The fragment's lazy calls this once, on first
 * access.
 */
public final class ViewModelInitializer extends Lambda implements Function0 {
    final Fragment fragment;
    final Qualifier qualifier;
    /**
     * Must return a ViewModelStoreOwner; invoke casts the result, and any other type throws
     * ClassCastException.
     */
    final Function0 owner;
    /**
     * May be null or may return null; in either case the fragment's default creation extras are
     * used.
     */
    final Function0 extrasProducer;
    final Function0 parametersProvider;

    public ViewModelInitializer(Fragment fragment, Qualifier qualifier, Function0 owner, Function0 extrasProducer, Function0 parametersProvider) {
        super(0);
        this.fragment = fragment;
        this.qualifier = qualifier;
        this.owner = owner;
        this.extrasProducer = extrasProducer;
        this.parametersProvider = parametersProvider;
    }

    @Override
    public final ViewModel invoke() {
        Fragment fragment = this.fragment;
        Qualifier qualifier = this.qualifier;
        Function0 owner = this.owner;
        Function0 extrasProducer = this.extrasProducer;
        Function0 parameters = this.parametersProvider;
        // The store comes from owner, not necessarily from fragment, while scope and default
        // extras always come from fragment.
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) owner.invoke()).getViewModelStore();
        CreationExtras extras;
        if (extrasProducer == null || (extras = (CreationExtras) extrasProducer.invoke()) == null) {
            extras = fragment.getDefaultViewModelCreationExtras();
            Intrinsics.checkNotNullExpressionValue(extras, "this.defaultViewModelCreationExtras");
        }
        Scope scope = AndroidKoinScopeExtKt.getKoinScope(fragment);
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(TrafficPurchaseViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "viewModelStore");
        return GetViewModelKt.resolveViewModel(viewModelClass, viewModelStore, null, extras, qualifier, scope, parameters);
    }
}
