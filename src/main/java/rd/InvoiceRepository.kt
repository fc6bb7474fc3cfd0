package rd

import com.Valronor.myshatel.utility.enumtype.Route
import ge.DataResult
import ie.Invoice
import pd.AccountManager
import java.io.IOException

/** The customer's last invoice (GetLastInvoice). */
class InvoiceRepository(private val client: ServiceClient, private val accounts: AccountManager) {
    suspend fun getLastInvoice(): DataResult<Invoice> {
        val answer = serviceResult { client.call(Route.GetLastInvoice, accounts.account()).record() }
        if (answer !is DataResult.Success) return answer as DataResult.Failure
        val r = answer.value ?: return DataResult.Failure(IOException("صورتحسابی برای شما صادر نشده است"))
        return DataResult.Success(Invoice(r.text("InvoiceNumber"), r.text("InvoiceDate"), r.text("DueDate"),
            r.long("Total"), r.long("Discount"), r.long("PaymentAmount"), r.long("PriorDebit"), r.long("PriorCredit")))
    }
}
