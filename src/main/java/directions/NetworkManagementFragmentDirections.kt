package directions

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.Valronor.myshatel.R

/** Safe-Args directions of networkManagementFragment (xml/nav_home), written by hand. */
object NetworkManagementFragmentDirections {
    fun toModemConfig(): NavDirections = ActionOnlyNavDirections(R.id.toModemConfig)
    fun toHostList(): NavDirections = ActionOnlyNavDirections(R.id.toHostList)
    fun toSpeedTest(): NavDirections = ActionOnlyNavDirections(R.id.toSpeedTest)
    fun toPingTest(): NavDirections = ActionOnlyNavDirections(R.id.toPingTest)
    fun toRouteTable(): NavDirections = ActionOnlyNavDirections(R.id.toRouteTable)
    fun toTraceRoute(): NavDirections = ActionOnlyNavDirections(R.id.toTraceRoute)
    fun toDnsLookup(): NavDirections = ActionOnlyNavDirections(R.id.toDnsLookup)
}
