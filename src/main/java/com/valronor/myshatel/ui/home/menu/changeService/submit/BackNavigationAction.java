/*
 * Callback that closes the submit bottom sheet by popping back to the change service destination.
 * ContentRenderer hands it to the submit screen as the back action.
 */
package com.valronor.myshatel.ui.home.menu.changeService.submit;

import com.Valronor.myshatel.R;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import androidx.navigation.fragment.FragmentKt;

final class BackNavigationAction
extends Lambda
implements Function0 {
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
        // Pops every destination above changeServiceFragment, this sheet included. The false flag
        // keeps changeServiceFragment itself on the stack.
        FragmentKt.findNavController(this.sheet).popBackStack(R.id.changeServiceFragment, false);
    }
}
