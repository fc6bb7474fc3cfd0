/*
 * Callback for the sales option of the ticket sheet. When invoked, it navigates from the contact
 * fragment to the send-ticket screen with the ticket type set to sales, then returns Unit.
 */
package com.valronor.myshatel.ui.adsl.contactus;

import androidx.navigation.fragment.FragmentKt;

import com.valronor.myshatel.model.home.TicketType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SalesTicketAction extends Lambda implements Function0 {
    final ContactUsFragment $this_showSendTicketBottomSheet;

    SalesTicketAction(ContactUsFragment contactUsFragment) {
        super(0);
        this.$this_showSendTicketBottomSheet = contactUsFragment;
    }

    @Override
    public Object invoke() {
        navigateToTicket();
        return Unit.INSTANCE;
    }

    public final void navigateToTicket() {
        // The nav controller is found from the held fragment at call time. SALES is the only thing
        // that separates this route from the support callback, which uses the same destination.
        FragmentKt.findNavController(this.$this_showSendTicketBottomSheet).navigate(ContactUsFragmentDirections.Companion.actionToSendTicket(TicketType.SALES));
    }
}
