/*
 * Lists configuration actions for the modem described in the application's GlobalData and
 * navigates to the chosen settings screen. onCreate casts the application context to GlobalData
 * and trims the action list for two ZyXEL models. onCreateView hosts a Compose ModemActionsContent
 * that receives the list, a manufacturer-and-model title and the select and back callbacks. On
 * selection, an item id is mapped to a navigation direction, and the wifi screen also receives
 * manufacturer and model.
 */
package com.valronor.myshatel.home.menu.networkManagement.configModem.config.actions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.findNavController
import com.Valronor.myshatel.R
import com.Valronor.myshatel.configModem.GlobalData
import modemactions.ModemActionsContent
import modemactions.ModemActionsFragmentDirections
import base.BaseFragment

class ModemActionsFragment : BaseFragment() {

    /**
     * Assigned in onCreate. Because it is nullable, the title uses safe calls while navigation
     * asserts non-null.
     */
    private var globalData: GlobalData? = null



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        globalData = requireContext().applicationContext as GlobalData
        // These are exact, case-sensitive string matches, so any other manufacturer or model keeps
        // all three actions.
        if (globalData!!.manufacturer == "ZyXEL") {
            if ((globalData!!.model == "DEL 1202") || globalData!!.model == "DEL 1312"){
                // Indices shift after the first removal: [adsl, wifi, acs] loses adsl, then index
                // 0 of [wifi, acs] is wifi, leaving only the ACS settings (all their commands know).
                actions.removeAt(0)
                actions.removeAt(0)
            }
        }
    }

    /**
     * Initialised at construction, before onCreate runs, so the index-based removals there act on
     * this full three-item list in this order.
     */
    val actions = mutableListOf<ModemActionItem>(
        ModemActionItem("adslsettings", R.string.titleAdslSettings, R.drawable.icon_adsl),
        ModemActionItem("wifisettings", R.string.titleWirelessSettings, R.drawable.icon_wifi),
        ModemActionItem("acssettings", R.string.titleAcs, R.drawable.icon_acs)
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view=ComposeView(requireContext())
        view.setContent {
            ModemActionsContent(
                actions = actions,
                title = "${globalData?.manufacturer} ${globalData?.model}",
                onSelect = { item ->
                    val action = when (item) {
                        "adslsettings" -> ModemActionsFragmentDirections.toAdslSettings()
                        "wifisettings" -> ModemActionsFragmentDirections.toWifiSettings(globalData!!.manufacturer, globalData!!.model)
                        "acssettings" -> ModemActionsFragmentDirections.toAcsSettings()
                        else -> null
                    }
                    action?.let { findNavController().navigate(it) }
                },
                onBack = {
                    findNavController().navigateUp()
                }
            )
        }
        return view
    }

    /**
     * The id keys the selection mapping, while title and iconRes hold resource ids for the string
     * and drawable.
     */
    data class ModemActionItem(
        val id: String,
        val title: Int,
        val iconRes: Int
    )
}
