/*
 * Draws the in-use dashboard's Compose content. When called with a Composer and change flags, it
 * forces right-to-left layout and nests DashboardStateComposable, which gets the same state and
 * fragment. DashboardFragment builds it only in its InUseState branch. invoke unboxes the flags
 * and forwards them to render.
 */
package com.valronor.myshatel.ui.adsl.dashboard;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.unit.LayoutDirection;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class DashboardContentComposable extends Lambda implements Function2 {
    final DashboardViewModel.DashboardUiState state;
    final DashboardFragment fragment;

    DashboardContentComposable(final DashboardViewModel.DashboardUiState uiState, final DashboardFragment dashboardFragment) {
        super(2);

        this.state = uiState;
        this.fragment = dashboardFragment;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        render((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void render(Composer composer, int i) {
        // The body runs unless the masked flags equal 2 and the composer allows skipping. For
        // example, i = 2 gives 2 & 0xb = 2, which may skip, while i = 3 gives 3, which always
        // draws.
        if ((i & 0xb) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1413380357, i, -1, "com.valronor.myshatel.ui.adsl.dashboard.DashboardFragment.subscribeViews.<anonymous>.<anonymous> (DashboardFragment.kt:197)");
            }

            // Every child under this provider lays out right to left whatever the device locale.
            // The child lambda is remembered under its key, so a recomposition reuses it.
            CompositionLocalKt.CompositionLocalProvider(new ProvidedValue[]{CompositionLocalsKt.getLocalLayoutDirection().provides(LayoutDirection.Rtl)}, (Function2) ComposableLambdaKt.composableLambda(composer, -1980900805, true, new DashboardStateComposable(this.state, this.fragment)), composer, 56);

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return;
        }
        // Reached only when skipping, which leaves the previously composed children as they were.
        composer.skipToGroupEnd();
    }
}
