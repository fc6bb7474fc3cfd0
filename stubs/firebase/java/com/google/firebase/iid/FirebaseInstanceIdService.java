// Stand-in for the Firebase class com.google.firebase.iid.FirebaseInstanceIdService, written for
// this project from how the app calls it. The real Firebase service (Google's push server) is not
// rebuilt: this is a plain Service that lets the app's code run. Starting it calls onTokenRefresh,
// which is how a host tells the app to (re)read its token.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** Base class for the app's token listener; subclasses override onTokenRefresh. */
public class FirebaseInstanceIdService extends Service {

    /** Called when the token should be (re)read with FirebaseInstanceId. Does nothing here. */
    public void onTokenRefresh() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Lets FirebaseInstanceId.getInstance() reach the app's SharedPreferences.
        FirebaseInstanceId.rememberContext(this);
    }

    /** Calls onTokenRefresh on the main thread, then stops the service. */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onTokenRefresh();
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    /** Not a bound service. */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
