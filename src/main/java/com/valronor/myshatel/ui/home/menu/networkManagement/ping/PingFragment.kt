/*
 * Pings an address that is typed in or picked from a chip, and lists the output lines as they
 * arrive. onCreate gets the WifiManager and onCreateView inflates the binding. onViewCreated then
 * wires the listeners, which also builds the list adapter, and observes the running state. The
 * start/stop button either cancels a running ping or collects the view model's ping flow,
 * inserting and scrolling to the newest line on each emission. The view model's lines list is
 * shared by the adapter, that collector and the clear button.
 */
package com.valronor.myshatel.ui.home.menu.networkManagement.ping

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
import com.Valronor.myshatel.R
import com.google.android.material.chip.Chip
import di.IpUtils
import kotlinx.coroutines.launch
import base.BaseFragment
import mg.PingViewModel
import mg.PingAdapter
import ne.FragmentPingBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.showMessage
import rf.UiMessage

class PingFragment : BaseFragment() {

    override val screenMode: Int = View.GONE

    private val viewModel: PingViewModel by viewModel()

    private lateinit var binding: FragmentPingBinding

    private lateinit var pingAdapter: PingAdapter

    private lateinit var wifiManager: WifiManager

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        observeState()
    }

    private fun setupRecyclerView() {
        binding.pingRvResult.layoutManager = LinearLayoutManager(requireContext())

        binding.pingRvResult.setHasFixedSize(true)

        // The adapter is built over viewModel.lines, and the collector and clear button notify it
        // about that list. This must run before those listeners touch the lateinit pingAdapter.
        pingAdapter = PingAdapter(viewModel.lines)
        binding.pingRvResult.adapter = pingAdapter
    }

    private fun startOrStopPing() {
        val ipAddress = binding.pingIpAddress.text.toString()
        // Only true counts as running, so a null or false state starts a new ping.
        if (viewModel.pingState.value == true)
            viewModel.cancelPing()
        else {
            // The text is not trimmed, so a field of only spaces still starts a ping; an empty
            // field shows an error instead.
            if (ipAddress.isNotEmpty()) {
                binding.pingClearResults.visibility = View.VISIBLE
                // Collection stops when the view's lifecycle scope is cancelled.
                viewLifecycleOwner.lifecycleScope.launch(launchContext()) {
                    viewModel.startPing(ipAddress).collect {
                        // Notifies only the last index of lines, so each emission should follow
                        // exactly one appended line.
                        pingAdapter.notifyItemInserted(viewModel.lines.lastIndex)
                        binding.pingRvResult.apply {
                            this.smoothScrollToPosition(viewModel.lines.lastIndex)
                        }
                    }
                }
            } else
                requireContext().showMessage(UiMessage.StringResource(R.string.empty_ip_address_error))
        }
    }

    override fun setupListeners() = with(binding) {
        setupRecyclerView()

        // post defers the scroll until after layout, so the scroll view has its content width when
        // it jumps to the far right.
        pingResultsScrollView.post {
            pingResultsScrollView.fullScroll(View.FOCUS_RIGHT)
        }

        // Start/Stop Ping button
        pingBtnStartStop.setOnClickListener {
            startOrStopPing()
        }

        // Toolbar back button
        pingToolbar.setOnClickListener {
            findNavController().navigateUp()
        }

        // Clear Results button
        pingClearResults.setOnClickListener {
            // Without the full notify after clearing, the adapter would still show rows for items
            // that are gone.
            viewModel.lines.clear()
            pingClearResults.visibility = View.GONE
            pingAdapter.notifyDataSetChanged()
        }

        // Predefined IP addresses; the gateway chip takes the address from DHCP
        pingChipGroup.children.forEach { chip ->
            chip.setOnClickListener {
                // The gateway is read from DHCP as an int and formatted as text; every other
                // chip's own label is used as the address.
                pingIpAddress.setText(
                    if (chip.id == R.id.pingChipGateway)
                        IpUtils.formatIpToString(wifiManager.dhcpInfo.gateway)
                    else
                        (it as Chip).text.toString()
                )
            }
        }
    }

    fun observeState() {
        viewModel.pingState.observe(viewLifecycleOwner) { isRunning ->
            binding.pingStartStopText.text =
                if (isRunning) getString(R.string.stop) else getString(R.string.start)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, before any chip click can read it.
        wifiManager =
            requireContext().applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Assigned here so that setupListeners and observeState can use it in onViewCreated.
        binding = FragmentPingBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

}
