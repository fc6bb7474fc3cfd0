/*
 * Displays the device's current Wi-Fi IP address and gateway, and links to further network
 * screens. The system services are fetched in onCreate. onViewCreated then registers a Wi-Fi-only
 * network callback, renders the current state once and wires up the navigation buttons, and
 * onDestroyView unregisters the callback. Each availability or loss event re-reads the DHCP info
 * and updates the text and the Wi-Fi icon.
 */
package com.valronor.myshatel.ui.home.menu.networkManagement

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import base.BaseFragment
import com.Valronor.myshatel.R
import databinding.NetworkManagementBinding
import utils.NetworkUtils

class NetworkManagementFragment : BaseFragment() {

    private lateinit var binding: NetworkManagementBinding

    /**
     * Created together with the fragment so that registering and unregistering pass the same
     * object, which is how ConnectivityManager identifies a callback.
     */
    private val networkCallback = NetworkCallbackListener(this)
    private lateinit var wifiManager: WifiManager
    private lateinit var connectivityManager: ConnectivityManager

    /**
     * The listener calls this from a system thread, so the view updates are posted to the UI
     * thread. Both addresses are read from the integer fields of the DHCP info and converted to
     * text by NetworkUtils.
     */
    internal fun onNetworkChanged() {
        requireActivity().runOnUiThread {
            val newAddress = NetworkUtils.intToIpAddress(wifiManager.dhcpInfo.ipAddress)
            binding.ipAddressText.text = newAddress
            binding.gatewayText.text = NetworkUtils.intToIpAddress(wifiManager.dhcpInfo.gateway)
            // No address assigned: show the Wi-Fi off icon
            if (newAddress == "0.0.0.0") {
                binding.wifiStateText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.ic_wifi_off_black_24dp,
                    0,
                    0,
                    0
                )
            } else {
                binding.wifiStateText.setCompoundDrawables(null, null, null, null)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // unregisterNetworkCallback throws IllegalArgumentException when the callback was never
        // registered, for example if setupListeners did not run.
        try {
            connectivityManager.unregisterNetworkCallback(networkCallback)
        } catch (e: Exception) {
            // Ignore failures when unregistering the callback
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        onSetupExtra()
    }


    /**
     * This needs connectivityManager from onCreate and the inflated binding, which is why it runs
     * from onViewCreated. The direct onNetworkChanged call fills in the addresses before any
     * callback fires.
     */
    override fun setupListeners() {
        val request = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .build()
        connectivityManager.registerNetworkCallback(request, networkCallback)

        onNetworkChanged()

        // This handler and the remaining ones each navigate to a different action of
        // NetworkManagementFragmentDirections.
        binding.K0.setOnClickListener {
            findNavController().navigate(NetworkManagementFragmentDirections.e())
        }

        binding.backButton.setOnClickListener {
            findNavController().navigateUp()
        }

        binding.U0.setOnClickListener {
            findNavController().navigate(NetworkManagementFragmentDirections.c())
        }

        binding.W0.setOnClickListener {
            findNavController().navigate(NetworkManagementFragmentDirections.g())
        }

        binding.T0.setOnClickListener {
            findNavController().navigate(NetworkManagementFragmentDirections.d())
        }
        binding.M0.setOnClickListener {
            findNavController().navigate(NetworkManagementFragmentDirections.a())
        }
        binding.V0.setOnClickListener {
            findNavController().navigate(NetworkManagementFragmentDirections.f())
        }
        binding.L0.setOnClickListener {
            findNavController().navigate(NetworkManagementFragmentDirections.b())
        }
    }

    /**
     * Empty because this screen needs no extra setup beyond the listeners.
     */
    override fun onSetupExtra() {}


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both services come from the application context, so they hold no reference to the
        // hosting activity.
        wifiManager =
            requireContext().applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        connectivityManager =
            requireContext().applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root view itself.
        binding = NetworkManagementBinding.inflate(inflater, container, false)
        return binding.root
    }
}
