/*
 * Hosts a ping screen where the user types or picks a host, starts or stops pinging through
 * PingViewModel, and sees each reply listed newest first. The list shares one mutable list with
 * PingAdapter, so every change to pingResults must be followed by an adapter notification. The
 * chips fill the input, and the gateway chip reads its address from the WifiManager obtained in
 * onCreate. The start button text follows the view model's pinging state.
 */
package com.valronor.myshatel.home.menu.networkManagement.ping

import android.content.Context
import android.net.wifi.WifiManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseFragment
import com.Valronor.myshatel.R
import com.google.android.material.chip.Chip
import databinding.FragmentPingBinding
import extensions.showToast
import kotlinx.coroutines.launch
import network.PingAdapter
import network.PingViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.IpUtils

class PingFragment:BaseFragment() {
    private var layoutId = View.GONE
    private val viewModel : PingViewModel by viewModel()
    /**
     * Backing list handed to PingAdapter by reference; index 0 holds the latest result.
     */
    private val pingResults = mutableListOf<String>()
    private lateinit var pingAdapter: PingAdapter
    private lateinit var binding: FragmentPingBinding
    /**
     * Set in onCreate, which runs before onViewCreated, so the gateway chip listener can use it.
     */
    private lateinit var wifiManager: WifiManager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPingBinding.inflate(layoutInflater, container ,false)

        return binding.root
    }

    override fun getLayoutId(): Int = layoutId

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupListeners()
        observeViewModel()
    }


    fun setupListeners() {
        // Must run first because the clear listener and startOrStopPing use the lateinit
        // pingAdapter created there.
        setupRecyclerView()

        // Posted so the scroll happens after layout, when the chip row has a measured width.
        binding.chipScrollView.post {
            binding.chipScrollView.fullScroll(View.FOCUS_RIGHT)
        }
        binding.startStopButton.setOnClickListener {
            startOrStopPing()
        }
        binding.backButton.setOnClickListener {
            findNavController().N()
        }
        binding.clearButton.setOnClickListener {
            pingResults.clear()
            binding.clearButton.visibility = View.GONE
            pingAdapter.notifyDataSetChanged()
        }

        binding.pingChipGroup.children.forEach { view ->
            view.setOnClickListener {

                val ip = when( view.id){
                    // The DHCP gateway comes back as an Int and is turned into text by IpUtils;
                    // any other chip just supplies its own label.
                    R.id.pingChipGateway -> IpUtils.intToIp(wifiManager.dhcpInfo.gateway)
                    else -> (it as Chip).text.toString()
                }
                binding.ipInput.setText(ip)
            }
        }

    }

    fun observeViewModel() {
        // setup button text dynamically on view model value
        viewModel.isPinging().observe(viewLifecycleOwner) {
            val text = if (it) getString(R.string.stop) else getString(R.string.start)
            binding.startStopText.setText(text)
        }
    }

    private fun setupRecyclerView() {
        binding.pingRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.pingRecyclerView.setHasFixedSize(true)
        pingAdapter = PingAdapter(pingResults)
        binding.pingRecyclerView.adapter = pingAdapter
    }

    private fun startOrStopPing() {
        val ip = binding.ipInput.text.toString()
        // A null value, before any state is posted, counts as not pinging.
        val isPinging = viewModel.isPinging().value == true

        if (isPinging) {
            viewModel.stopPing()
        } else {
            if (ip.isNotEmpty()) {
                binding.clearButton.visibility = View.VISIBLE
                pingAdapter.setHost(ip)
                // Launched in the view lifecycle scope, so collection is cancelled when the view
                // is destroyed.
                viewLifecycleOwner.lifecycleScope.launch(dispatcher()) {
                    viewModel.ping(ip)
                        .collect {
                            // A null emission is shown as a timeout entry.
                            val pingResult = it ?: getString(R.string.timeout)
                            pingResults.add(0, pingResult) // Add new result at the top
                            pingAdapter.n(0)
                            binding.pingRecyclerView.i1(0) // Scroll to the top
                        }
                }
            } else {
                showToast(requireContext(), getString(R.string.empty_ip_address_error))
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The application context is used so the service is not tied to this fragment's context.
        wifiManager = requireContext().applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
    }
}
