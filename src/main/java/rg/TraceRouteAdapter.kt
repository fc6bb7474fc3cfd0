package rg

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.Valronor.myshatel.R
import td.PingResult

/** The hops of a trace: number, the address that answered (or *) and the time. */
class TraceRouteAdapter(private val hops: List<PingResult>) : RecyclerView.Adapter<TraceRouteAdapter.Holder>() {
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val text: TextView = view.findViewById<TextView>(R.id.resultText)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_ping_result, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val hop = hops[position]
        holder.text.text = listOfNotNull("${hop.hop}.", hop.address ?: "*", hop.time).joinToString("  ")
    }

    override fun getItemCount() = hops.size
}
