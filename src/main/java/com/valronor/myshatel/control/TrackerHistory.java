/*
 * Screen whose toolbar menu acts only as a sign-out: any menu item runs TaskExit. That task shows
 * a loading dialog, clears the account through CustomerInteractor in the background, opens
 * LoginActivity and finishes this activity, then dismisses the dialog. The notification layout is
 * hidden when the screen is built.
 */
package com.Valronor.myshatel.control;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import com.Valronor.myshatel.R;
import com.Valronor.myshatel.interactor.CustomerInteractor;
import com.Valronor.myshatel.interactor.ICustomerInteractor;
import com.Valronor.myshatel.utility.tools.LoadDialog;

public class TrackerHistory extends AppCompatActivity {

    private RelativeLayout lNotify;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tracker_myshatel);

        initToolBar();

        initializeUi();
    }

    private void initializeUi() {
        lNotify = (RelativeLayout) findViewById(R.id.lnotify);
        lNotify.setVisibility(View.GONE);
    }

    private void initToolBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * An exception from exitFromAccount is only printed, and the login screen opens anyway.
     */
    private void exitFroAccount() {
        try {
            ICustomerInteractor customerInteractor = CustomerInteractor.getInstance();
            customerInteractor.exitFromAccount();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        Intent mIntent = new Intent(this, LoginActivity.class);
        startActivity(mIntent);
        finish();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_tracker, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // No item id is checked, so every menu item, including any item added to action_tracker,
        // signs the user out.
        TaskExit task = new TaskExit();
        task.execute();
        return super.onOptionsItemSelected(item);
    }

    // Exit
    class TaskExit extends AsyncTask<Void, Void, Void> {

        /**
         * Obtained when the task is created and bound to this activity. It is shown before the
         * background work and dismissed after it.
         */
        LoadDialog loadDialog = LoadDialog.sharedInstanced(TrackerHistory.this);

        @Override
        protected void onPreExecute() {
            loadDialog.show(false);
        }

        @Override
        protected Void doInBackground(Void... voids) {

            exitFroAccount();

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            loadDialog.dismiss();
        }
    }
}
