/*
 * Base for the app's Robolectric tests. Before each test the shop server is started and marked up.
 * Static helpers build activities, pump the main looper while polling for a condition, read views,
 * fake touches and read dialogs.
 */
package com.example.nicholas.a6hifi;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import shopserver.ShopServer;

/** Runs the app's classes under Robolectric against the stand-in shop server. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void startShopServer() {
        ShopServer.start();
        // down is static, so it is reset here to keep one test's value from carrying into the
        // next.
        ShopServer.down = false;
    }

    /** Lets the main looper run until the condition holds; the server answers on other threads. */
    static void waitFor(BooleanSupplier condition) {
        // The condition is checked after each idle pass, so one that is already true returns at
        // once; after 20 s, fail throws AssertionError.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, resume and visible.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(context(), type));
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * The intent is taken off Robolectric's queue, so a second call returns the next one or null.
     */
    static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    static void logIn(String uid) {
        // commit writes synchronously, so the id is stored before the next activity reads it.
        context().getSharedPreferences("user6Hifi", Context.MODE_PRIVATE).edit().putString("hifiID", uid).commit();
    }

    /** The fragment that MainActivity's bottom bar shows now. */
    static Fragment shownTab(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // Once MainActivity's transactions have run, only one fragment in main_container is
            // not hidden; the method returns null if none is added.
            if (fragment.getId() == R.id.main_container && !fragment.isHidden()) {
                return fragment;
            }
        }
        return null;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A finger drag on the view from one height to another (pull to refresh, pull up for more). */
    static void drag(View view, float fromY, float toY) {
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        // All four events share one time. From 100 to 500, the finger goes 100, 300, 500 and lifts
        // at 500.
        float[][] steps = {{MotionEvent.ACTION_DOWN, fromY}, {MotionEvent.ACTION_MOVE, (fromY + toY) / 2},
                {MotionEvent.ACTION_MOVE, toY}, {MotionEvent.ACTION_UP, toY}};
        for (float[] step : steps) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, (int) step[0], x, step[1], 0));
        }
    }

    /** The message of the dialog shown last, once one is showing. */
    static String dialogMessage() {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Works for dialogs that show their message in android.R.id.message, as AlertDialog does;
        // otherwise getText is called on null.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }
}
