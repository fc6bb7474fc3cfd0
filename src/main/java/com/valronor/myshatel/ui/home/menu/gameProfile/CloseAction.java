/*
 * Close callback for the game profile screen that pops the current destination from the
 * NavController found through the given ComposeView.
 */
package com.valronor.myshatel.ui.home.menu.gameProfile;

import androidx.compose.ui.platform.ComposeView;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import androidx.navigation.Navigation;

final class CloseAction
extends Lambda
implements Function0 {
    final ComposeView $view;

    CloseAction(ComposeView composeView) {
        super(0);
        this.$view = composeView;
    }

    @Override
    public Object invoke() {
        this.close();
        return Unit.INSTANCE;
    }

    public final void close() {
        // Navigation.findNavController walks up the view tree, so the view must be attached inside
        // a navigation host when this runs.
        Navigation.findNavController(this.$view).popBackStack();
    }
}
