/*
 * Shows a screen that scans the devices on the current Wi-Fi network and lists them, switching
 * between a scan prompt, a result list and a "no Wi-Fi" message. Wi-Fi state reaches the screen
 * two ways: a one-time check when the view is created and a registered network callback that flips
 * the panels as Wi-Fi comes and goes. Tapping scan asks the view model to scan with the
 * WifiManager, and the fragment observes the view model's scanning flag, completion event and
 * device list. The device list is copied into a local list backing the adapter, and tapping a row
 * opens a detail dialog.
 */
package com.valronor.myshatel.ui.home.menu.networkManagement.scanNetwork

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiManager
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import com.Valronor.myshatel.R
import connectivity.ConnectivityHelper
import databinding.FragmentScanNetworkBinding
import kotlinx.coroutines.launch
import message.UiMessage
import model.NetworkDevice
import networkscan.DeviceDetailDialog
import networkscan.ScanNetworkViewModel
import networkscan.WifiPasswordDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.MessageDisplay

class ScanNetworkFragment : BaseFragment() {

    override val layoutRes: Int = View.GONE

    /**
     * Backing list for the adapter; it is cleared and refilled in place on each device update
     * rather than replaced.
     */
    private val devices = mutableListOf<NetworkDevice>()

    private lateinit var binding: FragmentScanNetworkBinding
    private lateinit var wifiManager: WifiManager
    private lateinit var connectivityManager: ConnectivityManager
    private lateinit var networkDevicesAdapter: TicketsAdapter
    /**
     * Stays empty until a readable SSID is found; it is handed to the password dialog when the
     * name is tapped.
     */
    private var wifiName = ""

    private val viewModel by viewModel<ScanNetworkViewModel>()

    /**
     * ConnectivityManager delivers these callbacks on its own thread, so both handlers switch to
     * the UI thread before touching views.
     */
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {

        override fun onAvailable(network: Network) {
            super.onAvailable(network)

            showWifiAvailable()
        }


        override fun onLost(network: Network) {
            super.onLost(network)

            showWifiUnavailable()
        }
    }

