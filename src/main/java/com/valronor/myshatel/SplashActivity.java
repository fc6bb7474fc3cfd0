/*
 * Shows the splash layout and, one second after each start, opens the intro or the home screen and
 * then finishes itself. onStart posts the single NavigateTask on the activity's Handler with a
 * 1000 ms delay, and onStop removes it. Leaving the screen before the delay therefore cancels
 * navigation, and the next start waits the full second again. The task reaches navigateNext
 * through navigateAfterDelay.
 */
package com.valronor.myshatel;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.Valronor.myshatel.R;
import com.valronor.myshatel.core.Session;
import com.valronor.myshatel.core.base.BaseActivity;
import com.valronor.myshatel.home.HomeActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SplashActivity extends BaseActivity {
    public static final Companion companion = new Companion(null);
    /**
     * Built with the activity, so it posts to the looper of the thread that creates the activity.
     * onStart and onStop must use this same instance, or removeCallbacks would not find the posted
     * task.
     */
    private final Handler handler = new Handler();
    private final NavigateTask navigateTask = new NavigateTask();

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    public final class NavigateTask implements Runnable {
        public NavigateTask() {
            Intrinsics.checkNotNullParameter(SplashActivity.this, "this$0");
        }

        @Override
        public void run() {
            SplashActivity.navigateAfterDelay(SplashActivity.this);
        }
    }

    public void setupExtras() {
    }

    @Override
    public void setupViews() {
        super.setupViews();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        setupViews();
        setupExtras();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Handler delayHandler = this.handler;
        if (delayHandler != null) {
            delayHandler.postDelayed(this.navigateTask, 1000);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        Handler delayHandler = this.handler;
        if (delayHandler != null) {
            delayHandler.removeCallbacks(this.navigateTask);
        }
    }

    public static final void navigateAfterDelay(SplashActivity this$0) {
        this$0.navigateNext();
    }

    // Opens the intro when no token is stored, otherwise the home screen.
    private final void navigateNext() {
        // A task that fires while the activity is already finishing starts no further screen.
        if (!isFinishing()) {
            startActivity(Session.Store.getToken().length() == 0 ? new Intent(this, IntroActivity.class) : new Intent(this, HomeActivity.class));
            // Takes the splash off the back stack, so pressing back on the next screen does not
            // return here.
            finish();
        }
    }
}
