/*
 * Binds an app widget to one contract and returns the result the widget host expects. onCreate
 * sets a cancelled result by default and then observes the view model's contracts. With no
 * contracts the user is sent to the splash screen, a single available contract is saved at once,
 * and several contracts are shown in a list where a tap saves the chosen one. Saving stores the
 * contract id under the widget id, redraws that widget with the updater for its layout, and
 * returns RESULT_OK.
 */
package com.valronor.myshatel.ui.widget.configureActivity

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.Valronor.myshatel.R
import com.valronor.myshatel.ui.splash.SplashActivity
import com.valronor.myshatel.ui.widget.configureActivity.WidgetConfigureViewModel.Contract
import ei.PreferenceStore
import hh.WidgetLargeUpdater
import hh.WidgetMediumUpdater
import hh.WidgetSmallUpdater
import com.valronor.myshatel.core.base.BaseActivity
import ne.ActivityConfigureWidgetBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import util.display
import rd.WidgetSettings
import rd.WidgetUpdater
import rf.UiMessage

class WidgetConfigureActivity : BaseActivity() {

    /**
     * Created on first access without locking, so it must only be read on the main thread, as
     * observeViewModel does.
     */
    private val viewModel: WidgetConfigureViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel()
    }
    /**
     * Maps each widget id, written as text, to its contract id. It is passed to every updater so
     * they can look up the contract.
     */
    private val widgetRepository: PreferenceStore by inject()
    private val widgetSettings: WidgetSettings by inject()
    private val widgetUpdater: WidgetUpdater by inject()

    private lateinit var binding: ActivityConfigureWidgetBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_configure_widget)
        initViews()
        observeViewModel()
    }

    /**
     * Setting RESULT_CANCELED up front means any exit before saveWidgetContract reports a cancel
     * to the host. That covers a back press and the no-contract branches.
     */
    override fun initViews() {
        super.initViews()
        /* set cancel result */
        setResult(RESULT_CANCELED)

        binding.cancelButton.setOnClickListener {
            setResult(RESULT_CANCELED)
            finish()
        }
    }

    fun observeViewModel() {
        // asLiveData ties collection to this activity's lifecycle. Every emission runs the
        // branching again.
        viewModel.contracts.asLiveData().observe(this) { contracts ->
            when {
                // A null or empty list is treated as a logged-out user: they see a login message
                // and are sent to SplashActivity.
                contracts.isNullOrEmpty() -> {
                    display(UiMessage.UiMessageRes(R.string.please_login), 1)
                    startActivity(Intent(this, SplashActivity::class.java))
                    setResult(RESULT_CANCELED)
                    finish()
                }

                // With exactly one contract the picker is skipped. An unavailable contract shows a
                // message and cancels instead.
                contracts.size == 1 -> {
                    if (contracts[0].isAvailable) saveWidgetContract(contracts[0].contractId)
                    else {
                        display(UiMessage.UiMessageRes(R.string.widget_not_available_for_user), 1)
                        setResult(RESULT_CANCELED)
                        finish()
                    }
                }

                else -> showContractPicker(contracts)
            }
        }

        // Messages from the view model are shown as they arrive.
        viewModel.messages.observe(this) {
            display(it)
        }
    }

    /**
     * Finishes the activity whether or not the save happens. Without a widget id in the extras,
     * the earlier cancelled result stands.
     */
    private fun saveWidgetContract(contractId: String) {
        // Get the intent, and the AppWidgetId that's created from it.
        val appWidgetId =
            intent?.extras?.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
                ?: AppWidgetManager.INVALID_APPWIDGET_ID

        // The preference key is the widget id as text, so widget 42 stores the contract id under
        // "42".
        if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {

            // Save and refresh
            widgetRepository.put(appWidgetId.toString(), contractId)
            val appWidgetManager = AppWidgetManager.getInstance(applicationContext)

            // The widget's initial layout picks which updater redraws it. If the layout matches
            // none of the three, no redraw happens, but RESULT_OK is still returned.
            when (appWidgetManager.getAppWidgetInfo(appWidgetId).initialLayout) {
                R.layout.widget_large -> WidgetLargeUpdater.update(
                    applicationContext,
                    intArrayOf(appWidgetId),
                    appWidgetManager,
                    widgetSettings,
                    widgetUpdater,
                    widgetRepository
                )

                R.layout.widget_medium -> WidgetMediumUpdater.update(
                    applicationContext,
                    intArrayOf(appWidgetId),
                    appWidgetManager,
                    widgetSettings,
                    widgetUpdater,
                    widgetRepository
                )

                R.layout.widget_small -> WidgetSmallUpdater.update(
                    applicationContext,
                    intArrayOf(appWidgetId),
                    appWidgetManager,
                    widgetSettings,
                    widgetUpdater,
                    widgetRepository
                )
            }

            // Make sure we pass back the original appWidgetId
            val resultValue = Intent().apply {
                putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            }
            // Replaces the cancelled default set in initViews.
            setResult(RESULT_OK, resultValue)
        }
        finish()
    }

    /**
     * A new adapter is attached on each emission that has more than one contract. Any tap saves
     * the contract and finishes the activity.
     */
    private fun showContractPicker(contracts: List<Contract>) {
        val adapter = WidgetContractAdapter(contracts)
        adapter.setContractSelectedListener(object : WidgetContractAdapter.ContractSelectedListener {
            override fun onContractSelected(contract: Contract) {
                saveWidgetContract(contract.contractId)
            }
        })
        binding.contractsList.adapter = adapter
        binding.contractsList.layoutManager = LinearLayoutManager(this@WidgetConfigureActivity)
    }
}
