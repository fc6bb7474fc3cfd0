/*
 * Keeps the medium home-screen widget in step with Android's widget lifecycle by sending every
 * redraw through WidgetMediumUpdater. A system update, a resize of one widget (options change) and
 * a custom "REFRESH_ACTION" broadcast all end in onUpdate, which passes the ids, the manager and
 * three dependencies looked up lazily in Koin. Removing widgets erases their per-id entries in the
 * PreferenceStore. When the provider is first enabled or finally disabled, it reports "ADDED" or
 * "REMOVED" with the tag "MEDIUM" to the analytics tracker.
 */
package com.valronor.myshatel.ui.widget.provider;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import ei.PreferenceStore;

import hh.WidgetMediumUpdater;

import id.Analytics;
import events.AnalyticsEvent;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.qualifier.Qualifier;
import org.koin.mp.KoinPlatformTools;

import rd.WidgetSettings;
import rd.WidgetUpdater;

/**
 * As a KoinComponent, this provider is what each nested factory asks for a Koin instance.
 */
public final class MediumWidgetProvider extends AppWidgetProvider implements KoinComponent {

    /**
     * Each Lazy is assigned in the constructor and performs its Koin lookup once per provider
     * instance, on the first getter call.
     */
    private final Lazy repository;
    private final Lazy settingsStore;
    private final Lazy widgetConfigStore;

    public static final Companion companion = new Companion(null);
    public static final int MAX_ITEMS = 8;

    public MediumWidgetProvider() {
        // The Lazy mode that Koin reports as the platform default controls synchronisation of the
        // first getValue on each holder.
        KoinPlatformTools threadSafety = KoinPlatformTools.INSTANCE;
        // A null qualifier and null parameters make each lookup match by class alone.
        this.repository = LazyKt.lazy(threadSafety.defaultLazyMode(), new RepositoryFactory(this, null, null));
        this.settingsStore = LazyKt.lazy(threadSafety.defaultLazyMode(), new SettingsStoreFactory(this, null, null));
        this.widgetConfigStore = LazyKt.lazy(threadSafety.defaultLazyMode(), new WidgetConfigStoreFactory(this, null, null));
    }

    /**
     * The settingsStore field actually yields the WidgetUpdater from SettingsStoreFactory; it is
     * resolved on the first call and cached afterwards.
     */
    private final WidgetUpdater getSettingsStore() {
        return (WidgetUpdater) this.settingsStore.getValue();
    }

    private final PreferenceStore getWidgetConfigStore() {
        return (PreferenceStore) this.widgetConfigStore.getValue();
    }

    /**
     * Yields the WidgetSettings that RepositoryFactory resolves, cached after the first access.
     */
    private final WidgetSettings getRepository() {
        return (WidgetSettings) this.repository.getValue();
    }

