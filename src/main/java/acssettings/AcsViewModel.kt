package acssettings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import modem.ModemSettingsRequest
import modem.ModemSettingsRequest.Companion.step

/** Turns on the modem's remote management (TR-069) with the provider's ACS values that the app holds. */
class AcsViewModel : ViewModel() {
    sealed class UiState {
        object Idle : UiState()
        object Saving : UiState()
        object Saved : UiState()
        class Error(private val text: String) : UiState() {
            fun message() = text
        }
    }

    private val state = MutableLiveData<UiState>(UiState.Idle)

    fun uiState(): LiveData<UiState> = state

    /** The steps and their messages of the old generation's SettingsAcs, in its order. */
    fun saveSettings(request: ModemSettingsRequest) {
        val g = request.settings
        state.value = UiState.Saving
        viewModelScope.launch(Dispatchers.IO) {
            state.postValue(try {
                request.withModem { modem ->
                    step(modem.switchOn(g.switchON), "خطا. فعال سازی")
                    step(modem.acsUrl(g.acsUrl), "خطا. ذخیره آدرس")
                    step(modem.acsUsername(g.acsUsername), "خطا. ذخیره نام کاربری")
                    step(modem.acsPassword(g.acsPassword), "خطا. ذخیره رمز عبور")
                    step(modem.cpePath(g.cpePath), "خطا. ذخیره مسیر")
                    step(modem.cpePort(g.cpePort), "خطا. ذخیره پورت")
                    step(modem.cpeUsername(g.cpeUsername), "خطا. ذخیره نام کاربری CPE")
                    step(modem.cpePassword(g.cpePassword), "خطا. ذخیره رمز عبور CPE")
                    step(modem.periodicEnable(g.periodicEnable), "خطا. فعال سازی زمان بندی")
                    step(modem.periodicInterval(g.periodicInterval.toLong()), "خطا. ذخیره مقدار زمان بندی")
                    step(modem.acsSave(), "خطا. ذخیره سازی نهایی")
                }
                UiState.Saved
            } catch (e: Exception) {
                UiState.Error(e.message ?: "خطا. ارتباط با مودم")
            })
        }
    }
}
