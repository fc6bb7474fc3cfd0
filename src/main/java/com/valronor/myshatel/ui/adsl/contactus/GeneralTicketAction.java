/*
 * Callback for the general option of the ticket sheet. When invoked, it navigates from the contact
 * fragment to the general ticket screen without a ticket type and returns Unit, because Function0
 * needs a value.
 */
package com.valronor.myshatel.ui.adsl.contactus;

import androidx.navigation.fragment.FragmentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class GeneralTicketAction extends Lambda implements Function0 {
    final ContactUsFragment $this_showSendTicketBottomSheet;

    GeneralTicketAction(ContactUsFragment contactUsFragment) {
        super(0);
        this.$this_showSendTicketBottomSheet = contactUsFragment;
    }

    @Override
    public Object invoke() {
        navigateToTicket();
        return Unit.INSTANCE;
    }

    public final void navigateToTicket() {
        // The nav controller is looked up from the held fragment at call time, not when the
        // callback is built.
        FragmentKt.findNavController(this.$this_showSendTicketBottomSheet).navigate(ContactUsFragmentDirections.Companion.actionToGeneralTicket());
    }
}
