package com.valronor.myshatel.account;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import android.content.ComponentCallbacks;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.androidx.viewmodel.GetViewModelKt;
import org.koin.core.qualifier.Qualifier;

/**
 * Zero-argument function handed to LazyKt.lazy; super(0) records that arity.
 */
public final class ForgetPasswordActivity$ViewModelInitializer extends Lambda implements Function0 {
    final LifecycleOwner owner;
    final Qualifier qualifier;
    final Function0 parameters;

    public ForgetPasswordActivity$ViewModelInitializer(LifecycleOwner lifecycleOwner, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.owner = lifecycleOwner;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final ViewModel invoke() {
        // Resolves the AccountViewModel in the owner's view-model store through Koin, with both
        // extra arguments, and returns it as the view model.
        return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(AccountViewModel.class), ((ViewModelStoreOwner) this.owner).getViewModelStore(), null, CreationExtras.Empty.INSTANCE, this.qualifier, AndroidKoinScopeExtKt.getKoinScope((ComponentCallbacks) this.owner), this.parameters);
    }
}
