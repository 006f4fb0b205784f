package com.sollavex.myclinic;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import com.sollavex.stubserver.StubServer;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.sollavex.myclinic.util.Prefs;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

/**
 * The README's start command (not part of the normal suite; its name matches no test pattern):
 *
 *   mvn -B test -Dtest=StartTour
 *
 * Starts the stub server on 127.0.0.1, points the app at it, starts the manifest's launcher under
 * the manifest's Application, walks splash -> guide -> login, then (with a session opened on the
 * stub server for the seeded account 1001) splash -> home, printing each screen's visible text and
 * drawing it to target/start-tour/NN-Screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTour {

    private static final File OUT = new File("target/start-tour");
    private static int shot = 0;

    @BeforeClass
    public static void startServer() {
        int port = StubServer.start(0);
        // Read by the app's server setting when Robolectric creates the Application.
        System.setProperty(StartWalk.SERVER_PROPERTY, "http://127.0.0.1:" + port);
        System.out.println("stub server on http://127.0.0.1:" + port);
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty(StartWalk.SERVER_PROPERTY);
        StubServer.stop();
    }

    @Test
    public void firstRun() throws Exception {
        Activity splash = show(StartWalk.launch(StartWalk.launcherIntent()));
        Activity guide = show(StartWalk.launch(StartWalk.passSplash(splash)));
        ViewPager pager = StartJobTest.findPager(guide.getWindow().getDecorView());
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        ShadowLooper.idleMainLooper();
        show(guide);
        for (View v : StartWalk.clickable(pager)) {
            if (v instanceof Button) {
                v.performClick();
            }
        }
        ShadowLooper.idleMainLooper();
        Intent login = shadowOf(guide).getNextStartedActivity();
        show(StartWalk.launch(login));
    }

    @Test
    public void storedSession() throws Exception {
        com.sollavex.stubserver.Model.Session session = StubServer.model().openSession(1001);
        MerchantInfoStore store = new MerchantInfoStore(StartWalk.app());
        store.setMphId(session.id);
        // The clinic requests send this as x-access-token.
        Prefs.putString("wdzsAccessToken", session.token);
        store.setUid(1001);
        store.setLoginState(StartWalk.app(), true);
        Prefs.putBoolean("guideShow", true);

        Activity splash = show(StartWalk.launch(StartWalk.launcherIntent()));
        Activity home = StartWalk.launch(StartWalk.passSplash(splash));
        // Let the tabs' first requests reach the stub server and come back.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        show(home);
    }

    private static Activity show(Activity activity) throws Exception {
        String name = activity.getClass().getSimpleName();
        System.out.println("== " + name + ": " + StartWalk.visibleText(activity));
        File png = StartWalk.drawToPng(activity, new File(OUT, String.format("%02d-%s.png", ++shot, name)));
        System.out.println("   drawn to " + png.getPath());
        return activity;
    }
}
