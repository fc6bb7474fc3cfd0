/*
 * Drives a home dashboard screen. It loads the account, active traffic, traffic packages and
 * sliders in parallel and reduces them into one DetailUiState published through stateLive. The
 * account's contract category and state pick a CustomerState: a progress step, a usage overview
 * built from summed package volumes, debt flags from the last invoice, grouped packages, or an
 * out-of-use prompt. Separate on-demand calls fetch one traffic item, the last invoice and the
 * payments; their results go to event holders exposed as shared flows or to the invoice StateFlow,
 * and their failures go to uiMessage. Construction starts the first refresh.
 */
package com.valronor.myshatel.ui.home.dashboard

import androidx.annotation.Keep
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.Valronor.myshatel.R
import com.valronor.model.adsl.ContractState
import com.valronor.model.adsl.ContractStateCategory
import ah.BaseViewModel
import fc.EventLogger
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import sd.DataResult
import ud.Account
import ud.Invoice
import ud.PackageItem
import ud.PackageType
import ud.Service
import ud.ServiceType
import uc.UiMessage
import rc.SingleLiveEvent
import rc.TrafficFormatter
import rc.TrafficValue
import sc.toUiMessage
import wc.AccountManager
import yd.Analytics
import zc.ClubRepository
import zc.CustomerRepository
import zc.InfoRepository
import zc.InvoiceRepository
import zc.PaymentRepository
import zc.ServiceRepository
import zc.TrafficRepository
import zc.Slider

/**
 * The repositories are only called from coroutines on viewModelScope using launchContext().
 * accountManager is used once, to derive displayNameLive, so it is not kept as a field.
 */
