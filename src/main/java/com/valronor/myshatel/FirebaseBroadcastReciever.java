/*
 * Receives broadcasts and only logs each incoming intent at info level under the
 * MyFirebaseMsgService tag.
 */
package com.Valronor.myshatel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class FirebaseBroadcastReciever extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("MyFirebaseMsgService", intent + "");
    }
}
