package com.valronor.myshatel.ui.home.menu.changeService.services;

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

import no.AndroidKoinScopeExtKt;

import so.GetViewModelKt;

import viewmodel.ChangeServiceViewModel;

import zl.Function0;

/**
 * Builds ChangeServiceViewModel from a chosen store owner, creation extras, and a scope taken from
 * the fragment. ChangeServiceFragment passes null for the qualifier, the extras producer, and the
 * parameters.
 */
public final class ChangeServiceViewModelProducer extends Lambda implements Function0 {
    final Fragment fragment;
    final Qualifier qualifier;
    final Function0 ownerProducer;
    final Function0 extrasProducer;
    final Function0 parameters;

    public ChangeServiceViewModelProducer(Fragment fragment, Qualifier qualifier, Function0 ownerProducer,
                                          Function0 extrasProducer, Function0 parameters) {
        super(0);
        this.fragment = fragment;
        this.qualifier = qualifier;
        this.ownerProducer = ownerProducer;
        this.extrasProducer = extrasProducer;
        this.parameters = parameters;
    }

    @Override
    public final ViewModel invoke() {
        Fragment fragment = this.fragment;
        Qualifier qualifier = this.qualifier;
        Function0 ownerProducer = this.ownerProducer;
        Function0 extrasProducer = this.extrasProducer;
        Function0 parameters = this.parameters;
        // The owner's result is cast to ViewModelStoreOwner. Anything else fails here, before any
        // lookup.
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) ownerProducer.invoke()).getViewModelStore();
        CreationExtras extras;
        // The fragment's default extras are used when there is no producer or when the producer
        // returns null.
        if (extrasProducer == null || (extras = (CreationExtras) extrasProducer.invoke()) == null) {
            extras = fragment.getDefaultViewModelCreationExtras();
            Intrinsics.g(extras, "this.defaultViewModelCreationExtras");
        }
        // The scope always comes from the fragment, even when the store belongs to another owner.
        Scope scope = AndroidKoinScopeExtKt.a(fragment);
        KClass viewModelClass = Reflection.b(ChangeServiceViewModel.class);
        Intrinsics.g(viewModelStore, "viewModelStore");
        return GetViewModelKt.c(viewModelClass, viewModelStore, null, extras, qualifier, scope, parameters, 4, null);
    }
}
