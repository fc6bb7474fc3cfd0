package com.Valronor.myshatel;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.valronor.myshatel.ui.intro.IntroActivity;
import com.valronor.myshatel.ui.splash.SplashActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import accountservice.SignInActivity;
import ei.PreferenceStore;

import static org.robolectric.Shadows.shadowOf;

/**
 * The second start command of README.md, not a test (surefire runs it only when named): the
 * newest generation's start, com.valronor.myshatel.ui.splash.SplashActivity, under Robolectric
 * against the SOAP stand-in; it follows each screen it opens, prints the texts each one shows (of
 * its views and of its Compose semantics) and writes a PNG of each to target/screens-new.
 * -Dstart.saved=id:password stores that session first; -Dstart.login=id:password signs in on the
 * intro through the account service's screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartNewApp {
    @After
    public void endApp() {
        StandIn.endApp();
    }

    @Test
    public void start() throws Exception {
        StandIn.start();
        String saved = System.getProperty("start.saved", "");
        if (!saved.isEmpty()) {
            PreferenceStore.INSTANCE.putString("userToken", android.util.Base64.encodeToString(saved.getBytes(), android.util.Base64.NO_WRAP));
            PreferenceStore.INSTANCE.putString("activeSubject", saved.split(":")[0]);
        }
        String login = System.getProperty("start.login", "");

        Activity screen = Robolectric.buildActivity(SplashActivity.class).create().start().resume().get();
        for (int step = 1; screen != null && step < 10; step++) {
            Intent next = settle(screen);
            StartApp.show("target/screens-new", step, screen);
            if (next == null && screen instanceof IntroActivity && !login.isEmpty()) {
                screen.findViewById(R.id.introLoginBtn).performClick();
                ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
                shadowOf(screen).getNextStartedActivity();
                Activity signIn = Robolectric.buildActivity(SignInActivity.class, request.intent).setup().get();
                StartApp.show("target/screens-new", ++step, signIn);
                ((TextView) signIn.findViewById(android.R.id.text1)).setText(login.split(":")[0]);
                ((TextView) signIn.findViewById(android.R.id.text2)).setText(login.split(":")[1]);
                signIn.findViewById(android.R.id.button1).performClick();
                shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(signIn).getResultIntent());
                login = "";
                next = settle(screen);
            }
            if (next != null && next.getComponent() == null) { // the system's (a permission, a browser)
                System.out.println("   (asks the system: " + next.getAction() + ")");
                next = null;
            }
            screen = next == null ? null : Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
    }

    /**
     * Runs the app for up to ten seconds, or until the screen starts another one. The looper runs
     * by its clock, in steps: a splash screen kept on screen draws frame after frame.
     */
    private static Intent settle(Activity screen) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null)
                return next;
            Thread.sleep(20);
        }
        return null;
    }
}
