/*
 * Builds the ModemBrandsViewModel through Koin whenever it is invoked. It asks ownerProducer for
 * the ViewModelStoreOwner whose store holds the instance, chooses the creation extras, and takes
 * the fragment's Koin scope. It then hands all of these, together with the qualifier and the
 * parameters producer, to Koin's resolveViewModel. ModemBrandsFragment wraps it in a lazy, so it
 * normally runs once, on first access.
 */
package com.valronor.myshatel.ui.home.menu.networkManagement.configModem.brands;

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

public final class BrandViewModelCreator extends Lambda implements Function0 {
    final Fragment fragment;
    final Function0 extrasProducer;
    final Function0 ownerProducer;
    final Function0 parametersProducer;
    final Qualifier qualifier;

    /**
     * qualifier, extrasProducer and parametersProducer may be null. ownerProducer must not be
     * null, because invoke calls it every time.
     */
    public BrandViewModelCreator(Fragment fragment, Qualifier qualifier, Function0 ownerProducer, Function0 extrasProducer, Function0 parametersProducer) {
        super(0);
        this.fragment = fragment;
        this.qualifier = qualifier;
        this.ownerProducer = ownerProducer;
        this.extrasProducer = extrasProducer;
        this.parametersProducer = parametersProducer;
    }

    @Override // kotlin.jvm.functions.Function0
    public final ViewModel invoke() {
        Fragment fragment = this.fragment;
        Qualifier qualifier = this.qualifier;
        Function0 ownerProducer = this.ownerProducer;
        Function0 extrasProducer = this.extrasProducer;
        Function0 parametersProducer = this.parametersProducer;
        // The owner's store sets the lifetime: any lookup of the same class in the same store gets
        // the existing instance back instead of a new one.
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) ownerProducer.invoke()).getViewModelStore();
        CreationExtras defaultViewModelCreationExtras;
        // Fall back to the fragment's own extras when none are supplied.
        if (extrasProducer == null || (defaultViewModelCreationExtras = (CreationExtras) extrasProducer.invoke()) == null) {
            defaultViewModelCreationExtras = fragment.getDefaultViewModelCreationExtras();
            Intrinsics.checkNotNullExpressionValue(defaultViewModelCreationExtras, "this.defaultViewModelCreationExtras");
        }
        // Dependencies are resolved from the fragment's Koin scope, even when the store belongs to
        // a different owner.
        Scope scope = AndroidKoinScopeExtKt.getKoinScope(fragment);
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(ModemBrandsViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "viewModelStore");
        // The class is fixed to ModemBrandsViewModel whatever the owner is. The result is returned
        // as a plain ViewModel, and the caller's lazy casts it.
        return GetViewModelKt.resolveViewModel$default(viewModelClass, viewModelStore, null, defaultViewModelCreationExtras, qualifier, scope, parametersProducer, 4, null);
    }
}
