package com.valronor.myshatel.ui.adsl.purchase.namava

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

/** The Namava purchase screen: the Namava packages on sale, and a purchase, whose payment page opens in the browser. */
class NamavaPurchaseViewModel(private val app: Application, private val repository: PurchaseRepository) : ViewModel() {
    sealed class TrafficState {
        object Loading : TrafficState()
        class Error(val message: String) : TrafficState()
        class Success(val packages: List<TrafficPackage>) : TrafficState()
    }

    private val trafficState = MutableLiveData<TrafficState>()
    private val toastMessage = MessageLiveData<String>()
    private val uiMessage = MessageLiveData<UiMessage>()

    fun getTrafficState(): LiveData<TrafficState> = trafficState

    /** What the user is told while the payment page opens. */
    fun getToastMessage(): MessageLiveData<String> = toastMessage

    /** Why a purchase failed. */
    fun getUiMessage(): MessageLiveData<UiMessage> = uiMessage

    init {
        trafficState.value = TrafficState.Loading
        viewModelScope.launch {
            trafficState.value = try {
                TrafficState.Success(PackageLists.namava(repository.packages()))
            } catch (e: IOException) {
                TrafficState.Error(ServiceErrors.message(e).asString(app))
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
                uiMessage.value = ServiceErrors.message(e)
            }
        }
    }
}
