/*
 * Compose body for the change-line screen. It subscribes to the view model's UI state and current
 * line, then hands their latest values, plus the initial line the fragment remembered, to
 * ChangeLineScreen.content. The callbacks it builds let the screen navigate up through the
 * ComposeView, trigger a view model refresh, or invoke the throwing placeholder action.
 */
package com.valronor.myshatel.ui.home.menu.changeLine;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.platform.ComposeView;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import model.LineInfo;

import changeline.ChangeLineScreen;
import changeline.ChangeLineViewModel;

final class ChangeLineContent extends Lambda implements Function2 {
  final ChangeLineNumberFragment fragment;
  final LineInfo line;
  final ComposeView composeView;

  ChangeLineContent(ChangeLineNumberFragment fragment, LineInfo line, ComposeView composeView) {
    super(2);
    this.fragment = fragment;
    this.line = line;
    this.composeView = composeView;
  }

  private static final ChangeLineViewModel.UiState readState(State<? extends ChangeLineViewModel.UiState> state) {
    return (ChangeLineViewModel.UiState)state.getValue();
  }

  private static final LineInfo readLine(State<LineInfo> state) {
    return (LineInfo)state.getValue();
  }

  public final void renderContent(Composer $composer, int $changed) {
    // Skips only when the masked change bits equal 2 and the composer reports it may skip;
    // otherwise the streams are collected and the screen is drawn again.
    if (($changed & 11 ^ 2) == 0 && $composer.getSkipping())
      $composer.skipToGroupEnd();
    else {
      // collectAsState reads each stream's current value inside composition, so every new emission
      // from the view model recomposes this body.
      State<ChangeLineViewModel.UiState> uiState = SnapshotStateKt.collectAsState(ChangeLineNumberFragment.viewModelOf(fragment).uiState(), null, $composer, 8, 1);
      State<LineInfo> state = SnapshotStateKt.collectAsState(ChangeLineNumberFragment.viewModelOf(fragment).lineState(), null, $composer, 8, 1);

      ChangeLineScreen.content(readState(uiState), readLine(state), line, new NavigateUpAction(composeView), UnreachableAction.INSTANCE, new RefreshAction(fragment), $composer, 25152);
    }
  }

  @Override
  public Object invoke(Object p1, Object p2) {
    renderContent((Composer)p1, ((Number)p2).intValue());
    return Unit.INSTANCE;
  }
}
