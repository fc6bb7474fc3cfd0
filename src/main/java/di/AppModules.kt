package di

import auth.SplashAuthRepository
import com.valronor.database.MyValronorDatabase
import ei.PreferenceStore
import login.LoginViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import rd.InfoRepository
import rd.ServiceClient
import viewmodel.HomeViewModel
import viewmodel.IntroViewModel

/** The app's Koin definitions: one for each view model, repository and store that the screens resolve. */
object AppModules {
    @JvmStatic
    fun getModules(): List<Module> = listOf(module {
        single(createdAtStart = true) { PreferenceStore.init(androidContext()) }
        // a Java companion: Kotlin names the class, not its static field, so a new (stateless) one
        single { MyValronorDatabase.Companion(null).getDatabase(androidContext()) }
        single { ServiceClient() }
        single { SplashAuthRepository(get(), get(), get()) }
        single { InfoRepository(get()) }
        viewModel { LoginViewModel(get()) }
        viewModel { IntroViewModel(androidApplication(), get(), get()) }
        viewModel { HomeViewModel(get(), get()) }
    }, modemModule, netToolsModule, reportsModule, accountsModule, packagesModule, dashboardModule, ticketsModule, widgetModule, menuModule)
}
