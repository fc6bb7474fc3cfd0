package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import auth.SplashAuthRepository
import kotlinx.coroutines.launch
import rd.InfoRepository
import rf.UiMessage
import versioning.AppVersion

/** The home screen's own data: the version check and the active account's refresh. */
class HomeViewModel(private val auth: SplashAuthRepository, private val info: InfoRepository) : ViewModel() {
    private val messages = MutableLiveData<UiMessage>()
    private val version = MutableLiveData<AppVersion>()

    val uiMessages: LiveData<UiMessage> get() = messages

    fun versionInfo(): LiveData<AppVersion> = version

    fun load() {
        viewModelScope.launch {
            info.appVersion()?.let { version.value = it }
            auth.refresh()?.let { messages.value = it }
        }
    }
}
