/*
 * Reports whether the device has an active Wi-Fi or mobile connection by asking the platform
 * ConnectivityManager, and writes the state and a matching message into the inherited TrackResult.
 * Wi-Fi is tested first, so when both are connected the Wi-Fi message is the one reported.
 */
package com.Valronor.myshatel.service.impl.CustomerSupport;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.Valronor.myshatel.R;
import com.Valronor.myshatel.model.TrackResult;
import com.Valronor.myshatel.service.CustomerSupport.ITaskDelegate;

public class NetworkTask extends BaseTask implements ITaskDelegate {


    public NetworkTask(Context context) {
        super(context);
    }

    @Override
    public TrackResult check() {
        ConnectivityManager connManager = (ConnectivityManager)
                _Context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mLte = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        // devices without a given radio report null for that network type
        if (mWifi != null && mWifi.isConnected()) {
            trackResult.setState(true);
            trackResult.setMessage(_Context.getString(R.string.tracknetwork_network_Wifi));

        } else if (mLte != null && mLte.isConnected()) {
            trackResult.setState(true);
            trackResult.setMessage(_Context.getString(R.string.tracknetwork_network_LTE));
        } else {
            trackResult.setState(false);
            trackResult.setMessage(_Context.getString(R.string.tracknetwork_network_noconnect));
        }
        return trackResult;
    }
}
