/*
 * Drives the ADSL dashboard screen. On creation it fetches the customer account, active traffic,
 * traffic packages and sliders concurrently, then folds them into one DashboardUiState published
 * through uiState. The contract's state category and state choose a CustomerState: a setup step,
 * an in-use overview with package lists, debt flags from the last invoice, package lists alone, or
 * an out-of-use register page. Separate calls fetch a package purchase URL, payment URLs and the
 * last invoice on demand. Each posts its result to its own observable and any failure text to the
 * shared message stream from BaseViewModel.
 */
package com.valronor.myshatel.ui.adsl.dashboard

import android.annotation.SuppressLint
import androidx.annotation.Keep
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Build
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Create
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.Valronor.myshatel.R
import com.valronor.model.adsl.ContractState
import com.valronor.model.adsl.ContractStateCategory
import ge.DataResult
import ie.ActiveTraffic
import ie.CustomerAccount
import ie.Invoice
import com.valronor.model.adsl.PackageType as PackageKind
import com.valronor.model.adsl.TrafficType as ServiceType
import model.Promotion as Slider
import model.TrafficPackage
import kf.MessageLiveData
import lf.BaseViewModel
import md.TrafficAmount
import md.TrafficAmountFactory
import pd.AccountManager
import resource.Resource
import rd.CustomerRepository
import rd.InfoRepository
import rd.InvoiceRepository
import rd.PaymentRepository
import rd.ServiceRepository
import rd.TrafficRepository
import rf.UiMessage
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

/**
 * Each refresh reissues all four dashboard requests and rebuilds the state from their results.
 */
