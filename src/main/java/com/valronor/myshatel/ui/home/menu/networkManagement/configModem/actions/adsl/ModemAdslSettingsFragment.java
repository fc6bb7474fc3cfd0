/*
 * Fragment screen for ADSL modem settings, drawn with Compose. onCreateView returns a ComposeView
 * whose content reads the ADSL view model's state and four text fields, and onViewCreated
 * subscribes to the same view model's messages and state to show feedback. The ADSL view model is
 * built lazily through ViewModelResolver from parameters taken from a second, configuration view
 * model, so the configuration delegate resolves the first time the ADSL one is read. Edits and
 * button presses come back through the four field callbacks, BackNavigationAction and
 * ApplySettingsAction, and each of these reaches the view model through adslViewModelOf.
 */
package com.valronor.myshatel.ui.home.menu.networkManagement.configModem.actions.adsl;

import android.widget.Toast;
import am.Intrinsics;
import am.Lambda;
import am.Reflection;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import cp.ParametersHolder;
import cp.ParametersHolderKt;

import gg.ConfigModemViewModel;

import i0.Composer;
import i0.ComposerKt;

import lf.BaseFragment;

import me.ActivityExtensions;

import ol.Lazy;
import ol.LazyKt;
import ol.LazyThreadSafetyMode;
import ol.Unit;

import p0.ComposableLambdaKt;

import p3.NavArgsLazy;

import pf.MessageDisplay;

import q0.LiveDataAdapterKt;

import rf.UiMessage;

import zl.Function0;
import zl.Function2;

public final class ModemAdslSettingsFragment extends BaseFragment {


    //Initialize
    private final NavArgsLazy<ConfigModemViewModel> configViewModelDelegate =
            new NavArgsLazy<>(Reflection.b(ConfigModemViewModel.class), new ArgumentsProvider(this));
    /**
     * Built once, on first getValue, by ViewModelResolver with this fragment as the store owner, a
     * null qualifier and no extras supplier, so the fragment's default creation extras apply.
     */
    private final Lazy<WidgetConfigureViewModel> adslViewModelDelegate =
            LazyKt.a(
                    LazyThreadSafetyMode.NONE,
                    new ViewModelResolver(
                            this,
                            null,
                            new FragmentProvider(this),
                            null,
                            new Function0<ParametersHolder>() {
                                @Override
                                public final ParametersHolder invoke() {
                                    // Runs only while the ADSL view model is being created;
                                    // reading the configuration view model here resolves that
                                    // delegate too, which needs a non-null Bundle from
                                    // ArgumentsProvider or it throws.
                                    return ParametersHolderKt.b(getConfigViewModel().getConnectionInfo(), getConfigViewModel().getLoginInfo());
                                }
                            }
                    )
            );

    /**
     * Static accessor for the callback classes in this package, because getAdslViewModel is
     * private.
     */
    public static final WidgetConfigureViewModel adslViewModelOf(ModemAdslSettingsFragment fragment) {
        return fragment.getAdslViewModel();
    }

    private ConfigModemViewModel getConfigViewModel() {
        return (ConfigModemViewModel) configViewModelDelegate.getValue();
    }

