/*
 * Hosts the change-line screen in a ComposeView backed by a lazily resolved ChangeLineViewModel.
 * onCreateView sets content that remembers the initial line once, forces right-to-left layout and
 * delegates drawing to ChangeLineContent. onViewCreated then subscribes to the view model's
 * one-off messages and shows each as a toast. The Compose content and the message observer share
 * one view model because every access goes through the same lazy holder.
 */
package com.valronor.myshatel.ui.home.menu.changeLine;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import base.BaseFragment;

import event.LiveEvent;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import model.LineInfo;

import util.MessageDisplay;

import message.ToastMessage;

import changeline.ChangeLineViewModel;

public final class ChangeLineNumberFragment extends BaseFragment {
  /**
   * Holds the View.GONE constant and is never reassigned, so getLineCount always returns that
   * value.
   */
  private int lineCount = View.GONE;

  /**
   * SYNCHRONIZED lazy: the first getValue from any thread runs ViewModelCreator once, and later
   * calls return that stored instance.
   */
  private final Lazy<ChangeLineViewModel> viewModelLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ViewModelCreator(this, null, null));

  /**
   * Static accessor used by ChangeLineContent and RefreshAction, which cannot reach the private
   * getter.
   */
  public static final ChangeLineViewModel viewModelOf(ChangeLineNumberFragment fragment) {
    return fragment.getViewModel();
  }

  private final ChangeLineViewModel getViewModel() {
    return viewModelLazy.getValue();
  }

  /**
   * Drops the message when the fragment is detached and getContext returns null.
   */
  private static final void showToast(ChangeLineNumberFragment fragment, ToastMessage it) {
    Context context = fragment.getContext();
    if (context == null) return;
    MessageDisplay.showMessage(context, it);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    // requireContext throws if the fragment has no context, so the view is built only while
    // attached.
    Context context = requireContext();
    Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
    ComposeView composeView = new ComposeView(context, null, 0);

   class ContentBlock extends Lambda implements Function2 {
    ContentBlock() {
      super(2);
    }

    public void render(Composer $composer, int $changed) {
      if (($changed & 11 ^ 2) == 0 && $composer.getSkipping())
        $composer.skipToGroupEnd();
      else {
        ChangeLineNumberFragment fragment = ChangeLineNumberFragment.this;
        // Remembers the initial line across recompositions
        $composer.startReplaceableGroup(-492369756);
        // Empty marks the first composition. Only then is initialLine called and stored, so later
        // recompositions keep the same line.
        Object it = $composer.rememberedValue();
        if (it == Composer.Companion.getEmpty()) {
          it = viewModelOf(fragment).initialLine();
          $composer.updateRememberedValue(it);
        }
        $composer.endReplaceableGroup();
        final LineInfo line = (LineInfo) it;

        // Content is laid out right-to-left
        CompositionLocalKt.CompositionLocalProvider(new ProvidedValue[]{CompositionLocalsKt.getLocalLayoutDirection().provides(LayoutDirection.Rtl)},  (Function2) ComposableLambdaKt.composableLambda($composer, -819895775, true, new ChangeLineContent(ChangeLineNumberFragment.this, line, composeView)),  $composer, 56);
      }
    }

     @Override
     public Object invoke(Object o, Object o1) {
      render((Composer) o, ((Number) o1).intValue());
      return Unit.INSTANCE;
     }
   }
    // Content is installed before the view is returned; nothing composes until the ComposeView is
    // attached to a window.
    composeView.setContent((Function2) ComposableLambdaKt.composableLambdaInstance(-985533108, true, new ContentBlock()));


    return composeView;
  }

  @Override
  protected  int getLineCount() {
    return lineCount;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    super.onViewCreated(view, savedInstanceState);

    // Runs after super.onViewCreated. initViews does nothing here, so observeState is the only
    // work added.
    initViews();
    observeState();
  }

  public void initViews() {
  }

  public void observeState() {
    LiveEvent<ToastMessage> messages = getViewModel().messages();
    LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
    Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
    // Uses the view's lifecycle owner, so the observer stops when the view is destroyed and a
    // recreated view registers a fresh one.
    messages.observe(viewLifecycleOwner, (Observer<ToastMessage>) it -> showToast(this, it));
  }
}
