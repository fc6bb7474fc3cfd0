package com.Valronor.myshatel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import com.Valronor.myshatel.control.LoginActivity;
import com.Valronor.myshatel.control.Splash;
import com.Valronor.myshatel.dataLayer.UserAccountDAL;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command of README.md, not a test (surefire runs it only when named): brings up the
 * SOAP stand-in, launches control.Splash in Robolectric, follows each screen it opens, prints the
 * texts each one shows (of its views and of its Compose semantics) and writes a PNG of each to
 * target/screens.
 * -Dstart.saved=id:password stores that account first (a saved login); -Dstart.login=id:password
 * types it into the login screen when the start leads there.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @After
    public void endApp() {
        StandIn.endApp();
    }


    @Test
    public void start() throws Exception {
        StandIn.start();
        String saved = System.getProperty("start.saved", "");
        if (!saved.isEmpty())
            new UserAccountDAL().insertOrUpdate(StandIn.account(saved.split(":")[0], saved.split(":")[1]));
        String typed = System.getProperty("start.login", "");
        // the host's part, as a device's Wi-Fi always has it: DHCP gave this machine's address and
        // gateway (the support tab shows the router's address)
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.ipAddress = dhcp.gateway = 0x0100007f; // 127.0.0.1, packed as DhcpInfo keeps it
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(dhcp);

        Activity screen = Robolectric.buildActivity(Splash.class).setup().get();
        for (int step = 1; screen != null; step++) {
            Intent next = settle(screen);
            show("target/screens", step, screen);
            if (next == null && screen instanceof LoginActivity && !typed.isEmpty()) {
                ((TextView) screen.findViewById(R.id.edtUsername)).setText(typed.split(":")[0]);
                ((TextView) screen.findViewById(R.id.edtPassword)).setText(typed.split(":")[1]);
                typed = "";
                screen.findViewById(R.id.btnlogin).performClick();
                next = settle(screen);
            }
            screen = next == null ? null : Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
    }

    /** Idles the app for up to ten seconds, or until the screen starts another one. */
    private static Intent settle(Activity screen) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null)
                return next;
            Thread.sleep(20);
        }
        return null;
    }

    /** Prints the screen's texts and writes its picture to the folder. */
    static void show(String folder, int step, Activity screen) throws Exception {
        System.out.println("== " + step + ". " + screen.getClass().getName());
        View root = screen.getWindow().getDecorView();
        texts(root);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(folder + "/" + step + "-" + screen.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   (picture: " + file + ")");
    }

    private static void texts(View view) {
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println("   " + ((TextView) view).getText());
        if (view instanceof RootForTest)
            semantics(((RootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                texts(((ViewGroup) view).getChildAt(i));
    }

    /** The texts of a Compose screen, from its semantics tree. */
    private static void semantics(SemanticsNode node) {
        List<AnnotatedString> text = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
        if (text != null)
            for (AnnotatedString line : text)
                System.out.println("   " + line.getText());
        for (SemanticsNode child : node.getChildren())
            semantics(child);
    }
}
