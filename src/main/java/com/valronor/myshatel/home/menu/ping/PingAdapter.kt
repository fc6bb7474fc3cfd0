package com.valronor.myshatel.home.menu.ping

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The ping screen's lines (the screen's own list, newest first), one text row each. */
class PingAdapter(private val lines: List<String>, private val context: Context) :
    RecyclerView.Adapter<PingAdapter.LineHolder>() {

    class LineHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = LineHolder(
        LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
    )

    override fun onBindViewHolder(holder: LineHolder, position: Int) {
        holder.text.text = lines[position]
    }

    override fun getItemCount() = lines.size
}
