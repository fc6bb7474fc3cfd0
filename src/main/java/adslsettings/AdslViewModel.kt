package adslsettings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import livedata.SingleLiveEvent
import modem.ModemSettingsRequest
import modem.ModemSettingsRequest.Companion.step

/** The ADSL settings form (PPPoE user name and password, VPI, VCI) and their save to the modem. */
class AdslViewModel : ViewModel() {
    sealed class UiState {
        object Idle : UiState()
        object Saving : UiState()
        object Saved : UiState()
        class Error(private val text: String) : UiState() {
            fun message() = text
        }
    }

    private val state = MutableLiveData<UiState>(UiState.Idle)
    private val toast = SingleLiveEvent<String>()
    val username = MutableLiveData("")
    val password = MutableLiveData("")
    val vpi = MutableLiveData("")
    val vci = MutableLiveData("")

    fun uiState(): LiveData<UiState> = state

    fun toastMessage() = toast

    fun updateUsername(value: String) = username.setValue(value)
    fun updatePassword(value: String) = password.setValue(value)
    fun updateVpi(value: String) = vpi.setValue(value)
    fun updateVci(value: String) = vci.setValue(value)

    /**
     * Checks the form as the first commit's SettingsAdsl does (an empty VPI or VCI keeps the one the
     * app holds), keeps the values in the app's settings and sends them to the modem.
     */
    fun saveSettings(request: ModemSettingsRequest) {
        val settings = request.settings
        val user = username.value.orEmpty().trim()
        val pass = password.value.orEmpty().trim()
        val vpiText = vpi.value.orEmpty().trim()
        val vciText = vci.value.orEmpty().trim()
        val problem = when {
            user.isEmpty() -> "لطفا شناسه کاربری را وارد نمایید"
            user.length < settings.minimumPppUserNameLength -> "شناسه کاربری نامعتبر است"
            pass.isEmpty() -> "لطفا رمز عبور را وارد نمایید"
            pass.length < settings.minimumPppPasswordLength -> "رمز عبور نامعتبر است"
            vpiText.isNotEmpty() && vpiText.toLongOrNull() !in 0L..35L -> "VPI نامعتبر است"
            vciText.isNotEmpty() && vciText.toLongOrNull() !in 32L..65535L -> "VCI نامعتبر است"
            else -> null
        }
        if (problem != null) {
            toast.value = problem
            return
        }
        settings.pppUserName = user
        settings.pppPassword = pass
        if (vpiText.isNotEmpty()) settings.vpi = vpiText.toLong()
        if (vciText.isNotEmpty()) settings.vci = vciText.toLong()
        state.value = UiState.Saving
        viewModelScope.launch(Dispatchers.IO) {
            state.postValue(try {
                request.withModem { modem ->
                    step(modem.wanInitialize(), "خطا. انتخاب ایندکس")
                    step(modem.encapsulation("llc"), "خطا. ذخیره encapsulation")
                    step(modem.enableDefaultRoute(), "خطا. فعال سازی default route")
                    step(modem.enableNat(), "خطا. فعال سازی NAT")
                    step(modem.pppUserName(settings.pppUserName), "خطا. ذخیره شناسه کاربری")
                    step(modem.pppPassword(settings.pppPassword), "خطا. ذخیره رمز عبور")
                    step(modem.vpiVci(settings.vpi, settings.vci), "خطا. ذخیره VPI و VCI")
                    step(modem.wanSave(), "خطا. ذخیره")
                }
                UiState.Saved
            } catch (e: Exception) {
                UiState.Error(e.message ?: "خطا. ارتباط با مودم")
            })
        }
    }
}
