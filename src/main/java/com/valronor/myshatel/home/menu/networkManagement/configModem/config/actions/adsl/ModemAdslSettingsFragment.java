/*
 * Shows the ADSL settings form in Jetpack Compose and reacts to its results. The composable reads
 * five LiveData values from the view model: the ui state and the username, password, VPI and VCI
 * text. It hands them to AdslSettingsScreen.Content along with one callback per field plus back
 * and save callbacks, and each field callback writes the edited text back to the view model.
 * onViewCreated then observes a toast stream and the ui state for side effects: Saved shows a
 * toast and finishes the activity after a delay, and Error shows its message.
 */
package com.valronor.myshatel.home.menu.networkManagement.configModem.config.actions.adsl;

import kotlin.jvm.functions.Function2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.livedata.LiveDataAdapterKt;
import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import adslsettings.AdslSettingsScreen;
import adslsettings.AdslViewModel;

import base.BaseFragment;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;

import utils.ActivityUtils;
import util.MessageDisplay;

import livedata.SingleLiveEvent;

public final class ModemAdslSettingsFragment extends BaseFragment {
    /**
     * Created on the first getValue, exactly once even under concurrent access. The composable,
     * every action class and both observers share it.
     */
    private final Lazy viewModelDelegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new AdslViewModelFactory(this, null, null));

    /**
     * Static bridge that gives the composable and the action classes access to the private
     * getViewModel.
     */
    public static final AdslViewModel accessViewModel(ModemAdslSettingsFragment fragment) {
        return fragment.getViewModel();
    }

    private AdslViewModel getViewModel() {
        return (AdslViewModel) viewModelDelegate.getValue();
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
                    AdslViewModel.UiState uiState = (AdslViewModel.UiState) LiveDataAdapterKt.observeAsState(
                            ModemAdslSettingsFragment.accessViewModel(ModemAdslSettingsFragment.this).uiState(), composer, 8).getValue();
                    // The value is null until the LiveData holds one, so Idle is the starting
                    // state.
                    AdslViewModel.UiState state = uiState == null ? AdslViewModel.UiState.Idle.INSTANCE : uiState;
                    String value = (String) LiveDataAdapterKt.observeAsState(
                            ModemAdslSettingsFragment.accessViewModel(ModemAdslSettingsFragment.this).getUsername(), composer, 8).getValue();
                    // Missing text becomes an empty string so every form field gets a non-null
                    // value. The password, VPI and VCI below follow the same rule.
                    String username = value == null ? "" : value;
                    String value2 = (String) LiveDataAdapterKt.observeAsState(
                            ModemAdslSettingsFragment.accessViewModel(ModemAdslSettingsFragment.this).getPassword(), composer, 8).getValue();
                    String password = value2 == null ? "" : value2;
                    String value3 = (String) LiveDataAdapterKt.observeAsState(
                            ModemAdslSettingsFragment.accessViewModel(ModemAdslSettingsFragment.this).getVpi(), composer, 8).getValue();
                    String vpi = value3 == null ? "" : value3;
                    String value4 = (String) LiveDataAdapterKt.observeAsState(
                            ModemAdslSettingsFragment.accessViewModel(ModemAdslSettingsFragment.this).getVci(), composer, 8).getValue();
                    // The callbacks are created again on each recomposition. Each one holds only
                    // the fragment and looks up the view model when it is invoked.
                    AdslSettingsScreen.Content(state, username, password, vpi, value4 == null ? "" : value4,
                            new UsernameUpdateAction(ModemAdslSettingsFragment.this),
                            new PasswordUpdateAction(ModemAdslSettingsFragment.this),
                            new VpiUpdateAction(ModemAdslSettingsFragment.this),
                            new VciUpdateAction(ModemAdslSettingsFragment.this),
                            new NavigateUpAction(ModemAdslSettingsFragment.this),
                            new SaveSettingsAction(ModemAdslSettingsFragment.this),
                            composer, 0, 0);
                }
            }

            @Override
            public Object invoke(Object obj, Object obj2) {
                content((Composer) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
            }
        }
        // The content is set once, and later LiveData changes recompose it without replacing the
        // view.
        view.setContent((Function2) ComposableLambdaKt.composableLambdaInstance(-985533764, true, new ScreenContent()));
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
        // Toast text arrives on its own stream, separate from uiState. It is shown with the long
        // duration, but only while an activity is attached.
        SingleLiveEvent toastMessage = getViewModel().toastMessage();
        LifecycleOwner owner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(owner, "viewLifecycleOwner");
        toastMessage.observe(owner, (Observer<String>) (message) ->
                {
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        MessageDisplay.showToast(activity, message, Toast.LENGTH_LONG);
                    }
                }
        );
        // Saved shows a fixed confirmation text and then finishes the activity after a delay. Each
        // step fetches and checks the activity separately, so a detached fragment skips both.
        // Other states, such as Idle, cause nothing.
        getViewModel().uiState().observe(getViewLifecycleOwner(), state -> {
            if (state instanceof AdslViewModel.UiState.Saved) {
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    MessageDisplay.showToast(activity, "ذخیره شد");
                }
                FragmentActivity activity2 = getActivity();
                if (activity2 != null) {
                    ActivityUtils.finishWithDelay(activity2);
                }
            } else if (state instanceof AdslViewModel.UiState.Error) {
                FragmentActivity activity3 = getActivity();
                if (activity3 != null) {
                    MessageDisplay.showToast(activity3, ((AdslViewModel.UiState.Error) state).message());
                }
            }
        });
    }
}
