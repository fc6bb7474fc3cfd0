package di

import com.valronor.myshatel.account.AccountViewModel
import com.valronor.myshatel.ui.widget.configureActivity.WidgetConfigureViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import rd.WidgetSettings
import rd.WidgetUpdater

/** The home-screen widgets and the middle generation's account screen. */
val widgetModule = module {
    single { WidgetSettings(get()) }
    single { WidgetUpdater(get()) }
    viewModel { WidgetConfigureViewModel(get()) }
    viewModel { AccountViewModel() }
}
