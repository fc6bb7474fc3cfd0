/*
 * Shows invoice details in a bottom sheet whose body is drawn with Compose. The
 * InvoiceDetailViewModel is resolved lazily through Koin and stored in the back-stack entry of the
 * navigation_financial_report graph, so it is shared with other destinations in that graph.
 * onCreateView returns a ComposeView whose root lambda collects the view model's UI state and lays
 * it out right-to-left. onViewCreated subscribes to the view model's result message: each message
 * is shown, then the back stack is popped.
 */
package com.valronor.myshatel.ui.adsl.report.financial.invoiceDetail;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kf.MessageLiveData;

import androidx.navigation.fragment.NavHostFragment;

import util.MessageDisplay;

import viewmodel.InvoiceDetailViewModel;

public final class InvoiceDetailBottomSheet extends BottomSheetDialogFragment {
    /**
     * NONE means no locking, so first access must happen on the main thread. Also, the navigation
     * graph must already be on the back stack then, because the store owner is looked up from it.
     */
    private final Lazy viewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelFactory(this, null, new NavControllerProvider(this, com.Valronor.myshatel.R.id.navigation_financial_report), null, null));

    /**
     * Static bridge that lets the lambda classes reach the private view model getter.
     */
    public static final InvoiceDetailViewModel sheetViewModel(InvoiceDetailBottomSheet bottomSheet) {
        return bottomSheet.getViewModel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        ComposeView composeView = new ComposeView(context);
        composeView.setContent((Function2) ComposableLambdaKt.composableLambdaInstance(-985533324, true, new SheetContent()));
        return composeView;
    }

    private final InvoiceDetailViewModel getViewModel() {
        return (InvoiceDetailViewModel) this.viewModel.getValue();
    }

    /**
     * The message is shown only while the sheet is attached to an activity, but the pop always
     * runs. Because inclusive is true, financialReportFragment is removed along with this sheet.
     */
    private static final void handleResult(InvoiceDetailBottomSheet invoiceDetailBottomSheet, String str) {
        Intrinsics.checkNotNullParameter(invoiceDetailBottomSheet, "invoiceDetailBottomSheet");
        FragmentActivity activity = invoiceDetailBottomSheet.getActivity();
        if (activity != null) {
            Intrinsics.checkNotNullExpressionValue(str, "it");
            MessageDisplay.showMessage(activity, str);
        }
        NavHostFragment.findNavController(invoiceDetailBottomSheet).popBackStack(com.Valronor.myshatel.R.id.financialReportFragment, true);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        MessageLiveData resultMessage = getViewModel().getResultMessage();
        LifecycleOwner owner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(owner, "viewLifecycleOwner");
        // Tied to the view lifecycle, so the observer is dropped when the view is destroyed and
        // cannot navigate from a dead view.
        resultMessage.observe(owner, (Observer<String>) s -> handleResult(this, s));
    }

    // Root content of the sheet: collects the UI state and lays the screen out right-to-left.
    final class SheetContent extends Lambda implements Function2 {
        SheetContent() {
            super(2);
        }

        /**
         * Public wrapper that InvoiceDetailScreenContent uses to read the current state value.
         */
        public static final InvoiceDetailViewModel.UiState getUiState(State state) {
            return uiStateValue(state);
        }

        private static final InvoiceDetailViewModel.UiState uiStateValue(State<InvoiceDetailViewModel.UiState> state) {
            return state.getValue();
        }

        public final void invoke(Composer composer, int changed) {
            // Nothing to recompose when the inputs are unchanged
            if ((changed & 0xb ^ 2) == 0 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                // Subscribes to the view model's UI state inside the composition. Each new value
                // recomposes whatever reads this State.
                State state = SnapshotStateKt.collectAsState(InvoiceDetailBottomSheet.sheetViewModel(InvoiceDetailBottomSheet.this).getUiState(), null, composer, 8, 1);
                // Forces right-to-left layout for everything composed inside, whatever the device
                // locale.
                CompositionLocalKt.CompositionLocalProvider(new ProvidedValue[]{CompositionLocalsKt.getLocalLayoutDirection().provides(LayoutDirection.Rtl)},
                        (Function2) ComposableLambdaKt.composableLambda(composer, -819895445, true,
                        new InvoiceDetailScreenContent(state, InvoiceDetailBottomSheet.this)), composer, 56);
            }
        }

        @Override
        public Object invoke(Object o, Object o1) {
            invoke((Composer) o, ((Number) o1).intValue());
            return Unit.INSTANCE;
        }
    }
}
