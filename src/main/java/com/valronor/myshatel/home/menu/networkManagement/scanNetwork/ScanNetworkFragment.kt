package com.valronor.myshatel.home.menu.networkManagement.scanNetwork

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiManager
import android.os.Bundle
import android.provider.Settings
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.Valronor.myshatel.R
import com.valronor.networkTools.scanner.ArpScanner

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import events.EventTracker as Analytics

import base.BaseFragment

import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.getViewModel

import qb.VendorResult

import sb.VendorService

import modemdata.ConfigModemData

import sd.NetworkUtils

import td.DeviceType
import td.NetworkDevice

import ud.ServiceCache

import vb.isWifiEnabled
import util.showToast

import wc.DeviceDetailDialog
import wc.DeviceAdapter
import wc.ScanViewModel
import wc.WifiInfoDialog

import zb.FragmentScanNetworkBinding

@Suppress("DEPRECATION")
class ScanNetworkFragment : BaseFragment() {
    override val layoutId: Int = View.GONE
    private lateinit var binding: FragmentScanNetworkBinding
    private lateinit var wifiManager: WifiManager
    private lateinit var connectivityManager: ConnectivityManager
    private lateinit var deviceAdapter: DeviceAdapter
    private var wifiName = ""
    private var macAddressPairs: List<Pair<String, String>>? = emptyList()
    private val networkService: VendorService by lazy { get() }
    private val serviceCache = ServiceCache()
    /**
     * The adapter is built over this same list, so entries are changed in place and followed by a
     * notify call.
     */
    private val devices: MutableList<NetworkDevice> = ArrayList()
    private val scanViewModel: ScanViewModel by lazy { getViewModel() }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentScanNetworkBinding.inflate(inflater, container, false)
        return binding.root
    }

    fun setupViews() {
        updateWifiName()
        // If a Wi-Fi network is already connected, onAvailable fires soon after registering. That
        // shows the pre-scan view and queries the modem. Paired with the unregister in
        // onDestroyView.
        connectivityManager.registerNetworkCallback(
            NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_WIFI).build(),
            networkCallback
        )

        binding.startButton.setOnClickListener { onScanButtonClick(it) }
        binding.rescanButton.setOnClickListener { onRescanClick(it) }
        binding.wifiInfoButton.setOnClickListener { onWifiInfoClick(it) }
        binding.backButton.setOnClickListener { onBackClick(it) }
        binding.devicesList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Show/hide scroll button based on scroll distance
                if (dy > 10) {
                    binding.scrollToTopButton.visibility = View.VISIBLE
                }
                if (dy < -10) {
                    binding.scrollToTopButton.visibility = View.VISIBLE
                }
                // Checked last so that reaching the top hides the button even after a scroll past
                // the ±10 px thresholds.
                if (!recyclerView.canScrollVertically(-1)) {
                    binding.scrollToTopButton.visibility = View.INVISIBLE
                }
            }
        })
    }

    fun subscribeViews() {
        scanViewModel.scanState.observe(viewLifecycleOwner, ::updateScanState)
        scanViewModel.scanComplete.observe(viewLifecycleOwner, ::onScanComplete)
    }

    private fun updateWifiName() {
        val wifiSsid = wifiManager.connectionInfo.ssid
        // The platform returns this placeholder when the SSID cannot be read. In that case the
        // stored wifiName keeps its previous value.
        if (wifiSsid != "<unknown ssid>") {
            binding.wifiNameText.text = wifiSsid
            wifiName = wifiSsid
        } else {
            getString(R.string.tap_for_name)
        }
    }

    private fun onScanButtonClick(view: View) {
        binding.preScanLayout.visibility = View.GONE
        binding.scanLayout.visibility = View.VISIBLE
        binding.devicesList.visibility = View.VISIBLE
        binding.resultsLayout.visibility = View.VISIBLE
        startScan()
    }

    private fun onRescanClick(view: View) {
        startScan()
    }

    private fun onWifiInfoClick(view: View) {
        WifiInfoDialog(wifiManager, wifiName).show(parentFragmentManager, "TAG")
    }

    private fun onBackClick(view: View) {
        findNavController().navigateUp()
    }

    private fun setupRecyclerView() {
        binding.devicesList.layoutManager = LinearLayoutManager(requireContext())
        binding.devicesList.setHasFixedSize(true)
        deviceAdapter = DeviceAdapter(devices)
        binding.devicesList.adapter = deviceAdapter
        deviceAdapter.setOnDeviceClickListener(object : DeviceAdapter.OnDeviceClickListener {
            override fun onDeviceClick(device: NetworkDevice) {
                DeviceDetailDialog(device).show(
                    parentFragmentManager, DeviceDetailDialog::class.simpleName
                )
            }
        })
    }

    private fun showVpnWarning() {
        val content = layoutInflater.inflate(R.layout.dialog_confirm_request, null)
        content.findViewById<TextView>(R.id.text).text =
            getString(R.string.disable_vpn_warning)
        AlertDialog.Builder(requireContext())
            .setView(content)
            .setNegativeButton(getString(R.string.i_understand), ::onVpnWarningConfirmed)
            .create().show()
    }

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            showPreScanView()
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            onWifiDisabled()
        }
    }

    private fun onVpnWarningConfirmed(dialog: DialogInterface, pos: Int) {

    }

    private fun onWifiDisabled() {
        // Network callbacks arrive off the main thread, so view changes are posted to the UI
        // thread.
        requireActivity().runOnUiThread {
            showWifiNotFoundView()
        }
    }

    private fun showWifiNotFoundView() {
        binding.preScanLayout.visibility = View.GONE
        binding.devicesList.visibility = View.GONE
        binding.resultsLayout.visibility = View.GONE
        binding.wifiNotFound.container.visibility = View.VISIBLE
        binding.wifiNotFound.messageText.text = getString(R.string.wireless_connectivity_notfound)
        binding.wifiNotFound.iconImage.setImageResource(R.drawable.ic_wifi_off_black_24dp)
        binding.wifiNotFound.settingsButton.visibility = View.VISIBLE
        binding.wifiNotFound.settingsButton.text = getString(R.string.go_to_settings)
        binding.wifiNotFound.settingsButton.setOnClickListener(::openWifiSettings)
    }

    private fun openWifiSettings(view: View) {
        startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
    }

    private fun showPreScanView() {
        requireActivity().runOnUiThread {
            showPreScanLayout()
        }
        // The modem is queried again each time a Wi-Fi network becomes available.
        lifecycleScope.launch(Dispatchers.IO) {
            getMacAddressesFromModem()
        }
    }

    private fun showPreScanLayout() {
        binding.resultsLayout.visibility = View.GONE
        binding.wifiNotFound.container.visibility = View.GONE
        binding.devicesList.visibility = View.GONE
        binding.preScanLayout.visibility = View.VISIBLE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        subscribeViews()
        checkWifiState()
    }

    private fun checkWifiState() {
        val context = requireContext()
        val isWifiEnabled = context.isWifiEnabled()

        if (isWifiEnabled) {
            if (NetworkUtils.isVpnActive(connectivityManager))
                showVpnWarning()
            setupRecyclerView()
        } else onWifiDisabled()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The application context keeps these long-lived system services from holding a reference
        // to the activity.
        wifiManager =
            requireContext().applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        connectivityManager =
            requireContext().applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    private fun startScan() {
        val bundle = Bundle()
        bundle.putString("screen_name", "scanStart")
        Analytics.getInstance().logEvent(
            "screen_view", bundle
        )
        // Results from the previous scan are dropped before the new one starts streaming in.
        devices.clear()
        updateWifiName()
        lifecycleScope.launch(exceptionHandler) {
            scanViewModel.scan(wifiManager).collect { device ->
                val addedDevice = devices.find { it.ip == device.ip }
                if (addedDevice != null) {
                    // Keep an already-listed device's name unless the new one is resolved (differs
                    // from its IP) or it is the gateway. A bare-IP name never overwrites a real
                    // one.
                    if (device.name != device.ip || device.deviceType == DeviceType.GATEWAY) {
                        addedDevice.name = device.name
                    }
                    addedDevice.mac = device.mac
                } else {
                    devices.add(device)
                    // The counter shows one less than the list size. For example, 5 entries
                    // display "4".
                    binding.deviceCounter.text =
                        getString(R.string.device_counter, (devices.size - 1).toString())
                }

                deviceAdapter.notifyDataSetChanged()
            }
        }

    }

    private fun updateScanState(isScanning: Boolean) {
        if (isScanning) {
            binding.rescanButton.visibility = View.GONE
            binding.scanningIndicator.visibility = View.VISIBLE
        } else {
            binding.scanningIndicator.visibility = View.GONE
            binding.rescanButton.visibility = View.VISIBLE
        }
    }

    private fun onScanComplete(hosts: Unit) {
        showToast(requireContext(), getString(R.string.network_scan_successful))
        lifecycleScope.launch {
            // MAC and vendor lookup runs before the service cache, so a looked-up vendor wins. The
            // cache fills only vendors still empty.
            getMacAddresses()
            getNetworkServices()
        }
    }

    private suspend fun getMacAddresses() {
        try {
            val macAddresses = ArpScanner().getArpTable()
            // MACs from the ARP table take precedence. The modem's list is used only when the ARP
            // table comes back empty.
            if (macAddresses.isNotEmpty())
                devices.forEach { device ->
                    macAddresses[device.ip]?.let {
                        device.mac = it.mac
                        device.vendor = getVendor(it.mac)?.vendor
                    }
                }
            else macAddressPairs?.forEach { item ->
                devices.find { it.ip == item.first }?.apply {
                    // A trailing "*" marks a MAC taken from the modem rather than the ARP table.
                    // Values already present are never overwritten.
                    if (this.mac.isNullOrEmpty()) this.mac = "${item.second}*"
                    if (this.vendor.isNullOrEmpty()) this.vendor = getVendor(item.second)?.vendor
                }
            }

            deviceAdapter.notifyDataSetChanged()
        } catch (e: Exception) {
        }
    }

    private suspend fun getMacAddressesFromModem() = withContext(Dispatchers.IO) {
        try {
            val ip = NetworkUtils.formatIp(wifiManager.dhcpInfo.gateway)
            // Returns early without touching macAddressPairs when the login yields null.
            val modem = ConfigModemData.login(
                ip, "admin", "admin"
            ) ?: return@withContext


            modem.apply {
                // Port 23 is the Telnet port on the gateway address.
                connect(NetworkUtils.formatIp(wifiManager.dhcpInfo.gateway), 23)
                login("admin", "admin")
                macAddressPairs = connectedDevices
                // The modem list is always stored, but it is applied only once scanning has
                // stopped and devices exist. A null scan state counts as still scanning. Otherwise
                // the stored pairs serve later as the ARP fallback.
                if (scanViewModel.scanState.value != false || devices.isEmpty()) return@withContext
                macAddressPairs?.forEach { item ->
                    devices.find { it.ip == item.first }?.let {
                        val normalizedMac = NetworkUtils.normalizeMac(item.second)
                        it.mac = normalizedMac
                        it.vendor = getVendor(normalizedMac)?.vendor
                    }
                }
            }
            deviceAdapter.notifyDataSetChanged()
        } catch (e: Exception) {
        }
    }

    private suspend fun getNetworkServices() {
        withContext(Dispatchers.Default) {
            try {
                serviceCache.services.forEach {
                    devices.find { device -> device.ip == it.ip }?.let { device ->
                        if (device.vendor.isNullOrEmpty()) device.vendor = it.vendor
                        // Only unresolved names, either empty or equal to the IP, are replaced
                        // from the service cache.
                        if (device.name.isEmpty() || device.name == device.ip) device.name = it.name
                    }
                }
                // The adapter is notified on the main thread after the merge done on the Default
                // dispatcher.
                withContext(Dispatchers.Main) {
                    deviceAdapter.notifyDataSetChanged()
                }
            } catch (e: Exception) {
            }
        }
    }

    private suspend fun getVendor(mac: String): VendorResult? = try {
        // The first 8 characters of a colon-separated MAC are the three-octet prefix. For example,
        // "AA:BB:CC:DD:EE:FF" is looked up as "AA:BB:CC". A shorter string throws and yields null.
        networkService.lookupVendor(mac.substring(0, 8))
    } catch (e: Exception) {
        null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Exceptions during teardown are ignored. If unregistering throws, the cache release that
        // follows is skipped.
        try {
            connectivityManager.unregisterNetworkCallback(networkCallback)
            serviceCache.release()
        } catch (e: Exception) {
        }
    }
}
