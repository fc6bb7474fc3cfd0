/*
 * Builds the bottom sheet around a fragment-scoped DashboardViewModel. The first getViewModel
 * call, made in onCreate to load the invoice, resolves the model through
 * ExtendServiceViewModelProvider. onCreateView returns a ComposeView whose content collects the
 * invoice state and passes it, with a DismissAction, to SheetContent under a right-to-left layout.
 * onViewCreated then subscribes to the model's message event for the lifetime of the view. The
 * Compose lambdas and the observer each hold this sheet so they can reach the model and the nav
 * controller.
 */
package com.valronor.myshatel.ui.adsl.dashboard.extend;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.Valronor.myshatel.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.valronor.myshatel.ui.adsl.dashboard.DashboardViewModel;

import kf.MessageLiveData;

import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.State;
import androidx.compose.runtime.SnapshotStateKt;

import androidx.compose.ui.unit.LayoutDirection;

import util.MessageDisplay;

import kotlin.Unit;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlin.jvm.functions.Function2;

/**
 * Bottom sheet that loads the invoice when created and shows it with Compose. Each message event
 * (the payment page of "pay") opens the page and then navigates to the financial report destination.
 */
public final class ExtendServiceBottomSheet extends BottomSheetDialogFragment {
    /**
     * Resolved on first use, not in the constructor, because a fragment that is not yet attached
     * cannot supply its view model store.
     */
    private final Lazy viewModelLazy;

    public ExtendServiceBottomSheet() {
        super();
        FragmentProvider fragmentProvider = new FragmentProvider(this);
        // NONE mode does no locking; the provider runs on the first getValue and its result is
        // cached. FragmentProvider makes this fragment the store owner, and the null arguments
        // leave qualifier, extras and parameters at their defaults.
        this.viewModelLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ExtendServiceViewModelProvider(this, null, fragmentProvider, null, null));
    }

    /**
     * Static accessor through which the helper lambdas in this package reach the private
     * getViewModel.
     */
    public static final DashboardViewModel viewModelOf(ExtendServiceBottomSheet sheet) {
        return sheet.getViewModel();
    }

    private final DashboardViewModel getViewModel() {
        return (DashboardViewModel) this.viewModelLazy.getValue();
    }

    /**
     * Bridges the LiveData observer to a Kotlin Function1. It throws if callback is null and
     * otherwise forwards each emitted value unchanged.
     */
    private static final void observeCallback(kotlin.jvm.functions.Function1 callback, Object value) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        callback.invoke(value);
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        MessageLiveData messageLiveData = getViewModel().getMessageEvent();
        // Observing with the view's lifecycle rather than the fragment's drops the observer in
        // onDestroyView, so a recreated view does not add a second one.
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
        final class MessageObserver extends Lambda implements kotlin.jvm.functions.Function1 {
            final ExtendServiceBottomSheet sheet;

            MessageObserver(ExtendServiceBottomSheet sheet) {
                super(1);
                this.sheet = sheet;
            }

            /**
             * The page is opened only while an activity is attached, but navigation runs either
             * way.
             */
            public final void invoke(String msg) {
                ExtendServiceBottomSheet extendServiceBottomSheet;
                FragmentActivity activity;
                extendServiceBottomSheet = this.sheet;
                activity = extendServiceBottomSheet.getActivity();
                if (activity != null) {
                    // Throws if a null message arrives while an activity is attached; with no
                    // activity, the null check is skipped along with the page.
                    Intrinsics.checkNotNullExpressionValue(msg, "it");
                    MessageDisplay.openUrl(activity, msg);
                }
                // Go back to the financial report, removing it from the back stack as well.
                androidx.navigation.fragment.FragmentKt.findNavController(extendServiceBottomSheet).popBackStack(R.id.financialReportFragment, true);
            }

            @Override
            public Object invoke(Object p1) {
                invoke((String) p1);
                return Unit.INSTANCE;
            }
        }
        kotlin.jvm.functions.Function1 extendServiceBottomSheet = new MessageObserver(this);
        // The Kotlin callback is created once here. Each emitted value reaches MessageObserver
        // through observeCallback, and its bridging invoke casts the value to String.
        messageLiveData.observe(viewLifecycleOwner, obj3 -> ExtendServiceBottomSheet.observeCallback(extendServiceBottomSheet, obj3));
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is also the first access to the view model, so resolution happens here. It runs on
        // every onCreate, so a recreated fragment asks its retained model to load again.
        getViewModel().loadInvoice();
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // requireContext throws if the sheet is not attached. The ComposeView is built in code, so
        // no layout is inflated and the inflater is only null-checked.
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        ComposeView composeView = new ComposeView(context);
        final class SheetComposition extends Lambda implements Function2 {
            final ExtendServiceBottomSheet sheet;

            SheetComposition(ExtendServiceBottomSheet sheet) {
                super(2);
                this.sheet = sheet;
            }

            public final void invoke(androidx.compose.runtime.Composer $composer, int $changed) {
                // Skip when nothing changed and the composer allows skipping.
                if (($changed & 0xB) == 2 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                    return;
                }
                if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                    // The trace key equals the key given to composableLambdaInstance when the
                    // content is set.
                    androidx.compose.runtime.ComposerKt.traceEventStart(258128713, $changed, -1, "com.valronor.myshatel.ui.adsl.dashboard.extend.ExtendServiceBottomSheet.onCreateView.<anonymous>.<anonymous> (ExtendServiceBottomSheet.kt:34)");
                }
                // The State object, not its value, is handed to SheetContent, which reads getValue
                // during its own composition.
                State invoiceState = SnapshotStateKt.collectAsState(ExtendServiceBottomSheet.viewModelOf(this.sheet).getInvoiceState(), null, $composer, 8, 1);
                // The sheet content is laid out right to left.
                androidx.compose.runtime.CompositionLocalKt.CompositionLocalProvider(new ProvidedValue[]{CompositionLocalsKt.getLocalLayoutDirection().provides(LayoutDirection.Rtl)},
                        (Function2) androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda($composer, 654217225, true, new SheetContent(invoiceState, this.sheet)), $composer, 56);
                if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                    androidx.compose.runtime.ComposerKt.traceEventEnd();
                }
            }

            @Override
            public Object invoke(Object p1, Object p2) {
                this.invoke((androidx.compose.runtime.Composer) p1, ((Number) p2).intValue());
                return Unit.INSTANCE;
            }
        }
        // setContent composes SheetComposition once the view is attached to a window. Its key
        // matches the trace key used inside it.
        composeView.setContent((Function2) androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(258128713, true, new SheetComposition(this)));
        return composeView;
    }
}
