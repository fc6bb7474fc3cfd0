/*
 * Callback given to the submit screen that opens the change service terms bottom sheet through the
 * sheet's NavController.
 */
package com.valronor.myshatel.ui.home.menu.changeService.submit;

import com.Valronor.myshatel.R;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import androidx.navigation.fragment.FragmentKt;

final class TermsNavigationAction
extends Lambda
implements Function0 {
    final SubmitChangeServiceBottomSheet sheet;

    TermsNavigationAction(SubmitChangeServiceBottomSheet sheet) {
        super(0);
        this.sheet = sheet;
    }

    @Override
    public Object invoke() {
        this.navigateToTerms();
        return Unit.INSTANCE;
    }

    public final void navigateToTerms() {
        // A plain navigate pushes the terms destination on top without popping this sheet.
        FragmentKt.findNavController(this.sheet).navigate(R.id.changeServiceTermsBottomSheet);
    }
}
