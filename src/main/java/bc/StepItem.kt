package bc

import com.Valronor.myshatel.R
import com.valronor.myshatel.home.data.model.StepType

/** One step of the smart test; detail is the guide (a string resource) shown when it fails. */
class StepItem(
    val title: String,
    var state: StepState,
    val isLast: Boolean = false,
    val type: StepType
) {
    var isEnabled: Boolean = true

    val detail: Int
        get() = when (type) {
            StepType.Network -> R.string.guide_network
            StepType.Modem -> R.string.guide_modem
            StepType.Valronor -> R.string.guide_valronor
            StepType.GlobalDns -> R.string.guide_global_dns
            StepType.Internet -> R.string.guide_internet
        }
}
