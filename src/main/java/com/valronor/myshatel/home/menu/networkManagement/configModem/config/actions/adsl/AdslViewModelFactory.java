/*
 * Builds the AdslViewModel on demand by asking Koin to resolve it against the owner's
 * ViewModelStore and Koin scope, so the model is held by that store. A Lazy in the fragment calls
 * invoke once and caches the result.
 */
package com.valronor.myshatel.home.menu.networkManagement.configModem.config.actions.adsl;

import kotlin.jvm.functions.Function0;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import adslsettings.AdslViewModel;
import android.content.ComponentCallbacks;
import androidx.lifecycle.viewmodel.CreationExtras;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.androidx.viewmodel.GetViewModelKt;
import org.koin.core.qualifier.Qualifier;

public final class AdslViewModelFactory extends Lambda implements Function0 {
    final Function0 parameters;
    final Qualifier qualifier;
    final ViewModelStoreOwner owner;

    public AdslViewModelFactory(ViewModelStoreOwner viewModelStoreOwner, Qualifier qualifier, Function0 function0) {
        super(0);
        this.owner = viewModelStoreOwner;
        this.qualifier = qualifier;
        this.parameters = function0;
    }

    @Override
    public final ViewModel invoke() {
        ViewModelStoreOwner viewModelStoreOwner = this.owner;
        Qualifier qualifier = this.qualifier;
        Function0 function0 = this.parameters;
        // The cast requires the owner to be a ComponentCallbacks, such as a Fragment, and throws
        // otherwise. The key is null and the creation extras are empty. The qualifier and
        // parameters pass through as given, and both are null from the fragment.
        return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(AdslViewModel.class), viewModelStoreOwner.getViewModelStore(), null, CreationExtras.Empty.INSTANCE, qualifier, AndroidKoinScopeExtKt.getKoinScope((ComponentCallbacks) viewModelStoreOwner), function0);
    }
}
