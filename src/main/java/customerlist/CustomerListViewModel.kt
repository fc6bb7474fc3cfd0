package customerlist

import android.database.SQLException
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.Valronor.myshatel.R
import data.Customer
import kotlinx.coroutines.launch
import rf.UiMessage
import session.SessionManager

/** The signed-in accounts, and the switch to another one (true when it is the session's). */
class CustomerListViewModel(private val session: SessionManager) : ViewModel() {
    // read again each time the list is shown (back from the edit screen, too)
    private val customerList = object : LiveData<List<Customer>>() {
        override fun onActive() {
            viewModelScope.launch {
                try {
                    value = session.customers().map(Customer::of)
                } catch (e: SQLException) {
                    messages.value = UiMessage.UiMessageRes(R.string.error_fetching_accounts)
                }
            }
        }
    }
    private val switched = MutableLiveData<Boolean>()
    private val messages = MutableLiveData<UiMessage>()

    val customers: LiveData<List<Customer>> get() = customerList
    val switchResult: LiveData<Boolean> get() = switched
    val message: LiveData<UiMessage> get() = messages

    fun switchCustomer(customer: Customer) {
        viewModelScope.launch { switched.value = session.switchTo(customer.customerId) }
    }
}
