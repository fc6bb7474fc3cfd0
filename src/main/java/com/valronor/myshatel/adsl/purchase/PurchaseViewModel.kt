package com.valronor.myshatel.adsl.purchase

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valronor.myshatel.data.purchase.model.PurchasePackage
import kf.MessageLiveData
import kotlinx.coroutines.launch
import model.PackageLists
import rd.PurchaseRepository
import rd.ServiceErrors
import util.MessageDisplay
import java.io.IOException

/**
 * AdslTrafficPurchaseActivity's packages on sale (traffic, special, Namava, ValronorLand) and a
 * purchase, whose payment page opens in the browser.
 */
class PurchaseViewModel(private val app: Application, private val repository: PurchaseRepository) : ViewModel() {
    private val trafficPackages = MutableLiveData<List<PurchasePackage>>()
    private val specialPackages = MutableLiveData<List<PurchasePackage>>()
    private val namavaPackages = MutableLiveData<List<PurchasePackage>>()
    private val shatellandPackages = MutableLiveData<List<PurchasePackage>>()
    private val loadError = MessageLiveData<String>()
    private val purchaseError = MessageLiveData<String>()

    fun getTrafficPackages(): LiveData<List<PurchasePackage>> = trafficPackages
    fun getSpecialPackages(): LiveData<List<PurchasePackage>> = specialPackages
    fun getNamavaPackages(): LiveData<List<PurchasePackage>> = namavaPackages
    fun getShatellandPackages(): LiveData<List<PurchasePackage>> = shatellandPackages
    fun getLoadError(): LiveData<String> = loadError
    fun getPurchaseError(): LiveData<String> = purchaseError

    fun loadPackages() {
        viewModelScope.launch {
            try {
                val all = repository.packages()
                trafficPackages.value = PackageLists.traffic(all).map(::PurchasePackage)
                specialPackages.value = PackageLists.special(all).map(::PurchasePackage)
                namavaPackages.value = PackageLists.namava(all).map(::PurchasePackage)
                shatellandPackages.value = PackageLists.valronorLand(all).map(::PurchasePackage)
            } catch (e: IOException) {
                loadError.value = ServiceErrors.message(e).asString(app)
            }
        }
    }

    fun purchasePackage(packageId: Long) {
        viewModelScope.launch {
            try {
                MessageDisplay.openUrl(app, repository.purchase(packageId))
            } catch (e: IOException) {
                purchaseError.value = ServiceErrors.message(e).asString(app)
            }
        }
    }
}
