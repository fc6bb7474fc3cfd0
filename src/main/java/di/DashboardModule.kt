package di

import com.valronor.myshatel.ui.adsl.dashboard.DashboardViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import pd.AccountManager
import rd.CustomerRepository
import rd.InvoiceRepository
import rd.PaymentRepository
import rd.ServiceRepository
import rd.TrafficRepository

/** The ADSL dashboard: its view model, the repositories it reads and the account manager. */
val dashboardModule = module {
    single { AccountManager(get()) }
    single { TrafficRepository(get(), get()) }
    single { PaymentRepository(get(), get()) }
    single { InvoiceRepository(get(), get()) }
    single { ServiceRepository(get(), get()) }
    single { CustomerRepository(get(), get()) }
    viewModel { DashboardViewModel(get(), get(), get(), get(), get(), get(), get()) }
}
