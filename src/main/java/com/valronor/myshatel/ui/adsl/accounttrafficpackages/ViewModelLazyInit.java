/*
 * Builds the traffic packages view model on demand for a fragment through Koin. It asks the owner
 * producer for a view model store and takes creation extras from the extras producer, or from the
 * fragment's defaults. It then resolves the view model class in the fragment's Koin scope. The
 * traffic packages screen wraps it in a Lazy, so invoke normally runs once per fragment.
 */
package com.valronor.myshatel.ui.adsl.accounttrafficpackages;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.androidx.viewmodel.GetViewModelKt;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

import trafficpackages.AccountTrafficPackagesViewModel;

// Resolves the view model in the store of the owner given by the owner producer
public final class ViewModelLazyInit extends Lambda implements Function0 {
    /**
     * May be null; a null producer or a null result both fall back to the fragment's default
     * creation extras.
     */
    final Function0 $extrasProducer;
    final Function0 $parameters;
    final Qualifier $qualifier;
    final Fragment $this_navGraphViewModels;
    /**
     * Called on every invoke; its result is cast to ViewModelStoreOwner, so it must return one.
     */
    final Function0 $ownerProducer;

    public ViewModelLazyInit(Fragment fragment, Qualifier qualifier, Function0 ownerProducer, Function0 extrasProducer, Function0 parameters) {
        super(0);
        this.$this_navGraphViewModels = fragment;
        this.$qualifier = qualifier;
        this.$ownerProducer = ownerProducer;
        this.$extrasProducer = extrasProducer;
        this.$parameters = parameters;
    }

    @Override
    public final ViewModel invoke() {
        Fragment fragment = this.$this_navGraphViewModels;
        Qualifier qualifier = this.$qualifier;
        Function0 ownerProducer = this.$ownerProducer;
        Function0 extrasProducer = this.$extrasProducer;
        Function0 parameters = this.$parameters;
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) ownerProducer.invoke()).getViewModelStore();
        CreationExtras creationExtras;
        if (extrasProducer == null || (creationExtras = (CreationExtras) extrasProducer.invoke()) == null) {
            creationExtras = fragment.getDefaultViewModelCreationExtras();
            Intrinsics.checkNotNullExpressionValue(creationExtras, "this.defaultViewModelCreationExtras");
        }
        // The scope comes from the fragment itself, even when the store comes from another owner.
        Scope scope = AndroidKoinScopeExtKt.getKoinScope(fragment);
        // The class is fixed here, so callers must cast the result to this same type.
        KClass kClass = Reflection.getOrCreateKotlinClass(AccountTrafficPackagesViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "viewModelStore");
        // Qualifier and parameters are passed through unchanged; the traffic packages screen
        // passes null for both.
        return GetViewModelKt.resolveViewModel(kClass, viewModelStore, null, creationExtras, qualifier, scope, parameters);
    }
}
