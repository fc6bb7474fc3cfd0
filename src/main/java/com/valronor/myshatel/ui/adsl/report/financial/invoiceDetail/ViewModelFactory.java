/*
 * Resolves InvoiceDetailViewModel through Koin for a fragment. The view model is kept in the
 * ViewModelStore of an owner produced by a supplied function, not in the fragment itself. The
 * qualifier, extras producer and parameters producer may be null; missing extras fall back to the
 * fragment's defaults. The sheet invokes this once, through its lazy property.
 */
package com.valronor.myshatel.ui.adsl.report.financial.invoiceDetail;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.androidx.viewmodel.GetViewModelKt;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

import viewmodel.InvoiceDetailViewModel;

public final class ViewModelFactory extends Lambda implements Function0 {
    final Function0 $extrasProducer;
    final Function0 $parametersProducer;
    final Fragment $this_viewModel;
    final Function0 $viewModelProducer;
    final Qualifier $qualifier;

    public ViewModelFactory(Fragment fragment, Qualifier qualifier, Function0 viewModelProducer, Function0 extrasProducer, Function0 parametersProducer) {
        super(0);
        this.$this_viewModel = fragment;
        this.$qualifier = qualifier;
        this.$viewModelProducer = viewModelProducer;
        this.$extrasProducer = extrasProducer;
        this.$parametersProducer = parametersProducer;
    }

    @Override
    public final ViewModel invoke() {
        Fragment fragment = this.$this_viewModel;
        Qualifier qualifier = this.$qualifier;
        Function0 viewModelProducer = this.$viewModelProducer;
        Function0 extrasProducer = this.$extrasProducer;
        Function0 parametersProducer = this.$parametersProducer;
        // viewModelProducer must not be null and must return a ViewModelStoreOwner, otherwise this
        // cast or call fails. The sheet passes NavControllerProvider, so the store belongs to the
        // graph's back-stack entry.
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) viewModelProducer.invoke()).getViewModelStore();
        CreationExtras extras;
        // Extras come from the producer only when the producer exists and returns non-null;
        // otherwise the fragment's default creation extras are used.
        if (extrasProducer == null || (extras = (CreationExtras) extrasProducer.invoke()) == null) {
            extras = fragment.getDefaultViewModelCreationExtras();
            Intrinsics.checkNotNullExpressionValue(extras, "this.defaultViewModelCreationExtras");
        }
        // Dependencies of the view model are resolved from the fragment's Koin scope.
        Scope scope = AndroidKoinScopeExtKt.getKoinScope(fragment);
        // The class is fixed, so this factory only ever yields InvoiceDetailViewModel.
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(InvoiceDetailViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "viewModelStore");
        return GetViewModelKt.resolveViewModel(viewModelClass, viewModelStore, null, extras, qualifier, scope, parametersProducer);
    }
}
