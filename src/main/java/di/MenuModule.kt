package di

import changeline.ChangeLineViewModel
import com.valronor.myshatel.ui.home.menu.changePhone.ChangePhoneViewModel
import com.valronor.myshatel.ui.home.menu.requestStaticIp.RequestStaticIpViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import rd.MenuRepository
import viewmodel.ChangeServiceViewModel
import viewmodels.ChangeServiceTermsViewModel
import com.valronor.myshatel.ui.home.menu.changeService.payment.ChangeServicePaymentViewModel
import com.valronor.myshatel.ui.home.menu.gameProfile.GameProfileViewModel

/** The menu's services: change of service, line, mobile number, static IP, game profile. */
val menuModule = module {
    single { MenuRepository(get(), get()) }
    viewModel { ChangeServiceViewModel(get()) }
    viewModel { ChangeServiceTermsViewModel(get()) }
    viewModel { ChangeServicePaymentViewModel(get(), androidApplication()) }
    viewModel { ChangeLineViewModel(get()) }
    viewModel { ChangePhoneViewModel(get()) }
    viewModel { RequestStaticIpViewModel(get(), androidApplication()) }
    viewModel { GameProfileViewModel(get()) }
}
