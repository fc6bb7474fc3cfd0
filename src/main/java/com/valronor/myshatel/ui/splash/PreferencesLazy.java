package com.valronor.myshatel.ui.splash;

import android.content.ComponentCallbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.core.qualifier.Qualifier;

import ei.PreferenceStore;

/**
 * Fetches PreferenceStore from the component's Koin scope only when first invoked. With null
 * qualifier and parameters the unnamed definition is used, and Koin has to be running by the first
 * getPreferences call.
 */
public final class PreferencesLazy extends Lambda implements Function0 {
    final ComponentCallbacks val$callbacks;
    final Qualifier val$qualifier;
    final Function0 val$parameters;

    public PreferencesLazy(ComponentCallbacks callbacks,
                           Qualifier qualifier,
                           Function0 parameters) {
        super(0);
        val$callbacks = callbacks;
        val$qualifier = qualifier;
        val$parameters = parameters;
    }

    @Override
    public final Object invoke() {
        ComponentCallbacks componentCallbacks = val$callbacks;
        Qualifier qualifier = val$qualifier;
        Function0 function0 = val$parameters;
        return AndroidKoinScopeExtKt.getKoinScope(componentCallbacks).get(Reflection.getOrCreateKotlinClass(PreferenceStore.class), qualifier, function0);
    }
}
