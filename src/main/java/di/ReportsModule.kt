package di

import cf.LastInvoiceViewModel
import financialreport.FinancialReportViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import rd.ReportRepository
import trafficreport.TrafficReportViewModel
import viewmodel.InvoiceDetailViewModel

/** The report screens: traffic report (and by class), financial report and its invoice sheets. */
val reportsModule = module {
    single { ReportRepository(get(), get()) }
    viewModel { TrafficReportViewModel(get()) }
    viewModel { FinancialReportViewModel(androidApplication(), get()) }
    viewModel { InvoiceDetailViewModel(androidApplication(), get()) }
    viewModel { LastInvoiceViewModel(androidApplication(), get()) }
}
