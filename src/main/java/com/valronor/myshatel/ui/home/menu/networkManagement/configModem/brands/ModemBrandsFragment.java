/*
 * Shows the modem brand list as a Compose screen and routes the user onward from it. onCreateView
 * builds a ComposeView whose content reads the static brand list and the view model's UI state. It
 * passes BrandSelectionHandler for a tapped brand and NavigateUpAction for back. onViewCreated
 * then subscribes to the view model's navigation event, which sends the user to the modem
 * configuration action with the pair's two strings. BrandViewModelCreator supplies the view model
 * lazily, using this fragment as the store owner.
 */
package com.valronor.myshatel.ui.home.menu.networkManagement.configModem.brands;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.livedata.LiveDataAdapterKt;
import androidx.compose.ui.platform.ComposeView;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.navigation.fragment.FragmentKt;

import base.BaseFragment;

import data.WidgetConfigureViewModel;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ModemBrandsFragment extends BaseFragment {
    /**
     * LazyThreadSafetyMode.NONE adds no locking, so first access must not race across threads. The
     * creator runs on the first getValue.
     */
    private final Lazy viewModelLazy;

    public ModemBrandsFragment() {
        // ParentFragmentProvider returns this fragment itself. The view model therefore lives in
        // this fragment's own store and is not shared with a parent or the activity.
        ParentFragmentProvider ownerProducer = new ParentFragmentProvider(this);
        this.viewModelLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new BrandViewModelCreator(this, null, ownerProducer, null, null));
    }

    /**
     * Static accessor that lets the inner Compose lambda reach the private getter.
     */
    public static final ModemBrandsViewModel viewModelOf(ModemBrandsFragment fragment) {
        return fragment.getViewModel();
    }

    private final ModemBrandsViewModel getViewModel() {
        return (ModemBrandsViewModel) viewModelLazy.getValue();
    }

    // Bridges the Kotlin observer function to LiveData's Observer.
    private static final void invokeObserver(Function1 function, Object value) {
        // "$tmp0" is only the name reported when the function is null.
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(value);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        loadBrands();
        // Runs here and not in onCreate because it needs getViewLifecycleOwner, which exists only
        // once the view does.
        observeBrandNames();
    }

    public void loadBrands() {
    }

    public void observeBrandNames() {
        // Each emitted pair carries the two strings for the configuration action.
        LiveData<Pair<String, String>> navigationEvent = getViewModel().getNavigationEvent();
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        final class BrandNameObserver extends Lambda implements Function1 {
            BrandNameObserver() {
                super(1);
            }

            public final void navigateToModels(Pair<String, String> pair) {
                // Passes pair.j() first and pair.l() second into actionToModemConfig. Swapping
                // them changes the arguments the next destination receives.
                FragmentKt.findNavController(ModemBrandsFragment.this).navigate(TicketsAdapter.Companion.actionToModemConfig(pair.j(), pair.l()));
            }

            @Override // kotlin.jvm.functions.Function1
            public Object invoke(Object obj) {
                navigateToModels((Pair) obj);
                return Unit.INSTANCE;
            }
        }
        final Function1 observer = new BrandNameObserver();
        // Tied to the view lifecycle, so values reach the observer only while the view is started.
        // The observer is removed when the view is destroyed.
        navigationEvent.observe(viewLifecycleOwner, value -> invokeObserver(observer, value));
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // requireContext throws if the fragment is not attached.
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        ComposeView composeView = new ComposeView(context, null, 0, 6, null);
        final class BrandsContent extends Lambda implements Function2 {
            BrandsContent() {
                super(2);
            }

            public final void renderContent(Composer composer, int i) {
                // Nothing changed since the last composition.
                if ((i & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-718507872, i, -1, "com.valronor.myshatel.ui.home.menu.networkManagement.configModem.brands.ModemBrandsFragment.onCreateView.<anonymous>.<anonymous> (ModemBrandsFragment.kt:23)");
                }
                // The brand list comes from the static WidgetConfigureViewModel.INSTANCE, not from
                // this fragment's view model.
                List<WidgetConfigureViewModel.Brand> brands = WidgetConfigureViewModel.INSTANCE.getBrands();
                // observeAsState yields null until the LiveData holds a value, and it recomposes
                // this lambda for each new state.
                ModemBrandsViewModel.UiState uiState = (ModemBrandsViewModel.UiState) LiveDataAdapterKt.observeAsState(ModemBrandsFragment.viewModelOf(ModemBrandsFragment.this).getUiState(), composer, 8).getValue();
                // Falls back to Initial so the screen never receives null, for example before the
                // view model posts its first state.
                if (uiState == null) {
                    uiState = ModemBrandsViewModel.UiState.Initial.INSTANCE;
                }
                // New handler objects are built on each composition pass. Each one captures this
                // fragment so it can navigate.
                ModemBrandsScreenKt.ModemBrandsScreen(brands, uiState, new BrandSelectionHandler(ModemBrandsFragment.this), new NavigateUpAction(ModemBrandsFragment.this), composer, 8);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }

            @Override // kotlin.jvm.functions.Function2
            public Object invoke(Object composer, Object changed) {
                renderContent((Composer) composer, ((Number) changed).intValue());
                return Unit.INSTANCE;
            }
        }
        // Wrapping BrandsContent lets Compose call invoke with a Composer and change flags, which
        // renderContent uses to skip work when nothing changed.
        composeView.setContent((Function2) ComposableLambdaKt.composableLambdaInstance(-718507872, true, new BrandsContent()));
        return composeView;
    }
}
