package trafficpackages

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.Valronor.myshatel.R
import com.Valronor.myshatel.model.dto.TrafficPackageDto
import com.Valronor.myshatel.utility.tools.CalendarTool
import com.Valronor.myshatel.utility.tools.Util

/** A row of the package tabs: type and domain, use of the credit, start and end (Persian dates). */
class PackageRowHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val name: TextView = ViewCompat.requireViewById(view, R.id.packageName)
    private val usage: TextView = ViewCompat.requireViewById(view, R.id.packageUsage)
    private val dates: TextView = ViewCompat.requireViewById(view, R.id.packageDates)

    fun bind(p: TrafficPackageDto) {
        val context = itemView.context
        val calendar = CalendarTool()
        name.text = "${p.trafficPackageTypeName} - ${p.trafficDomainName}"
        usage.text = context.getString(R.string.package_usage, Util.changeKBtoMBorGig(p.usageKB), Util.changeKBtoMBorGig(p.creditKB))
        dates.text = context.getString(R.string.package_dates, calendar.GregorianToShamsi(p.startDate), calendar.GregorianToShamsi(p.expirationDate))
    }

    companion object {
        fun create(parent: ViewGroup) =
            PackageRowHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_traffic_package, parent, false))
    }
}

class ActivePackagesAdapter(private val packages: List<TrafficPackageDto>) : RecyclerView.Adapter<PackageRowHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PackageRowHolder.create(parent)

    override fun onBindViewHolder(holder: PackageRowHolder, position: Int) = holder.bind(packages[position])

    override fun getItemCount() = packages.size
}

class ExpiredPackagesAdapter : PagingDataAdapter<TrafficPackageDto, PackageRowHolder>(SamePackage) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PackageRowHolder.create(parent)

    override fun onBindViewHolder(holder: PackageRowHolder, position: Int) {
        getItem(position)?.let(holder::bind)
    }

    private object SamePackage : DiffUtil.ItemCallback<TrafficPackageDto>() {
        override fun areItemsTheSame(a: TrafficPackageDto, b: TrafficPackageDto) = a.id == b.id

        override fun areContentsTheSame(a: TrafficPackageDto, b: TrafficPackageDto) =
            a.usageKB == b.usageKB && a.creditKB == b.creditKB && a.expirationDate == b.expirationDate
    }
}
