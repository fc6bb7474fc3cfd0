/*
 * Hosts the home screen: it links the bottom navigation bar to the fragment nav host, observes the
 * view model's app-version and toast streams, and shows the bottom sheets that the HomeView
 * interface asks for. onCreate binds the layout, then runs initViews, bindObservers and
 * loadInitialData in that order, so navHost is set before any sheet handler navigates. Each sheet
 * is built from its own binding inside an AppBottomSheet. Its buttons go to small handlers that
 * call the caller's listener, open a contact or URL, navigate, or dismiss. The connection-test
 * sheet shares connectionTestRunning and connectionTestJob with a coroutine that checks hosts in
 * turn and updates the sheet as it goes.
 */
package com.valronor.myshatel.home

import viewmodel.HomeViewModel
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast.LENGTH_LONG
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import com.Valronor.myshatel.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.valronor.myshatel.home.data.model.TicketType
import com.valronor.myshatel.home.update.ForceUpdateActivity
import bottomsheet.ActionListener
import bottomsheet.BalanceListener
import bottomsheet.BottomSheetType
import bottomsheet.AppBottomSheet
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import support.SupportInfo
import base.BaseActivity
import base.HomeView
import network.CheckResult
import utils.UiUtils
import connectivity.ConnectivityChecker
import databinding.ActivityHomeBinding
import databinding.SheetBalanceBinding
import databinding.SheetConnectionTestBinding
import databinding.SheetContactSupportBinding
import databinding.SheetDeleteAdslBinding
import databinding.SheetOnlineChatBinding
import databinding.SheetOptionalUpdateBinding
import databinding.SheetVoiceOfCustomerBinding
import version.VersionInfo
import ticket.TicketNavigation

class HomeActivity : BaseActivity(), HomeView {
    private lateinit var binding: ActivityHomeBinding
    private lateinit var navHost: NavHostFragment
    private val viewModel: HomeViewModel by viewModel()
    /**
     * True from the moment a connection-test sheet opens or a retry starts until the coroutine
     * ends or the user stops it; onConnectionTestButtonClicked reads it to choose between stopping
     * the test and closing the sheet.
     */
    private var connectionTestRunning = false
    /**
     * The one live test coroutine; startConnectionTest cancels it before launching a replacement,
     * so repeated retries never leave two runs writing into the same sheet.
     */
    private var connectionTestJob: Job? = null

    private fun setupNavigation() {
        // The cast expects the container to hold a NavHostFragment; the result is kept in navHost,
        // which the voice-of-customer handlers later use to navigate.
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container) as NavHostFragment
        navHost = navHostFragment