class DashboardViewModel(
    private val trafficRepository: TrafficRepository,
    private val paymentRepository: PaymentRepository,
    private val infoRepository: InfoRepository,
    private val invoiceRepository: InvoiceRepository,
    private val serviceRepository: ServiceRepository,
    private val customerRepository: CustomerRepository,
    private val clubRepository: ClubRepository,
    private val eventLogger: EventLogger,
    accountManager: AccountManager,
) : BaseViewModel() {

    /**
     * Top-level screen state: LoadedState while a refresh runs, then either ContentState or
     * ErrorState.
     */
    sealed interface DetailUiState {
        /**
         * Carries the previous ContentState, if any, so the screen can keep showing old content
         * during a reload.
         */
        class LoadedState(
            val contentState: ContentState? = null
        ) : DetailUiState

        class ErrorState(
            val message: String
        ) : DetailUiState

        /**
         * trafficPackage and sliders keep their DataResult so the screen can handle their failures
         * itself.
         */
        class ContentState(
            val account: Account,
            val customerState: CustomerState,
            val trafficPackage: DataResult<List<Service>>,
            val sliders: DataResult<List<Slider>>
        ) : DetailUiState
    }

    /**
     * Chosen in buildUsageState from the account's stateCategory.
     */
    sealed interface CustomerState {
        class InProgressState(
            val progress: CustomerInProgressUiState
        ) : CustomerState

        class InUseState(
            val usageState: UsageState
        ) : CustomerState

        class OutOfUseState(
            val registerUrl: String = "https://register.example/RegisterAdslUser",
        ) : CustomerState
    }

    /**
     * Variants of an in-use contract, picked by the account's state in buildUsageState.
     */
    sealed interface UsageState {
        class UsageOverview(
            val overview: CustomerInUseOverview,
            val packages: List<Service>,
            val specialPackages: List<Service>,
            val limitedPackages: List<Service>,
            val trafficPackages: List<Service>
        ) : UsageState

        class UsageError(val message: String) : UsageState
        /**
         * Built only for a contract disabled for debt, from the last invoice and the service list.
         */
        class UsageFlags(val isOverdue: Boolean, val hasServices: Boolean) : UsageState

        /**
         * Built for a contract disabled for finishing its gig volume; it has no usage overview.
         */
        class PackageGroups(
            val packages: List<Service>,
            val specialPackages: List<Service>,
            val limitedPackages: List<Service>
        ) : UsageState
    }

    /**
     * Percentages are on a 0 to 100 scale, computed in buildOverview.
     */
    data class CustomerInUseOverview(
        val totalPeriod: Int,
        val remainPeriod: Int,
        val remainPeriodPercentage: Float,
        val contractStateDescription: String,
        val customerId: Int,
        val baseTraffic: TrafficValue,
        val totalTraffic: TrafficValue,
        val trafficUsage: TrafficValue,
        val trafficUsagePercentage: Float,
    )

    /**
     * Holds the result of reloadInvoices. isLoading starts false and is set to false again on
     * success.
     */
    data class InvoiceDetailUiState(
        val isLoading: Boolean,
        val invoice: Invoice? = null,
    )

    /**
     * Constant names must match the account's state strings, because buildUsageState resolves them
     * with valueOf.
     */
    @Keep
    enum class CustomerInProgressUiState(
        @StringRes val title: Int,
        val icon: k1.f_2
    ) {
        OrderPlacement(
            title = R.string.order_registration,
            icon = m0.k_2.a(k0.b_2.a)
        ),
        WaitingForDocuments(
            title = R.string.document_placement,
            icon = m0.n_2.a(k0.b_2.a)
        ),
        WaitingForInfrastructure(
            title = R.string.setup_infrastructure,
            icon = m0.i_2.a(k0.b_2.a)
        ),
        WaitingForInstall(
            title = R.string.inperson_phone_setup,
            icon = m0.f0_2.a(k0.b_2.a)
        ),
        ReadyToUse(
            title = R.string.service_handover,
            icon = m0.u_2.a(k0.b_2.a)
        )
    }

    /**
     * Raw results of the four parallel requests made in loadAccountData; each can fail
     * independently.
     */
    data class DashboardData(
        val account: DataResult<Account>,
        val activeTraffic: DataResult<List<PackageItem>>,
        val trafficPackage: DataResult<List<Service>>,
        val sliders: DataResult<List<Slider>>,
    )

    private val stateLiveData = MutableLiveData<DetailUiState>()
    val stateLive: LiveData<DetailUiState> = stateLiveData

    private val stateFlow = MutableStateFlow(InvoiceDetailUiState(false))
    val state: StateFlow<InvoiceDetailUiState> = stateFlow

    /**
     * Falls back from a non-empty display name, to a non-empty full name, to the username, and
     * gives null when there is no profile. An upstream error is printed and then ends the flow.
     */
    val displayNameLive: LiveData<String?> = accountManager.account
        .catch { it.printStackTrace() }
        .shareIn(viewModelScope, SharingStarted.WhileSubscribed())
        .map { profile ->
            profile?.displayName?.takeIf { it.isNotEmpty() }
                ?: profile?.fullName?.takeIf { it.isNotEmpty() }
                ?: profile?.username
        }.asLiveData()

    /**
     * Exposed through a flow shared eagerly, so emissions are collected from the moment the view
     * model is created.
     */
    private val activeTrafficLiveData = SingleLiveEvent<Any>()
    val activeTrafficFlow = activeTrafficLiveData.asFlow().shareIn(viewModelScope, started = SharingStarted.Eagerly)

    private val customerLiveData = SingleLiveEvent<Any>()
    val customerFlow = customerLiveData.asFlow().shareIn(viewModelScope, started = SharingStarted.Eagerly)

    /**
     * Loads the dashboard as soon as the view model is created, so no explicit call is needed
     * before observing stateLive.
     */
    init {
        refresh()
    }

    fun refresh() {
        refreshState()
    }

    /**
     * Each call starts a new coroutine; overlapping refreshes are not cancelled, so the last one
     * to finish sets the state.
     */
    private fun refreshState() {
        // Wraps the current ContentState, or null if the current state is not content. Repeated
        // refreshes therefore keep the last loaded content visible.
        stateLiveData.value = DetailUiState.LoadedState(stateLiveData.value as? DetailUiState.ContentState)
        viewModelScope.launch(launchContext()) {
            // Suspends until all four requests have finished.
            val data = loadAccountData()
            // First error message among account, active traffic and traffic packages
            val message = listOf(
                data.account,
                data.activeTraffic,
                data.trafficPackage
            ).filterIsInstance<DataResult.Failure>().firstNotNullOfOrNull { it.error.message }
            (data.account as? DataResult.Success)?.value?.let { customer ->
                Analytics.setUserId(customer.id)
                // ContentState is built only for an accessible account with at least one active
                // traffic item, or whose contract is in progress or out of use. Failures of the
                // other requests are then shown as a message on top of the content.
                if (customer.isAccessible) {
                    // A failed active-traffic request is treated as an empty list here.
                    val activeUsage = (data.activeTraffic as? DataResult.Success)?.value
                    // Example: an account in the InProgress category whose traffic request failed
                    // with the message "timeout" still gets ContentState with an empty usage list,
                    // and "timeout" is shown as a message.
                    if (!activeUsage.isNullOrEmpty() ||
                        customer.stateCategory == ContractStateCategory.InProgress.name ||
                        customer.stateCategory == ContractStateCategory.OutOfUse.name
                    ) {
                        // Passing null packages makes every package group empty.
                        val value = buildUsageState(
                            customer,
                            activeUsage.orEmpty(),
                            (data.trafficPackage as? DataResult.Success)?.value
                        )
                        stateLiveData.value = DetailUiState.ContentState(
                            customer, value, data.trafficPackage, data.sliders,
                        )
                        if (!message.isNullOrEmpty()) {
                            uiMessage.value = UiMessage.Text(message)
                        }
                        // Skips the ErrorState assignment below.
                        return@launch
                    }

                    // Any other accessible account with no active traffic ends here. The message
                    // is empty when no request failed.
                    stateLiveData.value = DetailUiState.ErrorState(
                        message.orEmpty()
                    )
                } else {
                    // Used for an account that is not accessible, whatever the other results.
                    stateLiveData.value = DetailUiState.ErrorState(
                        "سرویس شما در این نسخه قابل مشاهده نیست، لطفا به وبسایت پنل کاربری مراجعه کنید",
                    )
                }
            } ?: run {
                // Reached when the account request failed. The message then comes from the account
                // failure if it has one, else from the next failed request.
                stateLiveData.value = DetailUiState.ErrorState(
                    message.orEmpty()
                )
            }
        }
    }

    /**
     * Suspends because the debt branch makes further invoice and service requests.
     */
    private suspend fun buildUsageState(
        customer: Account,
        activeUsage: List<PackageItem>,
        trafficPackages: List<Service>?,
    ): CustomerState {
        return when (customer.stateCategory) {
            ContractStateCategory.InProgress.name -> {
                // Throws IllegalArgumentException when the state string matches no
                // CustomerInProgressUiState name.
                val progress = CustomerInProgressUiState.valueOf(customer.state)
                CustomerState.InProgressState(progress)
            }

            ContractStateCategory.InUse.name -> {
                // Only the debt branch makes network calls. The other branches work from data
                // already loaded.
                val usageState = if (customer.state == ContractState.DisabledForDebt.name) {
                    when (val invoiceRequest = invoiceRepository.getLastInvoice()) {
                        is DataResult.Success -> {
                            val invoice = invoiceRequest.value
                            // A failed or empty service list both give hasServices = false.
                            val servicesRequest = serviceRepository.getServices()
                            UsageState.UsageFlags(
                                isOverdue = invoice.isOverdue,
                                hasServices = (servicesRequest as? DataResult.Success)
                                    ?.value
                                    ?.isNotEmpty() == true
                            )
                        }
                        is DataResult.Failure -> {
                            // toString() turns a null message into the text "null".
                            UsageState.UsageError(invoiceRequest.error.message.toString())
                        }
                    }
                } else if (customer.state == ContractState.DisableForFinishingGig.name) {
                    // Same Internet-type grouping as mapToAllInUseService, by Gig, Promotion and
                    // Limited category, but wrapped in PackageGroups without an overview.
                    val groupedServices = listOf(
                        PackageType.Gig,
                        PackageType.Promotion,
                        PackageType.Limited
                    ).map { packageType ->
                        trafficPackages?.filter {
                            it.type == ServiceType.Internet.name && it.category == packageType.name
                        } ?: emptyList()
                    }
                    UsageState.PackageGroups(
                        groupedServices[0],
                        groupedServices[1],
                        groupedServices[2]
                    )
                } else {
                    buildOverview(
                        activeUsage,
                        customer
                    ).mapToAllInUseService(trafficPackages)
                }
                CustomerState.InUseState(usageState)
            }

            ContractStateCategory.OutOfUse.name -> {
                CustomerState.OutOfUseState()
            }

            else -> {
                // Thrown inside the refresh coroutine for any category other than the three
                // handled above.
                throw RuntimeException("Customer state not found")
            }
        }
    }

    /**
     * Keeps only Internet-type services and splits them by category in the order Gig, Promotion,
     * Limited. A null list gives three empty groups.
     */
    private fun CustomerInUseOverview.mapToAllInUseService(
        services: List<Service>?,
    ): UsageState.UsageOverview {
        val groupedServices = listOf(
            PackageType.Gig,
            PackageType.Promotion,
            PackageType.Limited
        ).map { packageType ->
            services?.filter {
                it.type == ServiceType.Internet.name && it.category == packageType.name
            } ?: emptyList()
        }

        return UsageState.UsageOverview(
            this,
            groupedServices[0],
            groupedServices[1],
            groupedServices[2],
            groupedServices[0]
        )
    }

    /**
     * Example: remainPeriod 15 of totalPeriod 30 gives remainPeriodPercentage 50. With the items
     * traced in sumPackageTraffic, the total is 150, the remainder 120 and trafficUsagePercentage
     * 80. A zero totalPeriod or zero total volume gives NaN or Infinity from float division, not
     * an exception.
     */
    private fun buildOverview(stateItems: List<PackageItem>, customer: Account): CustomerInUseOverview {
        val (allInUseVolume, allInUseRemain) = stateItems.sumPackageTraffic()

        // trafficUsage holds the remaining volume from sumPackageTraffic, not the used one.
        return CustomerInUseOverview(
            totalPeriod = customer.totalPeriod,
            remainPeriod = customer.remainPeriod,
            remainPeriodPercentage = (customer.remainPeriod.toFloat() / customer.totalPeriod.toFloat()) * 100f,
            contractStateDescription = customer.contractStateDescription.orEmpty(),
            customerId = customer.customerId,
            baseTraffic = stateItems.calculateTrafficTotal(),
            totalTraffic = TrafficFormatter.format(allInUseVolume, false),
            trafficUsage = TrafficFormatter.format(allInUseRemain, false),
            trafficUsagePercentage = (allInUseRemain.toFloat() / allInUseVolume.toFloat()) * 100f,
        )
    }

    /**
     * Returns total volume paired with total minus counted usage. Example: volume 100 of kind 1
     * with 30 used, plus volume 50 of kind 2 with 10 used, gives 150 to 120, since kind 2 usage is
     * skipped.
     */
    private fun List<PackageItem>.sumPackageTraffic(): Pair<Long, Long> {
        var remainingBalance = 0L
        var totalVolume = 0L
        for (packageInfo in this) {
            totalVolume += packageInfo.volume
            // Packages of kind 2 don't count toward the used volume
            if (packageInfo.kind != 2L) {
                remainingBalance += packageInfo.usedVolume
            }
        }
        return totalVolume to (totalVolume - remainingBalance)
    }

    /**
     * Sums the volume of kind 1 items only; with the example above it gives 100. An empty list
     * gives a zero value.
     */
    private fun List<PackageItem>.calculateTrafficTotal(): TrafficValue {
        return try {
            var totalBporadbandVolume = 0L
            for (packageInfo in this) {
                if (packageInfo.kind == 1L) {
                    totalBporadbandVolume += packageInfo.volume
                }
            }
            TrafficFormatter.format(totalBporadbandVolume, true)
        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception during summing or formatting falls back to a formatted zero.
            TrafficFormatter.format(0, true)
        }
    }

    /**
     * Turns an exception thrown by await into a Failure, so one request's error does not prevent
     * building DashboardData.
     */
    private suspend fun <T> Deferred<DataResult<T>>.awaitResult(): DataResult<T> {
        return try {
            this.await()
        } catch (e: Exception) {
            DataResult.Failure(e)
        }
    }

    /**
     * All four requests start before any is awaited, so they run concurrently. The surrounding
     * coroutineScope returns only after every child has finished.
     */
    private suspend fun loadAccountData(): DashboardData = coroutineScope {
        val deferredCustomer = async { customerRepository.getAccount() }
        val deferredTraffic = async { trafficRepository.getActiveTraffic() }
        val deferredTrafficPackage = async { trafficRepository.getTrafficPackage() }
        val deferredSliders = async { infoRepository.getSliders() }

        DashboardData(
            account = deferredCustomer.awaitResult(),
            activeTraffic = deferredTraffic.awaitResult(),
            trafficPackage = deferredTrafficPackage.awaitResult(),
            sliders = deferredSliders.awaitResult(),
        )
    }

    /**
     * On success, emits the traffic value to the observers of activeTrafficFlow. On failure, it
     * only shows a message.
     */
    fun loadActiveTraffic(id: Long) {
        viewModelScope.launch(launchContext()) {
            when (val value = trafficRepository.getTraffic(id)) {
                is DataResult.Success -> {
                    activeTrafficLiveData.value = value.value
                }

                is DataResult.Failure -> uiMessage.value = value.error.toUiMessage()
            }
        }
    }

    /**
     * On failure, state is left unchanged and a message is shown.
     */
    fun reloadInvoices() {
        viewModelScope.launch(launchContext()) {
            when (val value = invoiceRepository.getLastInvoice()) {
                is DataResult.Success -> {
                    stateFlow.update {
                        it.copy(isLoading = false, invoice = value.value)
                    }
                }

                is DataResult.Failure -> uiMessage.value = value.error.toUiMessage()
            }
        }
    }

    /**
     * On success, emits the payments through customerFlow.
     */
    fun reloadPayments() {
        viewModelScope.launch(launchContext()) {
            when (val value = paymentRepository.getPayments()) {
                is DataResult.Success -> {
                    customerLiveData.value = value.value
                }

                is DataResult.Failure -> uiMessage.value = value.error.toUiMessage()
            }
        }
    }
}
