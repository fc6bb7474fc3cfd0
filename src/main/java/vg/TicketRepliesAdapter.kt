package vg

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.Valronor.myshatel.R
import com.valronor.myshatel.model.home.TicketReplySenderType
import je.TicketReply
import rf.DateUtils
import saman.zamani.persiandate.PersianDate
import saman.zamani.persiandate.PersianDateFormat

/** A ticket's messages: the customer's own on one side, the provider's on the other, with their attachments' names. */
class TicketRepliesAdapter(private val replies: MutableList<TicketReply>) : RecyclerView.Adapter<TicketRepliesAdapter.ReplyViewHolder>() {

    fun items(): MutableList<TicketReply> = replies

    override fun getItemCount() = replies.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ReplyViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_ticket_reply, parent, false))

    override fun onBindViewHolder(holder: ReplyViewHolder, position: Int) {
        val reply = replies[position]
        val mine = reply.senderType == TicketReplySenderType.Me.ordinal
        (holder.itemView as LinearLayout).gravity = if (mine) Gravity.START else Gravity.END
        holder.bubble.setBackgroundResource(if (mine) R.drawable.bg_reply_mine else R.drawable.bg_reply_other)
        holder.text.text = reply.text
        holder.date.text = PersianDateFormat("j F Y").format(PersianDate(DateUtils.parse(reply.date).millis))
        holder.attachments.isVisible = reply.attachments.isNotEmpty()
        holder.attachments.text = reply.attachments.joinToString("\n")
    }

    class ReplyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val bubble: View = view.findViewById(R.id.replyBubble)
        val text: TextView = view.findViewById(R.id.replyText)
        val date: TextView = view.findViewById(R.id.replyDate)
        val attachments: TextView = view.findViewById(R.id.replyAttachments)
    }
}
