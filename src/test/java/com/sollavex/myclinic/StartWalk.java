package com.sollavex.myclinic;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

/**
 * Walks the app's start the way a user does: the manifest's launcher (created by Robolectric under
 * the manifest's Application), the permission prompt answered "allow", the splash countdown, and
 * each next screen started from the intent the previous one sent. Screens are named by class name
 * only, so this helper depends on no screen class.
 */
final class StartWalk {

    /** The system property the app's server setting reads (ServerConfig.PROPERTY). */
    static final String SERVER_PROPERTY = "myclinic.server";

    /** PackageManager.ACTION_REQUEST_PERMISSIONS (hidden in the SDK): the system's permission prompt. */
    private static final String REQUEST_PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";

    private StartWalk() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The manifest's launcher intent for this package. */
    static Intent launcherIntent() {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        if (intent == null) {
            throw new AssertionError("the manifest declares no launcher activity");
        }
        return intent;
    }

    /** Creates, starts and resumes the activity the intent names. */
    @SuppressWarnings("unchecked")
    static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        // A short wait lets the first layout pass run (ViewPagers create their pages there).
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        return controller.get();
    }

    /** Answers the splash's permission prompt (storage, camera) with "allow". */
    static void allowPermissions(Activity splash) {
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        if (request != null) {
            shadowOf(app()).grantPermissions(request.requestedPermissions);
            int[] results = new int[request.requestedPermissions.length];
            for (int i = 0; i < results.length; i++) {
                results[i] = PackageManager.PERMISSION_GRANTED;
            }
            splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
            // The system's permission dialog took the request intent; it is not a screen the app opened.
            Intent prompt = shadowOf(splash).peekNextStartedActivity();
            if (prompt != null && REQUEST_PERMISSIONS.equals(prompt.getAction())) {
                shadowOf(splash).getNextStartedActivity();
            }
        }
    }

    /**
     * Allows the permissions and lets the splash's waits run out (1.2 s, then a 3 s ad countdown
     * when an ad is stored); returns the intent the splash started.
     */
    static Intent passSplash(Activity splash) {
        allowPermissions(splash);
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        return shadowOf(splash).getNextStartedActivity();
    }

    /** The visible text on the screen, in view order. */
    static List<String> visibleText(Activity activity) {
        List<String> out = new ArrayList<>();
        collectText(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collectText(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectText(group.getChildAt(i), out);
            }
        }
    }

    /** All visible views with a click listener under root. */
    static List<View> clickable(View root) {
        List<View> out = new ArrayList<>();
        collectClickable(root, out);
        return out;
    }

    private static void collectClickable(View view, List<View> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view.hasOnClickListeners()) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectClickable(group.getChildAt(i), out);
            }
        }
    }

    /** Draws the screen's views into a PNG file. */
    static File drawToPng(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        // Data that arrived after the last frame has only requested a layout; run it before drawing.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
