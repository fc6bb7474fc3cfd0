package sg

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.Valronor.myshatel.R
import je.StaticIpPackage
import rf.PriceFormatter

/** The static IP packages, one of which can be chosen. */
class RequestStaticIpAdapter(val items: List<StaticIpPackage>) : RecyclerView.Adapter<RequestStaticIpAdapter.Holder>() {
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val choice: RadioButton = view.requireViewById(R.id.staticIpChoice)
        val price: TextView = view.requireViewById(R.id.staticIpPrice)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_static_ip_package, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.choice.text = item.name
        holder.choice.isChecked = item.isSelected()
        holder.price.text = holder.itemView.context.getString(R.string.price_rial, PriceFormatter.format(item.price.toString()))
        holder.itemView.setOnClickListener { choose(holder.bindingAdapterPosition) }
        holder.choice.setOnClickListener { choose(holder.bindingAdapterPosition) }
    }

    private fun choose(position: Int) {
        items.forEachIndexed { i, item -> item.setSelected(i == position) }
        notifyDataSetChanged()
    }
}
