package com.valronor.myshatel.ui.home.ticketing.sla;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import org.koin.core.qualifier.Qualifier;

import androidx.lifecycle.viewmodel.CreationExtras;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import org.koin.androidx.viewmodel.GetViewModelKt;

import xg.SlaViewModel;

import kotlin.jvm.functions.Function0;

/**
 * Runs once, from the fragment's lazy, to obtain SlaViewModel. The parameters, in order, are
 * fragment, qualifier, owner producer, extras producer and parameters producer.
 */
public final class SlaViewModelInitializer extends Lambda
        implements Function0 {

    final Fragment val$fragment;
    final Qualifier val$qualifier;
    final Function0 ownerProducer;
    final Function0 extrasProducer;
    final Function0 parametersProducer;

    @Override // zl.Function0
    public final ViewModel invoke() {
        Fragment fragment = val$fragment;
        Qualifier qualifier = val$qualifier;
        Function0 function02 = ownerProducer;
        Function0 function03 = extrasProducer;
        Function0 function04 = parametersProducer;
        // The owner producer is always invoked, so it must not be null. Its store decides the view
        // model's lifetime.
        ViewModelStore viewModelStore =
                ((ViewModelStoreOwner) function02.invoke())
                        .getViewModelStore();
        CreationExtras defaultViewModelCreationExtras;
        // A null extras producer, or one that returns null, both fall back to the fragment's
        // default creation extras.
        if (function03
                        == null
                || (defaultViewModelCreationExtras =
                                (CreationExtras) function03.invoke())
                        == null) {
            defaultViewModelCreationExtras =
                    fragment.getDefaultViewModelCreationExtras();
            Intrinsics.checkNotNullExpressionValue(
                    defaultViewModelCreationExtras,
                    "this.defaultViewModelCreationExtras");
        }
        // Resolution uses the scope from FragmentScopes.getKoinScope for this fragment, with the
        // qualifier and parameters producer passed through unchanged.
        return GetViewModelKt.resolveViewModel(
                Reflection.getOrCreateKotlinClass(SlaViewModel.class),
                viewModelStore,
                null,
                defaultViewModelCreationExtras,
                qualifier,
                AndroidKoinScopeExtKt.getKoinScope(fragment),
                function04);
    }

    public SlaViewModelInitializer(
            Fragment fragment,
            Qualifier qualifier,
            Function0 function0,
            Function0 function02,
            Function0 function03) {
        super(0);
        val$fragment = fragment;
        val$qualifier = qualifier;
        ownerProducer = function0;
        extrasProducer = function02;
        parametersProducer = function03;
    }
}
