package editcustomer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.Valronor.myshatel.R
import data.Customer

/** The rows of the edit screen: the account's name to change and save, and its delete button. */
class EditCustomerAdapter(
    private val customers: List<Customer>,
    private val listener: OnCustomerEditListener
) : RecyclerView.Adapter<EditCustomerAdapter.Holder>() {

    interface OnCustomerEditListener {
        fun onCustomerEdited(customer: Customer, newName: String)

        fun onDeleteClick(customer: Customer)
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name = view.findViewById<EditText>(R.id.customerNameInput)!!
        val details = view.findViewById<TextView>(R.id.customerDetails)!!
        val save = view.findViewById<View>(R.id.saveButton)!!
        val delete = view.findViewById<View>(R.id.deleteButton)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_edit_customer, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val customer = customers[position]
        holder.name.setText(customer.title)
        holder.details.text = holder.itemView.context.getString(R.string.customer_details, customer.fullName.orEmpty(), customer.customerId)
        holder.save.setOnClickListener { listener.onCustomerEdited(customer, holder.name.text.toString()) }
        holder.delete.setOnClickListener { listener.onDeleteClick(customer) }
    }

    override fun getItemCount() = customers.size
}
