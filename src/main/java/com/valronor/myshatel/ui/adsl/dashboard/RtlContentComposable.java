/*
 * Draws the support section for an in-progress customer. It passes the InProgressState's info to
 * SupportComposables.supportSection with a support-dial action and a FAQ action, both bound to the
 * fragment.
 */
package com.valronor.myshatel.ui.adsl.dashboard;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import compose.SupportComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class RtlContentComposable extends Lambda<Unit> implements Function2<Composer, Integer, Unit> {
    final DashboardViewModel.DashboardUiState state;
    final DashboardFragment fragment;

    RtlContentComposable(final DashboardViewModel.DashboardUiState uiState, final DashboardFragment dashboardFragment) {
        super(2);

        this.state = uiState;
        this.fragment = dashboardFragment;
    }

    @Override
    public Unit invoke(Composer composer, Integer num) {
        // A null flag would throw NullPointerException when num is unboxed for render.
        this.render(composer, num);
        return Unit.INSTANCE;
    }

    public final void render(Composer composer, int i) {
        // Skips only when i & 0xb equals 2 and the composer permits it.
        if ((i & 0xb) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(469396356, i, -1, "com.valronor.myshatel.ui.adsl.dashboard.DashboardFragment.subscribeViews.<anonymous>.<anonymous>.<anonymous> (DashboardFragment.kt:169)");
            }

            // The casts are unchecked. The state must be a ContentUiState with InProgressState,
            // which holds because only the fragment's InProgressState branch builds this tree.
            SupportComposables.supportSection(((DashboardViewModel.CustomerState.InProgressState) ((DashboardViewModel.DashboardUiState.ContentUiState) this.state).getCustomerState()).getInfo(),
            new OpenSupportAction(this.fragment),
            new OpenFaqAction(this.fragment),
            composer, 0);

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return;
        }
        composer.skipToGroupEnd();
    }
}
