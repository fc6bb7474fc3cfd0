/*
 * Lazy initializer that resolves ChangeServiceViewModel through Koin. It takes the ViewModelStore
 * from the owner that storeProducer returns and uses extras from extrasProducer or the fragment's
 * defaults. It then resolves against the fragment's Koin scope with the optional qualifier and
 * parameters. The submit sheet passes NavControllerProvider as storeProducer, which ties the view
 * model to a navigation graph entry.
 */
package com.valronor.myshatel.ui.home.menu.changeService.submit;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import viewmodel.ChangeServiceViewModel;

import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;

import org.koin.core.qualifier.Qualifier;

import kotlin.reflect.KClass;

import org.koin.core.scope.Scope;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import org.koin.androidx.viewmodel.GetViewModelKt;

public final class SubmitChangeServiceViewModelProvider
extends Lambda
implements Function0 {
    final Fragment $this_navGraphViewModels;
    final Qualifier $qualifier;
    final Function0 $storeProducer;
    final Function0 $extrasProducer;
    final Function0 $parameters;

    public SubmitChangeServiceViewModelProvider(Fragment fragment, Qualifier qualifier, Function0 storeProducer, Function0 extrasProducer, Function0 parameters) {
        super(0);
        this.$this_navGraphViewModels = fragment;
        this.$qualifier = qualifier;
        this.$storeProducer = storeProducer;
        this.$extrasProducer = extrasProducer;
        this.$parameters = parameters;
    }

    @Override
    public final ViewModel invoke() {
        Fragment fragment = this.$this_navGraphViewModels;
        Qualifier qualifier = this.$qualifier;
        Function0 storeProducer = this.$storeProducer;
        Function0 extrasProducer = this.$extrasProducer;
        Function0 parameters = this.$parameters;
        // storeProducer is required, unlike extrasProducer, and must return a ViewModelStoreOwner;
        // a null producer fails here. Lazy limits this call to the first access.
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) storeProducer.invoke()).getViewModelStore();
        CreationExtras extras;
        // The fragment's default extras are used both when no extrasProducer is given and when it
        // returns null. The submit sheet passes null, so the defaults always apply there.
        if (extrasProducer == null || (extras = (CreationExtras) extrasProducer.invoke()) == null) {
            extras = fragment.getDefaultViewModelCreationExtras();
            Intrinsics.checkNotNullExpressionValue(extras, "this.defaultViewModelCreationExtras");
        }
        // The scope comes from the fragment, not from the store owner, so the definitions visible
        // to the fragment decide how the view model is built.
        Scope scope = AndroidKoinScopeExtKt.getKoinScope(fragment);
        KClass kotlinClass = Reflection.getOrCreateKotlinClass(ChangeServiceViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "viewModelStore");
        // Returns the instance already held in the store for this class when there is one;
        // otherwise Koin creates it and the store keeps it.
        return GetViewModelKt.resolveViewModel(kotlinClass, viewModelStore, null, extras, qualifier, scope, parameters);
    }
}
