package com.valronor.myshatel.home.menu.configmodem

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.Valronor.myshatel.R

/** Rows of item_modem_row (the item's picture and name) for the modem lists; a tap hands the item to onTap. */
open class ModemRowAdapter<T>(
    private val items: List<T>,
    private val context: Context,
    private val image: (T) -> Int,
    private val name: (T) -> String,
    private val onTap: (T) -> Unit
) : RecyclerView.Adapter<ModemRowAdapter.Row>() {

    class Row(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById<ImageView>(R.id.modemRowImage)!!
        val name: TextView = view.findViewById<TextView>(R.id.modemRowName)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Row(LayoutInflater.from(context).inflate(R.layout.item_modem_row, parent, false))

    override fun onBindViewHolder(holder: Row, position: Int) {
        val item = items[position]
        holder.image.setImageResource(image(item))
        holder.name.text = name(item)
        holder.itemView.setOnClickListener { onTap(item) }
    }

    override fun getItemCount() = items.size
}
