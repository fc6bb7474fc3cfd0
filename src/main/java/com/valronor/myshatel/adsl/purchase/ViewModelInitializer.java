/*
 * Builds the PurchaseViewModel for a Lazy delegate, as AdslTrafficPurchaseActivity uses it: the
 * delegate calls invoke once and caches the result for later reads.
 */
package com.valronor.myshatel.adsl.purchase;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import androidx.activity.ComponentActivity;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.androidx.viewmodel.GetViewModelKt;
import org.koin.core.qualifier.Qualifier;

public final class ViewModelInitializer extends Lambda implements Function0 {
    /**
     * Must be a ComponentActivity, because invoke casts it to read the view-model store, the
     * default creation extras and the Koin scope. Any other LifecycleOwner throws
     * ClassCastException on the first read.
     */
    final LifecycleOwner owner;
    /**
     * A null qualifier and null parameters are handed to Koin unchanged.
     */
    final Qualifier qualifier;
    final Function0 parameters;

    public ViewModelInitializer(LifecycleOwner lifecycleOwner, Qualifier qualifier, Function0 parameters) {
        // Declares arity zero to match Function0.
        super(0);
        this.owner = lifecycleOwner;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final ViewModel invoke() {
        // Runs on the first delegate read and returns Koin's PurchaseViewModel for the owner and
        // the stored values.
        return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(PurchaseViewModel.class), ((ComponentActivity) this.owner).getViewModelStore(), null, ((ComponentActivity) this.owner).getDefaultViewModelCreationExtras(), this.qualifier, AndroidKoinScopeExtKt.getKoinScope((ComponentActivity) this.owner), this.parameters);
    }
}
