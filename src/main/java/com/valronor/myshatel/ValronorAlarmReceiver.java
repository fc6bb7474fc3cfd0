/*
 * Schedules a roughly daily wake-up alarm and turns each firing into a run of
 * ValronorRemindTrafficService. setAlarm registers a repeating broadcast aimed back at this
 * receiver, records the start in SharedPref and enables ValronorBootReceiver. onReceive starts the
 * service while holding a wake lock, and the service releases that lock with
 * completeWakefulIntent. cancelAlarm stops the alarm and disables the boot receiver.
 */
package com.Valronor.myshatel;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import androidx.legacy.content.WakefulBroadcastReceiver;
import android.util.Log;

import com.Valronor.myshatel.configModem.Data.SharedPref;

public class ValronorAlarmReceiver extends WakefulBroadcastReceiver {
    private AlarmManager alarmMgr;
    private PendingIntent alarmIntent;

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent intentR = new Intent(context, ValronorRemindTrafficService.class);
        Log.i("ALARm", this.getClass().getName()+ " onRecieve");
        // startWakefulService takes a wake lock that lasts until the service calls
        // completeWakefulIntent with this intent.
        startWakefulService(context,intentR);
    }

    public void setAlarm(Context context) {
        alarmMgr = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, ValronorAlarmReceiver.class);
        // RTC_WAKEUP reads the trigger below as wall-clock time. 15*60*1000 = 900,000 ms after the
        // epoch is already past, so the first alarm is due at once. The interval 24*60*60*1000 =
        // 86,400,000 ms is one day.
        alarmIntent = PendingIntent.getBroadcast(context, 0, intent, 0);

        Log.i("ALARm", this.getClass().getName()+ " setAlarm");

        // Repeats roughly once a day.
        alarmMgr.setInexactRepeating(AlarmManager.RTC_WAKEUP,
                15*60*1000, 24*60*60*1000, alarmIntent);

        new SharedPref(context).setLocalNotificatoinStart(true);

        ComponentName receiver = new ComponentName(context, ValronorBootReceiver.class);
        PackageManager pm = context.getPackageManager();
        pm.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);

    }

    public void cancelAlarm(Context context) {
        // alarmMgr and alarmIntent are set only by setAlarm on this same instance. On any other
        // instance the cancel is skipped and only the boot receiver is disabled.
        if (alarmMgr!= null) {
            alarmMgr.cancel(alarmIntent);
        }
        // Disable {@code ValronorBootReceiver} so that it doesn't automatically restart the
        // alarm when the device is rebooted.
        ComponentName receiver = new ComponentName(context, ValronorBootReceiver.class);
        PackageManager pm = context.getPackageManager();

        pm.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);

    }
}
