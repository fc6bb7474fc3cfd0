package dnslookup

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.Valronor.myshatel.R
import dnsresult.DnsResult

class DnsLookupAdapter(private val results: List<DnsResult>) : RecyclerView.Adapter<DnsLookupAdapter.Holder>() {
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val type: TextView = view.findViewById<TextView>(R.id.recordType)
        val value: TextView = view.findViewById<TextView>(R.id.recordValue)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_dns_result, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.type.text = results[position].type
        holder.value.text = results[position].value
    }

    override fun getItemCount() = results.size
}
