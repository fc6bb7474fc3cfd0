/*
 * Sales choice of the send-ticket sheet: navigates to the new-ticket screen and passes
 * TicketType.SALES as its argument.
 */
package com.valronor.myshatel.ui.home.menu;

import androidx.navigation.fragment.FragmentKt;

import com.valronor.myshatel.model.home.TicketType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SalesTicketAction extends Lambda implements Function0 {
    final MenuListFragment $fragment;

    SalesTicketAction(MenuListFragment menuListFragment) {
        super(0);
        this.$fragment = menuListFragment;
    }

    @Override
    public Object invoke() {
        execute();
        return Unit.INSTANCE;
    }

    public final void execute() {
        // The ticket type is all that differs from SupportTicketAction; both use the same
        // actionToNewTicket destination.
        TicketType type = TicketType.SALES;
        FragmentKt.findNavController(this.$fragment)
                .navigate(MenuListFragmentDirections.Companion.actionToNewTicket(type));
    }
}
