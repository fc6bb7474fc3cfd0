/*
 * Keeps the root composable body of the service-change screen and wires the view model's state to
 * it. Each recomposition collects the view model's uiState as Compose State, hands the current
 * value to ChangeServiceScreen.Content and builds the callbacks the screen fires. Callbacks that
 * get the State holder, not the value, read the newest state when they run. So a selection or
 * submit always acts on the current filters, not on the state from when the callback was built.
 */
package com.valronor.myshatel.ui.home.menu.changeService.services;

import kotlin.jvm.internal.Lambda;

import androidx.compose.ui.platform.ComposeView;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;

import kotlin.Unit;

import screen.ChangeServiceScreen;

import viewmodel.ChangeServiceViewModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

final class ChangeServiceContent extends Lambda implements Function2 {
    final ChangeServiceFragment fragment;
    final ComposeView composeView;

    ChangeServiceContent(ChangeServiceFragment fragment, ComposeView composeView) {
        super(2);
        this.fragment = fragment;
        this.composeView = composeView;
    }

    /**
     * Lets the action classes in this package read the state held in the State object at the
     * moment they run.
     */
    public static final ChangeServiceViewModel.ChangeServiceUiState selectState(State state) {
        return stateValue(state);
    }

    private static final ChangeServiceViewModel.ChangeServiceUiState stateValue(State<ChangeServiceViewModel.ChangeServiceUiState> state) {
        return state.getValue();
    }

    public final void invoke(Composer composer, int changed) {
        // When the change flags report no changed input and the composer allows skipping, the last
        // output is kept and none of the body runs.
        if ((changed & 0xb) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                // The trace key matches the key the fragment gives composableLambda when it wraps
                // this class, so trace events line up with that group.
                ComposerKt.traceEventStart(1391014296, changed, -1,
                        "com.valronor.myshatel.ui.home.menu.changeService.services.ChangeServiceFragment.onCreateView.<anonymous>.<anonymous>.<anonymous> (ChangeServiceFragment.kt:39)");
            }
            // Subscribes to the view model's uiState. Each new emission updates this State and
            // triggers another pass through this body.
            State state = SnapshotStateKt.collectAsState(ChangeServiceFragment.viewModelOf(fragment).uiState(), null, composer, 8, 1);
            ChangeServiceViewModel.ChangeServiceUiState uiState = stateValue(state);
            // These callbacks are built anew on every pass. Those given the State read it lazily,
            // so they keep no stale value.
            SubmitFilterAction submitFilter = new SubmitFilterAction(ChangeServiceFragment.viewModelOf(fragment));
            LoadNextItemsAction loadNextItems = new LoadNextItemsAction(ChangeServiceFragment.viewModelOf(fragment));
            CloseAction close = new CloseAction(composeView);
            RequestChangeAction requestChange = new RequestChangeAction(fragment, composeView);
            PickDurationAction pickDuration = new PickDurationAction(fragment, state);
            PickSpeedAction pickSpeed = new PickSpeedAction(fragment, state);
            PickUsageLimitAction pickUsageLimit = new PickUsageLimitAction(fragment, state);
            PickNightTrafficAction pickNightTraffic = new PickNightTrafficAction(fragment, state);
            OpenTermsAction openTerms = new OpenTermsAction(composeView);
            // remember the selection callback as long as the state holder is unchanged
            composer.startReplaceableGroup(1157296644);
            boolean stateChanged = composer.changed(state);
            Object onServiceSelected = composer.rememberedValue();
            // On first composition the slot holds Composer.Companion.getEmpty(), so a
            // ServiceSelectedAction is created and stored. Later passes reuse it unless a
            // different State object comes in.
            if (stateChanged || onServiceSelected == Composer.Companion.getEmpty()) {
                onServiceSelected = new ServiceSelectedAction(state);
                composer.updateRememberedValue(onServiceSelected);
            }
            composer.endReplaceableGroup();
            // uiState is the value read at the start of this pass. SubmitChangeAction and
            // OpenPromotionAction are built inline and not remembered.
            ChangeServiceScreen.Content(uiState, close, submitFilter, requestChange, loadNextItems, pickDuration, pickSpeed,
                    pickUsageLimit, pickNightTraffic, openTerms, (Function1) onServiceSelected,
                    new SubmitChangeAction(composeView, fragment, state),
                    new OpenPromotionAction(composeView), composer, 8, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // Bridges the untyped Function2 call from the Compose runtime to the typed body and
        // returns Unit as the function type requires.
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
