/*
 * Runs a DNS lookup screen: the user types or picks a host, may also give a DNS server address,
 * and the fragment asks the view model to resolve it and lists the results. onCreateView inflates
 * the binding, and onViewCreated then wires the listeners and observes the view model's state, so
 * both steps rely on the binding already existing. The fragment owns a mutable results list that
 * it shares with the adapter. Each Success state refills that list in place and then notifies the
 * adapter.
 */
package com.valronor.myshatel.ui.home.menu.networkManagement.dnsLookup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import com.Valronor.myshatel.R
import com.google.android.material.chip.Chip
import lf.BaseFragment
import lg.DnsLookupAdapter
import ne.FragmentDnsLookupBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import pf.showToast
import rf.UiMessage
import s3.d_2
import xh.DnsResult

class DnsLookupFragment : BaseFragment() {

    /*
     * Private Properties
     */
    override var layoutRes: Int = View.GONE

    // Binding
    private lateinit var binding: FragmentDnsLookupBinding

    private val viewModel: DnsLookupViewModel by viewModel()

    private lateinit var adapter: DnsLookupAdapter

    /**
     * The adapter holds this same list object, so it has to be changed in place and never
     * reassigned, or the adapter would keep showing the old list.
     */
    private var results: MutableList<DnsResult> = ArrayList()

    /*
     * Override
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupListeners also creates the adapter, so it must run before observeViewModel.
        // Otherwise a Success state could reach the uninitialized lateinit adapter.
        setupListeners()
        observeViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDnsLookupBinding.inflate(inflater, container, false)
        return binding.root
    }

    /*
     * Custom Methods
     */
    private fun setupRecyclerView() {

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        adapter = DnsLookupAdapter(results)
        binding.recyclerView.adapter = adapter

    }

    override fun setupListeners() {
        setupRecyclerView()
        // Tapping any chip copies its label into the address field, filling the lookup target with
        // that preset.
        binding.dnsTestChipGroup.children.forEach { view ->
            view.setOnClickListener { view ->
                binding.dnsTestAddressET.setText((view as Chip).text.toString())
            }
        }
        // Posting delays the scroll until after layout, when the scroll view knows its content
        // width and can jump to the right end.
        binding.scrollView.post {
            binding.scrollView.fullScroll(View.FOCUS_RIGHT)
        }
        binding.testButton.setOnClickListener {
            startLookup()
        }
        binding.backButton.setOnClickListener {
            d_2.a(this).c0()
        }
        binding.moreSettingsText.setOnClickListener {
            // The same settingsToggle.g() check in startLookup decides whether a server address is
            // also required.
            if (binding.settingsToggle.g()) {
                binding.settingsToggle.c()
                binding.moreSettingsText.text = getString(R.string.more_settings)
            } else {
                binding.settingsToggle.e()
                binding.moreSettingsText.text = getString(R.string.less_settings)
            }
        }
    }

    private fun startLookup() {
        // An empty host shows an error toast and sends nothing to the view model.
        if (binding.dnsTestAddressET.text.isNotEmpty()) {
            // When g() is false, only the host is sent. Otherwise a non-empty server address is
            // also required, and a missing one gets its own toast.
            if (!binding.settingsToggle.g()) {
                viewModel.lookup(binding.dnsTestAddressET.text.toString())
            } else {
                if (binding.dnsTestServerAddressET.text.isNotEmpty())
                    viewModel.lookup(
                        binding.dnsTestAddressET.text.toString(),
                        binding.dnsTestServerAddressET.text.toString()
                    )
                else
                    showToast(
                        requireContext(),
                        UiMessage.UiMessageRes(R.string.empty_dnsserver_ip_address_error)
                    )
            }
        } else
            showToast(requireContext(), UiMessage.UiMessageRes(R.string.empty_ip_address_error))
    }

    override fun observeViewModel() {
        viewModel.state.observe(viewLifecycleOwner) { state ->
            when (state) {
                is DnsLookupViewModel.LookupState.Loading -> {
                    binding.progressBar.visibility = View.VISIBLE
                    binding.contentLayout.visibility = View.GONE
                    // The test button stops taking clicks from here until a Success state turns
                    // them back on.
                    binding.testButton.isClickable = false
                }
                is DnsLookupViewModel.LookupState.Success -> {
                    // The shared list is emptied and refilled rather than replaced.
                    // notifyDataSetChanged then redraws every row, because any item may have
                    // changed.
                    results.clear()
                    results.addAll(state.items)
                    adapter.notifyDataSetChanged()
                    binding.progressBar.visibility = View.GONE
                    binding.contentLayout.visibility = View.VISIBLE
                    binding.testButton.isClickable = true
                }
                else -> {}
            }
        }
    }
}
