package com.valronor.myshatel.home.menu.modem

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.Valronor.myshatel.configModem.Factory.FactoryModem
import com.valronor.myshatel.home.modem.model.Modem
import com.valronor.myshatel.home.modem.model.ModemBrand
import modemdata.ConfigModemData

/** The brand list of ModemBrandListActivity, from the modem catalogue. */
class ModemBrandViewModel(private val resources: Resources) : ViewModel() {
    private val brands = MutableLiveData<List<ModemBrand>>()
    private val errorMessage = MutableLiveData<String>()

    fun getBrands(): LiveData<List<ModemBrand>> = brands

    fun getErrorMessage(): LiveData<String> = errorMessage

    fun loadBrands() {
        brands.value = ConfigModemData.brands.map { brand ->
            ModemBrand(resources.getString(brand.title), brand.image,
                ConfigModemData.modelsByBrand[brand.id].orEmpty().map { model ->
                    val name = resources.getString(model.title)
                    Modem(name, model.image, listOfNotNull(FactoryModem.createModem(brand.id, name)?.javaClass?.simpleName))
                })
        }
    }
}
