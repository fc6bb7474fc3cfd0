/*
 * Resolves the LastInvoiceViewModel through Koin when invoked, so that a Lazy can hold it. The
 * view model store comes from storeOwnerProvider, the creation extras from extrasProducer or else
 * the fragment's defaults, and the Koin scope from the fragment. The optional qualifier and
 * parameters producer are passed straight through, and resolveViewModel returns the instance held
 * in that store, creating it if absent.
 */
package com.valronor.myshatel.ui.adsl.report.financial.invoiceDetail;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import cf.LastInvoiceViewModel;

import kotlin.reflect.KClass;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import org.koin.androidx.viewmodel.GetViewModelKt;

import androidx.lifecycle.viewmodel.CreationExtras;

import org.koin.core.qualifier.Qualifier;

import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function0;

/**
 * Lazily resolves the sheet's view model with Koin
 */
public final class SheetViewModelFactory extends Lambda implements Function0 {

    // Captured variables
    final Fragment fragment;
    final Qualifier qualifier;
    final Function0 storeOwnerProvider;
    final Function0 extrasProducer;
    final Function0 parametersProducer;

    public SheetViewModelFactory(
            Fragment fragment,
            Qualifier qualifier,
            Function0 storeOwnerProvider,
            Function0 extrasProducer,
            Function0 parametersProducer) {
        // Arity zero, matching Function0.
        super(0);
        this.fragment = fragment;
        this.qualifier = qualifier;
        this.storeOwnerProvider = storeOwnerProvider;
        this.extrasProducer = extrasProducer;
        this.parametersProducer = parametersProducer;
    }

    @Override
    public final ViewModel invoke() {
        Fragment fragment = this.fragment;
        Qualifier qualifier = this.qualifier;
        Function0 storeOwnerProvider = this.storeOwnerProvider;
        Function0 extrasProducer = this.extrasProducer;
        Function0 parametersProducer = this.parametersProducer;

        // The provider is required and its result must be a ViewModelStoreOwner; the sheet passes
        // a navigation back stack entry here.
        ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) storeOwnerProvider.invoke();
        ViewModelStore viewModelStore = storeOwner.getViewModelStore();

        CreationExtras creationExtras;
        // The assignment sits inside the condition, so the defaults are used when the producer is
        // null or returns null.
        if (extrasProducer != null && (creationExtras = (CreationExtras) extrasProducer.invoke()) != null) {
            // Use provided extras
        } else {
            creationExtras = fragment.getDefaultViewModelCreationExtras();
            Intrinsics.checkNotNullExpressionValue(creationExtras, "this.defaultViewModelCreationExtras");
        }

        // Koin resolves the view model's dependencies from the fragment's scope.
        Scope scope = AndroidKoinScopeExtKt.getKoinScope(fragment);
        KClass<LastInvoiceViewModel> viewModelClass = Reflection.getOrCreateKotlinClass(LastInvoiceViewModel.class);
        // viewModelStore must be non-null before it is handed to Koin.
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "viewModelStore");

        // The key, the third argument, is null: Koin then keys the view model by its class.
        return GetViewModelKt.resolveViewModel(
                viewModelClass,
                viewModelStore,
                null,
                creationExtras,
                qualifier,
                scope,
                parametersProducer
        );
    }
}
