package com.valronor.myshatel.ui.home.menu.changeService.submit;

import com.Valronor.myshatel.R;

import core.Unit;

import functions.ZeroArgFn;

import intrinsics.LambdaBase;

import navfragment.NavControllerHelper;

/**
 * Closes the submit flow by returning to the change-service screen.
 */
final class BackNavigationAction
extends LambdaBase
implements ZeroArgFn {
    final SubmitChangeServiceBottomSheet sheet;

    BackNavigationAction(SubmitChangeServiceBottomSheet sheet) {
        super(0);
        this.sheet = sheet;
    }

    @Override
    public Object invoke() {
        this.navigateBack();
        return Unit.INSTANCE;
    }

    public final void navigateBack() {
        // With inclusive set to false, changeServiceFragment stays on the stack; only the entries
        // above it are popped, including this sheet.
        NavControllerHelper.findNavController(this.sheet).popBackStack(R.id.changeServiceFragment, false);
    }
}