class DashboardViewModel(
	private val trafficRepository: TrafficRepository,
	private val paymentRepository: PaymentRepository,
	private val infoRepository: InfoRepository,
	private val invoiceRepository: InvoiceRepository,
	private val serviceRepository: ServiceRepository,
	private val customerRepository: CustomerRepository,
	accountManager: AccountManager,
) : BaseViewModel() {

	/**
	 * Set only by loadDashboard: LoadingUiState first, then an ErrorUiState or a ContentUiState
	 * for that load.
	 */
	private val mutableUiState = MutableLiveData<DashboardUiState>()
	val uiState: LiveData<DashboardUiState> = mutableUiState

	/**
	 * Starts not loading and with no invoice. loadInvoice raises isLoading and fetchLastInvoice
	 * lowers it on either result.
	 */
	private val mutableInvoiceState = MutableStateFlow(InvoiceDetailUiState(false))
	val invoiceState: StateFlow<InvoiceDetailUiState> = mutableInvoiceState

	// Prefers the display name, then the local name, then the plain service name.
	val localServiceName = accountManager.serviceInfo
		.catch { it.printStackTrace() }
		.shareIn(viewModelScope, SharingStarted.WhileSubscribed())
		.map {
			// isNullOrEmpty accepts a null receiver, so a null service info falls through every
			// check and maps to null instead of throwing.
			if (it?.displayName.isNullOrEmpty())
				if (it?.localName.isNullOrEmpty())
					it?.name
				else
					it?.localName
			else
				it?.displayName
		}.asLiveData()

	/**
	 * Receives the purchase page URL when purchaseTrafficPackage succeeds. The same object is also
	 * returned by getUiMessage.
	 */
	private val trafficPurchaseUrl = MessageLiveData<String>()
	fun getTrafficPurchaseUrl() = trafficPurchaseUrl

	/**
	 * Filled by fetchPaymentUrl, reached through confirmActivation. The same object is also
	 * returned by getMessageEvent.
	 */
	private val paymentUrl = MessageLiveData<String>()
	fun getPaymentUrl() = paymentUrl

	/**
	 * Filled by fetchPaymentUssdUrl, reached through cancelActivation.
	 */
	private val paymentUssdUrl = MessageLiveData<String>()
	fun getPaymentUssdUrl() = paymentUssdUrl

	/**
	 * loadDashboard sets LoadingUiState synchronously, so uiState already holds it when the screen
	 * first observes.
	 */
	init {
		refresh()
	}

	/**
	 * On failure, an error without a message posts null to the message stream rather than skipping
	 * the post.
	 */
	@SuppressLint("NullSafeMutableLiveData")
	fun purchaseTrafficPackage(packageId: Long) {
		viewModelScope.launch(dispatcher) {
			when (val result = trafficRepository.purchasePackage(packageId)) {
				is DataResult.Success -> trafficPurchaseUrl.setValue(result.value)
				is DataResult.Failure -> messageLiveData()
					.setValue(result.error.message?.let { message -> UiMessage.Text(message) })
			}
		}
	}

	/**
	 * Does not raise isLoading itself. Call it through loadInvoice when the sheet should show
	 * progress.
	 */
	@SuppressLint("NullSafeMutableLiveData")
	fun fetchLastInvoice() {
		viewModelScope.launch(dispatcher) {
			when (val result = invoiceRepository.getLastInvoice()) {
				is DataResult.Success -> mutableInvoiceState.update {
					it.copy(isLoading = false, invoice = result.value)
				}

				is DataResult.Failure -> {
					// Any invoice from an earlier success stays in the state; only the loading
					// flag is cleared.
					mutableInvoiceState.update { it.copy(isLoading = false) }
					messageLiveData()
						.setValue(result.error.message?.let { message -> UiMessage.Text(message) })
				}
			}
		}
	}

	@SuppressLint("NullSafeMutableLiveData")
	fun fetchPaymentUrl() {
		viewModelScope.launch(dispatcher) {
			when (val result = paymentRepository.getPaymentUrl()) {
				is DataResult.Success -> paymentUrl.setValue(result.value)
				is DataResult.Failure -> messageLiveData()
					.setValue(result.error.message?.let { message -> UiMessage.Text(message) })
			}
		}
	}

	@SuppressLint("NullSafeMutableLiveData")
	fun fetchPaymentUssdUrl() {
		viewModelScope.launch(dispatcher) {
			when (val result = paymentRepository.getPaymentUssdUrl()) {
				is DataResult.Success -> paymentUssdUrl.setValue(result.value)
				is DataResult.Failure -> messageLiveData()
					.setValue(result.error.message?.let { message -> UiMessage.Text(message) })
			}
		}
	}

	/**
	 * Runs the whole load again, putting uiState back to LoadingUiState first.
	 */
	fun refresh() = loadDashboard()

	/** Messages for the user: failures of the loads and requests. */
	fun getMessage() = messageLiveData()

	/** The store's payment page of a traffic package being bought. */
	fun getUiMessage() = trafficPurchaseUrl

	/** The extend-service sheet's event: the payment page of its "pay". */
	fun getMessageEvent() = paymentUrl

	/** The extend-service sheet's invoice: loading until the last invoice is in. */
	fun loadInvoice() {
		// Raised before the request starts, so the sheet shows progress even if the result returns
		// at once.
		mutableInvoiceState.update { it.copy(isLoading = true) }
		fetchLastInvoice()
	}

	/** The extend dialog's first answer: pay online, on the store's renew page. */
	fun confirmActivation() = fetchPaymentUrl()

	/** The extend dialog's second answer: pay by the USSD code of the payment serial. */
	fun cancelActivation() = fetchPaymentUssdUrl()

	@Keep
	enum class CustomerInProgressUiState(val title: Int, val icon: ImageVector) {
		OrderPlacement(R.string.order_registration, Icons.Filled.ShoppingCart),
		WaitingForDocuments(R.string.document_placement, Icons.Filled.Create),
		WaitingForInfrastructure(R.string.setup_infrastructure, Icons.Filled.Build),
		WaitingForInstall(R.string.inperson_phone_setup, Icons.Filled.Phone),
		ReadyToUse(R.string.service_handover, Icons.Filled.CheckCircle)
	}

	/**
	 * Both percentages are on a 0 to 100 scale. Only buildOverview creates this class.
	 */
	data class CustomerInUseOverview(
		val totalPeriod: Int,
		val remainPeriod: Int,
		val remainPeriodPercentage: Float,
		val contractStateDescription: String,
		val customerId: Int,
		val baseTraffic: TrafficAmount,
		val totalTraffic: TrafficAmount,
		val trafficUsage: TrafficAmount,
		val trafficUsagePercentage: Float
	)

	/**
	 * invoice stays null until the first successful fetchLastInvoice.
	 */
	data class InvoiceDetailUiState(
		val isLoading: Boolean,
		val invoice: Invoice? = null
	)

	/**
	 * Each slot keeps its own success or failure, so one failed request leaves the other results
	 * usable.
	 */
	data class DashboardData(
		val account: DataResult<CustomerAccount>,
		val activeTraffic: DataResult<List<ActiveTraffic>>,
		val trafficPackage: DataResult<List<TrafficPackage>>,
		val sliders: DataResult<List<Slider>>,
	)

	sealed interface CustomerState {

		/**
		 * progress comes from CustomerInProgressUiState.valueOf applied to the contract state.
		 */
		class InProgressState(val progress: CustomerInProgressUiState) : CustomerState {
			/** The step of the setup the service is at. */
			val info get() = progress
		}

		class InUseState(val usageState: UsageState) : CustomerState

		/**
		 * getCustomerUiState never passes a value, so the default register page is always used.
		 */
		class OutOfUseState(
			val registerUrl: String = "https://portal.isp.example/RegisterAdslUser",
		) : CustomerState {
			/** The page for registering a new service. */
			val url get() = registerUrl
		}

	}

	sealed interface UsageState {

		/**
		 * Built for in-use contracts other than the two disabled states. packages, specialPackages
		 * and limitedPackages hold the Gig, Promotion and Limited internet packages.
		 */
		class OverviewState(
			val overview: CustomerInUseOverview,
			val packages: List<TrafficPackage>,
			val specialPackages: List<TrafficPackage>,
			private val limitedPackages: List<TrafficPackage>,
		) : UsageState

		/**
		 * Built for DisabledForDebt once the last invoice loads. isPayable comes from the invoice,
		 * and isInternetOuted is true when service traffic loads and is non-empty.
		 */
		class FlagsState(
			private val isPayable: Boolean,
			private val isInternetOuted: Boolean,
		) : UsageState {

			/**
			 * The flags come out in the reverse of constructor order: the first is the internet
			 * one, the second the payable one.
			 */
			val isFirstFlag = isInternetOuted
			val isSecondFlag = isPayable

			/** Both flags, first and second. */
			val flags get() = isFirstFlag to isSecondFlag

		}

		/**
		 * Built for DisableForFinishingGig: the same three filtered lists as OverviewState,
		 * without an overview.
		 */
		class PackageListsState(
			val packages: List<TrafficPackage>,
			val specialPackages: List<TrafficPackage>,
			val limitedPackages: List<TrafficPackage>,
		) : UsageState

		/**
		 * Holds the invoice error text, which is the string "null" when the error had no message.
		 */
		class ErrorState(
			private val message: String
		) : UsageState

	}

	sealed interface DashboardUiState {

		object LoadingUiState : DashboardUiState

		class ErrorUiState(
			val message: String
		) : DashboardUiState

		/**
		 * trafficPackage is kept as the raw result, while promotions re-exposes sliders as a
		 * Resource.
		 */
		class ContentUiState(
			val account: CustomerAccount,
			val customerState: CustomerState,
			private val trafficPackage: DataResult<List<TrafficPackage>>,
			val sliders: DataResult<List<Slider>>,
		) : DashboardUiState {
			/** The service of the account's contract. */
			val serviceInfo get() = account.serviceInfo

			/** The sliders for the promotion carousel: loaded, or the failure. */
			val promotions: Resource<List<Slider>>
				get() = when (sliders) {
					is DataResult.Success -> Resource.Success(sliders.value)
					is DataResult.Failure -> Resource.Error(sliders.error)
				}
		}

	}

	@SuppressLint("NullSafeMutableLiveData")
	private fun loadDashboard() {
		mutableUiState.setValue(DashboardUiState.LoadingUiState)
		viewModelScope.launch(dispatcher) {
			val dashboardData = loadDashboardData()
			// Takes the first non-null message in the order account, active traffic, packages;
			// slider failures never contribute. If the account failed without text, a later
			// failure's text is used instead.
			val errorMessage = when {
				dashboardData.account is DataResult.Failure && dashboardData.account.error.message != null ->
					dashboardData.account.error.message
				dashboardData.activeTraffic is DataResult.Failure && dashboardData.activeTraffic.error.message != null ->
					dashboardData.activeTraffic.error.message
				dashboardData.trafficPackage is DataResult.Failure && dashboardData.trafficPackage.error.message != null ->
					dashboardData.trafficPackage.error.message
				else -> null
			}
			val account =
				(dashboardData.account as? DataResult.Success)?.value
			// With no account there is nothing to show. The message is empty when no failure had
			// text.
			if (account == null) {
				mutableUiState.setValue(DashboardUiState.ErrorUiState(errorMessage ?: ""))
				return@launch
			}
			// A hidden account gets a fixed message instead of content.
			if (account.isVisibleInApp.not()) {
				mutableUiState.setValue(
					DashboardUiState.ErrorUiState(
						"سرویس شما در این نسخه قابل مشاهده نیست، لطفا به وبسایت پرتال مشترکین مراجعه کنید"
					)
				)
				return@launch
			}
			val trafficState = dashboardData.activeTraffic
			val activeTraffic = (trafficState as? DataResult.Success)?.value
			// A failed active-traffic request ends here with an ErrorUiState.
			if (activeTraffic == null) {
				mutableUiState.setValue(DashboardUiState.ErrorUiState(errorMessage ?: ""))
				return@launch
			}
			// null is passed when the package request failed, and getCustomerUiState then uses
			// empty lists.
			val customerState = getCustomerUiState(
				account,
				activeTraffic,
				(dashboardData.trafficPackage as? DataResult.Success)?.value
			)
			mutableUiState.setValue(
				DashboardUiState.ContentUiState(
					account,
					customerState,
					dashboardData.trafficPackage,
					dashboardData.sliders
				)
			)
			// Reached only after the account and active traffic succeeded, so this message can
			// only come from a failed package request. The content is shown anyway.
			if (errorMessage.isNullOrEmpty().not())
				messageLiveData().setValue(UiMessage.Text(errorMessage!!))
		}
	}

	/**
	 * All four requests start before any is awaited, so they run concurrently and the wait is
	 * roughly the slowest one. The results are collected in fixed order into DashboardData.
	 */
	private suspend fun loadDashboardData() = coroutineScope {
		val accountResponse = async {
			customerRepository.getCustomer()
		}
		val trafficResponse = async {
			trafficRepository.getActiveTraffic()
		}
		val trafficPackageResponse = async {
			trafficRepository.getTrafficPackages()
		}
		val slidersResponse = async {
			infoRepository.getSliders()
		}

		val customerDataResult = try {
			accountResponse.await()
		} catch (e: Exception) {
			DataResult.Failure(e)
		}
		val activeTrafficDataResult = try {
			trafficResponse.await()
		} catch (e: Exception) {
			DataResult.Failure(e)
		}
		val trafficPackageDataResult = try {
			trafficPackageResponse.await()
		} catch (e: Exception) {
			DataResult.Failure(e)
		}
		val slidersDataResult = try {
			slidersResponse.await()
		} catch (e: Exception) {
			DataResult.Failure(e)
		}
		DashboardData(
			customerDataResult,
			activeTrafficDataResult,
			trafficPackageDataResult,
			slidersDataResult
		)
	}

	/**
	 * Every item's amount adds to the total, but only usage outside category 2 is subtracted.
	 * Example: amounts 10 and 5 with usages 3 (category 1) and 4 (category 2) give total 15 and
	 * remainAmount 3, so the pair is 15 and 12.
	 */
	private fun calculateTraffic(
		traffics: List<ActiveTraffic>,
	): Pair<TrafficAmount, TrafficAmount> {
		var totalAmount = 0L
		var remainAmount = 0L
		traffics.forEach {
			totalAmount += it.amount
			if (it.category != 2L)
				remainAmount += it.usage
		}
		return Pair(
			TrafficAmountFactory.create(totalAmount, false),
			TrafficAmountFactory.create(totalAmount - remainAmount, false),
		)
	}

	/**
	 * Only category 1 amounts count: amounts 10 (category 1) and 5 (category 3) give 10. Any
	 * exception while summing or creating the amount falls back to a zero amount.
	 */
	private fun calculateBaseTraffic(
		traffics: List<ActiveTraffic>,
	): TrafficAmount {
		return try {
			var baseTrafficAmount = 0L
			traffics.forEach {
				if (it.category == 1L) baseTrafficAmount += it.amount
			}
			TrafficAmountFactory.create(baseTrafficAmount, true)
		} catch (
			e : Exception
		) {
			e.printStackTrace()
			TrafficAmountFactory.create(0,true)
		}

	}

	private fun buildOverview(
		trafficList: List<ActiveTraffic>,
		account: CustomerAccount
	): CustomerInUseOverview {
		// The second value is the total minus the non-category-2 usage. The traffic percentage is
		// computed from the text of both amounts, not the raw sums, so a total whose text reads 0
		// gives 0.
		val (totalTraffic, trafficUsage) = calculateTraffic(trafficList)
		// A zero total period or traffic gives 0; otherwise, for example, 15 of 30 gives 50.
		return CustomerInUseOverview(
			account.totalPeriod, account.remainPeriod,
			if (account.totalPeriod == 0) 0f else account.remainPeriod.toFloat() / account.totalPeriod * 100,
			account.contractStateDescription ?: "", account.customerId,
			calculateBaseTraffic(trafficList),
			totalTraffic, trafficUsage,
			totalTraffic.text.toFloat().let { if (it == 0f) 0f else trafficUsage.text.toFloat() / it * 100 }
		)
	}

	/**
	 * Marked suspend because the debt branch makes further repository requests before it can
	 * return.
	 */
	private suspend fun getCustomerUiState(
		account: CustomerAccount,
		activeTraffic: List<ActiveTraffic>,
		trafficPackages: List<TrafficPackage>?,
	): CustomerState {
		return when (account.contractStateCategory) {
			// valueOf throws IllegalArgumentException when the contract state names no
			// CustomerInProgressUiState constant.
			ContractStateCategory.InProgress.name -> CustomerState.InProgressState(
				CustomerInProgressUiState.valueOf(
					account.contractState
				)
			)

			ContractStateCategory.InUse.name -> {
				when (account.contractState) {
					ContractState.DisabledForDebt.name -> {
						// Only this branch makes extra requests, and service traffic is fetched
						// only after the invoice succeeds.
						val invoice = invoiceRepository.getLastInvoice()
						CustomerState.InUseState(
							when (invoice) {
								is DataResult.Success -> {
									val serviceTraffic = serviceRepository.getServiceTraffic()
									UsageState.FlagsState(
										invoice.value.isPayable,
										serviceTraffic is DataResult.Success && serviceTraffic.value.isNotEmpty()
									)
								}

								is DataResult.Failure -> UsageState.ErrorState(invoice.error.message.toString())
							}
						)
					}

					ContractState.DisableForFinishingGig.name -> CustomerState.InUseState(
						UsageState.PackageListsState(
							trafficPackages?.filter {
								// A null package list, from a failed package request, gives an
								// empty list for each kind.
								it.serviceType == ServiceType.Internet.name && it.packageKind == PackageKind.Gig.name
							} ?: emptyList(),
							trafficPackages?.filter {
								it.serviceType == ServiceType.Internet.name && it.packageKind == PackageKind.Promotion.name
							} ?: emptyList(),
							trafficPackages?.filter {
								it.serviceType == ServiceType.Internet.name && it.packageKind == PackageKind.Limited.name
							} ?: emptyList()
						)
					)

					else -> CustomerState.InUseState(
						UsageState.OverviewState(
							buildOverview(activeTraffic, account),
							trafficPackages?.filter {
								it.serviceType == ServiceType.Internet.name && it.packageKind == PackageKind.Gig.name
							} ?: emptyList(),
							trafficPackages?.filter {
								it.serviceType == ServiceType.Internet.name && it.packageKind == PackageKind.Promotion.name
							} ?: emptyList(),
							trafficPackages?.filter {
								it.serviceType == ServiceType.Internet.name && it.packageKind == PackageKind.Limited.name
							} ?: emptyList()
						)
					)
				}
			}

			// Any other category throws inside loadDashboard's coroutine, so that load sets no
			// further uiState.
			ContractStateCategory.OutOfUse.name -> CustomerState.OutOfUseState()
			else -> throw RuntimeException("Customer state not found")
		}
	}

}
