/*
 * Supplies the DashboardViewModel for DashboardFragment's lazy property by asking Koin to resolve
 * it. On invoke it gets the ViewModelStore from the owner producer, picks creation extras, takes
 * the fragment's Koin scope and the DashboardViewModel class, then calls resolveViewModel with the
 * optional qualifier and parameters. DashboardFragment passes null for the qualifier, extras and
 * parameters, and a FragmentOwnerProducer for the owner, so the store is the fragment's own.
 */
package com.valronor.myshatel.ui.adsl.dashboard;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.androidx.viewmodel.GetViewModelKt;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

public final class DashboardViewModelProducer extends Lambda implements Function0 {
    final Fragment $this_viewModel;
    final Qualifier $qualifier;
    final Function0 $ownerProducer;
    final Function0 $extrasProducer;
    final Function0 $parameters;

    public DashboardViewModelProducer(Fragment fragment, Qualifier qualifier, Function0 ownerProducer,
                                      Function0 extrasProducer, Function0 parameters) {
        super(0);
        this.$this_viewModel = fragment;
        this.$qualifier = qualifier;
        this.$ownerProducer = ownerProducer;
        this.$extrasProducer = extrasProducer;
        this.$parameters = parameters;
    }

    @Override
    public final ViewModel invoke() {
        Fragment fragment = this.$this_viewModel;
        Qualifier qualifier = this.$qualifier;
        Function0 ownerProducer = this.$ownerProducer;
        Function0 extrasProducer = this.$extrasProducer;
        Function0 parameters = this.$parameters;
        // The store sets the view model's lifetime: a request to the same store for the same class
        // returns the instance already held there.
        final ViewModelStore store = ((ViewModelStoreOwner) ownerProducer.invoke()).getViewModelStore();
        CreationExtras extras;
        // Falls back to the fragment's default extras when there is no extras producer or it
        // returns null. DashboardFragment passes null, so the defaults are always used there.
        if (extrasProducer == null || (extras = (CreationExtras) extrasProducer.invoke()) == null) {
            extras = fragment.getDefaultViewModelCreationExtras();
        }
        final Scope scope = AndroidKoinScopeExtKt.getKoinScope(fragment);
        final KClass kClass = Reflection.getOrCreateKotlinClass(DashboardViewModel.class);

        // Koin creates the view model with the given scope and parameters only when the store does
        // not already hold one.
        return GetViewModelKt.resolveViewModel(kClass, store, null, extras, qualifier, scope, parameters);
    }
}
