/*
 * Runs DNS lookups for a typed or chip-picked address and lists the results. The lookup button
 * checks the input and calls the view model, adding a custom DNS server only while the settings
 * panel is expanded. The view model's lookupState LiveData then either shows the loading view or
 * refills the shared results list that the adapter holds by reference.
 */
package com.valronor.myshatel.home.menu.networkManagement.dnsLookup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import bindings.DnsLookupBinding
import com.Valronor.myshatel.R
import com.google.android.material.chip.Chip
import base.BaseFragment
import dnslookup.DnsLookupAdapter
import dnslookup.DnsLookupViewModel
import dnsresult.DnsResult
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.showToast

class DnsLookupFragment : BaseFragment() {

    private lateinit var binding: DnsLookupBinding
    private lateinit var adapter: DnsLookupAdapter

    override fun getToolbarVisibility(): Int = View.GONE

    private val viewModel: DnsLookupViewModel by viewModel()

    /**
     * Handed to DnsLookupAdapter. Success replaces its contents in place and then calls
     * notifyDataSetChanged, so the adapter shows the new rows without being rebuilt.
     */
    private val results: MutableList<DnsResult> = mutableListOf()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DnsLookupBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come before observeResults, because onResultState uses the adapter that
        // setupRecycler creates.
        setupListeners()
        observeResults()
    }

    override fun setupListeners() {
        setupRecycler()
        setupChips()
        setupAutoScroll()

        binding.lookupButton.setOnClickListener { performLookup() }
        binding.backButton.setOnClickListener { findNavController().navigateUp() }
        binding.settingsToggle.setOnClickListener { toggleSettings() }
    }

    private fun setupRecycler() = with(binding) {
        resultsRecycler.layoutManager = LinearLayoutManager(context)
        adapter = DnsLookupAdapter(results)
        resultsRecycler.adapter = adapter
    }

    private fun setupChips() = with(binding) {
        // Every child gets the same handler, and onChipClicked casts to Chip, so each child of the
        // group must be a Chip.
        dnsTestChipGroup.children.forEach { chip ->
            chip.setOnClickListener { onChipClicked(it) }
        }
    }

    private fun setupAutoScroll() = with(binding) {
        // Posted so the scroll runs after layout, when the scroll view knows its content width.
        // FOCUS_RIGHT then jumps to the far end.
        scrollView.post { scrollToEnd() }
    }

    private fun scrollToEnd() = binding.scrollView.fullScroll(View.FOCUS_RIGHT)

    /**
     * With the panel collapsed, only the address is sent. With it expanded, a server address is
     * also required. For example, a filled address with an expanded panel and an empty server
     * shows the empty-server toast and runs no lookup.
     */
    private fun performLookup() = with(binding) {
        if (dnsTestAddressET.text.isNotEmpty()) {
            if (!settingsPanel.isExpanded) {
                viewModel.lookup(dnsTestAddressET.text.toString())
            } else {
                if (dnsTestServerAddressET.text.isNotEmpty()) {
                    viewModel.lookup(
                        dnsTestAddressET.text.toString(),
                        dnsTestServerAddressET.text.toString()
                    )
                } else {
                    showToast(
                        requireContext(),
                        getString(R.string.empty_dnsserver_ip_address_error)
                    )
                }
            }
        } else {
            showToast(
                requireContext(),
                getString(R.string.empty_ip_address_error)
            )
        }
    }

    private fun toggleSettings() = with(binding) {
        // The toggle label always names the opposite action, so it reads "less" while the panel is
        // open.
        if (settingsPanel.isExpanded) {
            settingsPanel.collapse()
            settingsToggle.text = getString(R.string.more_settings)
        } else {
            settingsPanel.expand()
            settingsToggle.text = getString(R.string.less_settings)
        }
    }

    private fun onChipClicked(view: View) {
        val chip = view as Chip
        binding.dnsTestAddressET.setText(chip.text.toString())
    }

    fun observeResults() = viewModel.lookupState.observe(
        viewLifecycleOwner
    ) { state -> onResultState(state) }

    private fun onResultState(state: DnsLookupViewModel.DnsLookupState) = with(binding) {
        when (state) {
            is DnsLookupViewModel.DnsLookupState.Loading -> {
                loadingView.visibility = View.VISIBLE
                resultsView.visibility = View.GONE
                // Turning clicks off while loading keeps a second lookup from starting on top of
                // the first one.
                lookupButton.isClickable = false
            }

            is DnsLookupViewModel.DnsLookupState.Success -> {
                // Cleared first so that a new lookup replaces the old rows instead of adding to
                // them.
                results.clear()
                results.addAll(state.results)
                adapter.notifyDataSetChanged()
                loadingView.visibility = View.GONE
                resultsView.visibility = View.VISIBLE
                lookupButton.isClickable = true
            }

            else -> {}
        }
    }
}
