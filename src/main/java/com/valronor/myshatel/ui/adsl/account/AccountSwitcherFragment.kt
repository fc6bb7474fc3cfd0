/*
 * Shows the accounts a user can switch between and lets them rename, select or remove them, with a
 * Compose screen embedded in an XML layout and driven by AccountSwitcherViewModel. The view
 * model's uiState flow picks one of three views (Loading, Error or Loaded), while LiveData streams
 * from the same view model carry messages, auth intents and a restart signal, which are observed
 * in subscribeViews. Edit mode is a single Compose state held by the fragment: XML toolbar buttons
 * write it and the composables read it. onViewCreated must run after onCreateView, because both
 * the content and the listeners need the inflated binding.
 */
package com.valronor.myshatel.ui.adsl.account

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.navigation.fragment.findNavController

import com.Valronor.myshatel.R
import com.valronor.myshatel.ui.intro.IntroActivity
import com.valronor.myshatel.ui.splash.SplashActivity

import base.BaseFragment
import components.AppText
import components.ErrorMessage
import dialog.ConfirmType as ActionType
import dialog.ConfirmListener
import databinding.FragmentAccountSwitcherBinding
import util.showMessage
import model.AccountItem
import ei.PreferenceStore
import rf.UiMessage
import widgets.AnnotatedAccount


