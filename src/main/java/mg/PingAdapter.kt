package mg

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.Valronor.myshatel.R

/** The ping's answers, one line each, over the view model's list. */
class PingAdapter(private val lines: List<String>) : RecyclerView.Adapter<PingAdapter.Holder>() {
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val text: TextView = view.findViewById<TextView>(R.id.resultText)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_ping_result, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.text.text = lines[position]
    }

    override fun getItemCount() = lines.size
}
