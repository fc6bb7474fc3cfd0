/*
 * Resolves the SplashAuthRepository from the Koin scope tied to the given component, passing on
 * the stored qualifier and parameter producer. SplashActivity wraps it in a synchronized lazy, so
 * the lookup runs on the first read and its result is then reused.
 */
package com.valronor.myshatel.ui.splash;

import android.content.ComponentCallbacks;

import auth.SplashAuthRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.core.qualifier.Qualifier;

public final class AuthRepositoryLazy extends Lambda implements Function0 {
    final ComponentCallbacks callbacks;
    final Qualifier qualifier;
    final Function0 parameters;

    public AuthRepositoryLazy(ComponentCallbacks callbacks,
                              Qualifier qualifier,
                              Function0 parameters) {
        super(0);
        this.callbacks = callbacks;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final Object invoke() {
        return AndroidKoinScopeExtKt.getKoinScope(callbacks).get(Reflection.getOrCreateKotlinClass(SplashAuthRepository.class), qualifier, parameters);
    }
}
