/*
 * Pings an internet host with Util.ping and stores the outcome in the inherited TrackResult, with
 * an internet or no-internet message from string resources.
 */
package com.Valronor.myshatel.service.impl.CustomerSupport;

import android.content.Context;

import com.Valronor.myshatel.R;
import com.Valronor.myshatel.model.TrackResult;
import com.Valronor.myshatel.service.CustomerSupport.ITaskDelegate;
import com.Valronor.myshatel.utility.tools.Util;

public class PingInternetTask extends BaseTask implements ITaskDelegate {

    /**
     * Overridable through the system property myshatel.host.internet; otherwise the default shown
     * is used, read at construction.
     */
    String address = System.getProperty("myshatel.host.internet", "8.8.8.8");

    public PingInternetTask(Context context) {
        super(context);
    }

    @Override
    public TrackResult check() {
        boolean isConnect = Util.ping(address);
        if (isConnect) {
            trackResult.setState(true);
            trackResult.setMessage(_Context.getString(R.string.tracknetwork_internet_internet));
        } else {
            trackResult.setState(false);
            trackResult.setMessage(_Context.getString(R.string.tracknetwork_internet_nointernet));
        }
        return trackResult;
    }
}
