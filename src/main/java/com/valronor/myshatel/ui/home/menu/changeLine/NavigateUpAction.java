/*
 * Callback the change-line screen uses to leave. It looks up the NavController that owns the
 * captured ComposeView and pops back one destination.
 */
package com.valronor.myshatel.ui.home.menu.changeLine;

import androidx.compose.ui.platform.ComposeView;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

 final class NavigateUpAction extends Lambda implements Function0  {

    final ComposeView composeView;

    NavigateUpAction(ComposeView composeView) {
        super(0);
        this.composeView = composeView;
    }

    @Override
    public Object invoke() {
        navigateUp();
        return Unit.INSTANCE;
    }

    public final void navigateUp() {
        // findNavController searches the view and its ancestors, and throws if none has a
        // NavController set.
        NavController findNavController = Navigation.findNavController(composeView);
        findNavController.navigateUp();
    }
}
