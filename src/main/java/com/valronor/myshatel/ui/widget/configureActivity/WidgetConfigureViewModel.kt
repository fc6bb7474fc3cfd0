package com.valronor.myshatel.ui.widget.configureActivity

import android.database.sqlite.SQLiteException
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.Valronor.myshatel.R
import com.valronor.database.MyValronorDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import rf.UiMessage

/** The contracts a widget can show: the accounts signed in on this device, in the order they came. */
class WidgetConfigureViewModel(private val database: MyValronorDatabase) : ViewModel() {
    /** A signed-in account; available when its credentials are kept, so the widget can fetch its figures. */
    data class Contract(val contractId: String, val isAvailable: Boolean)

    private val message = MutableLiveData<UiMessage>()
    val messages: LiveData<UiMessage> get() = message

    val contracts: Flow<List<Contract>?> = flow {
        val customers = try {
            withContext(Dispatchers.IO) { database.customerDao().getCustomers() }
        } catch (e: SQLiteException) {
            message.value = UiMessage.UiMessageRes(R.string.widget_accounts_unreadable)
            return@flow
        }
        emit(customers.map { Contract(it.customerId.toString(), it.token != null) })
    }
}
