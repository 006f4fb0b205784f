package com.velroza.kkmy.merchants.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.velroza.kkmy.merchants.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * J42, the older staff screen: it opens by its intent with the store's staff accounts, and its
 * second tab swaps in the pending invitations, each list with its own rows.
 */
@RunWith(RobolectricTestRunner.class)
public class StaffScreenTest {

    /** Named, not referenced: the older screens compile only together with the app's start. */
    private static final String STAFF_SCREEN = "com.velroza.kkmy.merchants.ui.EmployeeManagerActivity";

    @Test
    @SuppressWarnings("unchecked")
    public void staffTabsSwitchBetweenAccountsAndInvitations() throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(STAFF_SCREEN);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        Activity screen = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();

        ListView list = (ListView) screen.findViewById(R.id.frag_employee_manager_lst_staff);
        assertEquals("StaffManageAdapter", list.getAdapter().getClass().getSimpleName());

        screen.findViewById(R.id.tab_mobile).performClick();
        ShadowLooper.idleMainLooper();
        list = (ListView) screen.findViewById(R.id.frag_employee_manager_lst_staff);
        assertEquals("StaffInviteAdapter", list.getAdapter().getClass().getSimpleName());
    }
}
