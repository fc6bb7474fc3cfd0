/*
 * Runs a fixed series of network checks in the background and shows progress and outcome in
 * snackbars on a supplied root view. The constructor fills taskList with five ITaskDelegate
 * checks. Each checkNetwork call starts a new AsyncTask, whose doInBackground runs the checks in
 * list order. onPreExecute shows an indefinite progress snackbar, and onPostExecute replaces it
 * with the last result's message, coloured by its state. The snackbar fields belong to the outer
 * instance and are shared by every Task it starts.
 */
package com.Valronor.myshatel.interactor;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import com.google.android.material.snackbar.Snackbar;
import android.view.View;
import android.widget.TextView;

import com.Valronor.myshatel.R;
import com.Valronor.myshatel.TaskManager.ICallBack;
import com.Valronor.myshatel.model.TrackResult;
import com.Valronor.myshatel.service.CustomerSupport.ITaskDelegate;
import com.Valronor.myshatel.service.impl.CustomerSupport.DnsTask;
import com.Valronor.myshatel.service.impl.CustomerSupport.NetworkTask;
import com.Valronor.myshatel.service.impl.CustomerSupport.PingInternetTask;
import com.Valronor.myshatel.service.impl.CustomerSupport.PingValronorTask;
import com.Valronor.myshatel.service.impl.CustomerSupport.PingWebServiceTask;
import com.Valronor.myshatel.service.webservice.Response;
import com.Valronor.myshatel.utility.enumtype.TaskResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

public class NetworkTestInteractor implements INetworkTest {
    private List<ITaskDelegate> taskList = new ArrayList<>();
    private Snackbar snackbar;
    private View _rootView;
    private Snackbar snackbarResult;
    private Context _context;

    public NetworkTestInteractor(Context context, View rootView) {
        _context = context;
        _rootView = rootView;
        // The run stops at the first failing check, so this insertion order decides which later
        // checks get skipped.
        taskList.add(new NetworkTask(context));
        taskList.add(new PingValronorTask(context));
        taskList.add(new PingInternetTask(context));
        taskList.add(new DnsTask(context));
        taskList.add(new PingWebServiceTask(context));

    }

    @Override
    public void checkNetwork(ICallBack callBack) {
        // A fresh Task on every call, because an AsyncTask instance can only be executed once.
        Task task = new Task(callBack);
        task.execute();
    }

    /**
     * Only doInBackground runs off the UI thread; onPreExecute and onPostExecute run on it, which
     * is why all snackbar work sits in those two hooks.
     */
    class Task extends AsyncTask<Void, TrackResult, TrackResult> {
        ICallBack callBack;

        public Task(ICallBack callBack) {
            this.callBack = callBack;
        }

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
        @Override
        protected void onPreExecute() {
            // Indefinite length keeps it visible until onPostExecute dismisses it.
            snackbar = Snackbar.make(_rootView, "در حال تست کردن شبکه ...", Snackbar.LENGTH_INDEFINITE);
            // Right-to-left layout so the message text and action line up for the right-to-left
            // text shown.
            snackbar.getView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            snackbar.getView().setBackgroundColor(_context.getResources().getColor(R.color.blueDark));
            TextView tv = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
            Typeface font = Typeface.createFromAsset(_context.getAssets(), "IRANSansMobile(FaNum).ttf");
            tv.setTypeface(font);
            snackbar.show();
        }

        @Override
        protected TrackResult doInBackground(Void... params) {


            try {
                // A fixed two-second pause before the first check; an interrupt is only logged and
                // the checks still run.
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // Run the checks in order and stop at the first one that fails
            TrackResult trackResult = null;
            for (int i = 0; i < taskList.size(); i++) {
                // Each result is published before the pass test, so a failing check is reported
                // too. The constructor adds five checks, so the loop body runs at least once and
                // trackResult is assigned before it is returned.
                trackResult = taskList.get(i).check();
                publishProgress(trackResult);
                // The empty branch lets a passing check simply continue the loop.
                if (trackResult.isState()) {
                } else {
                    break;
                }
            }
            // The last check run: the first failure, or the fifth check when all five pass.
            return trackResult;
        }

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
        @Override
        protected void onPostExecute(TrackResult trackResult) {
            try {
                // The callback always receives SUCCESS, whatever the checks found; the actual
                // outcome reaches the user only through the result snackbar.
                callBack.onSuccess(new Response(TaskResult.SUCCESS));
            } catch (IOException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            }

            snackbar.dismiss();
            // Kept in a field so the OK listener below can dismiss this exact snackbar.
            snackbarResult = Snackbar.make(_rootView, trackResult.getMessage(), Snackbar.LENGTH_INDEFINITE);
            snackbarResult.getView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

            // Blue when the last check passed, red when the run stopped on a failure.
            if (trackResult.isState()) {
                snackbarResult.getView().setBackgroundColor(_context.getResources().getColor(R.color.blueDark));
            } else {
                snackbarResult.getView().setBackgroundColor(_context.getResources().getColor(R.color.red02));
            }
            TextView tv = (TextView) snackbarResult.getView().findViewById(R.id.snackbar_text);
            Typeface font = Typeface.createFromAsset(_context.getAssets(), "IRANSansMobile(FaNum).ttf");
            tv.setTypeface(font);

            // With indefinite duration, this OK action is the way the user closes the result.
            snackbarResult.setAction(_context.getResources().getString(R.string.ok), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    snackbarResult.dismiss();

                }
            });

            snackbarResult.show();
        }
    }
}
