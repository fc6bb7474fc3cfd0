package com.Valronor.myshatel.utility.tools;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import com.Valronor.myshatel.TaskManager.ICallBack;
import com.Valronor.myshatel.model.ApplicationData;
import com.Valronor.myshatel.service.Job.IJobDelegate;
import com.Valronor.myshatel.service.webservice.Response;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

import static com.Valronor.myshatel.utility.enumtype.TaskResult.FAILED;
import static com.Valronor.myshatel.utility.enumtype.TaskResult.NOT_AUTHENTICATE;
import static com.Valronor.myshatel.utility.enumtype.TaskResult.SUCCESS;

/**
 * Asks a job for the address to open (purchase traffic, renew service) off the main thread and
 * hands it to the callback on the main thread: onSuccess gets a SUCCESS Response whose data is
 * the URL, onError a FAILED (or NOT_AUTHENTICATE) Response. The loading dialog is shown over the
 * activity meanwhile. Like any AsyncTask, an instance runs only once.
 */
public class WebJob extends AsyncTask<Void, Void, Response> {
    private Activity activity;
    private ICallBack callBack;
    private IJobDelegate jobDelegate;
    private LoadDialog loadDialog;

    public WebJob(Activity activity, ICallBack callBack, IJobDelegate jobDelegate) {
        this.activity = activity;
        this.callBack = callBack;
        this.jobDelegate = jobDelegate;
    }

    @Override
    protected void onPreExecute() {
        // Not cancelable, so the button behind cannot start a second job while this one runs.
        try {
            loadDialog = LoadDialog.sharedInstanced(activity);
            loadDialog.show(false);
        } catch (RuntimeException e) {
            loadDialog = null;
            Log.d("myshatel", "loading dialog not shown: " + e);
        }
    }

    @Override
    protected Response doInBackground(Void... voids) {
        try {
            // The server is told which client asks, the same agent name the app uses everywhere.
            String url = jobDelegate.getUrl(ApplicationData.appId);
            // The jobs return "" when the call failed, and there is nothing to open then.
            if (url == null || url.trim().length() == 0)
                return new Response(FAILED);
            return new Response(SUCCESS, url);
        } catch (RuntimeException e) {
            e.printStackTrace();
            // A 403 status arrives as an IOException whose text contains the code, as in
            // BaseMyValronorService; here it can only come wrapped in the exception's causes.
            for (Throwable cause = e; cause != null; cause = cause.getCause()) {
                if (cause instanceof IOException && cause.toString().contains("403"))
                    return new Response(NOT_AUTHENTICATE);
            }
            return new Response(FAILED);
        }
    }

    @Override
    protected void onPostExecute(Response response) {
        if (loadDialog != null)
            loadDialog.dismiss();
        // As in BaseMyValronorService: if onSuccess throws, onError gets the same response.
        try {
            if (response.getTaskResult() == SUCCESS)
                callBack.onSuccess(response);
            else
                callBack.onError(response);
        } catch (IOException | XmlPullParserException e) {
            e.printStackTrace();
            if (response.getTaskResult() == SUCCESS) {
                try {
                    callBack.onError(response);
                } catch (IOException | XmlPullParserException e1) {
                    e1.printStackTrace();
                }
            }
        }
    }
}
