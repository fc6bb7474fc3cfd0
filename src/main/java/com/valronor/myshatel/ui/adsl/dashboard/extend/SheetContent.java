/*
 * Composable body placed inside the right-to-left provider. On each run it reads the current
 * invoice UI state and renders ExtendServiceContent with it and a new DismissAction bound to the
 * sheet.
 */
package com.valronor.myshatel.ui.adsl.dashboard.extend;

import kotlin.jvm.internal.Lambda;

import com.valronor.myshatel.ui.adsl.dashboard.DashboardViewModel;

import content.ExtendServiceContentKt;

import androidx.compose.runtime.State;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

final class SheetContent extends Lambda implements Function2 {
    final State<DashboardViewModel.InvoiceDetailUiState> state;
    final ExtendServiceBottomSheet sheet;

    SheetContent(State<DashboardViewModel.InvoiceDetailUiState> state, ExtendServiceBottomSheet extendServiceBottomSheet) {
        super(2);
        this.state = state;
        this.sheet = extendServiceBottomSheet;
    }

    public final void invoke(Composer p1, int $changed) {
        // Uses the same skip rule as the enclosing composition: the body runs unless the masked
        // change flags equal 2 and the composer can skip, in which case the previous output is
        // kept.
        if (($changed & 0xB) != 2 || !p1.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(654217225, $changed, -1, "com.valronor.myshatel.ui.adsl.dashboard.extend.ExtendServiceBottomSheet.onCreateView.<anonymous>.<anonymous>.<anonymous> (ExtendServiceBottomSheet.kt:37)");
            }
            // Reading state.getValue here ties this body to invoice changes. A new DismissAction
            // is allocated on every run, and the trailing 8 is the change-flags argument passed to
            // the callee.
            ExtendServiceContentKt.ExtendServiceContent(this.state.getValue(), new DismissAction(this.sheet), p1, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            p1.skipToGroupEnd();
        }
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        invoke((Composer) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }
}
