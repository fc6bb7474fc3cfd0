package com.valronor.myshatel.home.menu.configmodem.modembrand;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

import com.valronor.myshatel.home.menu.modem.ModemBrandViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.androidx.viewmodel.GetViewModelKt;
import org.koin.core.qualifier.Qualifier;
import android.content.ComponentCallbacks;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;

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
        return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(ModemBrandViewModel.class), ((ViewModelStoreOwner) lifecycleOwner).getViewModelStore(), null, CreationExtras.Empty.INSTANCE, qualifier, AndroidKoinScopeExtKt.getKoinScope((ComponentCallbacks) lifecycleOwner), parameters);
    }
}
