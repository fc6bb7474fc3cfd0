/*
 * Runs the home screen. onCreate inflates the layout, connects the bottom navigation to the nav
 * host, subscribes to the view model, starts its load, asks for the notification permission and
 * follows a redirect URI passed in the launching intent. navHostFragment is set only in
 * setupNavigation, so deep links, navigation and the sheet buttons depend on onSetup having run
 * first. Version info from the view model either opens a forced-update screen or offers an
 * optional-update sheet, and UI messages appear as long toasts. As BottomSheetHost, it builds
 * sheets from inflated bindings and sends their buttons to listeners, URLs or navigation
 * destinations.
 */
package com.valronor.myshatel.ui.home

import android.widget.Toast
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import com.valronor.myshatel.core.base.BaseActivity
import base.BottomSheetHost
import bindings.ActivityHomeBinding
import bindings.DeleteAdslSheetBinding
import bindings.MyShatelSheetBinding
import bindings.OnlineChatSheetBinding
import bindings.OptionalUpdateSheetBinding
import bindings.VoiceOfCustomerSheetBinding
import changelog.ChangeLogStore
import changelogview.ChangeLogBottomSheet
import com.Valronor.myshatel.R
import com.valronor.myshatel.model.home.TicketType
import com.valronor.myshatel.ui.home.menu.MenuDirections
import com.valronor.myshatel.ui.home.update.ForceUpdateActivity
import util.MessageDisplay
import rf.UiMessage
import org.koin.androidx.viewmodel.ext.android.viewModel
import permission.NotificationPermissionBottomSheet
import bottomsheet.AppBottomSheet as BottomSheet
import bottomsheet.BalanceListener as SheetActionListener
import bottomsheet.BottomSheetType
import bottomsheet.ActionListener
import ei.PreferenceStore as PrefsStore
import support.SupportLinks
import tracking.ErrorTracker
import versioning.AppVersion
import viewmodel.HomeViewModel

class HomeActivity : BaseActivity(), BottomSheetHost {

