// Stand-in for the Firebase class com.google.firebase.iid.FirebaseInstanceId, written for this
// project from how the app calls it. The real Firebase service (Google's push server) is not
// rebuilt, so the token is not registered anywhere: it is a random UUID made once per install and
// kept in the app's SharedPreferences.
package com.google.firebase.iid;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/** The app's push token. */
public class FirebaseInstanceId {

    private static final String PREFS_NAME = "com.google.firebase.iid.FirebaseInstanceId";
    private static final String KEY_TOKEN = "token";

    private static Context appContext;
    private static FirebaseInstanceId instance;

    private FirebaseInstanceId() {
    }

    /** The single instance. */
    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null)
            instance = new FirebaseInstanceId();
        return instance;
    }

    // Called by FirebaseInstanceIdService.onCreate.
    static synchronized void rememberContext(Context context) {
        Context app = context.getApplicationContext();
        appContext = app != null ? app : context;
    }

    /**
     * The install's token: read from SharedPreferences, or on first use made as a random UUID
     * and stored there. Throws IllegalStateException if the app's Context cannot be found.
     */
    public synchronized String getToken() {
        SharedPreferences prefs = context().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String token = prefs.getString(KEY_TOKEN, null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            // commit, not apply: the token must be on disk before anyone is told about it.
            prefs.edit().putString(KEY_TOKEN, token).commit();
        }
        return token;
    }

    // The app's Context: the one a FirebaseInstanceIdService passed in, else the process's
    // Application as reported by the framework.
    @SuppressLint({"PrivateApi", "DiscouragedPrivateApi"})
    private static synchronized Context context() {
        if (appContext == null) {
            try {
                Object app = Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
                if (app instanceof Context)
                    appContext = (Context) app;
            } catch (ReflectiveOperationException | RuntimeException ignored) {
                // Fall through to the exception below.
            }
        }
        if (appContext == null)
            throw new IllegalStateException("FirebaseInstanceId: no application Context yet");
        return appContext;
    }
}
