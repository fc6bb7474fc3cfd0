package com.valronor.myshatel.ui.home.menu;

import androidx.fragment.app.FragmentManager;

import sendticket.SendTicketBottomSheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ShowSendTicketSheetAction extends Lambda implements Function0 {
    final MenuListFragment $fragment;

    ShowSendTicketSheetAction(MenuListFragment menuListFragment) {
        super(0);
        this.$fragment = menuListFragment;
    }

    @Override
    public Object invoke() {
        execute();
        return Unit.INSTANCE;
    }

    public final void execute() {
        // New sales, support and general actions are built on each tap, all bound to the same
        // fragment. The sheet is shown through the fragment's parent FragmentManager, under the tag
        // "SendTicketBottomSheet".
        Function0<Unit> onSales = new SalesTicketAction(this.$fragment);
        Function0<Unit> onSupport = new SupportTicketAction(this.$fragment);
        Function0<Unit> onGeneral = new GeneralTicketAction(this.$fragment);
        SendTicketBottomSheet bottomSheet = new SendTicketBottomSheet(onSales, onSupport, onGeneral);
        FragmentManager fragmentManager = this.$fragment.getParentFragmentManager();
        bottomSheet.show(fragmentManager, "SendTicketBottomSheet");
    }
}
