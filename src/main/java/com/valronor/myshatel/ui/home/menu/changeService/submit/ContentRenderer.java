/*
 * Composable body of the submit bottom sheet: it reads the current UiState from the State the
 * sheet collected and renders SubmitChangeServiceScreen with it. The four screen callbacks are
 * built on each run. Terms and back navigation are bound to the sheet, while validation and
 * submission are bound to the sheet's ChangeServiceViewModel.
 */
package com.valronor.myshatel.ui.home.menu.changeService.submit;

import viewmodel.ChangeServiceViewModel;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;

import submitscreen.SubmitChangeServiceScreen;

final class ContentRenderer
extends Lambda
implements Function2 {
    final SubmitChangeServiceBottomSheet sheet;
    final State<ChangeServiceViewModel.UiState> state;

    ContentRenderer(SubmitChangeServiceBottomSheet sheet, State<? extends ChangeServiceViewModel.UiState> state) {
        super(2);
        this.sheet = sheet;
        this.state = (State<ChangeServiceViewModel.UiState>) state;
    }

    public final void renderContent(Composer composer, int n) {
        // When the change flags report no changed input and the composer allows skipping, the
        // group is skipped and its previous output is reused.
        if ((n & 0xB) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1656297460, n, -1, "com.valronor.myshatel.ui.home.menu.changeService.submit.SubmitChangeServiceBottomSheet.onCreateView.<anonymous>.<anonymous>.<anonymous> (SubmitChangeServiceBottomSheet.kt:30)");
        }
        // Reading the State inside this composable subscribes it, so a new UiState value
        // recomposes this body.
        ChangeServiceViewModel.UiState uiState = this.state.getValue();
        // Each action reaches the view model through the sheet's lazy delegate, so both calls get
        // the same instance once it is resolved.
        SubmitChangeServiceScreen.content(uiState, new TermsNavigationAction(this.sheet), new ValidateAction(SubmitChangeServiceBottomSheet.viewModelOf(this.sheet)), new SubmitAction(SubmitChangeServiceBottomSheet.viewModelOf(this.sheet)), new BackNavigationAction(this.sheet), composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object object, Object object2) {
        this.renderContent((Composer) object, ((Number) object2).intValue());
        return Unit.INSTANCE;
    }
}
