/*
 * Shows the speed test screen in Compose, warns on entry when a VPN is detected, and shows
 * view-model messages on screen. onViewCreated runs the VPN check first and then subscribes to
 * messages. onCreateView builds a ComposeView that reads the servers, screen state and chart flows
 * from the shared view model. Nothing is drawn until the servers flow holds a non-null value.
 */
package com.valronor.myshatel.ui.home.menu.networkManagement.speedTest

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import com.Valronor.myshatel.R
import di.VpnDetector
import base.BaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.showMessage
import androidx.navigation.fragment.findNavController

class SpeedTestFragment : BaseFragment() {

    private val viewModel : SpeedTestViewModel by viewModel()

    private fun showVpnWarningDialog() {
        val dialogView = layoutInflater.inflate(R.layout.dialog_confirm_request, null)
        val textView = dialogView.findViewById<TextView>(R.id.text)
        textView.text = getString(R.string.disable_vpn_warning)
        // Only a negative button is set, so the dialog offers a single acknowledgement and closing
        // it starts no further action.
        val builder = AlertDialog.Builder(requireContext())
            .setView(dialogView)
            .setNegativeButton(getString(R.string.i_understand)){ dialog, which ->
                onWarningAcknowledged(dialog, which)
            }
        val dialog = builder.create()
        dialog.show()
    }

    private fun onWarningAcknowledged(dialog: DialogInterface, which: Int) {
        // This will be called if the user acknowledges the warning
        // So we do not do anything
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        checkConnectivity()
        observeResults()
    }

    fun checkConnectivity(){
        val connectivityManager = requireContext().applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The warning appears only when the detector reports a VPN for this manager; otherwise the
        // screen opens straight away.
        if (VpnDetector.isVpnActive(connectivityManager)) showVpnWarningDialog()
    }

    fun observeResults() {
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, and the
        // context check skips messages that arrive while the fragment is detached.
        viewModel.messages.observe(viewLifecycleOwner) {
            context?.let { ctx ->
                ctx.showMessage(it)
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Use ComposeView + Compose UI
        val composeView = ComposeView(requireContext()).apply {
            setContent {
                val state = viewModel.servers.collectAsState()
                // Content stays empty until servers emit a non-null value, which is what makes the
                // later non-null assertion hold.
                if (state.value != null) {
                    // The initial Ready value already wires the ping and server-selection actions
                    // to the view model, so the screen works before screenState first emits.
                    val viewState by viewModel.screenState.collectAsState(initial = SpeedTestViewModel.Screen.Ready(
                        false,
                        onPressPing = {viewModel.startPing()},
                        onRunServerSelectionProfile = {viewModel.runServerSelectionProfile()}
                    ))
                    val chartValues by viewModel.chartValues.collectAsState()
                    SpeedTestScreen(
                        state = viewState,
                        servers = state.value!!,
                        onBackPress = {findNavController().navigateUp()},
                        chartValues = chartValues
                    )
                }
            }
        }

        return composeView
    }

}
