/*
 * Opens PurchaseActivity on its own and checks that two of its links start the expected screens.
 * The started screens are read from the intents Robolectric records rather than launched. The stub
 * server runs for the whole class to give the app an address.
 */
package com.sollavex.myclinic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.sollavex.myclinic.ui.PurchaseActivity;
import com.sollavex.stubserver.StubServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The procurement home that PurchaseActivity hosts (the older ProcureFragment): its links open the
 * flagship store list and the current scan screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ProcureLinksTest {

    @BeforeClass
    public static void startServer() {
        // Started once for the class; the returned port goes straight into the server property.
        System.setProperty(StartWalk.SERVER_PROPERTY, "http://127.0.0.1:" + StubServer.start(0));
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty(StartWalk.SERVER_PROPERTY);
        StubServer.stop();
    }

    @Test
    public void moreOpensTheFlagshipListAndScanOpensTheScanner() throws Exception {
        Activity screen = StartWalk.launch(new Intent(StartWalk.app(), PurchaseActivity.class));

        screen.findViewById(com.velroza.kkmy.merchants.R.id.flagShipMoreText).performClick();
        // getNextStartedActivity takes the intent off Robolectric's queue, so the next call sees
        // only the intent from the scan tap.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertNotNull("more opened nothing", next);
        assertEquals("com.velroza.kkmy.merchants.ui.FlagShipStoreHomeActivity", next.getComponent().getClassName());

        screen.findViewById(com.velroza.kkmy.merchants.R.id.qrcodeIcon).performClick();
        next = shadowOf(screen).getNextStartedActivity();
        assertNotNull("scan opened nothing", next);
        assertEquals("com.velroza.kkmy.merchants.view.activity.OrderQcodeActivity", next.getComponent().getClassName());
        // Reading with a default of 0 makes a missing fromTag extra fail as well as a wrong one.
        assertEquals(1, next.getIntExtra("fromTag", 0));
    }
}