import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class AccountSwitcherFragment : BaseFragment() {

    /**
     * Assigned in onCreateView. Reading it earlier throws UninitializedPropertyAccessException, so
     * setupClickListeners and setContent must run after inflation.
     */
    private lateinit var binding: FragmentAccountSwitcherBinding

    /**
     * Koin view model scoped to this fragment, shared by the composables, the click callbacks and
     * the observers.
     */
    private val viewModel: AccountSwitcherViewModel by viewModel()

    private val sessionStore: PreferenceStore by inject()

    /**
     * Kept as a fragment field rather than inside the composition so the XML button listeners can
     * write it and the Compose tree can read it. It is a plain field, so a recreated fragment
     * starts again with edit mode off.
     */
    private val editMode = mutableStateOf(false)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentAccountSwitcherBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.composeView.setContent {
            // Forces right-to-left layout for the whole screen, whatever the device locale, so
            // start paddings fall on the right.
            CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
                // Until the flow's first emission the screen shows the Loading branch.
                val uiState by viewModel.uiState.collectAsState(initial = AccountSwitcherViewModel.UiState.Loading)
                // A plain read, not observed state, so the value is fetched again only when this
                // content recomposes, not when the store changes.
                val activeSubject = sessionStore.getString("activeSubject") ?: ""
                // remember returns the same fragment-owned state object, so the delegated read
                // subscribes this scope and a button click triggers recomposition with the new
                // mode.
                val isEditModeValue by remember { editMode }
                AccountSwitcherScreen(uiState, isEditModeValue, activeSubject)
            }
        }


        setupClickListeners()
        subscribeViews()
    }

    @Composable
    fun AccountSwitcherScreen(
        uiState: AccountSwitcherViewModel.UiState,
        isEditMode: Boolean,
        activeSubject: String,
    ) {


        // Loading shows a spinner with text and Error shows a fixed resource message. Loaded shows
        // the selected account, or a zero state when there is none, followed by the account list.
        when (uiState) {

            is AccountSwitcherViewModel.UiState.Loading -> {
                Column(
                    modifier = Modifier
                        .fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    CircularProgressIndicator()
                    AppText(
                        text = "در حال دریافت حساب های کاربری"
                    )
                }
            }

            is AccountSwitcherViewModel.UiState.Error -> {
                ErrorMessage(uiMessage = UiMessage.UiMessageRes(R.string.error_fetching_accounts))
            }

            is AccountSwitcherViewModel.UiState.Loaded -> {
                Column(
                    modifier = Modifier.fillMaxSize()
                ) {
                    // The selected account gets its own block. Its nickname edits and delete
                    // requests are routed back to the view model.
                    uiState.selected?.let { selected ->

                        val itemState by viewModel.itemState.observeAsState()

                        AppText(
                            modifier = Modifier.padding(start = 10.dp, top = 15.dp),
                            text = "حساب یکتا")

                        SelectedAccount(
                            fullName = selected.fullName.orEmpty(),
                            systemId = selected.systemId.orEmpty(),
                            profilePicUrl = "https://account-api.provider.example/loc/v1.0/common/picture/${selected.id}",
                            uiState = itemState,
                            activeSubject = activeSubject,
                            isEditMode = isEditMode,
                            onSaveNickname = { newNickname ->
                                selected.id?.let {
                                    // A nickname is saved only when the selected account has an
                                    // id. With a null id the edit is dropped silently.
                                    viewModel.updateNickname(it, newNickname)
                                }
                            },
                            onDeleteClick = { onDeleteClick(selected) }
                        )
                    } ?: run {
                        // The zero state and its divider are hidden during edit mode, because they
                        // offer adding an account, which the edit controls also hide.
                        if (!isEditMode) {
                            MasterAccountZeroState()
                            Divider(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(start = 30.dp, top = 25.dp, end = 30.dp, bottom = 10.dp)
                                    .alpha(0.7f)
                            )
                        }
                    }

                    // With an empty list neither the header nor the LazyColumn is composed, so a
                    // user with no accounts sees only the upper section.
                    if (uiState.accounts.isNotEmpty()) {
                        AppText(
                            modifier = Modifier.padding(start = 10.dp, top = 15.dp),
                            text = "حساب های نمونه‌نت")

                        LazyColumn(
                            contentPadding = PaddingValues(12.dp),
                            verticalArrangement = Arrangement.spacedBy(12.dp)) {
                            // In each row, isActive compares the stored active subject with the
                            // account's subject, while isSelected comes from the item itself.
                            // Opening a row goes to the same confirmed deletion as the selected
                            // account.
                            items(
                                items = uiState.accounts,
                            ) { account ->
                                AnnotatedAccount(
                                    fullName = account.displayName.toString(),
                                    systemId = account.serviceNumber,
                                    profilePicUrl = account.pictureUrl,
                                    isActive = activeSubject == account.subject,
                                    isSelected = account.isSelected,
                                    isEditMode = isEditMode,
                                    textColor = colorResource(R.color.color_white),
                                    onSelectAction = {
                                        viewModel.selectAccount(account)
                                    },
                                    onOpenAction = {
                                        onDeleteClick(account)
                                    })
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Prompts the user to add an account. Its button launches IntroActivity, the same target as
     * the toolbar add button.
     */
    @Composable
    fun MasterAccountZeroState() {
        Column(
            modifier = Modifier
                .padding(20.dp)
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(
                modifier = Modifier.size(60.dp),
                painter = painterResource(id = R.drawable.ic_admin_panel),
                contentDescription = "",
                tint = colorResource(R.color.blue_dark_color)
            )

            Spacer(modifier = Modifier.height(15.dp))

            AppText(
                modifier = Modifier.padding(start = 40.dp, end = 40.dp),
                text = "با افزودن حساب یکتا، تمامی حساب های خود را به آسانی مدیریت کنید",
                textAlign = TextAlign.Center
            )

            Spacer(modifier = Modifier.height(15.dp))

            TextButton(
                onClick = {
                    startActivity(Intent(activity, IntroActivity::class.java))
                },
                colors = ButtonDefaults.textButtonColors()
            ) {
                AppText(text = "افزودن حساب جدید")
            }
        }
    }

    /**
     * Edit and cancel are exact inverses. Editing hides add and edit and shows cancel, and cancel
     * restores them. Only one of the two states is visible at a time, and the matching editMode
     * value drives the Compose rows.
     */
    fun setupClickListeners() {

        binding.btnEdit.setOnClickListener {
            editMode.value = true
            binding.btnAdd.visibility = View.GONE
            binding.btnEdit.visibility = View.GONE
            binding.btnCancel.visibility = View.VISIBLE
        }

        binding.btnAdd.setOnClickListener {
            startActivity(Intent(activity, IntroActivity::class.java))
        }

        binding.btnCancel.setOnClickListener {
            editMode.value = false
            binding.btnAdd.visibility = View.VISIBLE
            binding.btnEdit.visibility = View.VISIBLE
            binding.btnCancel.visibility = View.GONE
        }

        binding.backIcon.setOnClickListener {
            // Returns to the previous destination in the navigation graph instead of finishing the
            // activity.
            findNavController().popBackStack()
        }
    }

    /**
     * Every observer is tied to viewLifecycleOwner, so callbacks stop when the view is destroyed
     * and are not registered twice when the view is recreated.
     */
    fun subscribeViews() {

        viewModel.messages.observe(viewLifecycleOwner) { message ->
            activity?.let { it.showMessage(message) }
        }

        // The auth intents are observed on the view lifecycle.
        // Each intent the view model emits is started for a result under REQUEST_CODE_AUTH.
        viewModel.authIntent.observe(viewLifecycleOwner) { intent ->
            startActivityForResult(intent, REQUEST_CODE_AUTH)
        }

        // Ends the host activity and opens SplashActivity, so the app starts its flow again from
        // the splash screen.
        viewModel.restartEvent.observe(viewLifecycleOwner) { logoutIntent ->
            activity?.finish()
            startActivity(Intent(context, SplashActivity::class.java))
        }
    }

    companion object {
        /**
         * Passed with each auth intent launch so the result can be matched to that request.
         */
        private const val REQUEST_CODE_AUTH = 1222
    }

    // Asks for confirmation before removing the account
    private val onDeleteClick: (AccountItem) -> Unit = { item ->
        showConfirmDialog(object : ConfirmListener {
            // The account is removed only after the user confirms the dialog. The view model does
            // the actual deletion.
            override fun onConfirm() {
                viewModel.deleteAccount(item)
            }
        }, ActionType.DeleteAdslCustomer)
    }
}