    private WidgetConfigureViewModel getAdslViewModel() {
        return adslViewModelDelegate.getValue();
    }



    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.h(view, "view");
        super.onViewCreated(view, bundle);
        initViews();
        // Observation starts only after super.onViewCreated has run, and it is registered again
        // each time a view is created.
        observeState();
    }


    public void initViews() {

    }

    public void observeState() {
        // Each message is shown on the hosting activity through MessageDisplay with
        // Toast.LENGTH_LONG; when l() returns null the message is dropped.
        LiveData<UiMessage> messageLiveData = getAdslViewModel().getMessages();
        LifecycleOwner viewLifecycleOwner = c0();
        Intrinsics.g(viewLifecycleOwner, "viewLifecycleOwner");
        messageLiveData.observe(
                viewLifecycleOwner,
                new Observer<UiMessage>() {
                    @Override
                    public final void onChanged(UiMessage message) {
                        FragmentActivity activity = l();
                        if (activity != null) {
                            Intrinsics.g(message, "it");
                            MessageDisplay.showMessage(activity, message, Toast.LENGTH_LONG);
                        }
                    }
                }

        );
        // Only two states are acted on here: LoadingState shows a fixed text message and calls
        // notifySuccess$default, and ErrorState shows the error's own message text; any other
        // state, including LoadedState, reaches the screen only through the Compose content.
        LiveData<WidgetConfigureViewModel.ViewState> stateLiveData = getAdslViewModel().getState();
        LifecycleOwner viewLifecycleOwner2 = c0();

        stateLiveData.observe(
                viewLifecycleOwner2,
                new Observer<WidgetConfigureViewModel.ViewState>() {
                    @Override
                    public void onChanged(WidgetConfigureViewModel.ViewState viewState) {
                        if (viewState instanceof WidgetConfigureViewModel.ViewState.LoadingState) {
                            FragmentActivity activity = l();
                            if (activity != null) {
                                MessageDisplay.showMessage$default(activity, new UiMessage.TextMessage("ذخیره شد"), 0, 2, null);
                            }
                            // l() is fetched and checked again, so the message and the
                            // notifySuccess$default call are each skipped on their own if it
                            // returns null.
                            FragmentActivity activity2 = l();
                            if (activity2 != null) {
                                ActivityExtensions.notifySuccess$default(activity2, 0L, 0, 3, null);
                            }
                        } else if (viewState instanceof WidgetConfigureViewModel.ViewState.ErrorState) {
                            FragmentActivity activity = l();
                            if (activity != null) {
                                MessageDisplay.showMessage$default(activity, new UiMessage.TextMessage(((WidgetConfigureViewModel.ViewState.ErrorState) viewState).getMessage()), 0, 2, null);
                            }
                        }

                    }
                }
        );
    }


    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.h(layoutInflater, "inflater");
        Context requireContext = y1();
        Intrinsics.g(requireContext, "requireContext()");
        ComposeView composeView = new ComposeView(requireContext, null, 0, 6, null);
        // The key -1442656319 matches the one passed to ComposerKt.Z in ModemAdslContent.
        composeView.setContent((Function2) ComposableLambdaKt.c(-1442656319, true, new ModemAdslContent()));
        return composeView;
    }

    /**
     * Composable body for the screen: reads five LiveData values of the ADSL view model,
     * substitutes defaults for values not yet set, and passes them with fresh callback objects to
     * TicketsAdapter.adslSettingsScreen.
     */
    private final class ModemAdslContent extends Lambda implements Function2 {
        public ModemAdslContent() {
            super(2);
        }

        /**
         * Worked bits: with i = 2, i & 11 is 2, so the body runs only when composer.v() is false;
         * with i = 3, i & 11 is 3, so the body runs regardless of composer.v().
         */
        public final void render(Composer composer, int i) {
            // Skip when the composer reports nothing changed
            if ((i & 11) != 2 || !composer.v()) {
                if (ComposerKt.O()) {
                    ComposerKt.Z(-1442656319, i, -1, "com.valronor.myshatel.ui.home.menu.networkManagement.configModem.actions.adsl.ModemAdslSettingsFragment.onCreateView.<anonymous>.<anonymous> (ModemAdslSettingsFragment.kt:32)");
                }
                WidgetConfigureViewModel.ViewState viewState = (WidgetConfigureViewModel.ViewState) LiveDataAdapterKt.a(adslViewModelOf(ModemAdslSettingsFragment.this).getState(), composer, 8).getValue();
                // A null state falls back to LoadedState, so the screen renders as loaded until a
                // state has been posted.
                if (viewState == null) {
                    viewState = WidgetConfigureViewModel.ViewState.LoadedState.INSTANCE;
                }
                String str = (String) LiveDataAdapterKt.a(adslViewModelOf(ModemAdslSettingsFragment.this).getFirstField(), composer, 8).getValue();
                // Each unset field becomes an empty string, so the screen never receives null
                // text; the same holds for the three fields below.
                if (str == null) {
                    str = "";
                }
                String str2 = (String) LiveDataAdapterKt.a(adslViewModelOf(ModemAdslSettingsFragment.this).getSecondField(), composer, 8).getValue();
                if (str2 == null) {
                    str2 = "";
                }
                String str3 = (String) LiveDataAdapterKt.a(adslViewModelOf(ModemAdslSettingsFragment.this).getThirdField(), composer, 8).getValue();
                if (str3 == null) {
                    str3 = "";
                }
                String str4 = (String) LiveDataAdapterKt.a(adslViewModelOf(ModemAdslSettingsFragment.this).getFourthField(), composer, 8).getValue();
                if (str4 == null) {
                    str4 = "";
                }

                // The callback objects are created anew on every recomposition; each one reads the
                // view model through adslViewModelOf when invoked.
                TicketsAdapter.adslSettingsScreen(viewState, str, str2, str3, str4, new FirstFieldCallback(ModemAdslSettingsFragment.this), new SecondFieldCallback(ModemAdslSettingsFragment.this), new ThirdFieldCallback(ModemAdslSettingsFragment.this), new FourthFieldCallback(ModemAdslSettingsFragment.this), new BackNavigationAction(ModemAdslSettingsFragment.this), new ApplySettingsAction(ModemAdslSettingsFragment.this), composer, 0, 0);
                if (ComposerKt.O()) {
                    ComposerKt.Y();
                }
            } else {
                composer.C();
            }
        }

        @Override
        public Object invoke(Object composer, Object changed) {
            // The change flags arrive boxed as a Number and are unboxed to the int that render
            // tests with its bit mask.
            render((Composer) composer, ((Number) changed).intValue());
            return Unit.INSTANCE;
        }
    }


}
