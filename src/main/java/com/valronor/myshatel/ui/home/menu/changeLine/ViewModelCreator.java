/*
 * Factory lambda used by ChangeLineNumberFragment's lazy holder to obtain its ChangeLineViewModel
 * through Koin. It stores the store owner, qualifier and parameter supplier at construction and
 * reads them only when invoke runs. Resolution therefore happens on first use rather than when the
 * fragment is built.
 */
package com.valronor.myshatel.ui.home.menu.changeLine;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import changeline.ChangeLineViewModel;

import org.koin.core.qualifier.Qualifier;
import androidx.lifecycle.viewmodel.CreationExtras;
import org.koin.androidx.viewmodel.GetViewModelKt;
import org.koin.core.context.GlobalContext;

 public final class ViewModelCreator extends Lambda implements Function0 {

    final ViewModelStoreOwner owner;
    final Qualifier qualifier;
    final Function0 parameters;

    public ViewModelCreator(ViewModelStoreOwner owner, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.owner = owner;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    // Resolves the view model for the owner
    @Override
    public final ViewModel invoke() {
        ViewModelStoreOwner owner = this.owner;
        Qualifier qualifier = this.qualifier;
        Function0 parameters = this.parameters;
        // Resolves against the owner's ViewModelStore with no key, empty creation extras and
        // Koin's global root scope; the fragment passes a null qualifier and null parameters.
        return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(ChangeLineViewModel.class), owner.getViewModelStore(), null, CreationExtras.Empty.INSTANCE, qualifier, GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope(), parameters);
    }
}
