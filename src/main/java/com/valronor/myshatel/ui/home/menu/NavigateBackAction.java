/*
 * Back action for the menu's top bar: moves up to the previous destination in the fragment's
 * navigation graph.
 */
package com.valronor.myshatel.ui.home.menu;

import androidx.navigation.fragment.FragmentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NavigateBackAction extends Lambda implements Function0 {
    final MenuListFragment $fragment;

    NavigateBackAction(MenuListFragment menuListFragment) {
        super(0);
        this.$fragment = menuListFragment;
    }

    @Override
    public Object invoke() {
        execute();
        return Unit.INSTANCE;
    }

    public final void execute() {
        // The boolean returned by navigateUp is not used.
        FragmentKt.findNavController(this.$fragment).navigateUp();
    }
}
