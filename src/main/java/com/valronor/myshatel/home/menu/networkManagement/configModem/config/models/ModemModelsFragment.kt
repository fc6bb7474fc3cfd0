/*
 * Shows the models for the brand saved in GlobalData on the previous step, then saves the chosen
 * model's name and navigates on. onCreate gets GlobalData from the application context before the
 * Compose content reads it.
 */
package com.valronor.myshatel.home.menu.networkManagement.configModem.config.models

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.findNavController
import com.Valronor.myshatel.configModem.GlobalData
import base.BaseFragment
import modemdata.ConfigModemData
import models.ModelsNavDirections
import models.ModelsScreen

/**
 * Screen to select modem model according to the selected brand.
 */
class ModemModelsFragment : BaseFragment() {
    private var globalData: GlobalData? = null

    data class ModemModel(
        val id: Int,
        val title: Int,
        val image: Int
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val composeView = ComposeView(requireContext()).apply {
            setContent {
                // Needs a brand saved earlier that has an entry in modelsByBrand; otherwise a !!
                // throws during composition.
                val models = ConfigModemData.modelsByBrand[globalData!!.modemBrand]!!

                // onItemSelected receives a string resource id. The resolved text, not the id, is
                // stored as modemModel, so later steps read a display name.
                ModelsScreen(
                    models = models,
                    brandName = globalData?.modemBrand.toString(),
                    onItemSelected = { title ->
                        globalData!!.modemModel = getString(title) // Save to global data
                        findNavController().navigate(
                            ModelsNavDirections.actionNext()
                        )
                    },
                    onBackClick = {
                        findNavController().navigateUp()
                    }
                )
            }
        }
        return composeView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        globalData = requireContext().applicationContext as GlobalData
    }
}
