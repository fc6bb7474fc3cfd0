package viewmodel

import android.app.Application
import android.content.Intent
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import accountservice.SignInActivity
import auth.SplashAuthRepository
import kotlinx.coroutines.launch
import rd.InfoRepository
import rf.UiMessage
import versioning.AppVersion

/**
 * The intro's sign-in through the provider's account service (its sign-in screen is started for a
 * result), and the version check.
 */
class IntroViewModel(
    application: Application,
    private val auth: SplashAuthRepository,
    info: InfoRepository
) : AndroidViewModel(application) {
    private val signIn = MutableLiveData<Intent>()
    private val success = MutableLiveData<Unit>()
    private val message = MutableLiveData<UiMessage>()
    private val loginLoad = MutableLiveData(false)
    private val recoverLoad = MutableLiveData(false)
    private val version = MutableLiveData<AppVersion>()

    val signInIntent: LiveData<Intent> get() = signIn
    val loginSuccess: LiveData<Unit> get() = success
    val messages: LiveData<UiMessage> get() = message
    val loginLoading: LiveData<Boolean> get() = loginLoad
    val recoverLoading: LiveData<Boolean> get() = recoverLoad
    val appVersion: LiveData<AppVersion> get() = version

    init {
        viewModelScope.launch { info.appVersion()?.let { version.value = it } }
    }

    /** Asks the account service to sign the customer in. */
    fun login() {
        signIn.value = SignInActivity.signInIntent(getApplication())
    }

    /** Asks the account service to recover the account (its recovery ends signed in, like a sign-in). */
    fun recover(onStarted: () -> Unit) {
        signIn.value = SignInActivity.recoverIntent(getApplication())
        onStarted()
    }

    /** The account service's answer: the account's token, which the provider's service checks. */
    fun handleSignInResult(data: Intent) {
        val token = data.getStringExtra(SignInActivity.EXTRA_TOKEN)
        loginLoad.value = true
        viewModelScope.launch {
            val failure = if (token == null) UiMessage.UiMessageRes(com.Valronor.myshatel.R.string.login_failed) else auth.signIn(token)
            loginLoad.value = false
            if (failure == null) success.value = Unit else message.value = failure
        }
    }
}
