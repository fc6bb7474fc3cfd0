package trafficreport

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.Valronor.myshatel.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.joda.time.LocalDate
import rd.ReportRepository
import rf.UiMessage
import java.io.IOException

/**
 * The traffic report's data, kept while its graph (navigation_traffic_report) is on the back stack:
 * the page last shown, each period's report (asked for once) and the report of the chosen duration.
 */
class TrafficReportViewModel(private val reports: ReportRepository) : ViewModel() {
    var selectedTab: Int? = null

    private val periods = HashMap<TrafficReportTabFactory.Period, MutableLiveData<TrafficReportState>>()
    private val duration = MutableLiveData<TrafficReportState>()
    private val loads = HashMap<MutableLiveData<TrafficReportState>, Job>()

    fun period(period: TrafficReportTabFactory.Period): LiveData<TrafficReportState> = periods.getOrPut(period) {
        MutableLiveData<TrafficReportState>().also { load(it, period.range(LocalDate.now())) }
    }

    fun duration(): LiveData<TrafficReportState> = duration

    fun selectDuration(from: LocalDate, to: LocalDate) = load(duration, arrayOf(from, to))

    private fun load(report: MutableLiveData<TrafficReportState>, range: Array<LocalDate>) {
        val (from, to) = range
        loads[report]?.cancel()
        report.value = TrafficReportState(from, to)
        loads[report] = viewModelScope.launch {
            report.value = try {
                TrafficReportState(from, to, reports.traffic(from, to))
            } catch (e: IOException) {
                TrafficReportState(from, to, error = UiMessage.UiMessageRes(R.string.problem_connection))
            }
        }
    }
}
