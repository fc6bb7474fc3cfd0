package com.valronor.myshatel.ui.home.menu.changeService.payment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.navigation.fragment.FragmentKt;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import util.MessageDisplay;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Bottom sheet for paying for a service change.
 */
public final class ChangeServicePaymentBottomSheet extends BottomSheetDialogFragment {

    /**
     * The view model is created on first access, and only once. Mode NONE has no locking, so read
     * it only from the main thread. The owner producer returns this sheet, so the view model lives
     * and dies with the sheet. Qualifier, extras and parameters are null, so Koin defaults apply.
     */
    private final Lazy viewModelLazy = LazyKt.lazy(
        LazyThreadSafetyMode.NONE,
        new PaymentViewModelInitializer(
            this,
            null,
            new PaymentParentFragmentProvider(this),
            null,
            null
        )
    );

    // Gives the Compose lambdas access to the view model.
    public static ChangeServicePaymentViewModel viewModelOf(ChangeServicePaymentBottomSheet sheet) {
        return sheet.getViewModel();
    }

    private ChangeServicePaymentViewModel getViewModel() {
        return (ChangeServicePaymentViewModel) viewModelLazy.getValue();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observers are bound to the view lifecycle so they stop when the view is destroyed. A
        // result shows its message only while an activity is attached, then always leaves the
        // flow.
        getViewModel().getResultMessage().observe(getViewLifecycleOwner(), result -> {
            if (getActivity() != null) {
                MessageDisplay.showMessage(getActivity(), result);
            }
            // Inclusive pop removes changeServiceFragment too, which closes this sheet and the
            // change-service screen in one step.
            FragmentKt.findNavController(this).popBackStack(com.Valronor.myshatel.R.id.changeServiceFragment, true);
        });
        // An error only shows a message. The sheet stays open, so the user can try again.
        getViewModel().getErrorEvent().observe(getViewLifecycleOwner(), message -> {
            if (getContext() != null) {
                MessageDisplay.showError(getContext(), message);
            }
        });
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ComposeView view = new ComposeView(requireContext(), null, 0);
        view.setContent((Function2) ComposableLambdaKt.composableLambdaInstance(-539171752, true,
            new Function2<Composer, Integer, Unit>() {
                @Override
                public Unit invoke(Composer composer, Integer integer) {
                    // Skip when nothing needs to be recomposed
                    if ((integer & 0xb) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                    // collectAsState recomposes this content whenever the view model's UI state
                    // changes.
                    State<ChangeServicePaymentViewModel.ViewState> state = SnapshotStateKt.collectAsState(ChangeServicePaymentBottomSheet.this.getViewModel().getUiState(), null, composer, 8, 1);
                    // Force a right-to-left layout for the content
                    CompositionLocalKt.CompositionLocalProvider(
                        new ProvidedValue[] {
                            CompositionLocalsKt.getLocalLayoutDirection().provides(LayoutDirection.Rtl)
                        },
                        (Function2) ComposableLambdaKt.composableLambda(composer, -1166640872, true, new PaymentContent(ChangeServicePaymentBottomSheet.this, state)),
                        composer,
                        56
                    );
                    return Unit.INSTANCE;
                }
            }
        ));
        return view;
    }

}
