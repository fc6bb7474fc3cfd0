package gamedialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.Valronor.myshatel.R
import com.valronor.myshatel.ui.home.menu.gameProfile.GameProfileFragment
import gamedata.GamePackage
import rf.PriceFormatter

/** The game profiles' rules, shown before one is activated; accepting them activates it on the game profile screen's view model. */
class GameRuleDialog(private val selectedPackage: GamePackage, private val rule: String) : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AlertDialog.Builder(requireContext())
        .setTitle(selectedPackage.name)
        .setMessage(rule + "\n\n" + getString(R.string.price_rial, PriceFormatter.format(selectedPackage.priceRial.toString())))
        .setPositiveButton(R.string.accept_and_activate) { _, _ ->
            // shown on the game profile screen's fragment manager, whose current screen that is
            (parentFragmentManager.primaryNavigationFragment as? GameProfileFragment)?.let {
                GameProfileFragment.viewModelOf(it).submit(selectedPackage)
            }
        }
        .setNegativeButton(R.string.cancel, null)
        .create()
}
