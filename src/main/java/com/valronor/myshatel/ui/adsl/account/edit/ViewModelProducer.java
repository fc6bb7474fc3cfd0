/*
 * Builds the EditAccountViewModel when the fragment's lazy is first read. invoke gets a
 * ViewModelStoreOwner from the owner producer and takes its store. It uses creation extras from
 * the extras producer, or the fragment's default extras when that producer is null or returns
 * null. It then passes these with the qualifier, scope, parameters and view model class in a
 * single factory call.
 */
package com.valronor.myshatel.ui.adsl.account.edit;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import accounts.EditAccountViewModel;

public final class ViewModelProducer extends Lambda implements Function0 {
    final Fragment $this_viewModel;
    final pj.a_2 $qualifier;
    final Function0 $ownerProducer;
    final Function0 $extrasProducer;
    /**
     * The qualifier, extras producer and parameters may be null; EditAccountFragment passes null
     * for all three.
     */
    final Function0 $parameters;

    public ViewModelProducer(Fragment fragment, pj.a_2 qualifier, Function0 ownerProducer, Function0 extrasProducer, Function0 parameters) {
        super(0);
        this.$this_viewModel = fragment;
        this.$qualifier = qualifier;
        this.$ownerProducer = ownerProducer;
        this.$extrasProducer = extrasProducer;
        this.$parameters = parameters;
    }

    @Override
    public final ViewModel invoke() {
        Fragment $this$viewModel = this.$this_viewModel;
        pj.a_2 $qualifier = this.$qualifier;
        Function0 $ownerProducer2 = this.$ownerProducer;
        Function0 $extrasProducer2 = this.$extrasProducer;
        Function0 $parameters = this.$parameters;
        // The owner producer is called without a null check, so it must be non-null; with
        // FragmentProvider the store is the fragment's own.
        ViewModelStoreOwner viewModelStoreOwner = (ViewModelStoreOwner) $ownerProducer2.invoke();
        ViewModelStore viewModelStore = viewModelStoreOwner.getViewModelStore();
        CreationExtras extras = $extrasProducer2 != null ? (CreationExtras) $extrasProducer2.invoke() : null;
        if (extras == null) {
            extras = $this$viewModel.getDefaultViewModelCreationExtras();
        }
        rj.a_2 scope = zi.a_2.a($this$viewModel);
        // mask 4 leaves the key argument at its default
        ViewModel viewModel = ej.a_2.c(Reflection.getOrCreateKotlinClass(EditAccountViewModel.class), viewModelStore, null, extras, $qualifier, scope, $parameters, 4, null);
        return viewModel;
    }
}
