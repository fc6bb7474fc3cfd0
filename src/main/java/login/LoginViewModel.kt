package login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import auth.SplashAuthRepository
import com.Valronor.myshatel.R
import kotlinx.coroutines.launch
import rf.UiMessage

/** Signs a customer in with the customer id and password typed on the login screen. */
class LoginViewModel(private val auth: SplashAuthRepository) : ViewModel() {
    /** The fields' errors (string ids, null for none) and whether a login is under way. */
    data class LoginState(val usernameError: Int? = null, val passwordError: Int? = null, val isLoading: Boolean = false)

    private val state = MutableLiveData(LoginState())
    private val result = MutableLiveData<Boolean>()
    private val messages = MutableLiveData<UiMessage>()

    val loginState: LiveData<LoginState> get() = state
    val loginResult: LiveData<Boolean> get() = result
    val message: LiveData<UiMessage> get() = messages

    fun login(username: String, password: String) {
        val customerId = username.trim()
        val errors = LoginState(
            usernameError = if (customerId.isEmpty()) R.string.err_msg_name else null,
            passwordError = if (password.isEmpty()) R.string.err_msg_password else null
        )
        state.value = errors
        if (errors.usernameError != null || errors.passwordError != null) return
        state.value = LoginState(isLoading = true)
        viewModelScope.launch {
            val failure = auth.login(customerId, password)
            state.value = LoginState()
            failure?.let { messages.value = it }
            result.value = failure == null
        }
    }
}
