/*
 * Produces a ChangeServiceTermsViewModel through Koin's resolveViewModel and stores it in the view
 * model store of whatever owner storeOwnerProducer returns at the time of the call. When
 * extrasProducer is absent or returns null, creation extras fall back to the fragment's defaults.
 * Dependencies come from the fragment's Koin scope.
 */
package com.valronor.myshatel.ui.home.menu.changeService.terms

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import viewmodels.ChangeServiceTermsViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.qualifier.Qualifier
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder

class ViewModelFactory(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val storeOwnerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras?)?,
    private val parametersProducer: (() -> ParametersHolder)?
) : () -> ChangeServiceTermsViewModel {
    /**
     * resolveViewModel is marked internal to Koin, so this opt-in is required to call it.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): ChangeServiceTermsViewModel {
        return resolveViewModel(
            ChangeServiceTermsViewModel::class,
            storeOwnerProducer().viewModelStore,
            null,
            extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
            qualifier,
            fragment.getKoinScope(),
            parametersProducer
        )
    }
}
