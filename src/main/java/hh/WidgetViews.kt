package hh

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RemoteViews
import com.Valronor.myshatel.R
import com.valronor.myshatel.core.MyValronorApplication
import com.valronor.myshatel.ui.splash.SplashActivity
import ei.PreferenceStore
import kotlinx.coroutines.launch
import rd.WidgetSettings
import rd.WidgetUpdater
import java.io.IOException

/**
 * What the three widget sizes share: each widget shows its contract's figures (the contract that
 * PreferenceStore maps to the widget's id), a tap opens the app's start and the refresh button
 * sends REFRESH_ACTION to the widget's provider. Until the figures come, and in their place when
 * there are none, a message shows.
 */
internal object WidgetViews {
    const val REFRESH_ACTION = "REFRESH_ACTION"

    fun update(
        context: Context, ids: IntArray, manager: AppWidgetManager, settings: WidgetSettings,
        updater: WidgetUpdater, preferences: PreferenceStore, provider: Class<*>, layout: Int,
        show: (Context, RemoteViews, WidgetUpdater.Figures) -> Unit
    ) {
        val app = context.applicationContext
        for (id in ids) {
            val contractId = preferences.getString(id.toString())
            if (contractId == null) {
                manager.updateAppWidget(id, message(app, provider, layout, R.string.please_login))
                continue
            }
            manager.updateAppWidget(id, message(app, provider, layout, R.string.updating))
            MyValronorApplication.getApplicationScope().launch {
                val views = try {
                    val account = settings.account(contractId)
                    val figures = account?.let { updater.figures(it) }
                    when {
                        figures == null -> message(app, provider, layout, R.string.please_login)
                        figures.isEconomy && figures.internet == null -> message(app, provider, layout, R.string.widget_no_package)
                        else -> views(app, provider, layout).also { figuresOf(it, figures); show(app, it, figures) }
                    }
                } catch (e: IOException) {
                    message(app, provider, layout, R.string.problem_connection)
                }
                manager.updateAppWidget(id, views)
            }
        }
    }

    private fun views(context: Context, provider: Class<*>, layout: Int) = RemoteViews(context.packageName, layout).apply {
        val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        setOnClickPendingIntent(R.id.widgetRoot,
            PendingIntent.getActivity(context, 0, Intent(context, SplashActivity::class.java), flags))
        setOnClickPendingIntent(R.id.widgetRefresh,
            PendingIntent.getBroadcast(context, 0, Intent(context, provider).setAction(REFRESH_ACTION), flags))
    }

    private fun message(context: Context, provider: Class<*>, layout: Int, text: Int) = views(context, provider, layout).apply {
        setTextViewText(R.id.widgetMessage, context.getString(text))
        setViewVisibility(R.id.widgetMessage, View.VISIBLE)
        setViewVisibility(R.id.widgetFigures, View.GONE)
    }

    private fun figuresOf(views: RemoteViews, figures: WidgetUpdater.Figures) = views.apply {
        setViewVisibility(R.id.widgetMessage, View.GONE)
        setViewVisibility(R.id.widgetFigures, View.VISIBLE)
        setTextViewText(R.id.widgetContract, figures.contractId)
        setViewVisibility(R.id.widgetEconomy, if (figures.internet != null) View.VISIBLE else View.GONE)
        setViewVisibility(R.id.widgetUnlimited, if (figures.internet != null) View.GONE else View.VISIBLE)
    }
}
