package trafficreport

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.LiveData
import com.Valronor.myshatel.R
import date.DateFormatUtils
import org.joda.time.LocalDate

/** The traffic report's first page: the usage between two Persian dates that the user gives. */
class TrafficReportOverview : TrafficPeriodFragment() {
    override fun report(): LiveData<TrafficReportState> = viewModel.duration()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.durationForm)!!.isVisible = true
        val from = view.findViewById<EditText>(R.id.fromDateInput)!!
        val to = view.findViewById<EditText>(R.id.toDateInput)!!
        // the last week to begin with; a recreated view gets the user's dates back after this
        val week = TrafficReportTabFactory.Period.LastWeek.range(LocalDate.now())
        from.setText(DateFormatUtils.format(week[0]))
        to.setText(DateFormatUtils.format(week[1]))
        view.findViewById<View>(R.id.showReportButton)!!.setOnClickListener {
            val first = DateFormatUtils.parse(from.text.toString())
            val last = DateFormatUtils.parse(to.text.toString())
            if (first == null || last == null) {
                view.findViewById<TextView>(R.id.errorText)!!.apply {
                    isVisible = true
                    setText(R.string.invalid_date)
                }
            } else {
                viewModel.selectDuration(first, last)
            }
        }
    }
}
