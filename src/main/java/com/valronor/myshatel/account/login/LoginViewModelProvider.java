/*
 * Supplies LoginActivity's lazy view-model field. It keeps the store owner, qualifier and
 * parameter supplier given at construction. On invoke it forwards them, with the LoginViewModel
 * class object, to uh.a_2.a and returns whatever that call yields.
 */
package com.valronor.myshatel.account.login;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;

import functions.Function0;

import internal.Lambda;
import internal.Reflection;

import viewmodel.LoginViewModel;

// Resolves the login view model for its owner when first needed.
public final class LoginViewModelProvider extends Lambda implements Function0 {
    final ViewModelStoreOwner owner;
    final hi.a_2 qualifier;
    final Function0 parameters;

    /**
     * LoginActivity passes itself as owner and null for both qualifier and parameters.
     */
    public LoginViewModelProvider(ViewModelStoreOwner owner, hi.a_2 qualifier, Function0 parameters) {
        super(0);
        this.owner = owner;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final ViewModel invoke() {
        ViewModelStoreOwner viewModelStoreOwner = this.owner;
        hi.a_2 qualifier = this.qualifier;
        Function0 parameters = this.parameters;
        return uh.a_2.a(viewModelStoreOwner, qualifier, Reflection.b(LoginViewModel.class), parameters);
    }
}
