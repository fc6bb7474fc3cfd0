package di

import com.valronor.myshatel.ui.adsl.account.AccountSwitcherViewModel
import customerlist.CustomerListViewModel
import editcustomer.EditCustomerViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import session.SessionManager

/** The account screens: the list, its edit screen and the account switcher. */
val accountsModule = module {
    single { SessionManager(get()) }
    viewModel { CustomerListViewModel(get()) }
    viewModel { EditCustomerViewModel(get()) }
    viewModel { AccountSwitcherViewModel(androidApplication(), get()) }
}
