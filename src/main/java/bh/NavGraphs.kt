package bh

import ch.ChangePhoneNumberGatewayScreen
import ch.ChangePhoneNumberScreen
import com.ramcosta.composedestinations.spec.DestinationSpec
import com.ramcosta.composedestinations.spec.NavGraphSpec
import com.ramcosta.composedestinations.spec.Route

/** The change-phone flow's navigation graph, as compose-destinations would generate it (written by hand here). */
object NavGraphs {
    val root: NavGraphSpec = object : NavGraphSpec {
        override val route = "root"
        override val startRoute: Route = ChangePhoneNumberGatewayScreen
        override val destinationsByRoute: Map<String, DestinationSpec<*>> =
            listOf<DestinationSpec<*>>(ChangePhoneNumberGatewayScreen, ChangePhoneNumberScreen).associateBy { it.route }
        override val nestedNavGraphs: List<NavGraphSpec> = emptyList()
    }
}
