package com.valronor.myshatel.ui.home.menu.changeLine;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import changeline.ChangeLineViewModel;

import zi.a_2;

 /**
  * Invoked at most once, by the fragment's synchronized lazy. The fragment passes itself as owner,
  * with null qualifier and parameters.
  */
 public final class ViewModelCreator extends Lambda implements Function0 {

    final ViewModelStoreOwner owner;
    final a_2 qualifier;
    final Function0 parameters;

    public ViewModelCreator(ViewModelStoreOwner owner, a_2 qualifier, Function0 parameters) {
        super(0);
        this.owner = owner;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    // Resolves the view model for the owner
    @Override
    public final ViewModel invoke() {
        ViewModelStoreOwner owner = this.owner;
        a_2 qualifier = this.qualifier;
        Function0 parameters = this.parameters;
        // The Kotlin class of ChangeLineViewModel is what selects the type. The result is returned
        // as a plain ViewModel.
        return mi.a_2.a(owner, qualifier, Reflection.getOrCreateKotlinClass(ChangeLineViewModel.class), parameters);
    }
}
