package di

import com.valronor.myshatel.ui.home.menu.networkManagement.speedTest.SpeedTestViewModel
import com.valronor.networkTools.MacAddressDatabase
import dnslookup.DnsLookupViewModel
import mg.PingViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import rg.TraceRouteViewModel
import sb.VendorService
import wc.ScanViewModel
import xc.SmartTestViewModel

/** The network tools: their view models and the MAC-address database of the host scan. */
val netToolsModule = module {
    single { MacAddressDatabase.companion.getDatabase(androidContext()) }
    single { VendorService(get()) }
    viewModel { PingViewModel() }
    viewModel { TraceRouteViewModel() }
    viewModel { DnsLookupViewModel() }
    viewModel { ScanViewModel(androidApplication()) }
    viewModel { SmartTestViewModel(androidApplication()) }
    viewModel { SpeedTestViewModel() }
}
