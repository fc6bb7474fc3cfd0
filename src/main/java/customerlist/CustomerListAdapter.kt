package customerlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.Valronor.myshatel.R
import data.Customer

/** The rows of the account list: title, holder and customer id, and the active account's mark. */
class CustomerListAdapter(
    private val customers: List<Customer>,
    private val listener: OnCustomerClickListener
) : RecyclerView.Adapter<CustomerListAdapter.Holder>() {

    interface OnCustomerClickListener {
        fun onCustomerClick(customer: Customer)
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title = view.findViewById<TextView>(R.id.customerTitle)!!
        val details = view.findViewById<TextView>(R.id.customerDetails)!!
        val active = view.findViewById<TextView>(R.id.customerActive)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_customer, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val customer = customers[position]
        holder.title.text = customer.title
        holder.details.text = holder.itemView.context.getString(R.string.customer_details, customer.fullName.orEmpty(), customer.customerId)
        holder.active.visibility = if (customer.isActive) View.VISIBLE else View.GONE
        holder.itemView.setOnClickListener { listener.onCustomerClick(customer) }
    }

    override fun getItemCount() = customers.size
}