    @Override // android.appwidget.AppWidgetProvider
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int i, Bundle bundle) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, i, bundle);
        // Limits the redraw to the resized widget: id 9 becomes the one-element array {9}.
        onUpdate(context, appWidgetManager, new int[]{i});
    }

    @Override // android.appwidget.AppWidgetProvider
    public void onDeleted(Context context, int[] iArr) {
        super.onDeleted(context, iArr);
        // A null or empty id array leaves the store untouched and unresolved.
        if (iArr != null) {
            for (int i : iArr) {
                // Entries are keyed by the id's decimal text, so widget 9 removes the key "9"; the
                // store is looked up only once, however many ids there are.
                getWidgetConfigStore().remove(String.valueOf(i));
            }
        }
    }

    @Override // android.appwidget.AppWidgetProvider
    public void onDisabled(Context context) {
        super.onDisabled(context);
        // Android sends onDisabled after the last medium widget is removed, so one event marks the
        // whole provider going away.
        Analytics.INSTANCE.getTracker().track(new AnalyticsEvent("REMOVED", "MEDIUM"));
    }

    @Override // android.appwidget.AppWidgetProvider
    public void onEnabled(Context context) {
        super.onEnabled(context);
        // Android sends onEnabled when the first medium widget appears.
        Analytics.INSTANCE.getTracker().track(new AnalyticsEvent("ADDED", "MEDIUM"));
    }

    @Override // android.appwidget.AppWidgetProvider, android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        // The superclass still routes the standard widget broadcasts to the matching callbacks;
        // the refresh action is not one of them, so the code below handles it.
        super.onReceive(context, intent);
        // A null intent or null action compares unequal and ends the call; the match is exact
        // because ignoreCase is false.
        if (StringsKt.equals(intent != null ? intent.getAction() : null, "REFRESH_ACTION", false)) {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            // Throws on a null context before context is used to build the ComponentName.
            Intrinsics.checkNotNull(context);
            // Collects the ids of every widget bound to this class only and redraws them together.
            onUpdate(context, appWidgetManager, appWidgetManager.getAppWidgetIds(new ComponentName(context, MediumWidgetProvider.class)));
        }
    }

    @Override // android.appwidget.AppWidgetProvider
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] iArr) {
        super.onUpdate(context, appWidgetManager, iArr);
        // The getters run left to right, so the first update resolves WidgetSettings,
        // WidgetUpdater and PreferenceStore in that order before the updater runs.
        WidgetMediumUpdater.update(context, iArr, appWidgetManager, getRepository(), getSettingsStore(), getWidgetConfigStore());
    }

    @Override // org.koin.core.component.KoinComponent
    public Koin getKoin() {
        // The KoinComponent default hands back the global Koin context, so the factories fail
        // unless Koin has been started.
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    // Resolves the dependency from the component's own scope, or from the root scope otherwise.
    public static final class RepositoryFactory extends Lambda<Object> implements Function0<Object> {
        /**
         * The owning provider, checked in invoke to choose the scope.
         */
        final KoinComponent koinComponent;
        final Qualifier qualifier;
        final Function0 parameters;

        public RepositoryFactory(KoinComponent koinComponent, Qualifier qualifier, Function0 parameters) {
            super(0);
            this.koinComponent = koinComponent;
            this.qualifier = qualifier;
            this.parameters = parameters;
        }

        @Override
        public final Object invoke() {
            KoinComponent component = this.koinComponent;
            // This provider is not a KoinScopeComponent, so the lookup falls through to the root
            // scope of getKoin and returns WidgetSettings; a missing definition makes Koin raise
            // an error.
            return (component instanceof KoinScopeComponent ? ((KoinScopeComponent) component).getScope() : component.getKoin().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(WidgetSettings.class), this.qualifier, this.parameters);
        }
    }

    public static final class SettingsStoreFactory extends Lambda<Object> implements Function0<Object> {
        final KoinComponent koinComponent;
        final Qualifier qualifier;
        final Function0 parameters;

        public SettingsStoreFactory(KoinComponent koinComponent, Qualifier qualifier, Function0 parameters) {
            super(0);
            this.koinComponent = koinComponent;
            this.qualifier = qualifier;
            this.parameters = parameters;
        }

        @Override
        public final Object invoke() {
            KoinComponent component = this.koinComponent;
            // Follows the same root-scope path but asks for WidgetUpdater, the type cached in the
            // settingsStore field.
            return (component instanceof KoinScopeComponent ? ((KoinScopeComponent) component).getScope() : component.getKoin().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(WidgetUpdater.class), this.qualifier, this.parameters);
        }
    }

    public static final class WidgetConfigStoreFactory extends Lambda<Object> implements Function0<Object> {
        final KoinComponent koinComponent;
        final Qualifier qualifier;
        final Function0 parameters;

        public WidgetConfigStoreFactory(KoinComponent koinComponent, Qualifier qualifier, Function0 parameters) {
            super(0);
            this.koinComponent = koinComponent;
            this.qualifier = qualifier;
            this.parameters = parameters;
        }

        @Override
        public final Object invoke() {
            KoinComponent component = this.koinComponent;
            // Asks the root scope for PreferenceStore, the single instance shared by onDeleted and
            // onUpdate.
            return (component instanceof KoinScopeComponent ? ((KoinScopeComponent) component).getScope() : component.getKoin().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(PreferenceStore.class), this.qualifier, this.parameters);
        }
    }
}
