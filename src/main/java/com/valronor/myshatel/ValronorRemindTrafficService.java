/*
 * Runs once per alarm to warn the user when their internet package is nearly used up.
 * ValronorAlarmReceiver starts it with a wake lock, and onHandleIntent runs getPackages on the
 * IntentService worker thread. getPackages fetches the default user's packages through
 * TrafficInteractor's callback and measures only the first package. When the percent is 90 or
 * more, sendNotification closes the app's tracked activities and posts a reminder. Each handled
 * outcome ends with completeWakefulIntent so the wake lock is released.
 */
package com.Valronor.myshatel;

import android.app.Activity;
import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import androidx.core.app.NotificationCompat;
import android.util.Log;

import com.Valronor.myshatel.TaskManager.ICallBack;
import com.Valronor.myshatel.control.Splash;
import com.Valronor.myshatel.interactor.ITrafficInteractor;
import com.Valronor.myshatel.interactor.IUserAccountInteractor;
import com.Valronor.myshatel.interactor.TrafficInteractor;
import com.Valronor.myshatel.interactor.UserAccountInteractor;
import com.Valronor.myshatel.model.ApplicationData;
import com.Valronor.myshatel.model.dto.TrafficDomainPackageDto;
import com.Valronor.myshatel.model.dto.UserAccountDto;
import com.Valronor.myshatel.service.webservice.Response;
import com.Valronor.myshatel.utility.tools.Session;
import com.Valronor.myshatel.utility.tools.TrafficTools;

import java.io.IOException;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Handles each wakeful intent from ValronorAlarmReceiver off the main thread. It checks traffic
 * usage and posts a reminder at 90% or more.
 */
public class ValronorRemindTrafficService extends IntentService {

    private static final String TAG = "ValronorRemindTrafficService";

    public ValronorRemindTrafficService() {

        super("ValronorRemindTrafficService");
        Log.i("ALARm", this.getClass().getName()+ " ValronorRemindTrafficService start");
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        Log.i("ALARm", this.getClass().getName()+ " onStart");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Log.i("ALARm", this.getClass().getName() + " onHandleIntent");
        getPackages(intent);
    }

    private void getPackages(final Intent intent) {
        IUserAccountInteractor userAccountInteractor = UserAccountInteractor.getInstance();
        final UserAccountDto userAccountDto = userAccountInteractor.getDefaultUser();
        // Without a customer id there is nothing to check, so the else branch at the end only
        // releases the wake lock.
        if (userAccountDto.getCustomerId() != null) {
            final ITrafficInteractor trafficInteractor = TrafficInteractor.getInstance();
            try {
                // Both callback methods and both catch blocks end by releasing the wake lock,
                // because the intent was started as a wakeful one.
                trafficInteractor.getCurrentTrafficPackagesService(userAccountDto, new ICallBack() {
                    @Override
                    public void onSuccess(Response response) {
                        try {
                            // The response is stored first and the package list is then read back
                            // by customer id, so the percent reflects this fetch.
                            trafficInteractor.getCurrentTrafficPackages(userAccountDto, response);
                            List<TrafficDomainPackageDto> trafficDomainPackageDtos = trafficInteractor.getCurrentTrafficDomainPackages(userAccountDto.getCustomerId());
                             // An empty list gives 0, so no reminder is sent. Otherwise the first
                             // package's usage and credit in KB go as strings to
                             // TrafficTools.getPercentTraffic.
                             int precent = trafficDomainPackageDtos.isEmpty() ? 0 : TrafficTools.getPercentTraffic(String.valueOf(trafficDomainPackageDtos.get(0).getUsageKB()), String.valueOf(trafficDomainPackageDtos.get(0).getCreditKB()));
                            // Remind the user once 90% or more of the traffic is used
                            if (precent>=90){
                                // The message carries the customer id and the computed percent.
                                sendNotification("مشترک گرامی " + userAccountDto.getCustomerId() + "، به اطلاع میرسانیم، "+ precent + "% از بسته ترافیک اینترنت شما به پایان رسیده است." +" سپاس گزار خواهیم بود در صورت نیاز، برای خرید بسته ترافیک جدید یا تمدید قرارداد اقدام فرمایید.");
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (XmlPullParserException e) {
                            e.printStackTrace();
                        }
                        // Releases the wake lock taken by ValronorAlarmReceiver. It is reached after
                        // any success response, including one where an exception was caught above.
                        ValronorAlarmReceiver.completeWakefulIntent(intent);
                    }

                    @Override
                    public void onError(Response response) {
                        // No reminder is sent on an error response; the lock is still released.
                        ValronorAlarmReceiver.completeWakefulIntent(intent);
                    }
                });
            } catch (IOException e) {
                // These catches handle exceptions raised by the service call itself, and the lock
                // is released on these paths too.
                e.printStackTrace();
                ValronorAlarmReceiver.completeWakefulIntent(intent);
            } catch (XmlPullParserException e) {
                e.printStackTrace();
                ValronorAlarmReceiver.completeWakefulIntent(intent);
            }
        } else {
            ValronorAlarmReceiver.completeWakefulIntent(intent);
        }
    }
/**
     * Finish open activities, then create and show a notification with the given message.
     *
     */
    private void sendNotification(String message) {

        // Every activity in ApplicationData.myActivityRepository is finished before the
        // notification is posted. The list is only read here, not cleared.
        if (ApplicationData.myActivityRepository.size()>0){
            for(Activity item:ApplicationData.myActivityRepository){
                item.finish();
            }
        }
        Intent intent = new Intent(this, Splash.class);

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT lets the pending intent fire once; tapping opens Splash with CLEAR_TOP as
        // in MyFirebaseMessagingService.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // BigTextStyle lets the long reminder expand beyond the single collapsed line of content
        // text.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("ExampleNet")
                .setContentText(message)
                .setAutoCancel(true)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);
        // Session.messageNotification receives the same text, as it does for push messages.
        Session.messageNotification = message;
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // ID 0 is shared with MyFirebaseMessagingService, so a reminder and a push message replace
        // each other.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }
}
