package com.valronor.myshatel.ui.home.menu.changeService.submit;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import changeservice.ChangeServiceViewModel;

import extras.CreationExtras;

import functions.ZeroArgFn;

import intrinsics.Checks;
import intrinsics.ClassRefs;
import intrinsics.LambdaBase;

import qualifier.Qualifier;

import reflect.KotlinClass;

import scope.Scope;

import scopelookup.ScopeLookup;

import viewmodels.ViewModelResolver;

/**
 * Lazy initializer that resolves ChangeServiceViewModel. The store comes from storeProducer, and
 * the scope comes from the fragment.
 */
public final class ViewModelProvider
extends LambdaBase
implements ZeroArgFn {
    final Fragment $this_navGraphViewModels;
    final Qualifier $qualifier;
    final ZeroArgFn $storeProducer;
    final ZeroArgFn $extrasProducer;
    final ZeroArgFn $parameters;

    public ViewModelProvider(Fragment fragment, Qualifier qualifier, ZeroArgFn storeProducer, ZeroArgFn extrasProducer, ZeroArgFn parameters) {
        super(0);
        this.$this_navGraphViewModels = fragment;
        this.$qualifier = qualifier;
        this.$storeProducer = storeProducer;
        this.$extrasProducer = extrasProducer;
        this.$parameters = parameters;
    }

    @Override
    public final ViewModel invoke() {
        Fragment fragment = this.$this_navGraphViewModels;
        Qualifier qualifier = this.$qualifier;
        ZeroArgFn storeProducer = this.$storeProducer;
        ZeroArgFn extrasProducer = this.$extrasProducer;
        ZeroArgFn parameters = this.$parameters;
        // storeProducer is required, and its result must be a ViewModelStoreOwner, otherwise this
        // cast fails.
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) storeProducer.invoke()).getViewModelStore();
        CreationExtras extras;
        // Falls back to the fragment's default creation extras when there is no producer or the
        // producer returns null.
        if (extrasProducer == null || (extras = (CreationExtras) extrasProducer.invoke()) == null) {
            extras = fragment.getDefaultViewModelCreationExtras();
            Checks.checkNotNullExpressionValue(extras, "this.defaultViewModelCreationExtras");
        }
        // The scope always comes from the fragment, even when the store belongs to a navigation
        // graph entry.
        Scope scope = ScopeLookup.scopeOf(fragment);
        KotlinClass kotlinClass = ClassRefs.classOf(ChangeServiceViewModel.class);
        Checks.checkNotNullExpressionValue(viewModelStore, "viewModelStore");
        // The same store and class give back the same instance. In this file's usage, both
        // qualifier and parameters are null.
        return ViewModelResolver.resolveViewModel(kotlinClass, viewModelStore, null, extras, qualifier, scope, parameters, 4, null);
    }
}
