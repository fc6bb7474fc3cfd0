package com.valronor.myshatel.adsl.purchase;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Zero-argument function passed to LazyKt.lazy by AdslTrafficPurchaseActivity. Both extra
 * arguments are null there.
 */
public final class ViewModelInitializer extends Lambda implements Function0 {
    final LifecycleOwner owner;
    final k.b.b.k.a_2 qualifier;
    final Function0 parameters;

    public ViewModelInitializer(LifecycleOwner lifecycleOwner, k.b.b.k.a_2 qualifier, Function0 parameters) {
        super(0);
        this.owner = lifecycleOwner;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final ViewModel invoke() {
        // Runs on the first delegate read and returns what a_2.b gives for PurchaseViewModel and
        // the stored values.
        return k.b.a.c.d.a.a_2.b(this.owner, Reflection.getOrCreateKotlinClass(PurchaseViewModel.class), this.qualifier, this.parameters);
    }
}