    /**
     * Assigned in onCreate before onSetup runs, because setupNavigation reads
     * binding.bottomNavigation.
     */
    private lateinit var binding: ActivityHomeBinding
    /**
     * Assigned in setupNavigation. Any read before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var navHostFragment: NavHostFragment
    private val viewModel by viewModel<HomeViewModel>()
    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the activity reaches CREATED. The grant result is not used.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        }

    /**
     * A missing or non-numeric stored value counts as 0. For example, a stored "70" is below 74,
     * so the change log is shown and "74" is saved, and later launches skip it. If there are no
     * entries, nothing is saved, so a later launch that has entries still shows them.
     */
    override fun onSetup() {
        super.onSetup()
        setupNavigation()
        val storedVersion = PrefsStore.getString("changeLogVersion")?.toIntOrNull() ?: 0
        val currentVersion = 74
        if (storedVersion < currentVersion && ChangeLogStore.entries.isNotEmpty()) {
            ChangeLogBottomSheet(ChangeLogStore.entries).show(
                supportFragmentManager, ""
            )
            PrefsStore.putString(
                "changeLogVersion", currentVersion.toString()
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_home)
        onSetup()
        observeViewModel()
        loadData()
        requestNotificationPermission()
        handleDeepLink()
    }

    /**
     * POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices skip this
     * entirely. When a rationale is due, a non-cancelable explanation sheet is shown instead of
     * the system prompt.
     */
    private fun requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val permission = Manifest.permission.POST_NOTIFICATIONS
            when {
                ContextCompat.checkSelfPermission(this, permission) ==
                        PackageManager.PERMISSION_GRANTED -> {
                    // Permission already granted
                }
                shouldShowRequestPermissionRationale(permission) -> {
                    NotificationPermissionBottomSheet().let {
                        it.isCancelable = false
                        it.show(supportFragmentManager, "NotificationPermissionBottomSheet")
                    }
                }
                else -> {
                    permissionLauncher.launch(permission)
                }
            }
        }
    }

    /**
     * A URI that uses the app's own scheme is resolved by the nav graph. Any other URI is handed
     * to openUrl. Exceptions, such as NavController rejecting a URI with no matching deep link,
     * are logged so that onCreate still completes.
     */
    private fun handleDeepLink() {
        try {
            val bundle = intent.extras
            bundle?.getString("notification_redirect_uri")?.let { redirectUri ->

                if (redirectUri.startsWith("com.valronor.myshatel://")) {
                    val navController = navHostFragment.navController
                    val uri = Uri.parse(redirectUri)
                    navController.navigate(uri)
                } else {
                    MessageDisplay.openUrl(this, redirectUri)
                }
            }

        } catch (e: Exception) {
            ErrorTracker.logger().log(e)
        }
    }

    private fun loadData() {
        viewModel.load()
    }

    private fun setupNavigation() {
        // The cast throws if the container is missing or holds a different fragment type.
        navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container) as NavHostFragment
        val navController = navHostFragment.navController
        NavigationUI.setupWithNavController(binding.bottomNavigation, navController)
    }

    /**
     * Takes a View visibility constant and applies it to all three action buttons together.
     */
    fun setActionButtonsVisibility(visibility: Int) {
        binding.firstActionButton.visibility = visibility
        binding.secondActionButton.visibility = visibility
        binding.thirdActionButton.visibility = visibility
    }

    /**
     * A balance of 0 or more counts as positive: the message is replaced and both action buttons
     * are hidden. A negative balance keeps the layout's default text and buttons. The dismiss
     * button closes the sheet directly.
     */
    override fun showBalanceSheet(balance: Int, listener: SheetActionListener) {
        val root = findViewById<ViewGroup>(android.R.id.content)
        val binding = MyShatelSheetBinding.inflate(layoutInflater, root, false)
        val sheet = BottomSheet(binding.root)

        binding.primaryActionButton.setOnClickListener {
            listener.onPrimaryAction()
        }

        if (balance >= 0) {
            binding.messageText.text = getString(R.string.balance_positive_message)
            binding.primaryActionButton.visibility = View.GONE
            binding.secondaryActionButton.visibility = View.GONE
        }

        binding.primaryActionButton.setOnClickListener {
            listener.onPrimaryAction()
        }

        binding.secondaryActionButton.setOnClickListener {
            listener.onSecondaryAction()
        }

        binding.dismissButton.setOnClickListener {
            sheet.dismiss()
        }
        sheet.show(supportFragmentManager, "MyValronorBottomSheet")
    }

    /**
     * Each handled type inflates its own layout against the content view without attaching it, so
     * layout params resolve while the sheet owns the view. Any other type returns without showing
     * anything.
     */
    override fun showMyValronorBottomSheet(listener: ActionListener, type: BottomSheetType) {
        val root = findViewById<ViewGroup>(android.R.id.content)
        when (type) {
            BottomSheetType.OptionalUpdate -> {
                val binding = OptionalUpdateSheetBinding.inflate(layoutInflater, root, false)
                val sheet = BottomSheet(binding.root)
                // The update button only notifies the listener and leaves the sheet open.
                binding.updateButton.setOnClickListener { listener.onAction() }
                binding.laterButton.setOnClickListener { sheet.dismiss() }
                sheet.show(supportFragmentManager, "MyValronorBottomSheet")
            }

            BottomSheetType.OnlineChat -> {
                val binding = OnlineChatSheetBinding.inflate(layoutInflater, root, false)
                val sheet = BottomSheet(binding.root)
                binding.supportChatButton.setOnClickListener {
                    MessageDisplay.openUrl(this, SupportLinks.supportChatUrl())
                }
                binding.onlineChatButton.setOnClickListener {
                    MessageDisplay.openUrl(this, SupportLinks.onlineChatUrl())
                }
                binding.dismissButton.setOnClickListener { sheet.dismiss() }
                sheet.show(supportFragmentManager, "MyValronorBottomSheet")
            }

            BottomSheetType.VoiceOfCustomer -> {
                val binding = VoiceOfCustomerSheetBinding.inflate(layoutInflater, root, false)
                val sheet = BottomSheet(binding.root)
                binding.suggestionButton.setOnClickListener {
                    navHostFragment.navController.navigate(
                        MenuDirections.ticketDirections(TicketType.SUGGESTION)
                    )
                    sheet.dismiss()
                }
                binding.complaintButton.setOnClickListener {
                    navHostFragment.navController.navigate(
                        MenuDirections.ticketDirections(TicketType.COMPLAINT)
                    )
                    sheet.dismiss()
                }
                binding.slaButton.setOnClickListener {
                    // This action id belongs to the menu list destination, so the navigation
                    // succeeds only while that fragment is current.
                    navHostFragment.navController.navigate(R.id.action_menuListFragment_to_slaDialogFragment)
                    sheet.dismiss()
                }

                binding.dismissButton.setOnClickListener { sheet.dismiss() }
                sheet.show(supportFragmentManager, "MyValronorBottomSheet")
            }

            BottomSheetType.DeleteAdslCustomer -> {
                val binding = DeleteAdslSheetBinding.inflate(layoutInflater, root, false)
                val sheet = BottomSheet(binding.root)

                binding.confirmButton.setOnClickListener {
                    listener.onAction()
                    sheet.dismiss()
                }
                binding.cancelButton.setOnClickListener {
                    sheet.dismiss()
                }

                sheet.show(supportFragmentManager, "MyValronorBottomSheet")
            }

            else -> return
        }
    }

    /**
     * Both observers are bound to this activity's lifecycle, so they receive updates only while it
     * is started and are removed on destroy.
     */
    fun observeViewModel() {
        viewModel.versionInfo().observe(this, VersionCheckHandler())
        viewModel.uiMessages.observe(this,ViewModelResultHandler())
    }



    inner class VersionCheckHandler : Observer<AppVersion> {

        /**
         * For a versionName of "5.3.1", the major part is 5 and the minor part is 3. A
         * forceVersion of 6 opens ForceUpdateActivity and finishes this screen. A forceVersion of
         * 5 with an optionalVersion of 4 shows the optional-update sheet. A name without a dot, or
         * with non-numeric parts, throws inside the try, so nothing is shown. A changeLogVersion
         * above the same 74 used in onSetup marks the change log as pending.
         */
        override fun onChanged(response: AppVersion) {
            try {
                // Major and minor parts of the installed version name
                val appVersion =
                    packageManager.getPackageInfo(packageName, 0).versionName!!
                        .split(".")
                val versionName = appVersion[0]
                val optionalVersion = appVersion[1]

                if (response.changeLogVersion > 74) {
                    ChangeLogStore.setPending(true)
                }
                if (response.forceVersion > versionName.toInt()) {
                    startActivity(Intent(this@HomeActivity, ForceUpdateActivity::class.java))
                    finish()
                } else if (response.forceVersion == versionName.toInt() && response.optionalVersion > optionalVersion.toInt()) {
                    showMyValronorBottomSheet(
                        StoreRedirectListener(this@HomeActivity),
                        BottomSheetType.OptionalUpdate
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    inner class ViewModelResultHandler : Observer<UiMessage> {
        override fun onChanged(result: UiMessage) {
            // Every UiMessage from the view model is shown through MessageDisplay with a long
            // toast duration.
            MessageDisplay.showUiMessage(this@HomeActivity, result, Toast.LENGTH_LONG)
        }
    }
}
