package dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.Valronor.myshatel.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** Which ticket to send: to sales, to support, or a general one; each choice closes the sheet and runs its action. */
class SendTicketBottomSheet(
    private val onSales: () -> Unit,
    private val onSupport: () -> Unit,
    private val onGeneral: () -> Unit
) : BottomSheetDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.send_ticket_sheet, container, false)
        mapOf(R.id.salesTicketButton to onSales, R.id.supportTicketButton to onSupport, R.id.generalTicketButton to onGeneral)
            .forEach { (id, action) ->
                view.requireViewById<View>(id).setOnClickListener {
                    dismiss()
                    action()
                }
            }
        return view
    }
}
