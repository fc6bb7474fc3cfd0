package com.valronor.myshatel.home.menu.configmodem.modembrand

import android.content.Context
import com.valronor.myshatel.home.menu.configmodem.ModemRowAdapter
import com.valronor.myshatel.home.modem.model.ModemBrand

/** The brand rows of ModemBrandListActivity; a tap hands the brand to the listener. */
class ModemBrandAdapter(brands: List<ModemBrand>, context: Context, listener: OnBrandSelectedListener) :
    ModemRowAdapter<ModemBrand>(brands, context, { it.image }, { it.name }, listener::onBrandSelected) {

    interface OnBrandSelectedListener {
        fun onBrandSelected(modemBrand: ModemBrand)
    }
}
