/*
 * Opens a StepDialog for one step's detail through the fragment's parent fragment manager when
 * invoked.
 */
package com.valronor.myshatel.home.menu.networkManagement.smartTest

import bc.StepItem
import yc.StepDialog

internal class StepDialogAction(
    private val step: StepItem,
    private val fragment: SmartTestFragment
) : Function0<Unit> {
    override fun invoke() {
        StepDialog(step.detail).show(fragment.parentFragmentManager, StepDialog::class.simpleName)
    }
}
