/*
 * Draws the flags branch of the dashboard. DashboardStateContent creates it inside a right-to-left
 * provider when the usage state is FlagsState, and it wraps ServiceActionsContent in
 * StateComposables.container with the same state and fragment. invoke unboxes the change flags and
 * forwards them to render.
 */
package com.valronor.myshatel.ui.adsl.dashboard;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import compose.StateComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class NoServiceContent extends Lambda implements Function2 {
    final DashboardViewModel.DashboardUiState $state;
    final DashboardFragment fragment;

    NoServiceContent(final DashboardViewModel.DashboardUiState uiState, final DashboardFragment dashboardFragment) {
        super(2);

        this.$state = uiState;
        this.fragment = dashboardFragment;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        render((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void render(Composer composer, int i) {
        // Skips only when i & 0xb equals 2 and the composer allows it. For example, i = 10 gives
        // 10 & 11 = 10, so the body is drawn.
        if ((i & 0xb) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-450534757, i, -1, "com.valronor.myshatel.ui.adsl.dashboard.DashboardFragment.subscribeViews.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (DashboardFragment.kt:202)");
            }

            // The child lambda is remembered under its key, so a recomposition reuses it.
            StateComposables.container((Function2) ComposableLambdaKt.composableLambda(composer, 286404467, true, new ServiceActionsContent(this.$state, this.fragment)), composer, 6);

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return;
        }
        composer.skipToGroupEnd();
    }
}
