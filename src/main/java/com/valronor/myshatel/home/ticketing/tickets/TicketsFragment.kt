/*
 * Shows a list of tickets in a RecyclerView and opens a ticket's details when one is tapped.
 * onCreateView inflates the binding, and onViewCreated then sets up the views before observing
 * data, because both steps read the lateinit binding and adapter fields. The view model's data
 * flow becomes LiveData tied to the view lifecycle and is passed to the adapter. A listener on the
 * adapter switches the progress bar, error layout and empty-list message.
 */
package com.valronor.myshatel.home.ticketing.tickets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

import bc.Ticket

import com.Valronor.myshatel.R

import ed.TicketsFragmentDirections

import hd.TicketsAdapter
import hd.TicketsViewModel

import ob.BaseFragment

import pb.PagingLoadStateAdapter

import q3.s_2

import uh.a_2

import zb.TicketsBinding

class TicketsFragment : BaseFragment(), TicketsAdapter.TicketClickListener {
    private lateinit var binding: TicketsBinding
    private lateinit var adapter: TicketsAdapter
    /**
     * The lookup through a_2.a runs only on first access, which is when observeLoadStates reads
     * data, and is guarded against concurrent first access.
     */
    private val viewModel: TicketsViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        a_2.a(this, null, TicketsViewModel::class, null)
    }

    override val layoutResId: Int = View.GONE

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TicketsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeLoadStates()
    }

    fun setupViews() {
        // The adapter is assigned here, so this call must come before observeLoadStates, which
        // reads the lateinit adapter.
        setupRecyclerView()

        binding.backBtn.setOnClickListener {
            findNavController().N()
        }

        // Hide the error layout and retry the failed load
        binding.errorContainer.retryBtn.setOnClickListener {
            binding.errorContainer.errorLayoutContainer.visibility = View.GONE
            adapter.M()
        }
    }

    private fun setupRecyclerView() {
        binding.list.layoutManager = LinearLayoutManager(q())
        adapter = TicketsAdapter(this)
        // The list gets the result of adapter.O with a PagingLoadStateAdapter built on the same
        // adapter, not the bare TicketsAdapter.
        binding.list.adapter = adapter.O(
            PagingLoadStateAdapter(adapter)
        )
    }

    fun observeLoadStates() {
        // Using viewLifecycleOwner ties the observer to the view's lifecycle rather than the
        // fragment's.
        viewModel.data.asLiveData().observe(viewLifecycleOwner) {
            adapter.N(lifecycle, it)
        }

        // Show progress, error or empty-list state depending on the refresh load state
        adapter.J {

            // The progress bar shows only on an empty list: if e() is s_2.b_2 and f() returns 5,
            // it stays hidden.
            binding.progress.isVisible = it.e() is s_2.b_2 && adapter.f() == 0

            if (it.e() is s_2.a_2) {
                binding.errorContainer.errorLayoutContainer.isVisible = true
                binding.errorContainer.retryBtn.visibility = View.VISIBLE
                binding.errorContainer.message.text =
                    (it.e() as s_2.a_2).b().message
            } else if (it.e() !is s_2.b_2) {
                if (adapter.f() == 0) {
                    binding.errorContainer.errorLayoutContainer.isVisible = true
                    binding.list.visibility = View.GONE
                    binding.errorContainer.message.text = Y(R.string.empty_ticket_list)
                }
            }
        }
    }

    /**
     * The ticket's id, title and status are passed as navigation arguments.
     */
    override fun onTicketClicked(ticket: Ticket) {
        findNavController().navigate(
            TicketsFragmentDirections.actionToTicketDetails(
                ticket.id,
                ticket.title,
                ticket.status
            )
        )
    }
}
