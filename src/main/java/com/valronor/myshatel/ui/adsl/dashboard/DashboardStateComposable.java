/*
 * Second layer of the in-use Compose tree. Inside the right-to-left provider set by
 * DashboardContentComposable, it wraps DashboardStateContent in StateComposables.container and
 * passes the same state and fragment down. invoke unboxes the change flags and forwards them to
 * render.
 */
package com.valronor.myshatel.ui.adsl.dashboard;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import compose.StateComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class DashboardStateComposable extends Lambda implements Function2 {
    final DashboardViewModel.DashboardUiState $state;
    final DashboardFragment fragment;

    DashboardStateComposable(final DashboardViewModel.DashboardUiState uiState, final DashboardFragment dashboardFragment) {
        super(2);

        this.$state = uiState;
        this.fragment = dashboardFragment;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        this.render((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void render(Composer composer, int i) {
        // Same skip rule as its parent: the body is bypassed only when i & 0xb equals 2 and the
        // composer permits skipping.
        if ((i & 0xb) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1980900805, i, -1, "com.valronor.myshatel.ui.adsl.dashboard.DashboardFragment.subscribeViews.<anonymous>.<anonymous>.<anonymous> (DashboardFragment.kt:198)");
            }

            // The child lambda is remembered under its key, so a recomposition reuses it instead
            // of allocating a new one each pass.
            StateComposables.container((Function2) ComposableLambdaKt.composableLambda(composer, -848565661, true, new DashboardStateContent(this.$state, this.fragment)), composer, 6);

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return;
        }
        composer.skipToGroupEnd();
    }
}
