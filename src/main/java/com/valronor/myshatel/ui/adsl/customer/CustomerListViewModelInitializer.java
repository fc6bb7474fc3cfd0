package com.valronor.myshatel.ui.adsl.customer;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;

import customerlist.CustomerListViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Invoked once by the fragment's Lazy on first access. It passes owner, qualifier, parameters and
 * the CustomerListViewModel class to wh.a_2.a. The fragment passes null for qualifier and
 * parameters.
 */
public final class CustomerListViewModelInitializer extends Lambda implements Function0 {
    final ViewModelStoreOwner owner;
    final ji.a_2 qualifier;
    final Function0 parameters;
    public CustomerListViewModelInitializer(ViewModelStoreOwner owner, ji.a_2 qualifier, Function0 parameters) {
        super(0);
        this.owner = owner;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }
    @Override
    public final ViewModel invoke() {
        ViewModelStoreOwner viewModelStoreOwner = owner;
        ji.a_2 qualifier = this.qualifier;
        Function0 parameters = this.parameters;
        return wh.a_2.a(viewModelStoreOwner, qualifier, Reflection.getOrCreateKotlinClass(CustomerListViewModel.class), parameters);
    }
}
