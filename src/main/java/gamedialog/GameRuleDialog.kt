package gamedialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.Valronor.myshatel.R
import com.valronor.myshatel.ui.home.menu.gameProfile.GameProfileFragment
import gamedata.GamePackage
import rf.PriceFormatter

/**
 * The game profiles' rules, shown before one is activated; accepting them activates it on the game profile screen's view model.
 * The package and the rules are kept in the arguments, so the dialog can be recreated.
 */
class GameRuleDialog() : DialogFragment() {
    constructor(selectedPackage: GamePackage, rule: String) : this() {
        arguments = bundleOf(PACKAGE to selectedPackage, RULE to rule)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val selectedPackage = BundleCompat.getSerializable(requireArguments(), PACKAGE, GamePackage::class.java)!!
        return AlertDialog.Builder(requireContext())
            .setTitle(selectedPackage.name)
            .setMessage(requireArguments().getString(RULE) + "\n\n" + getString(R.string.price_rial, PriceFormatter.format(selectedPackage.priceRial.toString())))
            .setPositiveButton(R.string.accept_and_activate) { _, _ ->
                // shown on the game profile screen's fragment manager, whose current screen that is
                (parentFragmentManager.primaryNavigationFragment as? GameProfileFragment)?.let {
                    GameProfileFragment.viewModelOf(it).submit(selectedPackage)
                }
            }
            .setNegativeButton(R.string.cancel, null)
            .create()
    }

    private companion object {
        const val PACKAGE = "package"
        const val RULE = "rule"
    }
}
