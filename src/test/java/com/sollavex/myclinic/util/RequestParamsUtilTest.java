/*
 * Checks that formatWorkingTime puts the day names, joined by 、, before a space and the hours,
 * giving just the hours when there are no days. It also checks that buildParams maps each key to
 * its EditText's trimmed text.
 */
package com.sollavex.myclinic.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

/** The doctor screens' working-time text and the clinic forms' request parameters. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class RequestParamsUtilTest {

    @Test
    public void workingTimeJoinsDatesThenHours() {
        assertEquals("周一、周三 8:00-17:00",
                RequestParamsUtil.formatWorkingTime(Arrays.asList("周一", "周三"), "8:00-17:00"));
        // With an empty day list the result is the hours alone, with no leading separator or
        // space.
        assertEquals("8:00-17:00", RequestParamsUtil.formatWorkingTime(Collections.<String>emptyList(), "8:00-17:00"));
        assertEquals("", RequestParamsUtil.formatWorkingTime(null, ""));
    }

    @Test
    public void paramsAreTheFieldsTrimmedTexts() {
        EditText name = new EditText(RuntimeEnvironment.getApplication());
        name.setText("  城东诊所 ");
        HashMap<String, EditText> views = new HashMap<>();
        views.put("name", name);
        // Surrounding spaces are dropped, so "  城东诊所 " is sent as "城东诊所".
        assertEquals("城东诊所", RequestParamsUtil.buildParams(views).get("name"));
    }
}
