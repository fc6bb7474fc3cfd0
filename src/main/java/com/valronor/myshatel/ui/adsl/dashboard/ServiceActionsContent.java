/*
 * Innermost layer of the flags branch. It reads the flags from the state's FlagsState and passes
 * them to StateComposables.flagsSection with service-change, financial-report and extend-service
 * actions bound to the fragment. invoke unboxes the change flags and forwards them to render.
 */
package com.valronor.myshatel.ui.adsl.dashboard;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import compose.StateComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class ServiceActionsContent extends Lambda implements Function2 {
    final DashboardViewModel.DashboardUiState state;
    final DashboardFragment fragment;

    ServiceActionsContent(final DashboardViewModel.DashboardUiState uiState, final DashboardFragment dashboardFragment) {
        super(2);

        this.state = uiState;
        this.fragment = dashboardFragment;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        this.render((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void render(Composer composer, int i) {
        // Skips only when i & 0xb equals 2 and the composer allows it; otherwise it redraws the
        // section.
        if ((i & 0xb) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(286404467, i, -1, "com.valronor.myshatel.ui.adsl.dashboard.DashboardFragment.subscribeViews.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (DashboardFragment.kt:203)");
            }

            // The casts are unchecked. The state must be a ContentUiState with InUseState and
            // FlagsState, which holds because DashboardStateContent builds this tree only for
            // FlagsState.
            StateComposables.flagsSection(((DashboardViewModel.UsageState.FlagsState) ((DashboardViewModel.CustomerState.InUseState) ((DashboardViewModel.DashboardUiState.ContentUiState) this.state).getCustomerState()).getUsageState()).getFlags(),
            new OpenServiceChangeAction(this.fragment),
            new OpenFinancialReportAction(this.fragment),
            new OpenExtendServiceAction(this.fragment),
            composer, 0);

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return;
        }
        composer.skipToGroupEnd();
    }
}
