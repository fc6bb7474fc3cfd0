package com.valronor.myshatel.home.menu.configmodem.modembrand;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

import com.valronor.myshatel.home.menu.modem.ModemBrandViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.androidx.viewmodel.ext.android.LifecycleOwnerExtKt;
import org.koin.core.qualifier.Qualifier;

/**
 * Deferred factory for the lazy brand view model. super(0) marks it as a function with no
 * arguments.
 */
public final class ModemBrandListActivity$ViewModelFactory extends Lambda implements Function0 {
    final LifecycleOwner $$owner;
    final Qualifier $qualifier;
    final Function0 $parameters;

    public ModemBrandListActivity$ViewModelFactory(LifecycleOwner lifecycleOwner, Qualifier qualifier, Function0 parameters) {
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
        return LifecycleOwnerExtKt.getViewModel(lifecycleOwner, Reflection.getOrCreateKotlinClass(ModemBrandViewModel.class), qualifier, parameters);
    }
}
