package ug

import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.Valronor.myshatel.R
import je.Attachment
import je.TicketAttachment

/** The attachments picked for a ticket or a reply: name and size; a tap on one takes it off. */
class AttachmentAdapter : RecyclerView.Adapter<AttachmentAdapter.AttachmentViewHolder>() {
    private var items: List<Attachment> = emptyList()
    private var listener: Listener? = null
    var onRemove: OnRemoveListener? = null

    interface Listener {
        fun onAttachmentClick(attachment: Attachment)
    }

    interface OnRemoveListener {
        fun onRemove(attachment: TicketAttachment)
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun setItems(items: List<Attachment>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        AttachmentViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_attachment, parent, false))

    override fun onBindViewHolder(holder: AttachmentViewHolder, position: Int) {
        val attachment = items[position]
        holder.name.text = attachment.name
        holder.size.text = Formatter.formatShortFileSize(holder.itemView.context, attachment.size)
        holder.itemView.setOnClickListener {
            listener?.onAttachmentClick(attachment)
            onRemove?.onRemove(attachment)
        }
    }

    class AttachmentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.attachmentName)
        val size: TextView = view.findViewById(R.id.attachmentSize)
    }
}
