package com.valronor.myshatel.ui.home.ticketing.tickets

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.Valronor.myshatel.R
import com.valronor.myshatel.model.home.TicketStatus
import model.Ticket
import rf.DateUtils
import saman.zamani.persiandate.PersianDate
import saman.zamani.persiandate.PersianDateFormat

/** The ticket list's rows: number, subject, status and the day it was opened; a tap opens the ticket. */
class TicketsAdapter(private val listener: OnTicketClickListener) :
    PagingDataAdapter<Ticket, TicketsAdapter.TicketViewHolder>(DIFF) {

    interface OnTicketClickListener {
        fun onTicketClickListener(ticket: Ticket)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        TicketViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_ticket, parent, false))

    override fun onBindViewHolder(holder: TicketViewHolder, position: Int) {
        val ticket = getItem(position) ?: return
        val res = holder.itemView.resources
        holder.title.text = ticket.title
        holder.number.text = res.getString(R.string.ticket, ticket.id.toString())
        holder.status.setText(when (ticket.status) {
            TicketStatus.new_ -> R.string.pending
            TicketStatus.resolved -> R.string.resolved
            TicketStatus.rejected -> R.string.rejected
            else -> R.string.in_work
        })
        holder.date.text = PersianDateFormat("j F Y").format(PersianDate(DateUtils.parse(ticket.date).millis))
        holder.itemView.setOnClickListener { listener.onTicketClickListener(ticket) }
    }

    class TicketViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.ticketItemTitle)
        val number: TextView = view.findViewById(R.id.ticketItemNumber)
        val status: TextView = view.findViewById(R.id.ticketItemStatus)
        val date: TextView = view.findViewById(R.id.ticketItemDate)
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<Ticket>() {
            override fun areItemsTheSame(oldItem: Ticket, newItem: Ticket) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: Ticket, newItem: Ticket) = oldItem == newItem
        }
    }
}
