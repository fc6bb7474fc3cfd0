/*
 * Shows the device's current Wi-Fi IP address and gateway and offers buttons that lead to network
 * tool screens. onCreate gets the WifiManager and ConnectivityManager from the application
 * context, and onCreateView inflates the binding. onViewCreated then registers a Wi-Fi network
 * callback, fills the fields once and wires each button to a navigation action. Each time a
 * network becomes available or is lost, the DHCP info is read again and redrawn on the UI thread,
 * and onDestroyView unregisters the callback. The order matters because the managers and the
 * binding must exist before setupListeners runs.
 */
package com.valronor.myshatel.home.menu.networkManagement

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.Valronor.myshatel.R
import databinding.NetworkManagementBinding
import directions.NetworkManagementFragmentDirections
import base.BaseFragment
import sd.IpAddressFormatter

class NetworkManagementFragment : BaseFragment() {

    private lateinit var wifiManager: WifiManager
    private lateinit var connectivityManager: ConnectivityManager
    private lateinit var binding: NetworkManagementBinding


    /**
     * Both events trigger a full refresh from WifiManager rather than inspecting the Network that
     * was passed in. The callback only receives events because setupListeners registers it for
     * Wi-Fi transport.
     */
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            updateNetworkInfo()
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            updateNetworkInfo()
        }
    }

    /**
     * Reads dhcpInfo again on each call, so the display reflects whatever WifiManager reports at
     * that moment. Work is posted to the UI thread because ConnectivityManager delivers callbacks
     * off the main thread, and views may only be touched on the main thread.
     */
    private fun updateNetworkInfo() {
        requireActivity().runOnUiThread {
            val ip = IpAddressFormatter.format(wifiManager.dhcpInfo.ipAddress)
            binding.ipAddressText.text = ip
            binding.gatewayText.text = IpAddressFormatter.format(wifiManager.dhcpInfo.gateway)
            if (ip == "0.0.0.0"){
                binding.connectionStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_wifi_off_black_24dp, 0,0,0)
            }else{
                binding.connectionStatus.setCompoundDrawables(null, null, null ,null)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = NetworkManagementBinding.inflate(inflater, container, false)

        return binding.root

    }

    /**
     * Pairs with the registration in setupListeners. Any exception thrown while unregistering is
     * swallowed, so view teardown always continues.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        try {
            connectivityManager.unregisterNetworkCallback(networkCallback)
        } catch (e: Exception) {
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        setupExtras()
    }

    /**
     * Called from onViewCreated, after binding and connectivityManager are set, so the callback is
     * registered again for each new view. The immediate updateNetworkInfo call fills the fields
     * before any callback arrives.
     */
    override fun setupListeners() {
        connectivityManager.registerNetworkCallback(
            NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .build(),
            networkCallback
        )

        updateNetworkInfo()
        // Each button maps to one generated direction, and the back button pops the navigation
        // stack instead.
        binding.modemConfigButton.setOnClickListener {
            findNavController().navigate(
                NetworkManagementFragmentDirections.toModemConfig()
            )
        }
        binding.backButton.setOnClickListener {
            findNavController().navigateUp()
        }
        binding.hostListButton.setOnClickListener {
            findNavController().navigate(
                NetworkManagementFragmentDirections.toHostList()
            )
        }
        binding.speedTestButton.setOnClickListener {
            findNavController().navigate(
                NetworkManagementFragmentDirections.toSpeedTest()
            )
        }
        binding.pingButton.setOnClickListener {
            findNavController().navigate(
                NetworkManagementFragmentDirections.toPingTest()
            )
        }
        binding.routeTableButton.setOnClickListener {
            findNavController().navigate(
                NetworkManagementFragmentDirections.toRouteTable()
            )
        }
        binding.traceRouteButton.setOnClickListener {
            findNavController().navigate(
                NetworkManagementFragmentDirections.toTraceRoute()
            )
        }
        binding.dnsLookupButton.setOnClickListener {
            findNavController().navigate(
                NetworkManagementFragmentDirections.toDnsLookup()
            )
        }

    }


    fun setupExtras() {

    }

    /**
     * Runs before onCreateView and onViewCreated, which both depend on these managers.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        wifiManager =
            requireContext().applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        connectivityManager =
            requireContext().applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    }
}
