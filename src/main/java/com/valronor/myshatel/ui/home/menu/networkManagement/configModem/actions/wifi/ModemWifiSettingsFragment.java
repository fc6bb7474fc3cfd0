/*
 * Edits Wi-Fi settings (SSID, password and channel) on a Compose screen hosted by a fragment. A
 * view model resolved through Koin, built from the two navigation arguments, holds the field
 * values and UI state as LiveData. The Compose content reads those values on each recomposition
 * and sends edits, save, back and apply actions back to the view model. Separate observers tied to
 * the view lifecycle turn messages and the ShowError and Saved states into on-screen messages, and
 * Saved also closes the activity after a delay. Arguments must be set before the view model is
 * first read, because its factory reads them.
 */
package com.valronor.myshatel.ui.home.menu.networkManagement.configModem.actions.wifi;

import android.widget.Toast;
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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.navigation.NavArgsLazy;
import androidx.navigation.fragment.FragmentKt;

import args.ModemWifiArgs;

import base.BaseFragment;

import util.MessageDisplay;

import utils.ActivityUtils;

import helper.AppContextHelper;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;

import rf.UiMessage;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.androidx.viewmodel.GetViewModelKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.parameter.ParametersHolderKt;
import org.koin.core.qualifier.Qualifier;

/**
 * Uses no layout resource. The whole UI is the ComposeView built in onCreateView, and the LiveData
 * observers are attached in onViewCreated.
 */
public final class ModemWifiSettingsFragment extends BaseFragment {

    public static final Companion Companion = new Companion();

    public static final int stable = 8;

    /**
     * Built once when the class is initialised and shared by every instance through
     * Companion.getChannels, so callers all see the same list object.
     */
    private static final List<String> CHANNELS = generateList();

    /**
     * Navigation arguments are read lazily from getArguments, so they are only needed by the time
     * getNavArgs is first called, which happens when the view model is created.
     */
    private final NavArgsLazy navArgs = new NavArgsLazy(
            Reflection.getOrCreateKotlinClass(ModemWifiArgs.class),
            new Function0<Bundle>() {
                @Override
                public final Bundle invoke() {
                    Bundle bundle = ModemWifiSettingsFragment.this.getArguments();
                    // A fragment created without an arguments bundle fails here with
                    // IllegalStateException rather than returning null, so a missing bundle also
                    // stops view model creation.
                    if (bundle == null) {
                        throw new IllegalStateException(
                                "Fragment " + ModemWifiSettingsFragment.this + " has null arguments"
                        );
                    }
                    return bundle;
                }
            });

    // Wi-Fi channels 1 to 13
    private static List<String> generateList() {
        // The loop builds display labels from a one-based index: i = 0 gives "Channel 1" and i =
        // 12 gives "Channel 13", so the list always holds exactly 13 entries.
        List<String> list = new ArrayList<>(13);
        for (int i = 0; i < 13; i++) {
            list.add("Channel " + (i + 1));
        }
        return list;
    }

    private final ModemWifiArgs getNavArgs() {
        return (ModemWifiArgs) navArgs.getValue();
    }

    /**
     * NONE means the lazy initialiser runs without synchronisation, so the first getViewModel call
     * must not race with another thread. The UI callbacks here all run on the main thread.
     */
    private final Lazy viewModel =
            LazyKt.lazy(LazyThreadSafetyMode.NONE, new Function0<ViewModel>() {

                @Override
                public final ViewModel invoke() {
                    Fragment fragment = ModemWifiSettingsFragment.this;
                    Qualifier qualifier = null;
                    // The owner is the fragment itself, so the view model lives in the fragment's
                    // ViewModelStore. The same instance is returned after the view is destroyed
                    // and rebuilt, as long as the fragment stays.
                    Function0 ownerProducer = new Function0<Fragment>() {
                        @Override
                        public final Fragment invoke() {
                            return ModemWifiSettingsFragment.this;
                        }
                    };
                    Function0 extrasProducer = null;
                    // Koin receives the primary and then the secondary navigation argument, in
                    // that order. It calls this lazily, so getNavArgs is only evaluated when the
                    // instance is actually created.
                    Function0 parameters = new Function0<ParametersHolder>() {
                        @Override
                        public final ParametersHolder invoke() {
                            return ParametersHolderKt.parametersOf(
                                    getNavArgs().getPrimaryArgument(),
                                    getNavArgs().getSecondaryArgument());
                        }
                    };

                    ViewModelStore viewModelStore =
                            ((ViewModelStoreOwner) ownerProducer.invoke()).getViewModelStore();

                    CreationExtras defaultExtras;
                    // extrasProducer is always null here, so this branch always falls back to the
                    // fragment's default creation extras.
                    if (extrasProducer == null
                            || (defaultExtras = (CreationExtras) extrasProducer.invoke()) == null) {
                        defaultExtras = fragment.getDefaultViewModelCreationExtras();
                    }

                    return GetViewModelKt.resolveViewModel(
                            Reflection.getOrCreateKotlinClass(ModemWifiSettingsViewModel.class),
                            viewModelStore,
                            null,
                            defaultExtras,
                            qualifier,
                            AndroidKoinScopeExtKt.getKoinScope(fragment),
                            parameters
                    );
                }
            });

