/*
 * Supplies the lazy DashboardViewModel for DashboardFragment. It stores a store owner, a qualifier
 * and a parameters function, and when invoked passes them, together with the Kotlin class of
 * DashboardViewModel, to uh.a_2.a and returns that call's result.
 */
package com.valronor.myshatel.adsl.dashboard;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import viewmodel.DashboardViewModel;

public final class DashboardViewModelInitializer extends Lambda implements Function0 {

    final ViewModelStoreOwner viewModelStoreOwner;
    final hi.a_2 qualifier;
    final Function0 parameters;


    public DashboardViewModelInitializer(
            ViewModelStoreOwner viewModelStoreOwner,
            hi.a_2 qualifier,
            Function0 parameters
    ) {
        // Arity 0 matches Function0's no-argument invoke.
        super(0);
        this.viewModelStoreOwner = viewModelStoreOwner;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final ViewModel invoke() {

        ViewModelStoreOwner owner = viewModelStoreOwner;
        hi.a_2 qualifier1 = qualifier;
        Function0 parameters1 = parameters;
        return uh.a_2.a(
                owner,
                qualifier1,
                Reflection.getOrCreateKotlinClass(DashboardViewModel.class),
                parameters1
        );

    }

}
