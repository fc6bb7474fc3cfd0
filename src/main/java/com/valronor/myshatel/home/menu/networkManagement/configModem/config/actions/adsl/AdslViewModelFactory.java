package com.valronor.myshatel.home.menu.networkManagement.configModem.config.actions.adsl;

import kotlin.jvm.functions.Function0;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import adslsettings.AdslViewModel;

/**
 * Lazy initializer for the ADSL view model. Lazy calls invoke once, on first access.
 */
public final class AdslViewModelFactory extends Lambda implements Function0 {
    final Function0 parameters;
    final hi.a_2 qualifier;
    final ViewModelStoreOwner owner;

    /**
     * The fragment passes null for both qualifier and parameters. Both are stored and forwarded
     * unchanged.
     */
    public AdslViewModelFactory(ViewModelStoreOwner viewModelStoreOwner, hi.a_2 qualifier, Function0 function0) {
        super(0);
        this.owner = viewModelStoreOwner;
        this.qualifier = qualifier;
        this.parameters = function0;
    }

    @Override
    public final ViewModel invoke() {
        ViewModelStoreOwner viewModelStoreOwner = this.owner;
        hi.a_2 qualifier = this.qualifier;
        Function0 function0 = this.parameters;
        // The view model is looked up by its Kotlin class, scoped to the given owner.
        return uh.a_2.a(viewModelStoreOwner, qualifier, Reflection.getOrCreateKotlinClass(AdslViewModel.class), function0);
    }
}