    private final ModemWifiSettingsViewModel getViewModel() {
        return (ModemWifiSettingsViewModel) viewModel.getValue();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews has an empty body, so only observeViewModel has an effect in this sequence.
        initViews();
        // Must run after the view exists, because both observers are bound to
        // getViewLifecycleOwner. They are removed automatically when the view is destroyed, which
        // keeps them from piling up across view re-creation.
        observeViewModel();
    }

    public void initViews() {
    }

    public void observeViewModel() {
        getViewModel().getMessages().observe(getViewLifecycleOwner(), new Observer<Object>() {
            @Override
            public void onChanged(Object o1) {
                UiMessage message = (UiMessage) o1;

                // The activity may be gone if a message arrives while detaching. In that case the
                // message is dropped rather than shown.
                FragmentActivity activity = ModemWifiSettingsFragment.this.getActivity();
                if (activity != null) {
                    MessageDisplay.show(activity, message, Toast.LENGTH_LONG);
                }
            }
        });
        getViewModel().getUiState().observe(getViewLifecycleOwner(), new Observer<Object>() {
            @Override
            public void onChanged(Object o1) {
                ModemWifiSettingsViewModel.UiState state = (ModemWifiSettingsViewModel.UiState) o1;
                // Only ShowError and Saved cause side effects here. Any other state, including
                // Idle, is left to the Compose screen, which reads the same uiState LiveData.
                if (state instanceof ModemWifiSettingsViewModel.UiState.ShowError) {

                    FragmentActivity activity = ModemWifiSettingsFragment.this.getActivity();
                    if (activity != null) {
                        // ShowError carries raw text, which is wrapped as UiMessage.Text and shown
                        // with the default duration of this overload, unlike the long duration
                        // used for the messages stream.
                        MessageDisplay.show(
                                activity, new UiMessage.Text(((ModemWifiSettingsViewModel.UiState.ShowError) state).getMessage()));
                    }

                } else if (state instanceof ModemWifiSettingsViewModel.UiState.Saved) {

                    FragmentActivity activity = ModemWifiSettingsFragment.this.getActivity();
                    if (activity != null) {
                        MessageDisplay.show(
                                activity, new UiMessage.Res(com.Valronor.myshatel.R.string.saved));
                    }
                    // Runs after the saved message is shown, handing the activity to
                    // finishWithDelay so it closes after that message.
                    FragmentActivity currentActivity = ModemWifiSettingsFragment.this.getActivity();
                    if (currentActivity != null) {
                        ActivityUtils.finishWithDelay(currentActivity);
                    }
                }
            }
        });
    }


    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        // requireContext throws if the fragment is not attached. onCreateView is only called while
        // it is attached.
        Context context = requireContext();

        // Create ComposeView manually
        ComposeView composeView = new ComposeView(context);

