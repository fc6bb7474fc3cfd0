/*
 * Click action that goes from the menu to the general ticket screen through the fragment's
 * NavController. It uses the directions object rather than a raw action id.
 */
package com.valronor.myshatel.ui.home.menu;

import androidx.navigation.fragment.FragmentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class GeneralTicketAction extends Lambda implements Function0 {
    final MenuListFragment $fragment;

    GeneralTicketAction(MenuListFragment menuListFragment) {
        super(0);
        this.$fragment = menuListFragment;
    }

    @Override
    public Object invoke() {
        execute();
        return Unit.INSTANCE;
    }

    public final void execute() {
        // findNavController throws IllegalStateException when no NavController can be found for
        // the fragment.
        FragmentKt.findNavController(this.$fragment)
                .navigate(MenuListFragmentDirections.Companion.actionToGeneralTicket());
    }
}
