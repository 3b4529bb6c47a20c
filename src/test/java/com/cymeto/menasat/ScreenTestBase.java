/*
 * Shared setup and helpers for the screen tests. freshApp runs before each test: it clears the
 * singletons, the snackbar queue and the AdsManger statics, fixes the device id, runs AsyncTasks
 * inline and proxies network access to a closed port. The helpers open screens and tap views, then
 * idle the main looper, so posted work has run before a test checks the result. next consumes
 * started intents one at a time.
 */
package com.cymeto.menasat;

import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cymeto.menasat.ADS.AdsManger;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.net.ServerSocket;
import java.util.Collections;

/**
 * What the screen tests share: a fresh database, signed out, a device id, and the lesson servers
 * pointed (through the JVM's proxy settings) at a closed port of this machine.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTestBase {
    /**
     * Written as the ANDROID_ID of the test device.
     */
    static final String DEVICE = "device-1";

    @Before
    public void freshApp() throws Exception {
        // Clearing the static instance makes the next getInstance build a new object, so no
        // sign-in or data carries over between tests.
        for (Class<?> c : new Class<?>[]{FirebaseDatabase.class, FirebaseAuth.class}) {
            java.lang.reflect.Field instance = c.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // Snackbars: none left over from an earlier test (Material keeps them in a static queue),
        // and, as under a screen reader, shown and hidden without animation, so one follows another
        // within one idle().
        java.lang.reflect.Field snackbars = Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager");
        snackbars.setAccessible(true);
        snackbars.set(null, null);
        AccessibilityManager accessibility = (AccessibilityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACCESSIBILITY_SERVICE);
        shadowOf(accessibility).setEnabledAccessibilityServiceList(Collections.singletonList(new AccessibilityServiceInfo()));
        // AdsManger keeps user and ad state in static fields, which would otherwise survive from
        // one test to the next in the same JVM.
        AdsManger.uid_not_ads = 0;
        AdsManger.not_ads = 0;
        AdsManger.myname = null;
        AdsManger.img = null;
        AdsManger.uid = null;
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE);
        // AsyncTasks run on the calling thread, so their work is done by the time the call
        // returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        int closed;
        // Binding port 0 picks a free port; closing it leaves nothing listening, so connections
        // through the proxy are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        proxy(closed);
    }

    /**
     * System properties are JVM-wide and stay set, which is why freshApp sets them again for each
     * test.
     */
    static void proxy(int port) {
        for (String scheme : new String[]{"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", String.valueOf(port));
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup takes the activity through create, start and resume before the looper is idled.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    static Intent lesson(String title, String url) {
        return new Intent().putExtra("Title", title).putExtra("url", url);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static int drawable(Activity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * The list is measured and laid out at 480 by 800 so its rows exist; getChildAt counts
     * laid-out children and returns null past the last one.
     */
    static View row(Activity activity, int list, int position) {
        RecyclerView recyclerView = activity.findViewById(list);
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 480, 800);
        return recyclerView.getChildAt(position);
    }

    /**
     * Each call removes the intent it returns.
     */
    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Returns null when no snackbar is on screen.
     */
    static String snackbar(Activity activity) {
        View view = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        return view == null ? null : ((TextView) view).getText().toString();
    }

    /**
     * The one-element array lets the anonymous listener pass the snapshot out; it stays null if
     * onDataChange has not run by the end of idle().
     */
    static DataSnapshot read(String path) {
        final DataSnapshot[] snapshot = new DataSnapshot[1];
        FirebaseDatabase.getInstance().getReference().child(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                snapshot[0] = dataSnapshot;
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        idle();
        return snapshot[0];
    }

    /**
     * Drives the real login screen; the auth keeps only the digits as uid, so "+212600000004"
     * becomes "212600000004".
     */
    static void signIn(String phone) {
        Activity login = open(LoginActivity_phone.class, new Intent());
        ((TextView) login.findViewById(R.id.phone)).setText(phone);
        click(login, R.id.sign_in);
    }
}
