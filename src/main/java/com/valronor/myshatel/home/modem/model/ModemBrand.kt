package com.valronor.myshatel.home.modem.model

/** A modem brand of the catalogue (ConfigModemData) with its models. */
data class ModemBrand(val name: String, val image: Int, val modems: List<Modem>)

/** A model of a brand; modemTypes name the command sets (configModem's ModemType classes) that speak to it. */
data class Modem(val name: String, val image: Int, val modemTypes: List<String>)
