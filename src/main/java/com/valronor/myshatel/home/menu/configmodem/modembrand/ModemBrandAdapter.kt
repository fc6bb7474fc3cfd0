package com.valronor.myshatel.home.menu.configmodem.modembrand

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.Valronor.myshatel.R
import com.valronor.myshatel.home.modem.model.ModemBrand

/** The brand rows of ModemBrandListActivity; a tap hands the brand to the listener. */
class ModemBrandAdapter(
    private val brands: List<ModemBrand>,
    private val context: Context,
    private val listener: OnBrandSelectedListener
) : RecyclerView.Adapter<ModemBrandAdapter.Row>() {

    interface OnBrandSelectedListener {
        fun onBrandSelected(modemBrand: ModemBrand)
    }

    class Row(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById<ImageView>(R.id.modemRowImage)!!
        val name: TextView = view.findViewById<TextView>(R.id.modemRowName)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Row(LayoutInflater.from(context).inflate(R.layout.item_modem_row, parent, false))

    override fun onBindViewHolder(holder: Row, position: Int) {
        val brand = brands[position]
        holder.image.setImageResource(brand.image)
        holder.name.text = brand.name
        holder.itemView.setOnClickListener { listener.onBrandSelected(brand) }
    }

    override fun getItemCount() = brands.size
}
