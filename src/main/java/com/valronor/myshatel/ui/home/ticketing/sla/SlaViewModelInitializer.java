/*
 * Builds the SlaViewModel for a fragment through Koin and serves as the initializer of a Kotlin
 * lazy. The fields hold the inputs captured at construction, and invoke combines them. The store
 * comes from the owner producer, the creation extras come from the extras producer or else from
 * the fragment's defaults, and the Koin scope comes from the fragment.
 */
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

public final class SlaViewModelInitializer extends Lambda
        implements Function0 {

    final Fragment fragment;
    final Qualifier qualifier;
    /**
     * Must return a ViewModelStoreOwner; any other value fails the cast in invoke.
     */
    final Function0 ownerProducer;
    /**
     * May be null or may return null, and in both cases the fragment's default creation extras are
     * used.
     */
    final Function0 extrasProducer;
    final Function0 parametersProducer;

    /**
     * Resolves the instance for the SlaViewModel class in the owner's store, with no explicit key.
     * SlaDialogFragment passes a null qualifier, extras producer and parameters producer, so only
     * its own store, its default extras and its Koin scope take effect.
     */
    @Override // zl.Function0
    public final ViewModel invoke() {
        ViewModelStore viewModelStore =
                ((ViewModelStoreOwner) ownerProducer.invoke())
                        .getViewModelStore();
        CreationExtras defaultViewModelCreationExtras;
        if (extrasProducer
                        == null
                || (defaultViewModelCreationExtras =
                                (CreationExtras) extrasProducer.invoke())
                        == null) {
            defaultViewModelCreationExtras =
                    fragment.getDefaultViewModelCreationExtras();
            Intrinsics.checkNotNullExpressionValue(
                    defaultViewModelCreationExtras,
                    "this.defaultViewModelCreationExtras");
        }
        return GetViewModelKt.resolveViewModel(
                Reflection.getOrCreateKotlinClass(SlaViewModel.class),
                viewModelStore,
                null,
                defaultViewModelCreationExtras,
                qualifier,
                AndroidKoinScopeExtKt.getKoinScope(fragment),
                parametersProducer);
    }

    public SlaViewModelInitializer(
            Fragment fragment,
            Qualifier qualifier,
            Function0 ownerProducer,
            Function0 extrasProducer,
            Function0 parametersProducer) {
        super(0);
        this.fragment = fragment;
        this.qualifier = qualifier;
        this.ownerProducer = ownerProducer;
        this.extrasProducer = extrasProducer;
        this.parametersProducer = parametersProducer;
    }
}
