/*
 * Chooses the in-use dashboard body from the usage state inside a ContentUiState's InUseState.
 * Flags show the service-actions tree in right-to-left, package lists show three package groups,
 * an overview shows the usage summary, and an error shows a retry view. Each branch builds action
 * objects bound to the fragment, which navigate or call the view model when tapped. Each branch
 * opens a replaceable group under its own key, and one endReplaceableGroup closes whichever was
 * opened.
 */
package com.valronor.myshatel.ui.adsl.dashboard;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.LayoutDirection;

import com.Valronor.myshatel.R;

import rf.UiMessage;

import compose.OverviewComposables;
import compose.PackagesComposables;

import error.ErrorAction;
import error.ErrorComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class DashboardStateContent extends Lambda implements Function2 {
    final DashboardViewModel.DashboardUiState $state;
    final DashboardFragment fragment;

    DashboardStateContent(final DashboardViewModel.DashboardUiState uiState, final DashboardFragment dashboardFragment) {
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
        if ((i & 0xb) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-848565661, i, -1, "com.valronor.myshatel.ui.adsl.dashboard.DashboardFragment.subscribeViews.<anonymous>.<anonymous>.<anonymous>.<anonymous> (DashboardFragment.kt:199)");
            }

            // The casts are unchecked. $state must be a ContentUiState whose customer state is
            // InUseState, which holds because DashboardFragment builds this tree only in its
            // InUseState branch.
            final var state = ((DashboardViewModel.CustomerState.InUseState) ((DashboardViewModel.DashboardUiState.ContentUiState) this.$state).getCustomerState()).getUsageState();
            if (state instanceof DashboardViewModel.UsageState.FlagsState) {
                // Separate group keys per branch mean that when the usage state changes type, the
                // previous branch's slots are discarded rather than reused.
                composer.startReplaceableGroup(-971496619);
                CompositionLocalKt.CompositionLocalProvider(new ProvidedValue[]{CompositionLocalsKt.getLocalLayoutDirection().provides(LayoutDirection.Rtl)}, (Function2) ComposableLambdaKt.composableLambda(composer, -450534757, true, new NoServiceContent(this.$state, this.fragment)), composer, 56);
            } else if (state instanceof DashboardViewModel.UsageState.PackageListsState) {
                composer.startReplaceableGroup(-971493701);
                // The three lists all come from the same PackageListsState. The callbacks open
                // service change, open traffic purchase, and buy a clicked package while logging
                // an analytics event.
                PackagesComposables.packagesSection(((DashboardViewModel.UsageState.PackageListsState) ((DashboardViewModel.CustomerState.InUseState) ((DashboardViewModel.DashboardUiState.ContentUiState) this.$state).getCustomerState()).getUsageState()).getPackages(),
                        ((DashboardViewModel.UsageState.PackageListsState) ((DashboardViewModel.CustomerState.InUseState) ((DashboardViewModel.DashboardUiState.ContentUiState) this.$state).getCustomerState()).getUsageState()).getSpecialPackages(),
                        ((DashboardViewModel.UsageState.PackageListsState) ((DashboardViewModel.CustomerState.InUseState) ((DashboardViewModel.DashboardUiState.ContentUiState) this.$state).getCustomerState()).getUsageState()).getLimitedPackages(),
                        new OpenServiceChangeNavAction(this.fragment),
                        new OpenTrafficPurchaseAction(this.fragment),
                        new PackageClickHandler(this.fragment),
                        composer, 584);
            } else if (state instanceof DashboardViewModel.UsageState.OverviewState) {
                composer.startReplaceableGroup(-971490734);
                // The actions open the customer packages screen, open the traffic purchase screen,
                // and start the extend-service flow that depends on the stored service id.
                OverviewComposables.overviewSection(((DashboardViewModel.UsageState.OverviewState) ((DashboardViewModel.CustomerState.InUseState) ((DashboardViewModel.DashboardUiState.ContentUiState) this.$state).getCustomerState()).getUsageState()).getOverview(),
                        new OpenCustomerPackagesAction(this.fragment),
                        new OpenTrafficPurchaseNavAction(this.fragment),
                        new ExtendServiceAction(this.fragment),
                        composer, 8);
            } else if (state instanceof DashboardViewModel.UsageState.ErrorState) {
                composer.startReplaceableGroup(-971487288);
                // Shows a generic error text with 12 dp padding and a try-again button. Its
                // RetryAction asks the view model to refresh.
                ErrorComposables.errorView(
                        compose.ComposeHelpers.padding(12),
                        new UiMessage.Resource(R.string.error),
                        new ErrorAction(new UiMessage.Resource(R.string.try_again), new RetryAction(this.fragment)),
                        null, null,
                        composer,
                        6, 24);
            } else {
                // An unmatched usage state still opens an empty group, so the single
                // endReplaceableGroup below stays balanced.
                composer.startReplaceableGroup(-971486448);
            }

            composer.endReplaceableGroup();

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return;
        }
        composer.skipToGroupEnd();
    }
}
