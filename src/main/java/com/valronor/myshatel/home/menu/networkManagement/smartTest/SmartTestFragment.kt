/*
 * Runs a five-step connection check and shows each step's progress and result in a list.
 * createSteps builds the fixed list of step items, and updateConnectionWarning disables the first
 * two steps when the active network is ethernet or cellular. A coroutine then walks the steps in
 * order: it marks a step Loading, waits one second, asks the view model, and stores a Success or
 * Failure state holding composable result content. Every state change is written to the shared
 * steps list on the main thread, and the adapter is told which row changed. A failed Wi‑Fi or
 * modem step throws and ends the run, while the later steps always run once they are reached.
 */
package com.valronor.myshatel.home.menu.networkManagement.smartTest

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import bc.StepItem
import bc.StepState
import com.Valronor.myshatel.R
import com.valronor.myshatel.home.data.model.StepType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import base.BaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import sd.IpAddressFormatter
import xc.SmartTestViewModel
import xc.StepResultText
import xc.StepsAdapter
import zb.SmartTestBinding

class SmartTestFragment : BaseFragment() {
    private lateinit var binding: SmartTestBinding
    private lateinit var adapter: StepsAdapter
    private val viewModel: SmartTestViewModel by viewModel()

    private lateinit var wifiManager: WifiManager
    private lateinit var connectivityManager: ConnectivityManager

