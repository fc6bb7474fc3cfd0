/*
 * Shows the models for one modem brand as a Compose screen. The brand arrives in the fragment's
 * arguments, which NavArgsLazy reads through ArgumentsProvider. Each composition uses that brand
 * twice: to look up the model list in the static models-by-brand map and as a value passed to the
 * screen. ModelSelectionHandler and NavigateUpAction receive this fragment so that a tapped model
 * or a back press navigates from it.
 */
package com.valronor.myshatel.ui.home.menu.networkManagement.configModem.models;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.ComposeView;
import androidx.navigation.NavArgsLazy;

import base.BaseFragment;

import data.WidgetConfigureViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import modemmodels.ModemModelsFragmentArgs;
import modemmodels.ModemModelsScreenKt;

public final class ModemModelsFragment extends BaseFragment {
    /**
     * This field holds navigation arguments, not a view model. They are parsed on the first
     * getValue, which throws if the fragment has no arguments.
     */
    private final NavArgsLazy viewModelLazy = new NavArgsLazy(Reflection.getOrCreateKotlinClass(ModemModelsFragmentArgs.class), new ArgumentsProvider(this));

    /**
     * Static accessor so the inner Compose lambda and ModelSelectionHandler can read the private
     * arguments.
     */
    public static final ModemModelsFragmentArgs viewModelOf(ModemModelsFragment fragment) {
        return fragment.getViewModel();
    }

    private final ModemModelsFragmentArgs getViewModel() {
        return (ModemModelsFragmentArgs) viewModelLazy.getValue();
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Context context = requireContext();
        // requireContext throws if the fragment is not attached.
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        ComposeView composeView = new ComposeView(context, null, 0, 6, null);
        final class ModelsContent extends Lambda implements Function2 {
            ModelsContent() {
                super(2);
            }

            public final void renderContent(Composer composer, int i) {
                // Nothing changed since the last composition.
                if ((i & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(2077751550, i, -1, "com.valronor.myshatel.ui.home.menu.networkManagement.configModem.models.ModemModelsFragment.onCreateView.<anonymous>.<anonymous> (ModemModelsFragment.kt:22)");
                }
                // getBrand is used as the map key. A brand with no entry in getModelsByBrand
                // yields null here.
                Object models = WidgetConfigureViewModel.INSTANCE.getModelsByBrand().get(ModemModelsFragment.viewModelOf(ModemModelsFragment.this).getBrand());
                // A missing brand entry throws a NullPointerException here instead of showing an
                // empty list.
                Intrinsics.checkNotNull(models);
                // The map value is cast to List without a type check, and the brand is passed to
                // the screen a second time.
                ModemModelsScreenKt.ModemModelsScreen((List) models, ModemModelsFragment.viewModelOf(ModemModelsFragment.this).getBrand(), new ModelSelectionHandler(ModemModelsFragment.this), new NavigateUpAction(ModemModelsFragment.this), composer, 8);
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
        // Wrapping ModelsContent lets Compose call invoke with a Composer and change flags, which
        // renderContent uses to skip work when nothing changed.
        composeView.setContent((Function2) ComposableLambdaKt.composableLambdaInstance(2077751550, true, new ModelsContent()));
        return composeView;
    }
}
