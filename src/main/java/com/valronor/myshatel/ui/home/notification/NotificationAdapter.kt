package com.valronor.myshatel.ui.home.notification

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.Valronor.myshatel.R
import model.NotificationItem

/**
 * The notification center's list: each message's title and day; a tap opens it.
 */
class NotificationAdapter(private val notifications: List<NotificationItem>, private val listener: OnNotificationClickListener) :
    RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder>() {

    interface OnNotificationClickListener {
        fun onNotificationClick(notification: NotificationItem)
    }

    override fun getItemCount() = notifications.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        NotificationViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_notification, parent, false))

    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        val notification = notifications[position]
        holder.title.text = notification.title
        holder.date.text = notification.date
        holder.itemView.setOnClickListener { listener.onNotificationClick(notification) }
    }

    class NotificationViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.notificationTitle)
        val date: TextView = view.findViewById(R.id.notificationDate)
    }
}
