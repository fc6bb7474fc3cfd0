package jf

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.Valronor.myshatel.R
import org.joda.time.LocalDate
import org.koin.core.context.GlobalContext
import rd.ReportRepository
import trafficreport.TrafficClassUsage
import trafficreport.TrafficPeriodFragment
import trafficreport.TrafficReportTabFactory
import java.io.IOException

/** The traffic report by class: the last month's usage of each traffic class, as the service splits it. */
object TrafficReportByClassComposables {
    object Content {
        @JvmStatic
        val content: @Composable () -> Unit = { TrafficReportByClass() }
    }
}

@Composable
fun TrafficReportByClass() {
    val repository = remember { GlobalContext.get().get<ReportRepository>() }
    // null while loading
    val report by produceState<Result<List<TrafficClassUsage>>?>(null) {
        val (from, to) = TrafficReportTabFactory.Period.LastMonth.range(LocalDate.now())
        value = try {
            Result.success(repository.trafficByClass(from, to))
        } catch (e: IOException) {
            Result.failure(e)
        }
    }
    Column(Modifier.padding(16.dp)) {
        Text(stringResource(R.string.traffic_by_class), fontWeight = FontWeight.Bold)
        val classes = report?.getOrNull()
        when {
            report == null -> CircularProgressIndicator()
            classes == null -> Text(stringResource(R.string.problem_connection))
            else -> classes.forEach {
                Text(stringResource(R.string.traffic_class_usage, it.name, TrafficPeriodFragment.gigabytes(it.kb)),
                    Modifier.padding(top = 8.dp))
            }
        }
    }
}
