/*
 * Composable body of the game profile screen: it collects GameProfileViewModel's uiState into
 * Compose State and renders GameProfileScreen with the current value. Close pops the back stack
 * through the ComposeView, while refresh and the rule dialog go through the fragment. Every
 * callback object is rebuilt on each recomposition.
 */
package com.valronor.myshatel.ui.home.menu.gameProfile;

import androidx.compose.ui.platform.ComposeView;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;

final class GameProfileContentRenderer
extends Lambda
implements Function2 {
    final GameProfileFragment fragment;
    final ComposeView view;

    GameProfileContentRenderer(GameProfileFragment gameProfileFragment, ComposeView composeView) {
        super(2);
        this.fragment = gameProfileFragment;
        this.view = composeView;
    }

    /**
     * Calling getValue inside the composable subscribes this scope, so each new UiState triggers a
     * recomposition.
     */
    private static final GameProfileViewModel.UiState uiStateOf(State<? extends GameProfileViewModel.UiState> state) {
        return state.getValue();
    }

    public final void renderContent(Composer composer, int n) {
        // Skips the group when no input changed and the composer allows skipping, reusing the
        // previous output.
        if ((n & 0xB) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(487710026, n, -1, "com.valronor.myshatel.ui.home.menu.gameProfile.GameProfileFragment.onCreateView.<anonymous>.<anonymous>.<anonymous> (GameProfileFragment.kt:33)");
        }
        // Collection starts on the first composition and is cancelled when this content leaves the
        // composition.
        State<GameProfileViewModel.UiState> state = SnapshotStateKt.collectAsState(GameProfileFragment.viewModelOf(this.fragment).uiState(), null, composer, 8, 1);
        // The callbacks hold the fragment or the view, not the view model, which each one looks up
        // only when it fires.
        GameProfileScreen.content(GameProfileContentRenderer.uiStateOf(state), new CloseAction(this.view), new RefreshAction(this.fragment), new RuleDialogAction(this.fragment), composer, 0);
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
