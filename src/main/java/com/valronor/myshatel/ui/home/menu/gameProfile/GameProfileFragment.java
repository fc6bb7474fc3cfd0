/*
 * Hosts the game profile screen as a ComposeView built in onCreateView, then observes two streams
 * from GameProfileViewModel once the view exists. A submit result shows a success message and pops
 * the back stack. Any other message is shown through MessageDisplay at Toast.LENGTH_LONG. The view
 * model is resolved lazily through Koin from the fragment's own store, and the composable helpers
 * reach it through viewModelOf. Observers are bound to the view lifecycle, so they end when the
 * view is destroyed and are registered again when it is recreated.
 */
package com.valronor.myshatel.ui.home.menu.gameProfile;

import android.widget.Toast;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.lifecycle.LifecycleOwner;

import base.BaseFragment;

import com.Valronor.myshatel.R;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import livedata.MessageLiveData;

import util.MessageDisplay;

import androidx.navigation.fragment.FragmentKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidedValue;

import rf.UiMessage;

import androidx.compose.ui.unit.LayoutDirection;

/**
 * Fragment that hosts the game profile Compose screen. It reacts to submit and message events from
 * GameProfileViewModel.
 */
public final class GameProfileFragment
extends BaseFragment {
    /**
     * HostFragmentProvider returns this fragment, so the view model lives in this fragment's own
     * store. NONE skips locking, so the first access must come from the main thread.
     */
    private final Lazy viewModelLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new GameViewModelProvider(this, null, new HostFragmentProvider(this), null, null));
    private int layoutResId = View.GONE;

    /**
     * Static accessor for the private lazy view model, used by GameProfileContentRenderer and
     * RefreshAction.
     */
    public static final GameProfileViewModel viewModelOf(GameProfileFragment fragment) {
        return fragment.getViewModel();
    }

    private final GameProfileViewModel getViewModel() {
        return (GameProfileViewModel) this.viewModelLazy.getValue();
    }

    /**
     * Adapts a Function1 to an observer callback. The block must not be null.
     */
    private static final void deliverSubmitted(Function1 block, Object object) {
        Intrinsics.checkNotNullParameter(block, "block");
        block.invoke(object);
    }

    /**
     * Same adapter as deliverSubmitted, used for the message stream.
     */
    private static final void deliverMessage(Function1 block, Object object) {
        Intrinsics.checkNotNullParameter(block, "block");
        block.invoke(object);
    }

    @Override
    protected int getLayoutResId() {
        return this.layoutResId;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        this.setupViews();
        // setupViews runs before observeViewModel. Both run after onCreateView has returned the
        // ComposeView.
        this.observeViewModel();
    }

    public void setupViews() {
    }

    public void observeViewModel() {
        MessageLiveData submitResults = this.getViewModel().submitResults();
        // The view lifecycle owner is used instead of the fragment, so observers do not pile up
        // when the view is recreated while the fragment stays on the back stack.
        LifecycleOwner owner = this.getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(owner, "viewLifecycleOwner");
        final class SubmitResultHandler
        extends Lambda
        implements Function1 {
            SubmitResultHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object object) {
                this.render((Unit) object);
                return Unit.INSTANCE;
            }

            /**
             * The Unit payload is ignored; its arrival alone triggers the success message and the
             * navigation.
             */
            public final void render(Unit unit) {
                Context context = GameProfileFragment.this.getContext();
                // getContext returns null once the fragment is detached. The message is then
                // skipped, but the back stack is still popped.
                if (context != null) {
                    MessageDisplay.show(context, new UiMessage.UiMessageRes(R.string.submit_successful));
                }
                FragmentKt.findNavController(GameProfileFragment.this).popBackStack();
            }
        }
        Function1 onSubmitted = new SubmitResultHandler();
        // Each emitted value goes through deliverSubmitted, which rejects a null handler and then
        // invokes it with the value.
        submitResults.observe(owner, value -> deliverSubmitted(onSubmitted, value));
        MessageLiveData messages = this.getViewModel().messages();
        LifecycleOwner messagesOwner = this.getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(messagesOwner, "viewLifecycleOwner");
        final class MessageHandler
        extends Lambda
        implements Function1 {
            MessageHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object object) {
                this.render((UiMessage) object);
                return Unit.INSTANCE;
            }

            public final void render(UiMessage uiMessage) {
                Context context = GameProfileFragment.this.getContext();
                if (context != null) {
                    // A null emission throws here, so the message stream must only deliver
                    // non-null UiMessage values.
                    Intrinsics.checkNotNullExpressionValue(uiMessage, "it");
                    MessageDisplay.show(context, uiMessage, Toast.LENGTH_LONG);
                }
            }
        }
        Function1 onMessage = new MessageHandler();
        // Registered after the submit observer on the same view lifecycle, so both observers stop
        // together.
        messages.observe(messagesOwner, value -> deliverMessage(onMessage, value));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Context context = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        // The ComposeView is the fragment's whole view. RootContent captures it so that
        // CloseAction can later find the NavController from it.
        final ComposeView view = new ComposeView(context, null, 0);
        final class RootContent
        extends Lambda
        implements Function2 {
            RootContent() {
                super(2);
            }

            @Override
            public Object invoke(Object object, Object object2) {
                this.render((Composer) object, ((Number) object2).intValue());
                return Unit.INSTANCE;
            }

            public final void render(Composer composer, int n) {
                // Skips the group when no input changed and the composer allows skipping.
                if ((n & 0xB) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-380168054, n, -1, "com.valronor.myshatel.ui.home.menu.gameProfile.GameProfileFragment.onCreateView.<anonymous>.<anonymous> (GameProfileFragment.kt:32)");
                }
                // The screen content is laid out right to left.
                CompositionLocalKt.CompositionLocalProvider(new ProvidedValue[]{CompositionLocalsKt.getLocalLayoutDirection().provides(LayoutDirection.Rtl)}, (Function2) ComposableLambdaKt.composableLambda(composer, 487710026, true, new GameProfileContentRenderer(GameProfileFragment.this, view)), composer, 56);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }
        }
        // The key matches the trace start, which keeps the root content's identity stable across
        // recompositions.
        view.setContent((Function2) ComposableLambdaKt.composableLambdaInstance(-380168054, true, new RootContent()));
        return view;
    }
}
