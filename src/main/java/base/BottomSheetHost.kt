package base

import bottomsheet.ActionListener
import bottomsheet.BalanceListener
import bottomsheet.BottomSheetType

/** The activity that draws the sheets its fragments ask for. */
interface BottomSheetHost {
    fun showBalanceSheet(balance: Int, listener: BalanceListener)

    fun showMyValronorBottomSheet(listener: ActionListener, type: BottomSheetType)
}
