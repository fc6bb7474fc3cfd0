package financialreport

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import balance.BalanceStore
import com.Valronor.myshatel.R
import date.DateFormatUtils
import kf.MessageLiveData
import kotlinx.coroutines.launch
import model.FinancialReport
import rd.ReportRepository
import java.io.IOException

/**
 * The financial report's data, kept while its graph (navigation_financial_report) is on the back
 * stack: the customer's finance items under the customer's name, the page last shown, and the
 * messages of a failed or empty load. Loading also keeps the customer's balance in BalanceStore.
 */
class FinancialReportViewModel(private val app: Application, private val reports: ReportRepository) : ViewModel() {
    private val reportData = MutableLiveData<FinancialReport>()
    val report: LiveData<FinancialReport> get() = reportData
    val message = MessageLiveData<String>()
    val toast = MessageLiveData<String>()
    var selectedTab: Int? = null
        private set

    init {
        refresh()
    }

    fun saveTabPosition(position: Int) {
        selectedTab = position
    }

    fun refresh() {
        viewModelScope.launch {
            try {
                val customer = reports.customer()
                val items = reports.financeItems()
                val days = items.map { DateFormatUtils.millis(it.date) }
                val now = System.currentTimeMillis()
                BalanceStore.balance = customer.balance
                reportData.value = FinancialReport(customer.fullFarsiName, days.minOrNull() ?: now, days.maxOrNull() ?: now, items)
                if (items.isEmpty()) toast.value = app.getString(R.string.no_finance_items)
            } catch (e: IOException) {
                message.value = app.getString(R.string.problem_connection)
            }
        }
    }
}
