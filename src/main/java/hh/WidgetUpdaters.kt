package hh

import android.appwidget.AppWidgetManager
import android.content.Context
import android.widget.RemoteViews
import com.Valronor.myshatel.R
import com.valronor.myshatel.ui.widget.provider.LargeWidgetProvider
import com.valronor.myshatel.ui.widget.provider.MediumWidgetProvider
import com.valronor.myshatel.ui.widget.provider.SmallWidgetProvider
import ei.PreferenceStore
import rd.WidgetSettings
import rd.WidgetUpdater

/** The small widget: the contract, and its usage percent (economy) or its remaining days (unlimited). */
object WidgetSmallUpdater {
    @JvmStatic
    fun update(context: Context, ids: IntArray, manager: AppWidgetManager, settings: WidgetSettings, updater: WidgetUpdater, preferences: PreferenceStore) =
        WidgetViews.update(context, ids, manager, settings, updater, preferences, SmallWidgetProvider::class.java, R.layout.widget_small, ::show)

    internal fun show(context: Context, views: RemoteViews, figures: WidgetUpdater.Figures) {
        val internet = figures.internet
        if (internet != null) views.setTextViewText(R.id.widgetUsagePercent, context.getString(R.string.widget_usage_percent, internet.percent))
        else views.setTextViewText(R.id.widgetRemainingDays, context.getString(R.string.widget_remaining_days, figures.remainingDays))
    }
}

/** The medium widget: the small one's figures, and the usage bar and remaining traffic, or the billed-up-to date. */
object WidgetMediumUpdater {
    @JvmStatic
    fun update(context: Context, ids: IntArray, manager: AppWidgetManager, settings: WidgetSettings, updater: WidgetUpdater, preferences: PreferenceStore) =
        WidgetViews.update(context, ids, manager, settings, updater, preferences, MediumWidgetProvider::class.java, R.layout.widget_medium, ::show)

    internal fun show(context: Context, views: RemoteViews, figures: WidgetUpdater.Figures) {
        WidgetSmallUpdater.show(context, views, figures)
        val internet = figures.internet
        if (internet != null) {
            views.setProgressBar(R.id.widgetUsageProgress, 100, internet.percent, false)
            views.setTextViewText(R.id.widgetRemaining, context.getString(R.string.widget_remaining, internet.remainingGb))
        } else {
            views.setTextViewText(R.id.widgetBilledUpto, context.getString(R.string.widget_billed_upto, figures.billedUpto.orEmpty()))
        }
    }
}

/** The large widget: the medium one's figures, the service's name, and the total traffic and its expiration date. */
object WidgetLargeUpdater {
    @JvmStatic
    fun update(context: Context, ids: IntArray, manager: AppWidgetManager, settings: WidgetSettings, updater: WidgetUpdater, preferences: PreferenceStore) =
        WidgetViews.update(context, ids, manager, settings, updater, preferences, LargeWidgetProvider::class.java, R.layout.widget_large, ::show)

    private fun show(context: Context, views: RemoteViews, figures: WidgetUpdater.Figures) {
        WidgetMediumUpdater.show(context, views, figures)
        views.setTextViewText(R.id.widgetServiceName, figures.serviceName.orEmpty())
        val internet = figures.internet ?: return
        views.setTextViewText(R.id.widgetTotal, context.getString(R.string.widget_total, internet.totalGb))
        views.setTextViewText(R.id.widgetExpiration, context.getString(R.string.widget_expiration, internet.expirationDate))
    }
}
