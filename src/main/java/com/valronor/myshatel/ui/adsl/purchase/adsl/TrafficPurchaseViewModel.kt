package com.valronor.myshatel.ui.adsl.purchase.adsl

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.Valronor.myshatel.R
import kf.MessageLiveData
import kotlinx.coroutines.launch
import model.PackageLists
import model.TrafficPackage
import rd.PurchaseRepository
import rd.ServiceErrors
import rf.UiMessage
import util.MessageDisplay
import java.io.IOException

/**
 * The extra-traffic purchase screen: the packages on sale in four lists, and a purchase, whose
 * payment page opens in the browser.
 */
class TrafficPurchaseViewModel(private val app: Application, private val repository: PurchaseRepository) : ViewModel() {
    sealed class TrafficState {
        object Loading : TrafficState()

        class Success(
            val traffic: List<TrafficPackage>,
            val specialTraffic: List<TrafficPackage>,
            val valronorLand: List<TrafficPackage>,
            val limited: List<TrafficPackage>,
        ) : TrafficState()

        class Error(val message: String) : TrafficState()
    }

    private val state = MutableLiveData<TrafficState>()
    private val errors = MessageLiveData<String>()
    private val alerts = MessageLiveData<UiMessage>()

    fun getState(): LiveData<TrafficState> = state

    /** Why a purchase failed. */
    fun getErrors(): LiveData<String> = errors

    /** What the user is told while the payment page opens. */
    fun getAlerts(): LiveData<UiMessage> = alerts

    init {
        state.value = TrafficState.Loading
        viewModelScope.launch {
            state.value = try {
                val all = repository.packages()
                TrafficState.Success(PackageLists.traffic(all), PackageLists.special(all),
                    PackageLists.valronorLand(all), PackageLists.limited(all))
            } catch (e: IOException) {
                TrafficState.Error(ServiceErrors.message(e).asString(app))
            }
        }
    }

    fun purchase(packageId: Long) {
        viewModelScope.launch {
            try {
                val paymentUrl = repository.purchase(packageId)
                alerts.value = UiMessage.ResId(R.string.purchase_redirect)
                MessageDisplay.openUrl(app, paymentUrl)
            } catch (e: IOException) {
                errors.value = ServiceErrors.message(e).asString(app)
            }
        }
    }
}
