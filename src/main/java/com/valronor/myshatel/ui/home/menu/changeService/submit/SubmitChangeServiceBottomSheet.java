/*
 * Bottom sheet that shows the change service submit screen in Compose, laid out right to left. Its
 * ChangeServiceViewModel is resolved lazily through Koin from the change_service_navigation back
 * stack entry, so it lives as long as that entry rather than this sheet. onCreateView builds a
 * ComposeView whose root content collects the view model's uiState and hands the State to
 * ContentRenderer, which wires the screen callbacks. Dismissing the sheet notifies the view model.
 */
package com.valronor.myshatel.ui.home.menu.changeService.submit;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.CompositionLocalsKt;

import viewmodel.ChangeServiceViewModel;

import com.Valronor.myshatel.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.State;

import androidx.compose.ui.unit.LayoutDirection;

public final class SubmitChangeServiceBottomSheet
extends BottomSheetDialogFragment {
    /**
     * Resolution waits until first use because the NavController is only reachable once the sheet
     * is attached. LazyThreadSafetyMode.NONE drops locking, so access must stay on the main
     * thread.
     */
    private final Lazy viewModelLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new SubmitChangeServiceViewModelProvider(this, null, new NavControllerProvider(this, R.id.change_service_navigation), null, null));

    /**
     * Static accessor that ContentRenderer uses to reach the private lazy view model.
     */
    public static final ChangeServiceViewModel viewModelOf(SubmitChangeServiceBottomSheet sheet) {
        return sheet.getViewModel();
    }

    private final ChangeServiceViewModel getViewModel() {
        return (ChangeServiceViewModel) this.viewModelLazy.getValue();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        super.onDismiss(dialog);
        // Runs after the superclass has handled the dismissal, so the view model hears of every
        // dismissal of this sheet.
        this.getViewModel().onSheetDismissed();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Context context = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        // The ComposeView is returned as the whole sheet content, and no layout resource is
        // inflated.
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
                if ((n & 0xB) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1289075508, n, -1, "com.valronor.myshatel.ui.home.menu.changeService.submit.SubmitChangeServiceBottomSheet.onCreateView.<anonymous>.<anonymous> (SubmitChangeServiceBottomSheet.kt:27)");
                }
                // The State itself is handed to ContentRenderer rather than its value. New states
                // are therefore read inside the inner lambda and recompose that scope.
                State<ChangeServiceViewModel.UiState> state = SnapshotStateKt.collectAsState(SubmitChangeServiceBottomSheet.this.getViewModel().uiState(), null, composer, 8, 1);
                // The sheet content is laid out right to left.
                CompositionLocalKt.CompositionLocalProvider(new ProvidedValue[]{CompositionLocalsKt.getLocalLayoutDirection().provides(LayoutDirection.Rtl)}, (Function2) ComposableLambdaKt.composableLambda(composer, -1656297460, true, new ContentRenderer(SubmitChangeServiceBottomSheet.this, state)), composer, 56);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }
        }
        // The key matches the one used when the trace event starts, which gives the root content a
        // stable identity across recompositions.
        view.setContent((Function2) ComposableLambdaKt.composableLambdaInstance(-1289075508, true, new RootContent()));
        return view;
    }
}
