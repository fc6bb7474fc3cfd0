package com.valronor.myshatel.ui.adsl.account

import accountservice.SignInActivity
import android.app.Application
import android.content.Intent
import android.database.SQLException
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import auth.SplashAuthRepository
import com.Valronor.myshatel.R
import com.valronor.myshatel.ui.splash.SplashActivity
import ei.PreferenceStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import model.AccountItem
import rf.UiMessage
import session.SessionManager

/**
 * The account switcher: the session's account (selected) and every signed-in account. Choosing
 * one makes it the session's and restarts the app; one that can't sign in by itself (no token
 * kept) is handed to the account service's sign-in (authIntent).
 */
class AccountSwitcherViewModel(application: Application, private val session: SessionManager) :
    AndroidViewModel(application) {

    sealed class UiState {
        object Loading : UiState()
        object Error : UiState()
        data class Loaded(val selected: AccountItem?, val accounts: List<AccountItem>) : UiState()
    }

    private val state = MutableStateFlow<UiState>(UiState.Loading)
    private val saving = MutableLiveData(false)
    private val message = MutableLiveData<UiMessage>()
    private val auth = MutableLiveData<Intent>()
    private val restart = MutableLiveData<Intent>()

    val uiState: StateFlow<UiState> get() = state
    /** True while a nickname is being saved. */
    val itemState: LiveData<Boolean> get() = saving
    val messages: LiveData<UiMessage> get() = message
    val authIntent: LiveData<Intent> get() = auth
    /** The start screen's intent, once the session has changed. */
    val restartEvent: LiveData<Intent> get() = restart

    init {
        load()
    }

    private fun load() {
        viewModelScope.launch {
            state.value = try {
                val accounts = session.customers().map(AccountItem::of)
                UiState.Loaded(accounts.firstOrNull { it.isSelected }, accounts)
            } catch (e: SQLException) {
                UiState.Error
            }
        }
    }

    fun selectAccount(account: AccountItem) {
        viewModelScope.launch {
            if (session.switchTo(account.id)) restart.value = splash()
            else auth.value = SignInActivity.signInIntent(getApplication())
        }
    }

    fun updateNickname(id: Int, nickname: String) {
        viewModelScope.launch {
            saving.value = true
            session.rename(id, nickname.trim().ifEmpty { null })
            saving.value = false
            message.value = UiMessage.UiMessageRes(R.string.nickname_saved)
            load()
        }
    }

    /** Deleting the session's account hands the session to the first one left, or signs out. */
    fun deleteAccount(item: AccountItem) {
        viewModelScope.launch {
            session.delete(item.id)
            if (item.subject != PreferenceStore.getString(SplashAuthRepository.SUBJECT)) return@launch load()
            val next = session.customers().firstOrNull()
            if (next == null || !session.switchTo(next.customerId)) SessionManager.clear()
            restart.value = splash()
        }
    }

    private fun splash() = Intent(getApplication(), SplashActivity::class.java)
}
