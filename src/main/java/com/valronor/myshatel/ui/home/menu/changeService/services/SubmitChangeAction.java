/*
 * Handles the screen's submit button. The current state's action decides between opening the
 * payment bottom sheet and asking the view model to submit the change.
 */
package com.valronor.myshatel.ui.home.menu.changeService.services;

import kotlin.jvm.internal.Lambda;

import androidx.compose.ui.platform.ComposeView;

import com.valronor.model.home.ChangeServiceAction;

import androidx.compose.runtime.State;

import kotlin.Unit;

import androidx.navigation.ViewKt;

import viewmodel.ChangeServiceViewModel;

import kotlin.jvm.functions.Function0;

final class SubmitChangeAction extends Lambda implements Function0 {
    final ComposeView composeView;
    final ChangeServiceFragment fragment;
    final State<ChangeServiceViewModel.ChangeServiceUiState> state;

    SubmitChangeAction(ComposeView composeView, ChangeServiceFragment fragment, State<ChangeServiceViewModel.ChangeServiceUiState> state) {
        super(0);
        this.composeView = composeView;
        this.fragment = fragment;
        this.state = state;
    }

    @Override
    public Object invoke() {
        perform();
        return Unit.INSTANCE;
    }

    public final void perform() {
        // The state is read at tap time. Only ViewInvoice opens the payment sheet. Every other
        // action value, null included, falls through to submitChangeService. The fragment's
        // paymentSheet observer reaches the same destination when the view model emits.
        if (ChangeServiceContent.selectState(state).action() == ChangeServiceAction.ViewInvoice) {
            ViewKt.findNavController(composeView).navigate(com.Valronor.myshatel.R.id.changeServicePaymentBottomSheet);
        } else {
            ChangeServiceFragment.viewModelOf(fragment).submitChangeService();
        }
    }
}
