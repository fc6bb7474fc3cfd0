package yc

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import com.Valronor.myshatel.R

/** The guide of a failed step of the smart test. */
class StepDialog(@StringRes private val detail: Int) : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AlertDialog.Builder(requireContext())
        .setTitle(R.string.guide)
        .setMessage(detail)
        .setPositiveButton(R.string.i_understand, null)
        .create()
}
