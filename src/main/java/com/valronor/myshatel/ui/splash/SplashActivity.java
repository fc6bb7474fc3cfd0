/*
 * Decides, behind the system splash screen, whether to open the intro or the home screen. onCreate
 * installs the splash screen and subscribes to the auth repository's session and error LiveData.
 * onResume reads the stored token and subject and either routes at once or asks the repository to
 * act first. Session updates, errors and the session check callback all end in routeToNextScreen,
 * which starts the chosen activity in a cleared task and finishes this one.
 */
package com.valronor.myshatel.ui.splash;

import android.content.Intent;
import android.os.Bundle;

import androidx.core.splashscreen.SplashScreen;

import auth.SplashAuthRepository;

import com.valronor.myshatel.core.base.BaseActivity;

import com.Valronor.myshatel.R;
import com.valronor.myshatel.ui.home.HomeActivity;
import com.valronor.myshatel.ui.intro.IntroActivity;

import rf.UiMessage;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import util.MessageDisplay;

import ei.PreferenceStore;

public final class SplashActivity extends BaseActivity {

    /**
     * Both lookups are deferred until first use and then reused; SYNCHRONIZED ensures a single
     * resolution even if they are read from several threads.
     */
    private final Lazy<SplashAuthRepository> authRepository = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new AuthRepositoryLazy(this, null, null));
    private final Lazy<PreferenceStore> preferences = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new PreferencesLazy(this, null, null));

    private SplashScreen splashScreen;

    private final PreferenceStore getPreferences() {
        return (PreferenceStore) preferences.getValue();
    }

    private final SplashAuthRepository getAuthRepository() {
        return (SplashAuthRepository) authRepository.getValue();
    }

    private final void routeToNextScreen() {
        // Several callbacks can reach this method; once finish has been called, later calls return
        // here instead of starting a second activity.
        if (isFinishing()) return;

        String subject = getPreferences().getString("activeSubject");
        // Null and empty both count as missing, so an empty stored subject leads to the intro.
        boolean subjectMissing = subject == null || subject.length() == 0;

        Intent intent = subjectMissing
                ? new Intent(this, IntroActivity.class)
                : new Intent(this, HomeActivity.class);

        // NEW_TASK combined with CLEAR_TASK removes the task's existing activities, so pressing
        // back on the next screen does not return here.
        intent.setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK
        );

        // Launch extras are forwarded only to the home screen; the intro receives none.
        if (!subjectMissing) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                intent.putExtras(extras);
            }
        }

        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The splash screen library expects this call before super.onCreate.
        splashScreen = SplashScreen.Companion.installSplashScreen(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        setupSplashObservers();
        observeSession();
    }

    @Override
    protected void onResume() {
        super.onResume();

        String token = getPreferences().getString("userToken");
        boolean tokenMissing = token == null || token.length() == 0;

        if (!tokenMissing) {
            String subject = getPreferences().getString("activeSubject");
            boolean subjectMissing = subject == null || subject.length() == 0;

            // The next screen is chosen once the repository has handled the missing subject.
            if (subjectMissing) {
                getAuthRepository().checkSession(new NavigateHomeCallback());
                return;
            }
        } else {
            // The condition always answers true, so from this point the splash stays up while this
            // activity is shown.
            splashScreen.setKeepOnScreenCondition(
                    SplashScreenCondition.INSTANCE
            );

            String intentSubject = getIntent().getStringExtra("INTENT_EXTRA_SUBJECT");
            boolean hasIntentSubject = intentSubject != null && intentSubject.length() != 0;

            // Nothing routes on this path; only the session or error observers, or a later
            // onResume, move on.
            if (hasIntentSubject) {
                getAuthRepository().saveSubject(intentSubject);
                return;
            }
        }
        // Reached when both token and subject are present, or when the token is missing and the
        // intent carries no subject; routeToNextScreen then picks intro or home from the stored
        // subject alone.
        routeToNextScreen();
    }

    public void observeSession() {
        Function1 sessionStateCallback = new SessionStateCallback();
        // Because this activity is the lifecycle owner, updates arrive only while it is at least
        // started; any session value, true or false, triggers routing.
        getAuthRepository().getSessionStateLiveData().observe(this, value -> deliverSessionState(sessionStateCallback, value));
        Function1 errorCallback = new ErrorCallback();
        getAuthRepository().getErrorLiveData().observe(this, value -> deliverError(errorCallback, value));
    }

    private final class NavigateHomeCallback extends Lambda implements Function0 {
        NavigateHomeCallback() {
            super(0);
        }

        public final void navigate() {
            SplashActivity.this.routeToNextScreen();
        }

        @Override
        public Object invoke() {
            navigate();
            return Unit.INSTANCE;
        }
    }

    private final class SessionStateCallback extends Lambda implements Function1 {
        SessionStateCallback() {
            super(1);
        }

        public final void handle(Boolean b) {
            SplashActivity.this.routeToNextScreen();
        }

        @Override
        public Object invoke(Object p1) {
            handle((Boolean) p1);
            return Unit.INSTANCE;
        }
    }

    private final class ErrorCallback extends Lambda implements Function1 {
        ErrorCallback() {
            super(1);
        }

        public final void handle(UiMessage it) {
            // The message is shown and routing still continues, so an error never leaves the
            // splash waiting.
            MessageDisplay.show(SplashActivity.this, it);
            SplashActivity.this.routeToNextScreen();
        }

        @Override
        public Object invoke(Object p1) {
            handle((UiMessage) p1);
            return Unit.INSTANCE;
        }
    }

    private static void deliverSessionState(Function1 function, Object value) {
        function.invoke(value);
    }

    private static void deliverError(Function1 function, Object value) {
        function.invoke(value);
    }
}