        val bottomNav: BottomNavigationView = binding.bottomNavigation
        // Lets the nav controller drive both the selected item and the destination shown for each
        // tap.
        bottomNav.setupWithNavController(navHost.navController)
    }


    private fun loadInitialData() {
        viewModel.loadData()
    }

    override fun initViews() {
        super.initViews()
        setupNavigation()
    }

    override fun bindObservers() {
        // A version report can finish this activity in favour of the force-update screen or open
        // the optional-update sheet; see checkAppVersion.
        viewModel.appVersion.observe(this) {
            checkAppVersion(it)
        }
        viewModel.toastMessages.observe(this) {
            showToastMessage(it)
        }

    }

    override fun showBalanceSheet(amount: Int, listener: BalanceListener) {
        val parent = findViewById<ViewGroup>(android.R.id.content)
        // The content view is passed only for layout parameters; attachToRoot is false, so the
        // view belongs to the sheet, not the activity.
        val sheetBinding = SheetBalanceBinding.inflate(layoutInflater, parent, false)

        val dialog = AppBottomSheet(sheetBinding.root)

        sheetBinding.confirmButton.setOnClickListener { onBalanceDetailsClicked(listener, it) }

        // A positive amount swaps in the positive-balance message and hides confirm and pay,
        // leaving only dismiss. For an amount of 0 or below, the layout's own text and all buttons
        // stay. Example: amount 500 shows the positive message with dismiss alone.
        if (amount > 0) {
            sheetBinding.messageText.text = this.getString(R.string.balance_positive_message)
            sheetBinding.confirmButton.visibility = View.GONE
            sheetBinding.payButton.visibility = View.GONE
        }

        sheetBinding.confirmButton.setOnClickListener { onBalanceConfirmClicked(listener, it) }
        sheetBinding.payButton.setOnClickListener { onBalancePayClicked(listener, it) }
        sheetBinding.dismissButton.setOnClickListener { onBalanceDismissClicked(dialog, it) }

        // Every sheet in this activity is shown under this same fragment tag.
        dialog.show(supportFragmentManager, "MyValronorBottomSheet")
    }

    override fun showBottomSheet(listener: ActionListener, type: BottomSheetType) {
        val parent = findViewById<ViewGroup>(android.R.id.content)
        // Types not listed here fall into the empty else branch and show nothing.
        when (type) {
            BottomSheetType.DeleteAdslCustomer -> {
                val sheetBinding = SheetDeleteAdslBinding.inflate(layoutInflater, parent, false)
                val dialog = AppBottomSheet(sheetBinding.root)
                // Confirm reports to the listener and then closes the sheet; cancel only closes
                // it.
                sheetBinding.confirmButton.setOnClickListener {
                    onDeleteAdslConfirmed(
                        listener,
                        dialog,
                        it
                    )
                }
                sheetBinding.cancelButton.setOnClickListener { onDeleteAdslDismissed(dialog, it) }
                dialog.show(supportFragmentManager, "MyValronorBottomSheet")
            }

            BottomSheetType.OptionalUpdate -> {
                val sheetBinding =
                    SheetOptionalUpdateBinding.inflate(layoutInflater, parent, false)
                val dialog = AppBottomSheet(sheetBinding.root)
                // Update calls the listener without dismissing, so the sheet stays open behind
                // whatever the listener opens; later only closes it.
                sheetBinding.updateButton.setOnClickListener {
                    onOptionalUpdateConfirmed(
                        listener,
                        it
                    )
                }
                sheetBinding.laterButton.setOnClickListener {
                    onOptionalUpdateDismissed(
                        dialog,
                        it
                    )
                }
                dialog.show(supportFragmentManager, "MyValronorBottomSheet")
            }

            BottomSheetType.ConnectionTest -> {
                // Marked running before the test starts, so the action button acts as a stop
                // control from the first tap.
                connectionTestRunning = true
                val sheetBinding = SheetConnectionTestBinding.inflate(layoutInflater, parent, false)
                val dialog = AppBottomSheet(sheetBinding.root)
                // The test is launched as soon as the binding exists, before the sheet is shown.
                startConnectionTest(sheetBinding)
                sheetBinding.actionButton.setOnClickListener {
                    onConnectionTestButtonClicked(
                        sheetBinding,
                        dialog,
                        it
                    )
                }

                sheetBinding.startButton.setOnClickListener {
                    onRetryConnectionTestClicked(
                        sheetBinding,
                        it
                    )
                }
                dialog.show(supportFragmentManager, "MyValronorBottomSheet")
            }

            BottomSheetType.VoiceOfCustomer -> {
                val sheetBinding =
                    SheetVoiceOfCustomerBinding.inflate(layoutInflater, parent, false)
                val dialog = AppBottomSheet(sheetBinding.root)
                // Suggestion, complaint and SLA each navigate in the nav host and then dismiss;
                // close only dismisses.
                sheetBinding.suggestionButton.setOnClickListener { onSuggestionClicked(dialog, it) }
                sheetBinding.complaintButton.setOnClickListener { onComplaintClicked(dialog, it) }
                sheetBinding.slaButton.setOnClickListener { onSlaClicked(dialog, it) }
                sheetBinding.closeButton.setOnClickListener { onDismissClicked(dialog, it) }
                dialog.show(supportFragmentManager, "MyValronorBottomSheet")
            }

            BottomSheetType.OnlineChat -> {
                val sheetBinding = SheetOnlineChatBinding.inflate(layoutInflater, parent, false)
                val dialog = AppBottomSheet(sheetBinding.root)
                sheetBinding.chatButton.setOnClickListener { onOnlineChatClicked(it) }
                sheetBinding.websiteButton.setOnClickListener { onChatWebsiteClicked(it) }
                sheetBinding.closeButton.setOnClickListener {
                    onMessageDismissClicked(
                        dialog,
                        it
                    )
                }
                dialog.show(supportFragmentManager, "MyValronorBottomSheet")
            }

            BottomSheetType.ContactSupport -> {
                val sheetBinding = SheetContactSupportBinding.inflate(layoutInflater, parent, false)
                val dialog = AppBottomSheet(sheetBinding.root)
                sheetBinding.phoneButton.setOnClickListener { onSupportPhoneClicked(it) }
                // The phone hint is hidden every time this sheet is built.
                sheetBinding.phoneHint.visibility = View.GONE
                sheetBinding.emailButton.setOnClickListener { onSupportEmailClicked(it) }
                sheetBinding.closeButton.setOnClickListener {
                    onContactSupportDismissed(
                        dialog,
                        it
                    )
                }
                dialog.show(supportFragmentManager, "MyValronorBottomSheet")
            }

            else -> {}
        }
    }


    private fun onOptionalUpdateConfirmed(listener: ActionListener, view: View) {
        listener.onConfirm()
    }

    private fun onOptionalUpdateDismissed(sheet: AppBottomSheet, view: View) {
        sheet.dismiss()
    }

    private fun onDeleteAdslConfirmed(listener: ActionListener, sheet: AppBottomSheet, view: View) {
        listener.onConfirm()
        sheet.dismiss()
    }

    private fun onDeleteAdslDismissed(sheet: AppBottomSheet, view: View) {
        sheet.dismiss()
    }

    private fun onSupportPhoneClicked(view: View) {
        // The phone value from SupportInfo.contacts() is turned into a string by concatenation
        // before UiUtils.openContact receives it.
        UiUtils.openContact(this, SupportInfo.contacts().phone + "")
    }

    private fun onSupportEmailClicked(view: View) {
        UiUtils.openContact(this, SupportInfo.contacts().email + "")
    }

    private fun onContactSupportDismissed(sheet: AppBottomSheet, view: View) {
        sheet.dismiss()
    }

    private fun onOnlineChatClicked(view: View) {
        // The chat id is converted with toString and handed to UiUtils.openUrl as the address to
        // open.
        UiUtils.openUrl(this, SupportInfo.contacts().chatId.toString())
    }

    private fun onBalanceDetailsClicked(listener: BalanceListener, view: View) {
        listener.onConfirm()
    }

    private fun onBalanceConfirmClicked(listener: BalanceListener, view: View) {
        listener.onConfirm()
    }

    private fun onBalancePayClicked(listener: BalanceListener, view: View) {
        listener.onPay()
    }

    private fun onBalanceDismissClicked(sheet: AppBottomSheet, view: View) {
        sheet.dismiss()
    }

    private fun onMessageDismissClicked(sheet: AppBottomSheet, view: View) {
        sheet.dismiss()
    }

    private fun onChatWebsiteClicked(view: View) {
        UiUtils.openUrl(this, SupportInfo.contacts().websiteUrl.toString())
    }

    private fun checkAppVersion(r: VersionInfo) {
        try {
            val pInfo = packageManager.getPackageInfo(packageName, 0)
            // Only the first two dot-separated parts are read. Example: versionName 3.4.1 gives
            // major 3 and minor 4; forceMajor 4 sends the user to ForceUpdateActivity, while
            // forceMajor 3 with optionalMinor 5 shows the optional-update sheet.
            val versionName: String = pInfo.versionName
            val currentAppVers = versionName.split(".")
            // A name with no dot makes currentAppVers[1] throw, and a non-numeric part makes toInt
            // throw; either case lands in the catch below, and no update prompt appears.
            val mjv = currentAppVers[0]
            val mnv = currentAppVers[1]
            // A forced update takes priority; finish removes the home screen, so back from the
            // update screen does not return here.
            if (r.forceMajor > mjv.toInt()) {
                startActivity(Intent(this, ForceUpdateActivity::class.java))
                finish()
            } else if (r.optionalMinor > mnv.toInt()) {
                // The listener opens the app's store page through UiUtils.openUrl when the user
                // picks update.
                showBottomSheet(object : ActionListener {
                    override fun onConfirm() {
                        UiUtils.openUrl(
                            this@HomeActivity,
                            "https://play.google.com/store/apps/details?id=com.example.app"
                        )
                    }
                }, BottomSheetType.OptionalUpdate)
            }
        } catch (e: Exception) {
            // Failures are only printed; the activity carries on without any update prompt.
            e.printStackTrace()
        }
    }

    private fun showToastMessage(message: String?) {
        UiUtils.showToast(this, message, LENGTH_LONG)
    }

    /**
     * Applies one visibility value to the banner, loading overlay and footer together; callers
     * pass a View constant such as View.GONE.
     */
    fun setControlsVisibility(visibility: Int) {
        binding.bannerView.visibility = visibility
        binding.loadingOverlay.visibility = visibility
        binding.footerView.visibility = visibility
    }

    // Checks the modem, then the portal, then Google, stopping at the first failure.
    private fun startConnectionTest(binding: SheetConnectionTestBinding) {
        // Cancelling first keeps a retry from running alongside an earlier run.
        connectionTestJob?.cancel()
        // lifecycleScope cancels this coroutine when the activity is destroyed, so it cannot
        // outlive the sheet's host.
        connectionTestJob = lifecycleScope.launch {
            val modemHost = ConnectivityChecker.defaultHost(true)

            val modemResult = ConnectivityChecker.check(modemHost)
            // Each stage runs only after the one before it succeeded, so the status text ends on
            // the first failing host or on the Google success message. Example: modem success then
            // portal failure leaves the portal-failure text, and Google is never checked.
            if (modemResult.status == CheckResult.Status.SUCCESS) {
                binding.statusText.text = getString(R.string.modem_connection_successful)

                val portalResult = ConnectivityChecker.check("portal.example")
                if (portalResult.status == CheckResult.Status.SUCCESS) {
                    binding.statusText.text = getString(R.string.myshatel_connection_successful)

                    val googleResult = ConnectivityChecker.check("google.com")
                    if (googleResult.status == CheckResult.Status.SUCCESS) {
                        binding.statusText.text = getString(R.string.google_connection_successful)
                    } else {
                        binding.statusText.text = getString(R.string.google_connection_failed)
                    }
                } else {
                    binding.statusText.text = getString(R.string.myshatel_connection_failed)
                }
            } else {
                binding.statusText.text = getString(R.string.modem_connection_failed)
            }
            // Resets the sheet to its idle layout: progress hidden, start button shown, action
            // button relabelled back. This tail runs only when the coroutine reaches its end.
            binding.progressBar.visibility = View.INVISIBLE
            binding.startButton.visibility = View.VISIBLE
            binding.actionButton.text = getString(R.string.back)
            connectionTestRunning = false
        }
    }


    private fun onConnectionTestButtonClicked(
        sheetBinding: SheetConnectionTestBinding,
        dialog: AppBottomSheet,
        view: View
    ) {
        // While a run is active, this button cancels it and applies the same idle layout as the
        // end of startConnectionTest, because a cancelled job may never reach its own reset.
        // Otherwise the button closes the sheet.
        if (connectionTestRunning) {
            connectionTestJob?.cancel()
            sheetBinding.progressBar.visibility = View.INVISIBLE
            sheetBinding.startButton.visibility = View.VISIBLE
            sheetBinding.actionButton.text = getString(R.string.back)
            connectionTestRunning = false
        } else {
            // The flag is false here, so the test has already finished or been stopped, and
            // closing needs no cancel.
            dialog.dismiss()
        }

    }

    /**
     * Recreates the running layout before relaunching. Any earlier job is cancelled when the new
     * run starts. The start button is visible only while no run is active.
     */
    private fun onRetryConnectionTestClicked(sheetBinding: SheetConnectionTestBinding, it: View) {
        sheetBinding.progressBar.visibility = View.VISIBLE
        sheetBinding.startButton.visibility = View.INVISIBLE
        // During a run the action button carries its stop label, matching the stop branch in
        // onConnectionTestButtonClicked.
        sheetBinding.actionButton.text = "توقف تست"
        connectionTestRunning = true
        startConnectionTest(sheetBinding)
    }

    private fun onDismissClicked(sheet: AppBottomSheet, view: View) {
        sheet.dismiss()
    }

    private fun onSlaClicked(sheet: AppBottomSheet, view: View) {
        // Navigation happens before the sheet closes; each voice-of-customer choice keeps this
        // order.
        navHost.navController.navigate(R.id.action_menuListFragment_to_slaDialogFragment)
        sheet.dismiss()
    }

    private fun onComplaintClicked(sheet: AppBottomSheet, view: View) {
        navHost.navController.navigate(TicketNavigation.actionFor(TicketType.COMPLAINT))
        sheet.dismiss()
    }

    private fun onSuggestionClicked(sheet: AppBottomSheet, view: View) {
        navHost.navController.navigate(TicketNavigation.actionFor(TicketType.SUGGESTION))
        sheet.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be assigned first, since setupNavigation reads binding.bottomNavigation
        // and a lateinit read before assignment throws.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_home)

        // Observers are registered before loadData starts, so the version and toast results it
        // triggers have a subscriber.
        initViews()
        bindObservers()
        loadInitialData()
    }
}
