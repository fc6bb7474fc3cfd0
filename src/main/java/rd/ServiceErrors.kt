package rd

import com.Valronor.myshatel.R
import org.ksoap2.SoapFault
import rf.UiMessage
import java.io.IOException

/** What the user is told when a call of the provider's service failed. */
object ServiceErrors {
    /** The service's own reason when it refused the request, else why it couldn't be asked. */
    @JvmStatic
    fun message(e: IOException): UiMessage = when (e) {
        is SoapFault -> UiMessage.Text(e.faultstring)
        is ServiceClient.NotAuthenticatedException -> UiMessage.UiMessageRes(R.string.failed_authenticate)
        else -> UiMessage.UiMessageRes(R.string.problem_connection)
    }
}
