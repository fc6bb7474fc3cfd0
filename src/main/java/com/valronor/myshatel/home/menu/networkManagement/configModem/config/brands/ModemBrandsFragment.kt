/*
 * Shows the modem brand picker as a Compose screen and saves the picked brand in the app-wide
 * GlobalData before moving on to the model step. onCreate gets GlobalData before onCreateView
 * builds the content, so the callbacks that write to it find it set. The brand list comes from
 * ConfigModemData. The screen state comes from the view model's LiveData. A separate navigation
 * event from the view model also moves the flow forward through actionNext.
 */
package com.valronor.myshatel.home.menu.networkManagement.configModem.config.brands

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.findNavController
import com.Valronor.myshatel.configModem.GlobalData
import base.BaseFragment
import brands.BrandsNavDirections
import brands.BrandsScreen
import brands.BrandsViewModel
import modemdata.ConfigModemData
import org.koin.androidx.viewmodel.ext.android.viewModel

class ModemBrandsFragment : BaseFragment() {

    private val viewModel: BrandsViewModel by viewModel()

    /**
     * Set in onCreate by casting the application context, which throws unless the app's
     * Application class is a GlobalData.
     */
    private lateinit var globalData: GlobalData

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val composeView = ComposeView(requireContext()).apply {
            setContent {
                // observeAsState gives null until brandsState holds a value, so the first
                // composition falls back to Empty.
                BrandsScreen(
                    brands = ConfigModemData.brands,
                    state = viewModel.brandsState.observeAsState().value ?: BrandsViewModel.BrandsState.Empty,
                    onItemSelected = { brandId ->
                        globalData.modemBrand = brandId
                        findNavController().navigate(
                            BrandsNavDirections.actionToModels()
                        )
                    },
                    onBackClick = {
                        // the flow's first screen: up leaves its activity, back to network management
                        if (!findNavController().navigateUp()) requireActivity().finish()
                    }
                )
            }
        }
        return composeView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeViewModel()
    }

    fun setupViews() {
    }

    override fun observeViewModel() {
        // Bound to viewLifecycleOwner, so events stop arriving once the view is destroyed and
        // navigate is not called without a view.
        viewModel.navigationEvent.observe(viewLifecycleOwner, ::observeNavigation)
    }

    private fun observeNavigation(unit: Unit) {
        findNavController().navigate(
            BrandsNavDirections.actionNext()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        globalData = requireContext().applicationContext as GlobalData
    }
}
