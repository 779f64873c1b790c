/*
 * Drives the app end to end inside one JUnit method. Each activity is built with Robolectric from
 * the intent the previous one recorded, and the main looper is idled by hand so posted work runs.
 * A polling loop then waits for network data before the screen is printed and drawn to a PNG.
 */
package com.example.nicholas.a6hifi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import shopserver.ShopServer;

/**
 * The start: runs the app as Android would, with Robolectric as the host. The stand-in shop server
 * comes up, the launcher activity of the manifest starts, the first-run guide is walked to
 * MainActivity, the privacy dialog is accepted, and once the home screen's data has come what it
 * shows is printed and a picture of it is saved to target/home.png.
 * Run it with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Started first, since the activities request data as soon as they are set up.
        ShopServer.start();
        Context context = RuntimeEnvironment.getApplication();
        // The launcher class is read from the manifest and loaded by name, so the first screen is
        // not fixed here.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity intro = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        ViewPager guide = intro.findViewById(R.id.viewpager1);
        // Page 0 is already shown, so paging starts at 1. Each idle lets page-change callbacks
        // run, and btn_start is clicked only after the last page.
        for (int page = 1; page < guide.getAdapter().getCount(); page++) {
            guide.setCurrentItem(page);
            idle();
        }
        intro.findViewById(R.id.btn_start).performClick();

        // Robolectric only records started intents, so the next activity is built by hand from the
        // recorded one.
        Intent next = shadowOf(intro).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        // Idling runs work the new activity posted, such as showing the dialog, before the check
        // below.
        idle();
        if (ShadowDialog.getLatestDialog() != null) {
            System.out.println("Privacy dialog shown: accepted (同意)");
            ((android.app.AlertDialog) ShadowDialog.getLatestDialog())
                    .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        }

        RecyclerView recommended = main.findViewById(R.id.pro_tj_list);
        RecyclerView newProducts = main.findViewById(R.id.pro_new_list);
        RecyclerView reviews = main.findViewById(R.id.pingxi_list);
        // After 30 s the loop gives up quietly, so the output can show empty lists instead of
        // failing.
        long end = System.currentTimeMillis() + 30000;
        // Sleeping gives network threads time to answer; each idle then delivers their posted
        // results to the views.
        while (System.currentTimeMillis() < end && (count(recommended) == 0 || count(newProducts) == 0 || count(reviews) == 0)) {
            idle();
            Thread.sleep(50);
        }
        Thread.sleep(1500); // images
        idle();

        System.out.println("Home screen (首页) of " + main.getClass().getSimpleName());
        System.out.println("  search bar: " + ((TextView) main.findViewById(R.id.search_title)).getText());
        print("  recommended", recommended, R.id.l_pro_title, R.id.l_pro_price2);
        print("  new products", newProducts, R.id.l_pro_title, R.id.l_pro_price2);
        print("  reviews", reviews, R.id.px_title, R.id.px_label);

        View screen = main.getWindow().getDecorView();
        // Drawing into this bitmap yields real pixels only because GraphicsMode NATIVE is on.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The path is relative to the working directory, and FileOutputStream throws if the target
        // directory is absent.
        File file = new File("target/home.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture of the screen: " + file.getAbsolutePath());
    }

    private static int count(RecyclerView list) {
        // A list without an adapter yet counts as empty.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static void print(String title, RecyclerView list, int first, int second) {
        System.out.println(title + ":");
        // Only laid-out children are printed, so rows beyond the screen are skipped; a hidden
        // first view prints (more).
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView a = row.findViewById(first);
            TextView b = row.findViewById(second);
            System.out.println("    " + (a.getVisibility() == View.VISIBLE ? a.getText() : "(more)")
                    + (b.getVisibility() == View.VISIBLE ? "  " + b.getText() : ""));
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
