package com.sollavex.myclinic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.sollavex.myclinic.ui.NoticeCenterActivity;
import com.sollavex.stubserver.StubServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J25, the notice center: its categories are listed, and a category opens its messages. */
@RunWith(RobolectricTestRunner.class)
public class NoticeCenterJobTest {

    @BeforeClass
    public static void startServer() {
        System.setProperty(StartWalk.SERVER_PROPERTY, "http://127.0.0.1:" + StubServer.start(0));
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty(StartWalk.SERVER_PROPERTY);
        StubServer.stop();
    }

    @Test
    public void categoriesOpenTheirMessages() throws Exception {
        Activity screen = StartWalk.launch(new Intent(StartWalk.app(), NoticeCenterActivity.class));
        ListView list = findList(screen.getWindow().getDecorView());
        assertNotNull("the notice center shows no list", list);
        String[] titles = screen.getResources().getStringArray(R.array.notice_center_info_titles);
        assertEquals(titles.length, list.getAdapter().getCount());

        list.performItemClick(list, 1, 1);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertNotNull("the category opened nothing", next);
        assertEquals("com.velroza.kkmy.merchants.ui.NoticeCenterDetailActivity", next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("index"));
    }

    private static ListView findList(android.view.View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
