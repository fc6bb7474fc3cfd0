/*
 * Turns a brand string chosen on the brands screen into navigation. When invoked, it finds the
 * NavController of the held ModemBrandsFragment and navigates with the action that
 * TicketsAdapter.Companion.actionToModemModels builds from that string.
 */
package com.valronor.myshatel.ui.home.menu.networkManagement.configModem.brands;

import androidx.navigation.fragment.FragmentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class BrandSelectionHandler extends Lambda implements Function1 {
    final ModemBrandsFragment fragment;

    BrandSelectionHandler(ModemBrandsFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    public final void navigateToBrand(String it) {
        // Throws on a null brand before any navigation starts.
        Intrinsics.checkNotNullParameter(it, "it");
        FragmentKt.findNavController(this.fragment).navigate(TicketsAdapter.Companion.actionToModemModels(it));
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        // The cast means a non-String argument fails with ClassCastException; the result is always
        // Unit.
        navigateToBrand((String) obj);
        return Unit.INSTANCE;
    }
}
