package trafficreport

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.navigation.fragment.findNavController
import com.Valronor.myshatel.R
import date.DateFormatUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Locale

/** A page of the traffic report: the usage of one period's days, added up. */
open class TrafficPeriodFragment : Fragment(R.layout.traffic_report_page) {
    protected val viewModel: TrafficReportViewModel by viewModel(ownerProducer = {
        findNavController().getBackStackEntry(R.id.navigation_traffic_report)
    })

    protected open fun report(): LiveData<TrafficReportState> =
        viewModel.period(TrafficReportTabFactory.Period.valueOf(requireArguments().getString(PERIOD)!!))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        report().observe(viewLifecycleOwner) { show(view, it) }
    }

    private fun show(view: View, report: TrafficReportState) {
        view.findViewById<TextView>(R.id.rangeText)!!.text = getString(R.string.financial_report_duration_date,
            DateFormatUtils.format(report.from), DateFormatUtils.format(report.to))
        view.findViewById<View>(R.id.progressBar)!!.isVisible = report.totals == null && report.error == null
        view.findViewById<TextView>(R.id.errorText)!!.apply {
            isVisible = report.error != null
            text = report.error?.asString(context)
        }
        val totals = report.totals
        view.findViewById<View>(R.id.totalsLayout)!!.isVisible = totals != null
        if (totals == null) return
        view.findViewById<TextView>(R.id.receivedText)!!.text = getString(R.string.traffic_received, gigabytes(totals.receiveKB))
        view.findViewById<TextView>(R.id.sentText)!!.text = getString(R.string.traffic_sent, gigabytes(totals.sendKB))
        view.findViewById<TextView>(R.id.totalText)!!.text =
            getString(R.string.traffic_total, gigabytes(totals.sendKB + totals.receiveKB))
        view.findViewById<TextView>(R.id.usageText)!!.text = getString(R.string.traffic_usage, gigabytes(totals.usageKB))
    }

    companion object {
        private const val PERIOD = "period"

        @JvmStatic
        fun newInstance(period: TrafficReportTabFactory.Period) =
            TrafficPeriodFragment().apply { arguments = bundleOf(PERIOD to period.name) }

        @JvmStatic
        fun gigabytes(kb: Long): String = String.format(Locale.US, "%.2f", kb / 1048576.0)
    }
}
