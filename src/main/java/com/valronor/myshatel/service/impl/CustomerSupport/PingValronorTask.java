/*
 * Pings the host named by a system property with Util.ping and records the outcome in the
 * inherited TrackResult, with a connected or not-connected message from string resources.
 */
package com.Valronor.myshatel.service.impl.CustomerSupport;

import android.content.Context;

import com.Valronor.myshatel.R;
import com.Valronor.myshatel.model.TrackResult;
import com.Valronor.myshatel.service.CustomerSupport.ITaskDelegate;
import com.Valronor.myshatel.utility.tools.Util;

public class PingValronorTask extends BaseTask implements ITaskDelegate {

    /**
     * Taken from the system property myshatel.host.valronor when it is set, otherwise the default
     * shown; read once at construction.
     */
    String address = System.getProperty("myshatel.host.valronor", "203.0.113.14");

    public PingValronorTask(Context context) {
        super(context);
    }

    @Override
    public TrackResult check() {

        boolean isConnect = Util.ping(address);
        if (isConnect) {
            trackResult.setState(true);
            trackResult.setMessage(_Context.getString(R.string.tracknetwork_valronor_connect));
        } else {
            trackResult.setState(false);
            trackResult.setMessage(_Context.getString(R.string.tracknetwork_valronor_noconnect));
        }
        return trackResult;
    }
}
