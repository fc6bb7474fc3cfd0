package di

import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import rd.PurchaseRepository
import rd.TrafficPackagesRepository
import trafficpackages.AccountTrafficPackagesViewModel
import com.valronor.myshatel.adsl.purchase.PurchaseViewModel
import com.valronor.myshatel.ui.adsl.purchase.adsl.TrafficPurchaseViewModel
import com.valronor.myshatel.adsl.purchase.namava.NamavaPurchaseViewModel as MidNamavaPurchaseViewModel
import com.valronor.myshatel.ui.adsl.purchase.namava.NamavaPurchaseViewModel

/** The traffic packages tabs and the purchase screens (extra traffic, Namava) of both generations. */
val packagesModule = module {
    single { TrafficPackagesRepository(get(), get()) }
    single { PurchaseRepository(get(), get()) }
    viewModel { AccountTrafficPackagesViewModel(get()) }
    viewModel { TrafficPurchaseViewModel(androidApplication(), get()) }
    viewModel { NamavaPurchaseViewModel(androidApplication(), get()) }
    viewModel { PurchaseViewModel(androidApplication(), get()) }
    viewModel { MidNamavaPurchaseViewModel(androidApplication(), get()) }
}
