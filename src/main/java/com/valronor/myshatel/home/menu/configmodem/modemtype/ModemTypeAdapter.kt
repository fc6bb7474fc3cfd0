package com.valronor.myshatel.home.menu.configmodem.modemtype

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.Valronor.myshatel.R
import com.valronor.myshatel.home.modem.model.Modem

/** The model rows of ModemTypeListActivity; a tap hands the model to the listener. */
class ModemTypeAdapter(
    private val modems: List<Modem>,
    private val context: Context,
    private val listener: OnModemSelectedListener
) : RecyclerView.Adapter<ModemTypeAdapter.Row>() {

    interface OnModemSelectedListener {
        fun onModemSelected(modem: Modem)
    }

    class Row(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById<ImageView>(R.id.modemRowImage)!!
        val name: TextView = view.findViewById<TextView>(R.id.modemRowName)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Row(LayoutInflater.from(context).inflate(R.layout.item_modem_row, parent, false))

    override fun onBindViewHolder(holder: Row, position: Int) {
        val modem = modems[position]
        holder.image.setImageResource(modem.image)
        holder.name.text = modem.name
        holder.itemView.setOnClickListener { listener.onModemSelected(modem) }
    }

    override fun getItemCount() = modems.size
}
