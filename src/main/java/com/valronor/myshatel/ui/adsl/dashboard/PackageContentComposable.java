/*
 * Draws the in-progress dashboard's Compose content. DashboardFragment creates it in its
 * InProgressState branch, and it forces right-to-left layout around RtlContentComposable, passing
 * the same state and fragment down. invoke unboxes the change flags and forwards them to render.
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

final class PackageContentComposable extends Lambda implements Function2 {
    final DashboardViewModel.DashboardUiState state;
    final DashboardFragment fragment;

    PackageContentComposable(final DashboardViewModel.DashboardUiState uiState, final DashboardFragment dashboardFragment) {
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
        // The body runs unless i & 0xb equals 2 and the composer allows skipping. For example, i =
        // 6 gives 6 & 11 = 2, which may skip.
        if ((i & 0xb) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-195934140, i, -1, "com.valronor.myshatel.ui.adsl.dashboard.DashboardFragment.subscribeViews.<anonymous>.<anonymous> (DashboardFragment.kt:168)");
            }

            // Every child under this provider lays out right to left whatever the device locale.
            // The child lambda is remembered under its key.
            CompositionLocalKt.CompositionLocalProvider(new ProvidedValue[]{CompositionLocalsKt.getLocalLayoutDirection().provides(LayoutDirection.Rtl)}, (Function2) ComposableLambdaKt.composableLambda(composer, 469396356, true, new RtlContentComposable(this.state, this.fragment)), composer, 56);

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return;
        }
        // Reached only when skipping, which leaves the previous children in place.
        composer.skipToGroupEnd();
    }
}
