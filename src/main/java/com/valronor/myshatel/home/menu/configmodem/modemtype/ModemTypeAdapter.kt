package com.valronor.myshatel.home.menu.configmodem.modemtype

import android.content.Context
import com.valronor.myshatel.home.menu.configmodem.ModemRowAdapter
import com.valronor.myshatel.home.modem.model.Modem

/** The model rows of ModemTypeListActivity; a tap hands the model to the listener. */
class ModemTypeAdapter(modems: List<Modem>, context: Context, listener: OnModemSelectedListener) :
    ModemRowAdapter<Modem>(modems, context, { it.image }, { it.name }, listener::onModemSelected) {

    interface OnModemSelectedListener {
        fun onModemSelected(modem: Modem)
    }
}