    /**
     * Positions 0 to 4 are fixed by createSteps, and every other method addresses a step by its
     * index.
     */
    private lateinit var steps: List<StepItem>
    /**
     * Becomes false once ethernet or cellular is detected, and is passed into every Failure state
     * built later.
     */
    private var stepEnabled: Boolean = true
    /**
     * Set by any failed check, but it is only tested after steps 0 and 1.
     */
    private var testAborted = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both managers are fetched once here, because later steps read dhcpInfo from wifiManager
        // while the test runs.
        wifiManager = requireContext().applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        connectivityManager = requireContext().applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        SmartTestBinding.inflate(layoutInflater, container, false)
            .also {
                binding = it
            }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment can outlive its view, for example on the back stack, so these fields are
        // reset for each new view before a new run starts.
        stepEnabled = true
        testAborted = false
        // Must come first: updateConnectionWarning indexes steps[0] and steps[1], and setupViews
        // hands the list to the adapter.
        createSteps()
        // Runs before setupViews, so the disabled flags are already set on the items when the
        // adapter is built.
        updateConnectionWarning()
        setupViews()
        // The test starts as soon as the view exists, without any user action.
        subscribeViews()
    }


    private fun updateConnectionWarning() {
        // Stays null when the network is neither ethernet nor cellular, such as Wi‑Fi or no active
        // network.
        var connType: Int?

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            val activeNetworkInfo: NetworkInfo? = connectivityManager.activeNetworkInfo

            connType =
                if (activeNetworkInfo?.type == ConnectivityManager.TYPE_ETHERNET) ConnectivityManager.TYPE_ETHERNET
                else if (activeNetworkInfo?.type == ConnectivityManager.TYPE_MOBILE)
                    ConnectivityManager.TYPE_MOBILE
                else null
        } else {
            val capabilities: NetworkCapabilities? =
                connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)

            // The `== true` checks turn null capabilities into "no match". Both API paths map to
            // the legacy TYPE_* constants, so the check below is shared.
            connType =
                if (capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) == true) ConnectivityManager.TYPE_ETHERNET
                else if (capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true) ConnectivityManager.TYPE_MOBILE
                else null
        }
        // On a wired or cellular link the Wi‑Fi and modem checks do not apply, so those steps are
        // disabled and a warning names the link type.
        if (connType != null) {
            stepEnabled = false
            binding.connectionWarning.visibility = View.VISIBLE
            binding.connectionWarningText.text =
                if (connType == ConnectivityManager.TYPE_ETHERNET) getString(R.string.ethernet_detected_warning)
                else getString(R.string.cellular_detected_warning)

            // beginSmartConnectionTest skips disabled steps, so on ethernet the run starts
            // directly at step 2.
            steps[0].isEnabled = false
            steps[1].isEnabled = false
        }
    }


    fun setupViews() {
        binding.backButton.setOnClickListener {
            navigateBack(it)
        }

        adapter = StepsAdapter(steps)
        binding.stepsRecycler.layoutManager = LinearLayoutManager(requireContext())
        binding.stepsRecycler.adapter = adapter
        adapter.notifyDataSetChanged()
    }

    fun subscribeViews() {
        // Because this uses the view lifecycle scope, the run is cancelled when the view is
        // destroyed and its main-thread updates stop with it.
        viewLifecycleOwner.lifecycleScope.launch(defaultContext) {
            beginSmartConnectionTest()
        }
    }

    private fun navigateBack(view: View) {
        findNavController().navigateUp()
    }

    private fun createSteps() {
        val networkTitle = getString(R.string.network_connection)
        val modemTitle = getString(R.string.modem_connection)
        val valronorTitle = getString(R.string.valronor_network_connection)
        val dnsTitle = getString(R.string.global_dns_connection)
        val internetTitle = getString(R.string.internet_connection)

        // This order fixes the indexes used everywhere else: 0 network, 1 modem, 2 Valronor, 3
        // global DNS, 4 internet. Only the internet item passes a third positional argument.
        steps = listOf(
            StepItem(networkTitle, StepState.Idle, type = StepType.Network),
            StepItem(modemTitle, StepState.Idle, type = StepType.Modem),
            StepItem(valronorTitle, StepState.Idle, type = StepType.Valronor),
            StepItem(dnsTitle, StepState.Idle, type = StepType.GlobalDns),
            StepItem(internetTitle, StepState.Idle, true, StepType.Internet),
        )
    }

    /**
     * The checks run on the IO dispatcher, while setStepState and updateStepWithResult switch to
     * Main for each UI change. For example, if Wi‑Fi is connected but the modem check fails, step
     * 0 becomes Success, step 1 becomes Failure, the guard throws, and steps 2 to 4 stay Idle.
     */
    private suspend fun beginSmartConnectionTest() {
        withContext(Dispatchers.IO) {
            if (steps[0].isEnabled) {
                setStepState(0, StepState.Loading)
                delay(1000)

                if (viewModel.isWifiConnected(wifiManager)) {
                    updateStepWithResult(0, true) {
                        Column(
                            modifier = Modifier,
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            StepResultText(getString(R.string.wireless_connection_found))
                            // dhcpInfo.ipAddress is an Int, and IpAddressFormatter turns it into
                            // display text after a fixed label.
                            StepResultText("آدرس دستگاه: " + IpAddressFormatter.format(wifiManager.dhcpInfo.ipAddress))
                        }
                    }
                } else {
                    // The flag is set before the result is shown so that the guard after this
                    // block stops the run.
                    testAborted = true

                    updateStepWithResult(0, false) {
                        Column(
                            modifier = Modifier,
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            StepResultText(getString(R.string.wireless_connection_error))
                        }
                    }
                }
            }
            // A failed local check stops the remaining steps
            if (testAborted) throw Exception()

            if (steps[1].isEnabled) {
                setStepState(1, StepState.Loading)
                delay(1000)

                if (viewModel.isModemConnected(wifiManager)) {
                    updateStepWithResult(1, true) {
                        Column(
                            modifier = Modifier,
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            StepResultText(getString(R.string.modem_connection_established))
                            // The gateway from the same DHCP info is shown as the modem's address.
                            StepResultText("آدرس مودم: " + IpAddressFormatter.format(wifiManager.dhcpInfo.gateway))
                        }
                    }
                } else {
                    testAborted = true
                    updateStepWithResult(1, false) {
                        Column(
                            modifier = Modifier,
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            StepResultText(getString(R.string.modem_connection_failed))
                        }
                    }
                }
            }
            // The thrown exception ends the coroutine here, so no later step leaves Idle.
            if (testAborted) throw Exception()

            // Steps 2 to 4 ignore isEnabled. A failure from here on sets testAborted but does not
            // prevent the next step from running.
            setStepState(2, StepState.Loading)
            delay(1000)

            if (viewModel.isValronorConnected()) {
                updateStepWithResult(2, true) {
                    Column(
                        modifier = Modifier,
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        StepResultText(getString(R.string.valronor_network_connection_established))
                    }
                }
            } else {
                testAborted = true
                updateStepWithResult(2, false) {
                    Column(
                        modifier = Modifier,
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        StepResultText(getString(R.string.valronor_network_connection_failed))
                    }
                }
            }

            setStepState(3, StepState.Loading)
            delay(1000)

            // This runs whatever step 2 returned, so DNS and internet results show even after a
            // Valronor failure.
            if (viewModel.isGlobalDnsConnected()) {
                updateStepWithResult(
                    3,
                    true
                ) {
                    Column(
                        modifier = Modifier,
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        StepResultText(getString(R.string.global_dns_connection_established))
                    }
                }
            } else {
                testAborted = true
                updateStepWithResult(3, false) {
                    Column(
                        modifier = Modifier,
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        StepResultText(getString(R.string.global_dns_connection_failed))
                    }
                }
            }

            setStepState(4, StepState.Loading)
            delay(1000)

            if (viewModel.isInternetConnected()) {
                updateStepWithResult(
                    4,
                    true
                ) {
                    Column(
                        modifier = Modifier,
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        StepResultText(getString(R.string.internet_connection_established))
                    }
                }
            } else {
                testAborted = true
                updateStepWithResult(4, false) {
                    Column(
                        modifier = Modifier,
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        StepResultText(getString(R.string.internet_connection_failed))
                    }
                }
            }
        }
    }

    /**
     * Runs on Main because the adapter reads the same items while binding. notifyItemChanged
     * rebinds only this row.
     */
    private suspend fun setStepState(index: Int, state: StepState) {
        withContext(Dispatchers.Main) {
            steps[index].state = state
            adapter.notifyItemChanged(index)
        }
    }

    /**
     * The result content is kept as a composable lambda inside the state, so the adapter renders
     * it when the row binds.
     */
    private suspend fun updateStepWithResult(
        index: Int,
        result: Boolean,
        content: @Composable () -> Unit
    ) {
        withContext(Dispatchers.Main) {
            val step = steps[index]
            step.state = if (result) {
                StepState.Success(content)
            } else {
                // Failure also carries stepEnabled and an action that opens a detail dialog for
                // this step.
                StepState.Failure(
                    stepEnabled,
                    StepDialogAction(step, this@SmartTestFragment),
                    content
                )
            }
            adapter.notifyItemChanged(index)
        }
    }
}
