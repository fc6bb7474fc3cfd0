/*
 * A zero-argument function that the fragment's Lazy invokes to obtain a CustomerListViewModel from
 * Koin. The view model is stored in the owner's ViewModelStore and resolved within the owner's
 * Koin scope. The qualifier and parameter supplier are kept as given and passed through unchanged,
 * and null means none.
 */
package com.valronor.myshatel.ui.adsl.customer;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;

import customerlist.CustomerListViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import android.content.ComponentCallbacks;
import androidx.lifecycle.viewmodel.CreationExtras;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.androidx.viewmodel.GetViewModelKt;
import org.koin.core.qualifier.Qualifier;

public final class CustomerListViewModelInitializer extends Lambda implements Function0 {
    final ViewModelStoreOwner owner;
    final Qualifier qualifier;
    final Function0 parameters;
    public CustomerListViewModelInitializer(ViewModelStoreOwner owner, Qualifier qualifier, Function0 parameters) {
        // Arity 0 matches Function0: invoke takes no arguments.
        super(0);
        this.owner = owner;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }
    @Override
    public final ViewModel invoke() {
        ViewModelStoreOwner viewModelStoreOwner = owner;
        Qualifier qualifier = this.qualifier;
        Function0 parameters = this.parameters;
        // The owner is cast to ComponentCallbacks to find its Koin scope. Any owner passed in must
        // also implement that interface, as a Fragment does, or this cast throws. The null key and
        // empty CreationExtras use the defaults.
        return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(CustomerListViewModel.class), viewModelStoreOwner.getViewModelStore(), null, CreationExtras.Empty.INSTANCE, qualifier, AndroidKoinScopeExtKt.getKoinScope((ComponentCallbacks) viewModelStoreOwner), parameters);
    }
}
