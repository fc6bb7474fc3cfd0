/*
 * Supplies a TrafficPurchaseViewModel scoped to the ViewModelStoreOwner it is given. The
 * constructor stores the owner and two optional values; invoke copies them to locals and passes
 * them, with the TrafficPurchaseViewModel class reference, to a single factory call whose result
 * it returns.
 */
package com.valronor.myshatel.adsl.purchase.adsl;

import ag.a_2;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;

import bg.b0_2;
import bg.o_2;

import trafficpurchase.TrafficPurchaseViewModel;

/**
 * Custom initializer for ViewModel that scopes it to the given store owner.
 */
public final class ViewModelInitializer extends o_2 implements a_2 {

    final ViewModelStoreOwner owner;
    final hi.a_2 qualifier;
    final a_2 parameters;


    public ViewModelInitializer(ViewModelStoreOwner owner, hi.a_2 qualifier, a_2 parameters) {
        super(0);
        this.owner = owner;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    /**
     * Creates a ViewModel scoped to the store owner.
     */
    @Override
    public final ViewModel invoke() {
        ViewModelStoreOwner storeOwner = this.owner;
        hi.a_2 viewModelQualifier = this.qualifier;
        a_2 parametersProducer = this.parameters;
        // qualifier and parameters may be null, as the purchase fragment passes them.
        return uh.a_2.a(
                storeOwner, viewModelQualifier, b0_2.b(
                        TrafficPurchaseViewModel.class), parametersProducer
        );
    }
}
