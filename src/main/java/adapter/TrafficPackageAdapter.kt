package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import base.OnPackageClickListener
import com.Valronor.myshatel.R
import model.TrafficPackage
import java.util.Locale

/** The dashboard's row of traffic packages on sale; a tap on one goes to the listener. */
class TrafficPackageAdapter(
    private val packages: MutableList<TrafficPackage>,
    private val listener: OnPackageClickListener,
) : RecyclerView.Adapter<TrafficPackageAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById<TextView>(R.id.packageTitle)!!
        val detail: TextView = view.findViewById<TextView>(R.id.packageDetail)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_dashboard_package, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val pkg = packages[position]
        holder.title.text = pkg.title
        holder.detail.text = holder.itemView.context.getString(R.string.dashboard_package_detail,
            pkg.volumeGB, pkg.days, String.format(Locale.ROOT, "%,d", pkg.price))
        holder.itemView.setOnClickListener { listener.onPackageClick(pkg) }
    }

    override fun getItemCount() = packages.size
}
