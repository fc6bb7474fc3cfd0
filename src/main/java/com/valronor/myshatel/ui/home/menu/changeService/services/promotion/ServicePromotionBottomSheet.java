package com.valronor.myshatel.ui.home.menu.changeService.services.promotion;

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

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import viewmodel.ChangeServiceViewModel;

/**
 * Displays the list of service promotions.
 */
public final class ServicePromotionBottomSheet extends BottomSheetDialogFragment {

    /**
     * The owner is the back stack entry of change_service_navigation. So the ChangeServiceViewModel
     * instance is shared with that graph's destinations and outlives this sheet. That graph must
     * be on the back stack at first access.
     */
    private final Lazy viewModelLazy = LazyKt.lazy(
        LazyThreadSafetyMode.NONE,
        new PromotionViewModelInitializer(
            this,
            null,
            new PromotionNavProvider(this, com.Valronor.myshatel.R.id.change_service_navigation),
            null,
            null
        )
    );

    // Gives the Compose lambdas access to the view model.
    public static ChangeServiceViewModel viewModelOf(ServicePromotionBottomSheet sheet) {
        return sheet.getViewModel();
    }

    /**
     * The cast holds only because the initializer always resolves ChangeServiceViewModel.
     */
    private ChangeServiceViewModel getViewModel() {
        return (ChangeServiceViewModel) viewModelLazy.getValue();
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Unlike the payment sheet, this one registers no observers. All output goes through
        // Compose and the selection handler.
        ComposeView view = new ComposeView(requireContext(), null, 0);
        view.setContent((Function2) ComposableLambdaKt.composableLambdaInstance(-1303124883, true,
            new Function2<Composer, Integer, Unit>() {
                @Override
                public Unit invoke(Composer composer, Integer integer) {
                    // Skip when nothing needs to be recomposed
                    if ((integer & 0xb) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                    // Recomposes whenever the graph-scoped view model publishes a new UI state.
                    State<ChangeServiceViewModel.ViewState> state = SnapshotStateKt.collectAsState(ServicePromotionBottomSheet.this.getViewModel().getUiState(), null, composer, 8, 1);
                    // Force a right-to-left layout for the content
                    CompositionLocalKt.CompositionLocalProvider(
                        new ProvidedValue[] {
                            CompositionLocalsKt.getLocalLayoutDirection().provides(LayoutDirection.Rtl)
                        },
                        (Function2) ComposableLambdaKt.composableLambda(composer, 1756960685, true, new PromotionContent(state, ServicePromotionBottomSheet.this)),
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
