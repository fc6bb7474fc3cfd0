package com.valronor.myshatel.account;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Zero-argument function handed to LazyKt.lazy; super(0) records that arity.
 */
public final class ForgetPasswordActivity$ViewModelInitializer extends Lambda implements Function0 {
    final LifecycleOwner owner;
    final k.b.b.k.a_2 qualifier;
    final Function0 parameters;

    public ForgetPasswordActivity$ViewModelInitializer(LifecycleOwner lifecycleOwner, k.b.b.k.a_2 qualifier, Function0 parameters) {
        super(0);
        this.owner = lifecycleOwner;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final ViewModel invoke() {
        // Passes the owner, the AccountViewModel class and both extra arguments to a_2.b and
        // returns its result as the view model.
        return k.b.a.c.d.a.a_2.b(this.owner, Reflection.getOrCreateKotlinClass(AccountViewModel.class), this.qualifier, this.parameters);
    }
}
