/*
 * Gets a renewal URL for an agent from the singleton store interactor, passing the account held in
 * ApplicationData. IO and parse failures are printed and swallowed, so the method returns whatever
 * url last held.
 */
package com.Valronor.myshatel.service.impl.Job;

import android.content.Context;

import com.Valronor.myshatel.interactor.IValronorStoreInterActor;
import com.Valronor.myshatel.interactor.ValronorStoreInterActor;
import com.Valronor.myshatel.model.ApplicationData;
import com.Valronor.myshatel.service.Job.IJobDelegate;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public class JobExtendService extends JobBase implements IJobDelegate {

    /**
     * Starts as "" and keeps the last successful result; a failed call returns it unchanged, for
     * example "" if no call has succeeded yet.
     */
    String url;


    public JobExtendService(Context context) {
        super(context);
        url="";
    }

    public String getUrl(String agentName) {
        try {
            IValronorStoreInterActor _valronorStoreInterActor = ValronorStoreInterActor.getInstance();
            url = _valronorStoreInterActor.getRenewURL(agentName, ApplicationData.account, null);

        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }

        return url;
    }
}
