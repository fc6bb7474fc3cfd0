package com.valronor.myshatel.account;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Zero-argument function for LazyKt.lazy in LoginActivity. It stores the owner and the two
 * optional arguments, which are both null there.
 */
public final class LoginActivity$ViewModelInitializer extends Lambda implements Function0 {
    final LifecycleOwner owner;
    final k.b.b.k.a_2 qualifier;
    final Function0 parameters;

    public LoginActivity$ViewModelInitializer(LifecycleOwner lifecycleOwner, k.b.b.k.a_2 qualifier, Function0 parameters) {
        super(0);
        this.owner = lifecycleOwner;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final ViewModel invoke() {
        // Runs once, on first use of the delegate. It hands these values and the AccountViewModel
        // class to a_2.b and returns the result.
        return k.b.a.c.d.a.a_2.b(this.owner, Reflection.getOrCreateKotlinClass(AccountViewModel.class), this.qualifier, this.parameters);
    }
}
