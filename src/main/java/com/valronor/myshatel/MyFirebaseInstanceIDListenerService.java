package com.Valronor.myshatel;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.Valronor.myshatel.utility.tools.Common;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDListenerService extends FirebaseInstanceIdService {
    private static final String TAG = "MyInstanceIDLS";
    private SharedPreferences sharedPreferences;

    public MyFirebaseInstanceIDListenerService(){
        Log.i("test","run");
    }

    /**
     * Called if InstanceID token is updated. Note that this is also called when the InstanceID token
     * is initially generated so this is where the token is retrieved.
     */
    @Override
    public void onTokenRefresh() {
         // Loaded before the try so that the catch block can also write the flag.
         sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        try {
        // Get updated InstanceID token.
            String refreshedToken = FirebaseInstanceId.getInstance().getToken();
            // The flag below is set to true only after this assignment succeeds. Any exception in
            // this block sets it to false instead.
            Common.token = refreshedToken;
            sharedPreferences.edit().putBoolean(QuickstartPreferences.SENT_TOKEN_TO_SERVER, true).apply();
            Log.d(TAG, "FCM Token refreshed");
        } catch (Exception e) {
            Log.d(TAG, "Failed to complete token refresh", e);
            sharedPreferences.edit().putBoolean(QuickstartPreferences.SENT_TOKEN_TO_SERVER, false).apply();
        }

    }
    }
