/*
 * Resolves NotificationCenterViewModel through Koin each time invoke runs. ownerProducer supplies
 * the ViewModelStore. extrasProducer supplies the creation extras, falling back to the fragment's
 * defaults. The qualifier and parameters pass through unchanged. NotificationCenterFragment wraps
 * this in a lazy, so it runs once per fragment instance.
 */
package com.valronor.myshatel.ui.home.notification;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

/**
 * Creates the NotificationCenterViewModel when the fragment's lazy delegate is first read.
 */
public final class ViewModelCreator extends Lambda implements Function0 {
    final Fragment $this_viewModel;
    final org.koin.core.qualifier.Qualifier $qualifier;
    final Function0 ownerProducer;
    final Function0 extrasProducer;
    final Function0 parameters;
    
    public ViewModelCreator(Fragment $receiver, org.koin.core.qualifier.Qualifier $qualifier, Function0 ownerProducer, Function0 extrasProducer, Function0 parameters) {
        super(0);
        this.$this_viewModel = $receiver;
        this.$qualifier = $qualifier;
        this.ownerProducer = ownerProducer;
        this.extrasProducer = extrasProducer;
        this.parameters = parameters;
    }
    
    @Override
    public final ViewModel invoke() {
        Fragment fragment = $this_viewModel;
        // ownerProducer must return a ViewModelStoreOwner, or the cast throws ClassCastException.
        // The store it returns decides how long the view model lives.
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) ownerProducer.invoke()).getViewModelStore();
        CreationExtras extras;
        // Fall back to the fragment's own extras when none are supplied
        if (extrasProducer == null || (extras = (CreationExtras) extrasProducer.invoke()) == null) {
            extras = fragment.getDefaultViewModelCreationExtras();
        }
        // The Koin scope always comes from the fragment, even when ownerProducer returns a
        // different owner.
        org.koin.core.scope.Scope scope = org.koin.android.ext.android.AndroidKoinScopeExtKt.getKoinScope(fragment);
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(NotificationCenterViewModel.class);
        return org.koin.androidx.viewmodel.GetViewModelKt.resolveViewModel(viewModelClass, viewModelStore, null, extras, $qualifier, scope, parameters);
    }
}
