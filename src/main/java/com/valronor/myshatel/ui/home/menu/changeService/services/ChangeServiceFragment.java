/*
 * Hosts the service-change screen as a ComposeView inside a fragment. Its view model is resolved
 * through Koin and kept in the back-stack entry of the change_service_navigation graph.
 * onCreateView tints the status bar and sets a right-to-left composition rooted at
 * ChangeServiceContent. onViewCreated then subscribes to four view model streams: messages appear
 * as long toasts, and the other three open the promotion, submit and payment bottom sheets.
 * onDestroyView sets the status bar back to white. The view model is created lazily on first use,
 * which needs the nav controller, so that first use must happen while the fragment sits in a
 * navigation host.
 */
package com.valronor.myshatel.ui.home.menu.changeService.services;

import android.widget.Toast;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.lifecycle.LifecycleOwner;

import base.BaseFragment;

import util.MessageDisplay;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidedValue;

import androidx.compose.ui.unit.LayoutDirection;

import livedata.MessageLiveData;

import rf.UiMessage;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.navigation.fragment.FragmentKt;

import viewmodel.ChangeServiceViewModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ChangeServiceFragment extends BaseFragment {
    
    /**
     * Returned as is by getLayoutId for BaseFragment. The view shown is the ComposeView built in
     * onCreateView.
     */
    private int layoutId = 8;
    
    /**
     * Holds the view model after the first getValue. It uses LazyThreadSafetyMode.NONE, so there
     * is no locking, and every access must come from one thread.
     */
    private final Lazy viewModelLazy;

    public ChangeServiceFragment() {
        // The owner producer points at the back-stack entry of the change_service_navigation
        // graph. The view model therefore lives in that entry's store, not in this fragment's own
        // store, and lasts as long as the graph stays on the back stack.
        NavGraphEntryProducer ownerProducer = new NavGraphEntryProducer(this,
                com.Valronor.myshatel.R.id.change_service_navigation);
        // Qualifier, extras producer and parameters are all null. Koin resolves the view model by
        // class only, with the fragment's default creation extras.
        viewModelLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE,
                new ChangeServiceViewModelProducer(this, null, ownerProducer, null, null));
    }

    /**
     * Static accessor that ChangeServiceContent and the action classes use to reach the view
     * model. The first call triggers resolution.
     */
    public static final ChangeServiceViewModel viewModelOf(ChangeServiceFragment fragment) {
        return fragment.obtainViewModel();
    }

    private final ChangeServiceViewModel obtainViewModel() {
        return (ChangeServiceViewModel) this.viewModelLazy.getValue();
    }

    /**
     * Sets the dark status bar color and clears the light-status-bar flag, which keeps the
     * container's other flags. With no activity or window, only the color step is skipped.
     */
    private final void applyStatusBarStyle(ViewGroup container) {
        Window w;
        Activity activity = getActivity();
        if (activity != null) {
            w = activity.getWindow();
        } else {
            w = null;
        }
        if (w != null) {
            w.setStatusBarColor(Color.parseColor("#13344E"));
        }
        // 8192 = SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        container.setSystemUiVisibility(container.getSystemUiVisibility() & ~8192);
    }

    /**
     * Each deliver helper just forwards the LiveData value to its Function1. That lets each
     * observe call take a plain lambda while the handling stays in the named observer class.
     */
    private static final void deliverMessage(Function1 block, Object value) {
        block.invoke(value);
    }

    private static final void deliverPromotionSheet(Function1 block, Object value) {
        block.invoke(value);
    }

    private static final void deliverSubmitSheet(Function1 block, Object value) {
        block.invoke(value);
    }

    private static final void deliverPaymentSheet(Function1 block, Object value) {
        block.invoke(value);
    }

    /**
     * Sets the status bar back to white after super.onDestroyView(), undoing the color from
     * applyStatusBarStyle.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Window w;
        Activity activity = getActivity();
        if (activity != null) {
            w = activity.getWindow();
        } else {
            w = null;
        }
        if (w != null) {
            w.setStatusBarColor(Color.parseColor("#FFFFFF"));
        }
    }

    @Override
    protected int getLayoutId() {
        return this.layoutId;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The base setup runs first. Then the hook runs, then the subscriptions. Subscribing here,
        // not in the constructor, matters because getViewLifecycleOwner only works once a view
        // exists.
        super.onViewCreated(view, savedInstanceState);
        onContentReady();
        observeViewModel();
    }

    /**
     * Empty hook called before observeViewModel. It does nothing here.
     */
    public void onContentReady() {
    }

    /**
     * Each stream is bound to its own view lifecycle owner and routed through a deliver helper. The
     * three sheet streams carry Unit, so only the arrival of an event matters, not its value.
     */
    public void observeViewModel() {
        MessageLiveData messages = obtainViewModel().messages();
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
        final class MessageObserver extends Lambda implements Function1 {
            MessageObserver() {
                super(1);
            }

            public final void invoke(UiMessage message) {
                // A null context means the fragment is no longer attached, and the message is
                // dropped without any display.
                Context context = ChangeServiceFragment.this.getContext();
                if (context != null) {
                    Intrinsics.checkNotNullExpressionValue(message, "it");
                    MessageDisplay.show(context, message, Toast.LENGTH_LONG);
                }
            }

            @Override
            public Object invoke(Object value) {
                invoke((UiMessage) value);
                return Unit.INSTANCE;
            }
        }
        Function1 messageObserver = new MessageObserver();
        // Bound to the view lifecycle owner, so delivery stops when the view is destroyed. A fresh
        // view gets a fresh subscription on its next onViewCreated.
        messages.observe(viewLifecycleOwner, value -> deliverMessage(messageObserver, value));
        MessageLiveData promotionSheet = obtainViewModel().promotionSheet();
        LifecycleOwner viewLifecycleOwner2 = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner2, "viewLifecycleOwner");
        final class PromotionSheetObserver extends Lambda implements Function1 {
            PromotionSheetObserver() {
                super(1);
            }

            public final void invoke(Unit it) {
                // Opens the same destination as OpenPromotionAction, so the view model and the
                // screen callback reach one sheet by two routes.
                FragmentKt.findNavController(ChangeServiceFragment.this).navigate(com.Valronor.myshatel.R.id.servicePromotionBottomSheet);
            }

            @Override
            public Object invoke(Object value) {
                invoke((Unit) value);
                return Unit.INSTANCE;
            }
        }
        Function1 promotionSheetObserver = new PromotionSheetObserver();
        promotionSheet.observe(viewLifecycleOwner2, value -> deliverPromotionSheet(promotionSheetObserver, value));
        MessageLiveData submitSheet = obtainViewModel().submitSheet();
        LifecycleOwner viewLifecycleOwner3 = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner3, "viewLifecycleOwner");
        final class SubmitSheetObserver extends Lambda implements Function1 {
            SubmitSheetObserver() {
                super(1);
            }

            public final void invoke(Unit it) {
                // RequestChangeAction also navigates to this destination directly from the screen.
                FragmentKt.findNavController(ChangeServiceFragment.this).navigate(com.Valronor.myshatel.R.id.submitChangeServiceBottomSheet);
            }

            @Override
            public Object invoke(Object value) {
                invoke((Unit) value);
                return Unit.INSTANCE;
            }
        }
        Function1 submitSheetObserver = new SubmitSheetObserver();
        submitSheet.observe(viewLifecycleOwner3, value -> deliverSubmitSheet(submitSheetObserver, value));
        MessageLiveData paymentSheet = obtainViewModel().paymentSheet();
        LifecycleOwner viewLifecycleOwner4 = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner4, "viewLifecycleOwner");
        final class PaymentSheetObserver extends Lambda implements Function1 {
            PaymentSheetObserver() {
                super(1);
            }

            public final void invoke(Unit it) {
                // SubmitChangeAction also navigates to this destination when the state's action is
                // ViewInvoice.
                FragmentKt.findNavController(ChangeServiceFragment.this).navigate(com.Valronor.myshatel.R.id.changeServicePaymentBottomSheet);
            }

            @Override
            public Object invoke(Object value) {
                invoke((Unit) value);
                return Unit.INSTANCE;
            }
        }
        Function1 paymentSheetObserver = new PaymentSheetObserver();
        paymentSheet.observe(viewLifecycleOwner4, value -> deliverPaymentSheet(paymentSheetObserver, value));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Runs before the ComposeView exists and styles the host container and window, not the new
        // view.
        applyStatusBarStyle(container);
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        // Final because RootContent and ChangeServiceContent capture it. The navigation actions
        // resolve their NavController from this view.
        final ComposeView composeView = new ComposeView(context, null, 0);
        final class RootContent extends Lambda implements Function2 {
            RootContent() {
                super(2);
            }

            public final void invoke(Composer composer, int changed) {
                // Same skip rule as in ChangeServiceContent: no changed inputs plus a skipping
                // composer means the previous output is kept.
                if ((changed & 0xb) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-694284712, changed, -1,
                                "com.valronor.myshatel.ui.home.menu.changeService.services.ChangeServiceFragment.onCreateView.<anonymous>.<anonymous> (ChangeServiceFragment.kt:38)");
                    }
                    // content is laid out right-to-left
                    CompositionLocalKt.CompositionLocalProvider(new ProvidedValue[]{CompositionLocalsKt.getLocalLayoutDirection().provides(LayoutDirection.Rtl)},
                            (Function2) ComposableLambdaKt.composableLambda(composer, 1391014296, true,
                            new ChangeServiceContent(ChangeServiceFragment.this, composeView)), composer, 56);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
            }

            @Override
            public Object invoke(Object composer, Object changed) {
                invoke((Composer) composer, ((Number) changed).intValue());
                return Unit.INSTANCE;
            }
        }
        // setContent starts the composition once the view is attached. RootContent supplies the
        // layout direction and ChangeServiceContent runs inside it.
        composeView.setContent((Function2) ComposableLambdaKt.composableLambdaInstance(-694284712, true, new RootContent()));
        return composeView;
    }
}
