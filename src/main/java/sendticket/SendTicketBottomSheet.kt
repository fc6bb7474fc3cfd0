package sendticket

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.Valronor.myshatel.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** The kinds of ticket to send: sales, support or another (general) request; each closes the sheet and runs its action. */
class SendTicketBottomSheet(
    private val onSales: (() -> Unit)? = null,
    private val onSupport: (() -> Unit)? = null,
    private val onGeneral: (() -> Unit)? = null
) : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // recreated by the system without its actions (after a process restart): nothing to offer
        if (onSales == null) dismissAllowingStateLoss()
        val view = inflater.inflate(R.layout.send_ticket_sheet, container, false)
        view.findViewById<View>(R.id.salesTicketButton)!!.setOnClickListener { choose(onSales) }
        view.findViewById<View>(R.id.supportTicketButton)!!.setOnClickListener { choose(onSupport) }
        view.findViewById<View>(R.id.generalTicketButton)!!.setOnClickListener { choose(onGeneral) }
        return view
    }

    private fun choose(action: (() -> Unit)?) {
        dismiss()
        action?.invoke()
    }
}
