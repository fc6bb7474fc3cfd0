package com.valronor.myshatel.home.menu.modem

import com.valronor.myshatel.home.modem.model.Modem
import com.valronor.myshatel.home.modem.model.ModemBrand

/** The brand and model picked in the middle generation's modem screens, for the screens after them. */
object ModemBrandStore {
    var currentBrand: ModemBrand? = null
        private set
    var selectedModem: Modem? = null
        private set

    fun selectModem(modem: Modem) {
        selectedModem = modem
    }

    /** The same store as its screens call it. */
    object ModemRepository {
        @JvmStatic
        fun getSelectedModem(): Modem? = selectedModem

        @JvmStatic
        fun setSelectedBrand(brand: ModemBrand) {
            currentBrand = brand
            selectedModem = null
        }
    }
}