        // The content lambda runs on every recomposition. Each observeAsState call below
        // subscribes to its LiveData for the composition's lifetime, and later values trigger
        // recomposition.
        composeView.setContent((Function2) ComposableLambdaKt.composableLambdaInstance(-967200774, true, new Function2() {

            @Override
            public Object invoke(Object o1, Object o2) {

                Composer composer = (Composer) o1;
                int changed = ((Number) o2).intValue();

                // When the composer reports it may skip and the change flags match this pattern,
                // nothing is re-read. The group is closed so the previous output stays.
                if ((changed & 0xb) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {

                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-967200774, changed, -1,
                                "com.valronor.myshatel.ui.home.menu.networkManagement.configModem.actions.wifi.ModemWifiSettingsFragment.onCreateView.<anonymous>.<anonymous> (ModemWifiSettingsFragment.kt:44)");
                    }

                    /* ================= COLLECT LIVEDATA STATES ================= */

                    ModemWifiSettingsViewModel.UiState rawState =
                            (ModemWifiSettingsViewModel.UiState) LiveDataAdapterKt.observeAsState(getViewModel().getUiState(), composer, 8).getValue();

                    // LiveData without a value yet gives null, so the screen gets Idle instead.
                    // The three text fields below fall back in the same way.
                    ModemWifiSettingsViewModel.UiState uiState =
                            (rawState != null) ? rawState : ModemWifiSettingsViewModel.UiState.Idle.INSTANCE;

                    String rawSsid =
                            (String) LiveDataAdapterKt.observeAsState(getViewModel().getSsid(), composer, 8).getValue();

                    String ssid = (rawSsid != null) ? rawSsid : "";

                    String rawPassword =
                            (String) LiveDataAdapterKt.observeAsState(getViewModel().getPassword(), composer, 8).getValue();

                    String password = (rawPassword != null) ? rawPassword : "";

                    String rawChannel =
                            (String) LiveDataAdapterKt.observeAsState(getViewModel().getChannel(), composer, 8).getValue();

                    // An unset channel falls back to the first list entry, "Channel 1". This value
                    // is only for display and is not written back to the view model.
                    String channel =
                            (rawChannel != null)
                                    ? rawChannel
                                    : (String) kotlin.collections.CollectionsKt.first(ModemWifiSettingsFragment.Companion.getChannels());

                    /* ================= CALL SCREEN ================= */

                    ModemWifiSettingsScreenKt.ModemWifiSettingsScreen(
                            uiState,
                            ssid,
                            password,
                            channel,
                            ModemWifiSettingsFragment.Companion.getChannels(),

                            // onSsidChange
                            new Function1() {
                                @Override
                                public Object invoke(Object it) {
                                    getViewModel().setSsid((String) it);
                                    return Unit.INSTANCE;
                                }
                            },

                            // onPasswordChange
                            new Function1() {
                                @Override
                                public Object invoke(Object it) {
                                    getViewModel().setPassword((String) it);
                                    return Unit.INSTANCE;
                                }
                            },

                            // onBack
                            new Function0() {
                                @Override
                                public Object invoke() {
                                    FragmentKt.findNavController(ModemWifiSettingsFragment.this).navigateUp();
                                    return Unit.INSTANCE;
                                }
                            },

                            // onSave
                            new Function0() {
                                @Override
                                public Object invoke() {
                                    getViewModel().save();
                                    return Unit.INSTANCE;
                                }
                            },

                            // onChannelChange
                            new Function1() {
                                @Override
                                public Object invoke(Object it) {
                                    getViewModel().setChannel((String) it);
                                    return Unit.INSTANCE;
                                }
                            },

                            // onChangeConnectedDeviceSsid
                            new Function0() {
                                @Override
                                public Object invoke() {
                                    // A new helper is built on each press from the application
                                    // context rather than the fragment's own context, then passed
                                    // to the view model.
                                    AppContextHelper helper =
                                            new AppContextHelper(requireContext().getApplicationContext());
                                    getViewModel().applyWithContext(helper);
                                    return Unit.INSTANCE;
                                }
                            },

                            composer,
                            32768,
                            0
                    );

                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }

                return Unit.INSTANCE;
            }
        }));

        return composeView;
    }

    public static final class Companion {

        private Companion() {
        }

        /**
         * Returns the same static list object on each call, so changes made by any caller would be
         * seen everywhere, including the default channel read during composition.
         */
        public final List<String> getChannels() {
            return CHANNELS;
        }
    }
}