    /**
     * Hides the message and result views and shows only the scan prompt, so regaining Wi-Fi always
     * returns to the start state.
     */
    private fun showWifiAvailable() {
        requireActivity().runOnUiThread {
            binding.cashImage.isVisible = false
            binding.layoutMessage.containerMessage.isVisible = false
            binding.networkDevicesRecycler.isVisible = false

            binding.layoutScan.isVisible = true
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both managers are fetched in onCreate, before any view exists, because onViewCreated and
        // the callbacks use them.
        wifiManager = requireContext().applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        connectivityManager = requireContext().applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentScanNetworkBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()

        // Any exception from unregistering is ignored so view teardown still completes.
        try {
            connectivityManager.unregisterNetworkCallback(networkCallback)
        } catch (e: Exception) {
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Listeners run first so the adapter and callback exist before observers deliver data and
        // before the state check may show the Wi-Fi message.
        setupListeners()
        subscribeViews()
        checkNetworkState()
    }

    override fun setupListeners() {
        updateWifiName()

        setupRecyclerView()

        // The request is limited to Wi-Fi transport, so onAvailable and onLost fire only for Wi-Fi
        // networks.
        connectivityManager.registerNetworkCallback(NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_WIFI).build(), networkCallback)

        binding.btnScan.setOnClickListener { onScanClick() }

        binding.btnRetry.setOnClickListener { onRetryClick() }

        binding.wifiName.setOnClickListener { onNameClick() }

        binding.btnBack.setOnClickListener { onBackClick() }

        binding.networkDevicesRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Only scrolls of more than 10 pixels in either direction show the separator; for
                // example dy = 5 leaves it unchanged while dy = 15 or -15 shows it.
                if (dy > 10) {
                    binding.lineSeparator.visibility = View.VISIBLE
                }

                if (dy < -10) {
                    binding.lineSeparator.visibility = View.VISIBLE
                }

                // Once the list cannot scroll further up it is at the top, so the separator is
                // hidden regardless of the last scroll.
                if (!recyclerView.canScrollVertically(-1)) {
                    binding.lineSeparator.visibility = View.INVISIBLE
                }
            }
        })
    }


    private fun setupRecyclerView() {
        binding.networkDevicesRecycler.layoutManager = LinearLayoutManager(requireContext())
        binding.networkDevicesRecycler.setHasFixedSize(true)

        networkDevicesAdapter = TicketsAdapter(devices)
        binding.networkDevicesRecycler.adapter = networkDevicesAdapter

        // Set click listener
        networkDevicesAdapter.setOnDeviceSelectedListener(object : TicketsAdapter.TrafficState {
            override fun onDeviceClick(device: NetworkDevice) {
                val ft = childFragmentManager
                // The child fragment manager ties the dialog to this fragment rather than to the
                // activity.
                DeviceDetailDialog(device).show(ft, DeviceDetailDialog::class.simpleName)
            }
        })
    }


    private fun onNameClick() {
        WifiPasswordDialog(wifiManager, wifiName).show(childFragmentManager, "TAG")
    }

    private fun onRetryClick() {
        startScan()
    }

    private fun onScanClick() {
        // Swaps the scan prompt for the result area before scanning, so progress and results
        // become visible.
        binding.layoutScan.isVisible = false
        binding.layoutResult.isVisible = true
        binding.networkDevicesRecycler.isVisible = true
        binding.cashImage.isVisible = true

        startScan()
    }

    private fun startScan() {
        // The SSID is re-read before every scan, including retries, in case the network changed.
        updateWifiName()

        viewModel.scan(wifiManager)
    }


    private fun checkNetworkState() {
        // The VPN warning is shown only while on Wi-Fi; without Wi-Fi the no-connection message is
        // shown instead.
        if (MessageDisplay.isConnectedToWifi(requireContext())) {
            val isVpnActive = ConnectivityHelper.isVpnActive(connectivityManager)

            if (isVpnActive) {
                showVpnWarning()
            }
        } else {
            showWifiUnavailable()
        }
    }


    fun subscribeViews() {
        viewModel.isScanning.observe(viewLifecycleOwner) { isScanning ->
            if (isScanning) {
                binding.btnRetry.isVisible = false
                binding.progressScan.isVisible = true
            } else {
                binding.progressScan.isVisible = false
                binding.btnRetry.isVisible = true
            }
        }

        viewModel.scanCompleted.observe(viewLifecycleOwner) {
            MessageDisplay.showMessage(requireContext(), UiMessage.UiMessageRes(R.string.network_scan_successful))
        }

        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Each update clears the local list and adds every received device, then redraws
                // all rows.
                viewModel.devices.observe(viewLifecycleOwner) { devices ->
                    this@ScanNetworkFragment.devices.clear()
                    this@ScanNetworkFragment.devices.addAll(devices)

                    networkDevicesAdapter.notifyDataSetChanged()
                }
            }
        }
    }


    private fun showVpnWarning() {
        // Inflated without a parent because the dialog supplies its own container.
        val customLayout = layoutInflater.inflate(R.layout.dialog_confirm_request, null)

        // Set the message
        val tvMesssage = customLayout.findViewById<TextView>(R.id.text)
        tvMesssage.text = getString(R.string.disable_vpn_warning)

        val builder1 = AlertDialog.Builder(requireContext())
            .setView(customLayout)
            .setNegativeButton(getString(R.string.i_understand)) { _, _ ->
                // Negative click
            }

        val alertDialog = builder1.create()
        alertDialog.show()
    }


    private fun updateWifiName() {
        val wifiInfo = wifiManager.connectionInfo
        val ssid = wifiInfo.ssid

        // The platform reports "<unknown ssid>" when the name cannot be read; in that case the
        // label and wifiName keep their previous values.
        if (ssid != "<unknown ssid>") {
            binding.ssidDialog.text = ssid
            wifiName = ssid
        } else {
            getString(R.string.tap_for_name)
        }
    }


    private  fun showWifiUnavailable() {
        // Hides the scan and result views and turns the shared message layout into a Wi-Fi-off
        // notice whose action button opens the system Wi-Fi settings.
        requireActivity().runOnUiThread {
            binding.layoutScan.isVisible = false
            binding.networkDevicesRecycler.isVisible = false
            binding.cashImage.isVisible = false

            binding.layoutMessage.containerMessage.isVisible = true
            binding.layoutMessage.txtMessage.text = getString(R.string.wireless_connectivity_notfound)
            binding.layoutMessage.imgMessage.setImageResource(R.drawable.ic_wifi_off_black_24dp)
            binding.layoutMessage.btnAction.isVisible = true
            binding.layoutMessage.btnAction.text = getString(R.string.go_to_settings)
            binding.layoutMessage.btnAction.setOnClickListener { onSettingsClick() }
        }
    }

    private fun onSettingsClick() {
        startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
    }

    private fun onBackClick() {
        findNavController().popBackStack()
    }
}
