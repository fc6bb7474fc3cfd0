package ze

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.Valronor.myshatel.R
import model.TrafficPackage
import java.util.Locale

/**
 * A list of packages on sale (info gives an item's package): title, volume and days (days only
 * for a subscription), price. A tap on an item hands it to onClick.
 */
open class PackageListAdapter<T>(
    private val packages: List<T>,
    @LayoutRes private val itemLayout: Int,
    private val info: (T) -> TrafficPackage,
    private val onClick: (T) -> Unit,
) : RecyclerView.Adapter<PackageListAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = ViewCompat.requireViewById(view, R.id.purchaseTitle)
        val detail: TextView = ViewCompat.requireViewById(view, R.id.purchaseDetail)
        val price: TextView = ViewCompat.requireViewById(view, R.id.purchasePrice)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(itemLayout, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = packages[position]
        val p = info(item)
        val context = holder.itemView.context
        val days = context.getString(R.string.package_days, p.days)
        holder.title.text = p.title
        holder.detail.text = if (p.volumeGB > 0) context.getString(R.string.package_volume, p.volumeGB) + " - " + days else days
        holder.price.text = context.getString(R.string.package_price, String.format(Locale.US, "%,d", p.price))
        holder.itemView.setOnClickListener { onClick(item) }
    }

    override fun getItemCount() = packages.size
}
