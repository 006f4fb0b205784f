package com.sollavex.myclinic.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import org.robolectric.RuntimeEnvironment;

import com.sollavex.myclinic.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Every binding layout (the app mapper's 215 and the two adapter layouts it lacked) inflates through
 * DataBindingUtil, as the screens and adapters inflate them, to the binding class its screen casts to
 * (binding_layouts.tsv: layout, class). Included layouts are bound by the mapper too, so a wrong
 * include cast shows up here as a failure of the including layout.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingLayoutsTest {

    @Test
    public void everyBindingLayoutInflatesToItsScreensClass() throws Exception {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> failures = new ArrayList<>();
        int count = 0;
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                getClass().getResourceAsStream("binding_layouts.tsv"), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                String[] row = line.split("\t");
                count++;
                int id = context.getResources().getIdentifier(row[0], "layout", context.getPackageName());
                try {
                    ViewDataBinding binding = DataBindingUtil.inflate(inflater, id, null, false);
                    String got = binding == null ? "null" : binding.getClass().getSimpleName();
                    if (!row[1].equals(got)) {
                        failures.add(row[0] + ": expected " + row[1] + ", got " + got);
                    }
                } catch (Throwable t) {
                    Throwable cause = t;
                    while (cause.getCause() != null) {
                        cause = cause.getCause();
                    }
                    failures.add(row[0] + ": " + cause);
                }
            }
        }
        assertEquals(217, count);
        assertTrue(failures.size() + " of " + count + " layouts failed:\n" + String.join("\n", failures),
                failures.isEmpty());
    }
}
