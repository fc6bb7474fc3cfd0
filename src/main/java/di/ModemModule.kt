package di

import acssettings.AcsViewModel
import adslsettings.AdslViewModel
import brands.BrandsViewModel
import com.Valronor.myshatel.configModem.GlobalData
import com.valronor.myshatel.home.menu.modem.ModemBrandViewModel
import com.valronor.myshatel.ui.home.menu.networkManagement.configModem.actions.wifi.ModemWifiSettingsViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The modem configuration screens' view models. */
val modemModule = module {
    viewModel { BrandsViewModel() }
    viewModel { AdslViewModel() }
    viewModel { AcsViewModel() }
    viewModel { (brand: String, model: String) -> ModemWifiSettingsViewModel(brand, model, androidApplication() as GlobalData) }
    viewModel { ModemBrandViewModel(androidApplication().resources) }
}
