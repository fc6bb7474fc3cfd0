package com.valronor.myshatel.ui.home.menu.changeService.terms

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import viewmodels.ChangeServiceTermsViewModel

class ViewModelFactory(
    private val fragment: Fragment,
    private val qualifier: dp.a_2?,
    private val storeOwnerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras?)?,
    private val parametersProducer: (() -> Any?)?
) : () -> ChangeServiceTermsViewModel {
    /**
     * Owners with the same store get one shared instance. A missing extrasProducer, or one
     * returning null, falls back to the fragment's default creation extras.
     */
    override fun invoke(): ChangeServiceTermsViewModel {
        return so.a_2.c(
            ChangeServiceTermsViewModel::class,
            storeOwnerProducer().viewModelStore,
            null,
            extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
            qualifier,
            no.a_2.a(fragment),
            parametersProducer
        )
    }
}
