package com.valronor.myshatel.adsl.purchase.namava

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.Valronor.myshatel.R
import com.valronor.myshatel.data.purchase.model.PurchasePackage
import kf.MessageLiveData
import kotlinx.coroutines.launch
import model.PackageLists
import rd.PurchaseRepository
import rd.ServiceErrors
import util.MessageDisplay
import java.io.IOException

/** NamavaPurchaseActivity's Namava packages on sale and a purchase, whose payment page opens in the browser. */
class NamavaPurchaseViewModel(private val app: Application, private val repository: PurchaseRepository) : ViewModel() {
    private val packages = MutableLiveData<List<PurchasePackage>>()
    private val errorMessage = MessageLiveData<String>()
    private val toastMessage = MessageLiveData<String>()

    fun getPackages(): LiveData<List<PurchasePackage>> = packages

    /** Why loading or a purchase failed. */
    fun getErrorMessage(): LiveData<String> = errorMessage

    /** What the user is told while the payment page opens. */
    fun getToastMessage(): LiveData<String> = toastMessage

    fun loadPackages() {
        viewModelScope.launch {
            try {
                packages.value = PackageLists.namava(repository.packages()).map(::PurchasePackage)
            } catch (e: IOException) {
                errorMessage.value = ServiceErrors.message(e).asString(app)
            }
        }
    }

    fun purchase(packageId: Long) {
        viewModelScope.launch {
            try {
                val paymentUrl = repository.purchase(packageId)
                toastMessage.value = app.getString(R.string.purchase_redirect)
                MessageDisplay.openUrl(app, paymentUrl)
            } catch (e: IOException) {
                errorMessage.value = ServiceErrors.message(e).asString(app)
            }
        }
    }
}
