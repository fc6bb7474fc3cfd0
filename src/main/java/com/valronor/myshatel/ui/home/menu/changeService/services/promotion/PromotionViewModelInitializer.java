package com.valronor.myshatel.ui.home.menu.changeService.services.promotion;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.androidx.viewmodel.GetViewModelKt;
import org.koin.core.qualifier.Qualifier;

import viewmodel.ChangeServiceViewModel;

/**
 * Resolves ChangeServiceViewModel through Koin for a fragment. The sheet's lazy runs it once, with a
 * navigation back stack entry as the owner.
 */
public final class PromotionViewModelInitializer extends Lambda implements Function0 {
    final Fragment fragment;
    final Qualifier qualifier;
    final Function0 ownerProducer;
    final Function0 extrasProducer;
    final Function0 parameters;

    public PromotionViewModelInitializer(Fragment fragment, Qualifier qualifier, Function0 function0, Function0 function02, Function0 function03) {
        super(0);
        this.fragment = fragment;
        this.qualifier = qualifier;
        this.ownerProducer = function0;
        this.extrasProducer = function02;
        this.parameters = function03;
    }

    public final ViewModel invoke() {
        Fragment fragment = this.fragment;
        Qualifier qualifier = this.qualifier;
        Function0 function0 = this.ownerProducer;
        Function0 function02 = this.extrasProducer;
        Function0 function03 = this.parameters;
        // ownerProducer must not be null and must return a ViewModelStoreOwner. Its store decides
        // the view model's lifetime and which screens share it.
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) function0.invoke()).getViewModelStore();
        // Uses the fragment's default creation extras when no producer is set or it returns null.
        CreationExtras creationExtras = function02 != null ? (CreationExtras) function02.invoke() : null;
        if (creationExtras == null) {
            creationExtras = fragment.getDefaultViewModelCreationExtras();
        }
        // The key is null, so the class decides the key. The Koin scope comes from the fragment,
        // and parameters may be null.
        return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(ChangeServiceViewModel.class), viewModelStore, (String) null, creationExtras, qualifier, AndroidKoinScopeExtKt.getKoinScope(fragment), function03);
    }
}
