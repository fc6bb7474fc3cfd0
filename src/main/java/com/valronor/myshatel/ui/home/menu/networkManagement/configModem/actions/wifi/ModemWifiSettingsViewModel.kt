package com.valronor.myshatel.ui.home.menu.networkManagement.configModem.actions.wifi

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.Valronor.myshatel.configModem.GlobalData
import com.Valronor.myshatel.configModem.Utility.Network
import helper.AppContextHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import livedata.SingleLiveEvent
import modem.ModemSettingsRequest
import modem.ModemSettingsRequest.Companion.step
import rf.UiMessage

/**
 * The modem's Wi-Fi settings (ModemWifiSettingsFragment's view model):
 * the network's name, key and channel, sent to the modem of the brand and model of the
 * destination's arguments, and the phone's join to the renamed network.
 */
class ModemWifiSettingsViewModel(
    private val brand: String,
    private val model: String,
    private val settings: GlobalData
) : ViewModel() {
    sealed class UiState {
        object Idle : UiState()
        object Saving : UiState()
        object Saved : UiState()
        class ShowError(val message: String) : UiState()
    }

    private val state = MutableLiveData<UiState>(UiState.Idle)
    private val messageEvents = SingleLiveEvent<UiMessage>()
    private val ssidValue = MutableLiveData(settings.ssid)
    private val passwordValue = MutableLiveData(settings.wifiKey)
    private val channelValue = MutableLiveData("Channel " + settings.channel)

    fun getUiState(): LiveData<UiState> = state
    fun getMessages(): LiveData<UiMessage> = messageEvents
    fun getSsid(): LiveData<String> = ssidValue
    fun getPassword(): LiveData<String> = passwordValue
    fun getChannel(): LiveData<String> = channelValue

    fun setSsid(value: String) = ssidValue.setValue(value)
    fun setPassword(value: String) = passwordValue.setValue(value)
    fun setChannel(value: String) = channelValue.setValue(value)

    /** Checks the form as the first commit's SettingsWifi does, keeps the values and sends them. */
    fun save() {
        val ssid = ssidValue.value.orEmpty()
        val key = passwordValue.value.orEmpty()
        val channel = channelValue.value.orEmpty().substringAfter(' ').toIntOrNull() ?: settings.channel
        val problem = when {
            ssid.isEmpty() && key.isEmpty() -> "لطفا همه موارد را تکمیل نمایید"
            key.isEmpty() -> "لطفا رمز شبکه بی سیم را وارد نمایید"
            key.length < settings.minimumWifiKeyLength ->
                "رمز عبور وایرلس بایستی حد اقل " + settings.minimumWifiKeyLength + " کاراکتر باشد"
            else -> null
        }
        if (problem != null) {
            messageEvents.value = UiMessage.Text(problem)
            return
        }
        if (ssid.isNotEmpty()) settings.ssid = ssid
        settings.wifiKey = key
        settings.channel = channel
        state.value = UiState.Saving
        viewModelScope.launch(Dispatchers.IO) {
            state.postValue(try {
                ModemSettingsRequest(settings).withModem(brand, model) { modem ->
                    step(modem.wlanInitialize(), "خطا. انتخاب ایندکس")
                    if (ssid.isNotEmpty()) step(modem.ssid(ssid), "خطا. ذخیره نام شبکه بی سیم")
                    step(modem.channel(channel), "خطا. ذخیره کانال وای فای")
                    step(modem.securityMode(settings.encryptionType), "خطا. ذخیره رمزنگاری")
                    step(modem.wifiKey(key, settings), "خطا. ذخیره رمز شبکه بی سیم")
                    step(modem.wlanSave(), "خطا. ذخیره")
                }
                UiState.Saved
            } catch (e: Exception) {
                UiState.ShowError(e.message ?: "خطا. ارتباط با مودم")
            })
        }
    }

    /** Joins the phone to the network as the modem now names it, with its key (45 s at most). */
    fun applyWithContext(helper: AppContextHelper) {
        viewModelScope.launch(Dispatchers.IO) {
            val joined = Network(helper.context).connectToWiFi(settings.ssid, settings.wifiKey, 45000L)
            messageEvents.postValue(UiMessage.Text(
                if (joined) "به شبکه " + settings.ssid + " متصل شدید" else "اتصال به شبکه " + settings.ssid + " انجام نشد"))
        }
    }
}
