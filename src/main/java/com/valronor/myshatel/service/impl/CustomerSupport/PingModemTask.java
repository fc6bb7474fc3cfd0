/*
 * Pings a fixed address with Util.ping and stores the outcome in the inherited TrackResult, with
 * state true or false and a message from string resources.
 */
package com.Valronor.myshatel.service.impl.CustomerSupport;

import android.content.Context;

import com.Valronor.myshatel.R;
import com.Valronor.myshatel.model.TrackResult;
import com.Valronor.myshatel.service.CustomerSupport.ITaskDelegate;
import com.Valronor.myshatel.utility.tools.Util;

public class PingModemTask extends BaseTask implements ITaskDelegate {

    /**
     * Unlike the other ping tasks, this address is fixed and no system property can override it.
     */
    String address = "203.0.113.10";

    public PingModemTask(Context context) {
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
