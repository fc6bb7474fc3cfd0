/*
 * Shows the ACS settings screen in Jetpack Compose and reacts to the result of a save.
 * onCreateView returns a ComposeView whose content reads the view model's uiState LiveData as
 * Compose state and passes it, with back and save callbacks, to AcsSettingsScreen.Content.
 * onViewCreated then observes the same LiveData separately for side effects: Saved shows a toast
 * and finishes the activity after a delay, and Error shows its message. The composable, both
 * callbacks and the observer share one lazily created view model.
 */
package com.valronor.myshatel.home.menu.networkManagement.configModem.config.actions.acs;

import kotlin.jvm.functions.Function2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.livedata.LiveDataAdapterKt;
import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.FragmentActivity;

import com.Valronor.myshatel.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import acssettings.AcsSettingsScreen;
import acssettings.AcsViewModel;

import base.BaseFragment;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;

import utils.ActivityUtils;
import util.MessageDisplay;

public final class ModemAcsSettingsFragment extends BaseFragment {

    /**
     * SYNCHRONIZED makes the first getValue create the view model exactly once, even when several
     * threads race. Koin gets no qualifier or parameters.
     */
    private final Lazy viewModelDelegate =
            LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new AcsViewModelFactory(this, null, null));

    /**
     * Static bridge that lets the composable and the separate action classes reach the private
     * getViewModel.
     */
    public static final AcsViewModel accessViewModel(ModemAcsSettingsFragment fragment) {
        return fragment.getViewModel();
    }

    private AcsViewModel getViewModel() {
        return (AcsViewModel) viewModelDelegate.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        androidx.compose.ui.platform.ComposeView view = new androidx.compose.ui.platform.ComposeView(context);
        final class ScreenContent extends Lambda implements Function2 {
            ScreenContent() {
                super(2);
            }

            public final void content(Composer composer, int changed) {
                // Skip recomposition when the inputs are unchanged
                if ((changed & 0xb ^ 2) == 0 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    AcsViewModel.UiState uiState =
                            (AcsViewModel.UiState) LiveDataAdapterKt.observeAsState(
                                    ModemAcsSettingsFragment.accessViewModel(ModemAcsSettingsFragment.this).uiState(),
                                    composer, 8).getValue();
                    // observeAsState yields null until the LiveData holds a value, so Idle is
                    // shown until then.
                    AcsSettingsScreen.Content(
                            uiState == null ? AcsViewModel.UiState.Idle.INSTANCE : uiState,
                            new NavigateUpAction(ModemAcsSettingsFragment.this),
                            new SaveSettingsAction(ModemAcsSettingsFragment.this),
                            composer,
                            0
                    );
                }
            }

            @Override
            public Object invoke(Object obj, Object obj2) {
                content((Composer) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
            }
        }
        // The content is set once as a tracked composable lambda. Later uiState changes recompose
        // it without building a new view.
        view.setContent((Function2) ComposableLambdaKt.composableLambdaInstance(-985533762, true, new ScreenContent()));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        initViews();
        observeState();
    }

    public void initViews() {
    }

    public void observeState() {
        // The observer is tied to the view lifecycle, so it is removed when the view is destroyed
        // and added again if the view is recreated.
        getViewModel().uiState().observe(getViewLifecycleOwner(), state -> {
            if (state instanceof AcsViewModel.UiState.Saved) {
                // Each step fetches and null-checks the activity separately, so a detached
                // fragment skips both. States other than Saved and Error, such as Idle, cause
                // nothing here.
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    MessageDisplay.showToast(activity, getString(R.string.settings_saved));
                }
                FragmentActivity activity2 = getActivity();
                if (activity2 != null) {
                    ActivityUtils.finishWithDelay(activity2);
                }
                return;
            }
            if (state instanceof AcsViewModel.UiState.Error) {
                FragmentActivity activity3 = getActivity();
                if (activity3 != null) {
                    MessageDisplay.showToast(activity3, ((AcsViewModel.UiState.Error) state).message());
                }
            }
        });
    }
}
