/*
 * Pings a host with Util.ping and records the outcome in the inherited TrackResult, with state
 * true or false and a connected or not-connected message taken from string resources.
 */
package com.Valronor.myshatel.service.impl.CustomerSupport;

import android.content.Context;

import com.Valronor.myshatel.R;
import com.Valronor.myshatel.model.TrackResult;
import com.Valronor.myshatel.service.CustomerSupport.ITaskDelegate;
import com.Valronor.myshatel.utility.tools.Util;

public class DnsTask extends BaseTask implements ITaskDelegate {

    /**
     * Taken from the system property myshatel.host.dns when it is set, otherwise the default
     * shown; it is read once, when the task is constructed.
     */
    private String address = System.getProperty("myshatel.host.dns", "www.google.com");

    public DnsTask(Context context) {
        super(context);
    }

    @Override
    public TrackResult check() {
        boolean isConnect = Util.ping(address);
        if (isConnect) {
            trackResult.setState(true);
            trackResult.setMessage(_Context.getString(R.string.tracknetwork_dns_connect));
        } else {
            trackResult.setState(false);
            trackResult.setMessage(_Context.getString(R.string.tracknetwork_dns_noconnect));
        }
        return trackResult;
    }
}
