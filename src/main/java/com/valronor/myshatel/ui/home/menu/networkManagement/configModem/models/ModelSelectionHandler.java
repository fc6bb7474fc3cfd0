/*
 * Turns a tapped model into navigation to the modem configuration action. It resolves the model's
 * string resource id to text and pairs it with the brand from the fragment's navigation arguments.
 */
package com.valronor.myshatel.ui.home.menu.networkManagement.configModem.models;

import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ModelSelectionHandler extends Lambda implements Function1 {
    final ModemModelsFragment fragment;

    ModelSelectionHandler(ModemModelsFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    /**
     * i is a string resource id. getString turns it into the current-locale title, and the action
     * then receives the pair (brand, title) in that order.
     */
    public final void navigateToModel(int i) {
        NavController navController = FragmentKt.findNavController(this.fragment);
        TicketsAdapter.WidgetConfigureViewModel widgetConfigureViewModel = TicketsAdapter.Companion;
        // The brand is read from the fragment's navigation arguments, which are parsed on first
        // access.
        String brand = ModemModelsFragment.viewModelOf(this.fragment).getBrand();
        String title = this.fragment.getString(i);
        Intrinsics.checkNotNullExpressionValue(title, "getString(title)");
        navController.navigate(widgetConfigureViewModel.actionToModemConfig(brand, title));
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object num) {
        // Going through Number accepts any boxed numeric id before narrowing it to int.
        navigateToModel(((Number) num).intValue());
        return Unit.INSTANCE;
    }
}
