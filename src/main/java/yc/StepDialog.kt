package yc

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.Valronor.myshatel.R

/** The guide of a failed step of the smart test (kept in the arguments, so the dialog can be recreated). */
class StepDialog() : DialogFragment() {
    constructor(@StringRes detail: Int) : this() {
        arguments = bundleOf(DETAIL to detail)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AlertDialog.Builder(requireContext())
        .setTitle(R.string.guide)
        .setMessage(requireArguments().getInt(DETAIL))
        .setPositiveButton(R.string.i_understand, null)
        .create()

    private companion object {
        const val DETAIL = "detail"
    }
}
