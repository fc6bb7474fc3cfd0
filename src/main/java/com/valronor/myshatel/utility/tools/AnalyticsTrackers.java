package com.Valronor.myshatel.utility.tools;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the Google Analytics trackers of the app, one per Target, created the first time each is
 * asked for. GlobalData calls initialize in onCreate; after that getInstance can be used anywhere.
 */
public final class AnalyticsTrackers {

    public enum Target {
        APP
    }

    // Google Analytics property of the APP tracker. There is no tracker id string resource yet,
    // so the id is kept here; this placeholder must be replaced with the app's real property id.
    private static final String APP_PROPERTY_ID = "UA-00000000-0";

    private static AnalyticsTrackers sInstance;

    private final Map<Target, Tracker> mTrackers = new HashMap<>();
    private final Context mContext;

    private AnalyticsTrackers(Context context) {
        mContext = context;
    }

    /**
     * Each call starts again with no trackers, bound to the given context's application. Called a
     * second time (a new Application in the same process) it does not throw.
     */
    public static synchronized void initialize(Context context) {
        Context appContext = context.getApplicationContext();
        sInstance = new AnalyticsTrackers(appContext != null ? appContext : context);
    }

    /**
     * @throws IllegalStateException if initialize has not been called yet
     */
    public static synchronized AnalyticsTrackers getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException("Call initialize() before getInstance()");
        }
        return sInstance;
    }

    public synchronized Tracker get(Target target) {
        Tracker tracker = mTrackers.get(target);
        if (tracker == null) {
            switch (target) {
                case APP:
                    tracker = GoogleAnalytics.getInstance(mContext).newTracker(APP_PROPERTY_ID);
                    break;
                default:
                    throw new IllegalArgumentException("Unhandled analytics target " + target);
            }
            mTrackers.put(target, tracker);
        }
        return tracker;
    }
}
