/*
 * Runs a traceroute to an address that is typed in or picked from chips, and lists each hop as it
 * arrives. The adapter is built over the view model's results list, so both read the same list.
 * startTrace clears that list, then treats each emission of the trace flow as one appended hop.
 * The same button starts and stops a trace, and its label follows isTracing. The binding must be
 * inflated in onCreateView before setupViews and observeState use it.
 */
package com.valronor.myshatel.ui.home.menu.networkManagement.trace

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.Valronor.myshatel.R
import com.google.android.material.chip.Chip
import kotlinx.coroutines.launch
import base.BaseFragment
import ne.FragmentTraceRouteBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.showMessage
import rf.UiMessage
import rg.TraceRouteAdapter
import rg.TraceRouteViewModel
import androidx.navigation.fragment.findNavController

class TraceRouteFragment : BaseFragment() {

    override val layoutId: Int = View.GONE

    private val viewModel: TraceRouteViewModel by viewModel()

    /**
     * Created in setupRecyclerView from viewModel.results, so its rows come from the list the view
     * model fills.
     */
    private lateinit var hopAdapter: TraceRouteAdapter

    private lateinit var binding : FragmentTraceRouteBinding

    private fun scrollToEnd() {
        binding.scrollView.fullScroll(View.FOCUS_RIGHT)
    }

    private fun onChipClicked(view: View) {
        // Copies the chip's label into the address field, where startTrace reads the target from.
        binding.ipInput.text = (view as Chip).text.toString()
    }

    private fun onStartClicked(view: View){
        startTrace()
    }

    private fun onBackClicked(view: View){
        findNavController().navigateUp()
    }

    private fun setupRecyclerView(){
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.setHasFixedSize(true)
        hopAdapter = TraceRouteAdapter(
            viewModel.results,
        )
        binding.recyclerView.adapter = hopAdapter
    }

    private fun startTrace(){
        val ip = binding.ipInput.text.toString()
        // A null isTracing counts as not running, so a press then tries to start a trace.
        if (viewModel.isTracing.value == true) {
            viewModel.stopTrace()
        } else if (ip.isNotEmpty()) {
            // Clearing and then announcing a full change keeps adapter positions in step with the
            // emptied list before new inserts are reported.
            viewModel.results.clear()
            hopAdapter.notifyDataSetChanged()
            // Tied to the view lifecycle, so collection is cancelled when the view is destroyed
            // and the binding is no longer touched.
            viewLifecycleOwner.lifecycleScope.launch(launchContext()) {
                viewModel.trace(ip).collect {
                    // Example: once the third hop is in the list, size is 3, so position 2 is
                    // inserted and scrolled to.
                    hopAdapter.notifyItemInserted(viewModel.results.size - 1)
                    binding.recyclerView.smoothScrollToPosition(viewModel.results.size - 1)

                }
            }
        } else {
            requireContext().showMessage(UiMessage.UiMessageRes(R.string.empty_ip_address_error))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentTraceRouteBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeState()
    }

    fun setupViews(){
        setupRecyclerView()
        // Posted so the scroll runs after layout, when the scroll view's content has been
        // measured.
        binding.scrollView.post { scrollToEnd() }
        binding.traceChipGroup.children.forEach {
            it.setOnClickListener { item -> onChipClicked(item) }
        }
        binding.startButton.setOnClickListener{ onStartClicked(it) }
        binding.backButton.setOnClickListener { onBackClicked(it) }
    }

    fun observeState(){
        viewModel.isTracing.observe(viewLifecycleOwner) { isRunning ->
            val label = getString(if (isRunning) R.string.stop else R.string.start)
            binding.startStopLabel.text = label
        }
    }

}
