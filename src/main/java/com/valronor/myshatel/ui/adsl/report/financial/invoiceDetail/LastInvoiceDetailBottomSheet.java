/*
 * Bottom sheet that draws the invoice detail with Compose and reacts to view model messages.
 * onCreateView builds a ComposeView whose content collects the view model's invoice state and
 * renders InvoiceContentLambda under a right-to-left layout direction. onViewCreated observes the
 * message stream, showing each message and popping the financial report screen. The view model is
 * created lazily by SheetViewModelFactory and held in the back stack entry of the
 * navigation_financial_report destination, and DismissAction and the content reach it through
 * accessViewModel.
 */
package com.valronor.myshatel.ui.adsl.report.financial.invoiceDetail;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import cf.LastInvoiceViewModel;

import com.Valronor.myshatel.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;

import androidx.compose.ui.unit.LayoutDirection;

import kf.MessageLiveData;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import util.MessageDisplay;

import androidx.navigation.fragment.FragmentKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Bottom sheet showing the last invoice's details
 */
public final class LastInvoiceDetailBottomSheet extends BottomSheetDialogFragment {

    /**
     * Unsynchronized lazy (NONE), so it should only be read from one thread, here the main thread
     * that runs the fragment callbacks and composition. The first getValue runs the factory and
     * later calls return the cached instance. Because the store is the navigation_financial_report
     * back stack entry, the first read fails if that entry is not on the back stack.
     */
    private final Lazy viewModelLazy = LazyKt.lazy(
            LazyThreadSafetyMode.NONE,
            new SheetViewModelFactory(
                    this,
                    null,
                    new FragmentNavEntryProvider(this, R.id.navigation_financial_report),
                    null,
                    null
            )
    );

    /**
     * Static entry point so DismissAction and the composable content can reach the private view
     * model getter.
     */
    public static final LastInvoiceViewModel accessViewModel(LastInvoiceDetailBottomSheet sheet) {
        return sheet.getViewModel();
    }

    private LastInvoiceViewModel getViewModel() {
        return (LastInvoiceViewModel) viewModelLazy.getValue();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // Observe message events from viewModel
        MessageLiveData message = getViewModel().getMessageLiveData();
        // Observing with the view's lifecycle owner rather than the fragment's ties the
        // subscription to the view, which is created and destroyed separately from the fragment.
        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(lifecycleOwner, "viewLifecycleOwner");

        Function1 observer = new Function1<String, Unit>() {
            public final void handleMessage(String error) {
                FragmentActivity activity = LastInvoiceDetailBottomSheet.this.getActivity();

                // The message is shown only while the sheet is attached to an activity, but the
                // navigation below runs either way.
                if (activity != null) {
                    Intrinsics.checkNotNullExpressionValue(error, "it");
                    MessageDisplay.showMessage(activity, error);
                }

                // Pops inclusively (true), so financialReportFragment is removed along with every
                // destination above it on the back stack.
                FragmentKt.findNavController(LastInvoiceDetailBottomSheet.this)
                        .popBackStack(R.id.financialReportFragment, true);
            }

            @Override
            public Unit invoke(String value) {
                handleMessage(value);
                return Unit.INSTANCE;
            }
        };
        // forwardValue adapts the Kotlin Function1 to the observer callback.
        message.observe(lifecycleOwner, (value) -> forwardValue(observer, value));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");

        ComposeView composeView = new ComposeView(context);

        composeView.setContent((Function2) ComposableLambdaKt.composableLambdaInstance(-553171650, true, new Function2<Composer, Integer, Unit>() {

            public final void renderContent(Composer composer, int flags) {
                if ((flags & 0x0B) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-553171650, flags, -1,
                                "com.valronor.myshatel.ui.adsl.report.financial.invoiceDetail.LastInvoiceDetailBottomSheet.onCreateView.<anonymous>.<anonymous> (LastInvoiceDetailBottomSheet.kt:29)");
                    }

                    // Collects the view model's invoice state into Compose State; only
                    // InvoiceContentLambda reads its value.
                    State<LastInvoiceViewModel.InvoiceState> uiState =
                            SnapshotStateKt.collectAsState(
                                    accessViewModel(LastInvoiceDetailBottomSheet.this).getInvoiceState(),
                                    null,
                                    composer,
                                    8, 1
                            );

                    // Forces right-to-left layout for everything the content draws, whatever the
                    // device's own direction.
                    CompositionLocalKt.CompositionLocalProvider(
                            new ProvidedValue[]{
                                    CompositionLocalsKt.getLocalLayoutDirection().provides(LayoutDirection.Rtl)
                            },
                            (Function2) ComposableLambdaKt.composableLambda(
                                    composer,
                                    947849726,
                                    true,
                                    new InvoiceContentLambda(uiState, LastInvoiceDetailBottomSheet.this)
                            ),
                            composer,
                            56
                    );

                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
            }

            @Override
            public Unit invoke(Composer composer, Integer flags) {
                renderContent(composer, flags.intValue());
                return Unit.INSTANCE;
            }
        }));

        return composeView;
    }

    private static void forwardValue(Function1 function, Object value) {
        // Throws if the function is null, then invokes it with the observed value.
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(value);
    }
}
