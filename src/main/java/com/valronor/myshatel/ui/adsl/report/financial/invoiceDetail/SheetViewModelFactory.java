package com.valronor.myshatel.ui.adsl.report.financial.invoiceDetail;

import am.Intrinsics;
import am.Lambda;
import am.Reflection;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import cf.TicketsAdapter;

import gm.KClass;

import no.AndroidKoinScopeExtKt;

import so.GetViewModelKt;

import n3.CreationExtras;

import dp.Qualifier;

import fp.Scope;

import zl.Function0;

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
        this.fragment = fragment;
        this.qualifier = qualifier;
        this.storeOwnerProvider = storeOwnerProvider;
        this.extrasProducer = extrasProducer;
        this.parametersProducer = parametersProducer;
        super(0);
    }

    /**
     * Instances are kept per view model store, so every caller whose store owner is the same back
     * stack entry gets one shared instance.
     */
    @Override
    public final ViewModel invoke() {
        Fragment fragment = this.fragment;
        Qualifier qualifier = this.qualifier;
        Function0 storeOwnerProvider = this.storeOwnerProvider;
        Function0 extrasProducer = this.extrasProducer;
        Function0 parametersProducer = this.parametersProducer;

        // storeOwnerProvider must be non-null and is invoked on every resolution.
        ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) storeOwnerProvider.invoke();
        ViewModelStore viewModelStore = storeOwner.getViewModelStore();

        CreationExtras creationExtras;
        // A null producer or a null result both fall back to the fragment's default creation
        // extras.
        if (extrasProducer != null && (creationExtras = (CreationExtras) extrasProducer.invoke()) != null) {
            // Use provided extras
        } else {
            creationExtras = fragment.getDefaultViewModelCreationExtras();
            Intrinsics.checkNotNullExpressionValue(creationExtras, "this.defaultViewModelCreationExtras");
        }

        // The Koin scope comes from the fragment even when the store comes from another owner.
        Scope scope = AndroidKoinScopeExtKt.getKoinScope(fragment);
        KClass<TicketsAdapter> viewModelClass = Reflection.getOrCreateKotlinClass(TicketsAdapter.class);
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "viewModelStore");

        // The mask 4 is 1 << 2, marking the third argument, passed as null, as defaulted.
        return GetViewModelKt.resolveViewModel$default(
                viewModelClass,
                viewModelStore,
                null,
                creationExtras,
                qualifier,
                scope,
                parametersProducer,
                4,
                null
        );
    }
}
