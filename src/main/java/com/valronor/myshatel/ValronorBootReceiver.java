package com.Valronor.myshatel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Alarms are lost when the device restarts, so this sets the daily traffic reminder again after
 * boot. ValronorAlarmReceiver enables this receiver in setAlarm and disables it in cancelAlarm, so
 * it only runs while the reminder is on.
 */
public class ValronorBootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            Log.i("ALARm", this.getClass().getName() + " onRecieve");
            new ValronorAlarmReceiver().setAlarm(context);
        }
    }
}
