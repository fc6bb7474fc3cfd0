package com.valronor.myshatel.adsl.purchase.namava;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;
import androidx.activity.ComponentActivity;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.androidx.viewmodel.GetViewModelKt;
import org.koin.core.qualifier.Qualifier;

/**
 * Deferred factory for the lazy view model. super(0) marks it as a function with no arguments.
 */
public final class NamavaPurchaseActivity$ViewModelFactory extends Lambda implements Function0 {
    final LifecycleOwner $$owner;
    final Qualifier $qualifier;
    final Function0 $parameters;

    public NamavaPurchaseActivity$ViewModelFactory(LifecycleOwner lifecycleOwner, Qualifier qualifier, Function0 parameters) {
        super(0);
        $$owner = lifecycleOwner;
        $qualifier = qualifier;
        $parameters = parameters;
    }

    @Override
    public final ViewModel invoke() {
        LifecycleOwner lifecycleOwner = $$owner;
        Qualifier qualifier = $qualifier;
        Function0 parameters = $parameters;
        return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(NamavaPurchaseViewModel.class), ((ComponentActivity) lifecycleOwner).getViewModelStore(), null, ((ComponentActivity) lifecycleOwner).getDefaultViewModelCreationExtras(), qualifier, AndroidKoinScopeExtKt.getKoinScope((ComponentActivity) lifecycleOwner), parameters);
    }
}
