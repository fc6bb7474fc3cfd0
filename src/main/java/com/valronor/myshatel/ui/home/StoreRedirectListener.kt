/*
 * Opens a fixed store listing address through MessageDisplay.openUrl when the optional-update
 * sheet's action fires.
 */
package com.valronor.myshatel.ui.home

import util.MessageDisplay
import bottomsheet.ActionListener

class StoreRedirectListener(private val activity: HomeActivity) : ActionListener {
    override fun onAction() {
        MessageDisplay.openUrl(
            activity,
            "https://play.google.com/store/apps/details?id=com.example.app"
        )
    }
}
