/*
 * Shows a paged list of tickets in a RecyclerView by feeding the view model's ticket stream into a
 * paging adapter. It switches between a spinner, an error panel with retry, and an empty-list
 * message, based on the adapter's refresh load state. onCreateView inflates the binding first.
 * onViewCreated then builds the adapter before observing data, because both the stream observer
 * and the load-state listener use that adapter. Tapping a ticket opens its details screen with its
 * id, title and status.
 */
package com.valronor.myshatel.ui.home.ticketing.tickets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.asLiveData
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import com.Valronor.myshatel.R
import com.valronor.myshatel.ui.home.ticketing.details.TicketDetailsDirections
import databinding.TicketsBinding
import model.Ticket
import base.BaseFragment
import adapter.PagingLoadStateAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.navigation.fragment.findNavController
import viewmodel.TicketsViewModel

class TicketsFragment : BaseFragment(), TicketsAdapter.OnTicketClickListener {
    private val viewModel : TicketsViewModel by viewModel()
    private lateinit var mBinding : TicketsBinding
    override val layoutId = View.GONE
    private lateinit var mTicketsAdapter: TicketsAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews must run before observeData, since observeData reads the lateinit
        // mTicketsAdapter that only setupRecyclerView assigns; the reverse order would throw.
        initViews()
        observeData()
    }

    fun initViews() {
        setupRecyclerView()
        initBackButton()
        initRetryButton()
    }

    fun observeData() {
        // The observer is bound to the view's lifecycle, so it stops delivering pages once the
        // view is destroyed.
        viewModel.tickets.asLiveData().observe(viewLifecycleOwner) { pagingData ->
            mTicketsAdapter.submitData(lifecycle, pagingData)
        }
        // The spinner shows only while a refresh runs with no items yet, so rows already on screen
        // stay visible during a reload.
        mTicketsAdapter.addLoadStateListener { combinedLoadStates ->
            mBinding.ticketsPB.isVisible = combinedLoadStates.refresh is LoadState.Loading && mTicketsAdapter.itemCount == 0
            if (combinedLoadStates.refresh is LoadState.Error){
                mBinding.ticketsErrorLayout.errorLayoutContainer.isVisible = true
                mBinding.ticketsErrorLayout.retryButton.visibility = View.VISIBLE
                mBinding.ticketsErrorLayout.errorMessage.text = (combinedLoadStates.refresh as LoadState.Error).error.message
            }
            else if (combinedLoadStates.refresh !is LoadState.Loading && combinedLoadStates.refresh is LoadState.NotLoading) {
                // When loading finishes with zero items, the error panel is reused to show the
                // empty-list message and the list is hidden.
                if (mTicketsAdapter.itemCount == 0) {
                    mBinding.ticketsErrorLayout.errorLayoutContainer.isVisible = true
                    mBinding.ticketsRecyclerView.visibility = View.GONE
                    mBinding.ticketsErrorLayout.errorMessage.text = getString(R.string.empty_ticket_list)
                }
            }
        }
    }

    private fun setupRecyclerView() {
        mBinding.ticketsRecyclerView.layoutManager = LinearLayoutManager(requireActivity())
        mTicketsAdapter = TicketsAdapter( this)
        // withLoadStateFooter passes the append load state to a footer row below the last ticket.
        mBinding.ticketsRecyclerView.adapter = mTicketsAdapter.withLoadStateFooter(PagingLoadStateAdapter(mTicketsAdapter))
    }

    private fun initBackButton(){
        mBinding.backButton.setOnClickListener {
            findNavController().navigateUp()
        }
    }

    private fun initRetryButton(){
        mBinding.ticketsErrorLayout.retryButton.setOnClickListener {
            // The panel is hidden before retrying, and the load-state listener shows it again if
            // the retry fails.
            mBinding.ticketsErrorLayout.errorLayoutContainer.visibility = View.GONE
            mTicketsAdapter.retry()
        }
    }

    override fun onTicketClickListener(ticket: Ticket) {
        val navDirections = TicketDetailsDirections.actionToTicketDetails(
            ticket.id, ticket.title, ticket.status
        )
        findNavController().navigate(navDirections)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = TicketsBinding.inflate(inflater, container, false)
        return mBinding.root
    }
}
