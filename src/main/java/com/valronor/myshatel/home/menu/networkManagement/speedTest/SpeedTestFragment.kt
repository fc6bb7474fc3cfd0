/*
 * Shows a Compose speed-test screen driven by SpeedTestViewModel LiveData, warns with a dialog
 * when a VPN is active, and shows each result text as a toast. onCreateView builds a ComposeView
 * whose content observes testState, uiState and vpnState. onViewCreated then runs the VPN check
 * and subscribes to resultText; both calls depend on the view already existing.
 */
package com.valronor.myshatel.home.menu.networkManagement.speedTest

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.findNavController
import com.Valronor.myshatel.R
import ob.BaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import sd.NetworkUtils
import zc.SpeedTestScreen
import zc.SpeedTestViewModel
import zc.SpeedTestViewModel.UiState.Idle

class SpeedTestFragment : BaseFragment() {
    private val viewModel: SpeedTestViewModel by viewModel()

    fun checkVpn() {
        val applicationContext = requireContext().applicationContext

        val connMgr = applicationContext.
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The dialog appears only when NetworkUtils reports an active VPN; otherwise the check
        // does nothing.
        if (NetworkUtils.isVpnActive(connMgr))
            showVpnWarning()
    }

    private fun showVpnWarning() {
        // The root is null because the AlertDialog supplies the parent, so layout params on the
        // layout's root element are not applied.
        val layoutView = layoutInflater.inflate(R.layout.dialog_confirm_request, null)
        layoutView.findViewById<TextView>(R.id.text)
            .setText(getString(R.string.disable_vpn_warning))
        AlertDialog.Builder(requireContext())
            .setView(layoutView)
            .setNegativeButton(getString(R.string.i_understand)) { dialog, which ->
                onUnderstandClick(dialog, which)
            }
            .create()
            .show()
    }

    // The button only dismisses the dialog.
    private fun onUnderstandClick(dialog: DialogInterface, which: Int) {

    }


    fun observeResult() {
        // viewLifecycleOwner throws if there is no view yet, so this only works from onViewCreated
        // or later; the observer is removed when the view is destroyed.
        viewModel.resultText.observe(viewLifecycleOwner) {
            showToast(it)
        }
    }

    private fun showToast(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                val speedTestResult = viewModel.testState.observeAsState()
                // Nothing is drawn until testState holds a non-null value; uiState then starts as
                // Idle(false) wired to startTest and stopTest until it emits.
                speedTestResult.value?.let { result ->
                    val uiState = viewModel.uiState.observeAsState(
                        Idle(
                            false,
                            { viewModel.startTest() },
                            { viewModel.stopTest() }
                        )
                    )
                    // The back action pops this fragment off the stack, and vpnState is passed as
                    // null until it has a value.
                    SpeedTestScreen(
                        uiState.value,
                        result,
                        { findNavController().popBackStack() },
                        viewModel.vpnState.observeAsState().value
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        checkVpn()
        observeResult()
    }
}
