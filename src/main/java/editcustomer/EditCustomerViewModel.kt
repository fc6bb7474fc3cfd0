package editcustomer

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

/** Renames and deletes signed-in accounts; success asks the screen to load the accounts again. */
class EditCustomerViewModel(private val session: SessionManager) : ViewModel() {
    private val customerList = MutableLiveData<List<Customer>>()
    private val messages = MutableLiveData<UiMessage>()
    private val done = MutableLiveData<Boolean>()

    val customers: LiveData<List<Customer>> get() = customerList
    val message: LiveData<UiMessage> get() = messages
    val success: LiveData<Boolean> get() = done

    init {
        loadCustomers()
    }

    fun loadCustomers() {
        viewModelScope.launch {
            try {
                customerList.value = session.customers().map(Customer::of)
            } catch (e: SQLException) {
                messages.value = UiMessage.UiMessageRes(R.string.error_fetching_accounts)
            }
        }
    }

    /** Keeps the customer's title as its name; an empty one gives back its service's name. */
    fun updateCustomer(customer: Customer) {
        viewModelScope.launch {
            session.rename(customer.customerId, customer.title?.trim()?.ifEmpty { null })
            done.value = true
        }
    }

    fun deleteCustomer(customer: Customer) {
        viewModelScope.launch {
            session.delete(customer.customerId)
            done.value = true
        }
    }
}
