/*
 * Checks the launch path. The launcher intent resolves to IntroductoryActivity, which on a first
 * run shows a five-page guide whose start button opens MainActivity and records the "first" flag.
 * On later runs it hands over to SplashActivity, which opens MainActivity after three seconds of
 * looper time. Each test ends by waiting until the theme holder has been filled again with at
 * least nine items.
 */
package com.example.nicholas.a6hifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.example.nicholas.a6hifi.Bean.UIThemeData;

import org.junit.Before;
import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;

public class LaunchTest extends AppTest {

    @Before
    public void forgetTheme() {
        // the theme holder lives for the whole JVM: empty it so each launch has to load it again
        UIThemeData.getUITheme().addUIImg(new ArrayList<>());
    }

    @Test
    public void firstRunGoesThroughTheGuideToMain() {
        Intent launch = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        assertEquals(IntroductoryActivity.class.getName(), launch.getComponent().getClassName());
        IntroductoryActivity intro = start(IntroductoryActivity.class, launch);

        // The indicator row has one child per guide page, so with five pages item 4 is the last
        // one, where the start button is tapped.
        assertEquals(5, ((LinearLayout) intro.findViewById(R.id.linear)).getChildCount());
        ((ViewPager) intro.findViewById(R.id.viewpager1)).setCurrentItem(4);
        intro.findViewById(R.id.btn_start).performClick();

        assertEquals(MainActivity.class.getName(), nextStarted(intro).getComponent().getClassName());
        // The guide stores first=1 in the "data" preferences, and that value is what sends the
        // next launch to the splash screen.
        assertEquals(1, context().getSharedPreferences("data", Context.MODE_PRIVATE).getInt("first", 0));
        waitFor(() -> UIThemeData.getUITheme().getData() != null && UIThemeData.getUITheme().getData().size() >= 9);
    }

    @Test
    public void laterRunsGoThroughTheSplashToMainAfterThreeSeconds() {
        // commit writes the flag synchronously, before IntroductoryActivity reads it on start.
        context().getSharedPreferences("data", Context.MODE_PRIVATE).edit().putInt("first", 1).commit();
        IntroductoryActivity intro = start(IntroductoryActivity.class);

        Intent splash = nextStarted(intro);
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertTrue(intro.isFinishing());
        SplashActivity activity = start(SplashActivity.class, splash);
        // Advancing 2900 ms starts nothing and another 100 ms starts MainActivity, which pins the
        // splash delay to exactly 3000 ms of main-looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(nextStarted(activity));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(MainActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
        waitFor(() -> UIThemeData.getUITheme().getData().size() >= 9);
    }
}
