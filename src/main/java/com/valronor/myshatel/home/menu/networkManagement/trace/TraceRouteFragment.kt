/*
 * Runs a trace to a host that is typed or picked from a chip, appending each PingResult to a list
 * as it arrives. The results list is shared with PingAdapter: startTrace clears it and appends to
 * it, and the adapter is built over that same instance. The start button toggles between stopping
 * a running trace and starting a new one, while the running LiveData switches the status label.
 * setupRecycler must run before startTrace because pingAdapter is lateinit.
 */
package com.valronor.myshatel.home.menu.networkManagement.trace

import ad.PingAdapter
import ad.TraceRouteViewModel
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
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import ob.BaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import td.PingResult
import vb.showToast
import zb.TraceRouteBinding

class TraceRouteFragment : BaseFragment() {

    private lateinit var binding: TraceRouteBinding
    /**
     * This screen sets the inherited navigationVisibility to GONE.
     */
    override val navigationVisibility = View.GONE
    private val viewModel: TraceRouteViewModel by viewModel()
    /**
     * The adapter holds this same instance, so it must be cleared and appended in place, never
     * reassigned.
     */
    private val results = mutableListOf<PingResult>()
    private lateinit var pingAdapter: PingAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TraceRouteBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeRunning()
    }

    private fun setupRecycler() {
        with(binding.pingList) {
            layoutManager = LinearLayoutManager(requireContext())
            setHasFixedSize(true)
        }
        pingAdapter = PingAdapter(results)
        binding.pingList.adapter = pingAdapter
    }

    private fun startTrace() {
        val address = binding.hostInput.text.toString()
        // A null running value counts as not running, so a tap before the first emission starts a
        // trace.
        if (viewModel.running.value == true) {
            viewModel.stop()
            return
        } else if (!address.isNullOrEmpty()) {
            results.clear()
            pingAdapter.l()
            // Collection runs in the view's lifecycle scope, so it is cancelled when the view is
            // destroyed even if the trace has not finished.
            viewLifecycleOwner.lifecycleScope.launch(launchContext()) {
                viewModel.ping(address).collect {
                    results.add(it)
                    // The new item's index is size minus one, so the third result notifies
                    // position 2.
                    pingAdapter.n(results.size - 1)
                    binding.pingList.i1(results.size- 1)
                }
            }
            return
        } else {
            // Reached only when no trace is running and the host field is empty.
            requireContext().showToast(getString(R.string.empty_ip_address_error))
        }
    }


    fun setupViews() {
        setupRecycler()

        // Posting waits until after layout, so the scroll range is known before jumping to the
        // right end.
        binding.scrollView.post { binding.scrollView.fullScroll(View.FOCUS_RIGHT) }

        // Every child is cast to Chip on click, so a child of any other type would throw a
        // ClassCastException.
        binding.traceChipGroup.children.forEach { v: View ->
            v.setOnClickListener { view ->
                val text = (view as Chip).text
                binding.hostInput.setText(text.toString())
            }
        }

        with(binding) {
            startButton.setOnClickListener {
                startTrace()
            }

            backButton.setOnClickListener {
                findNavController().popBackStack()
            }
        }
    }

    fun observeRunning() {
        viewModel.running.observe(viewLifecycleOwner) {
            // The label reads stop while a trace is running and start otherwise.
            binding.statusText.setText(getString(if (it) R.string.stop else R.string.start))
        }
    }
}
