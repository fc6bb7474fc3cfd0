/*
 * Zero-argument factory that produces a WidgetConfigureViewModel for a fragment. It takes the
 * ViewModelStore from whatever ownerProvider returns and picks the creation extras. It then passes
 * the class, store, extras, qualifier, a scope from no.a_2.a and the parameters supplier to
 * so.a_2.c.
 */
package com.valronor.myshatel.ui.home.menu.networkManagement.configModem.actions.adsl;

import am.Intrinsics;
import am.Lambda;
import am.Reflection;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import dp.Qualifier;

import fp.Scope;

import gm.KClass;

import n3.CreationExtras;

import zl.Function0;

public final class ViewModelResolver extends Lambda implements Function0 {
    final Fragment fragment;
    final Qualifier qualifier;
    final Function0 ownerProvider;
    final Function0 extrasProvider;
    final Function0 parametersProvider;


    public ViewModelResolver(Fragment fragment, Qualifier qualifier, Function0 ownerProvider, Function0 extrasProvider, Function0 parametersProvider) {
        super(0);
        this.fragment = fragment;
        this.qualifier = qualifier;
        this.ownerProvider = ownerProvider;
        this.extrasProvider = extrasProvider;
        this.parametersProvider = parametersProvider;
    }

    @Override
    public final ViewModel invoke() {
        Fragment fragment = this.fragment;
        Qualifier qualifier = this.qualifier;
        Function0 ownerProducer = this.ownerProvider;
        Function0 extrasProducer = this.extrasProvider;
        Function0 parametersProducer = this.parametersProvider;
        // ownerProvider must return a ViewModelStoreOwner; anything else fails here with
        // ClassCastException.
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) ownerProducer.invoke()).getViewModelStore();
        CreationExtras creationExtras;
        // Falls back to the fragment's default creation extras both when no extras supplier was
        // given and when the supplier returns null; ModemAdslSettingsFragment passes null, so it
        // always gets the default.
        if (extrasProducer == null || (creationExtras = (CreationExtras) extrasProducer.invoke()) == null) {
            creationExtras = fragment.getDefaultViewModelCreationExtras();
            Intrinsics.g(creationExtras, "this.defaultViewModelCreationExtras");
        }

        Scope scope = no.a_2.a(fragment);
        KClass viewModelClass = Reflection.b(WidgetConfigureViewModel.class);
        Intrinsics.g(viewModelStore, "viewModelStore");
        return so.a_2.c(viewModelClass, viewModelStore, null, creationExtras, qualifier, scope, parametersProducer, 4, null);
    }

}
