package com.example.nicholas.a6hifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.example.nicholas.a6hifi.Bean.UIThemeData;

import org.junit.Test;

public class LaunchTest extends AppTest {

    @Test
    public void firstRunGoesThroughTheGuideToMain() {
        Intent launch = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        assertEquals(IntroductoryActivity.class.getName(), launch.getComponent().getClassName());
        IntroductoryActivity intro = start(IntroductoryActivity.class, launch);

        assertEquals(5, ((LinearLayout) intro.findViewById(R.id.linear)).getChildCount());
        ((ViewPager) intro.findViewById(R.id.viewpager1)).setCurrentItem(4);
        intro.findViewById(R.id.btn_start).performClick();

        assertEquals(MainActivity.class.getName(), nextStarted(intro).getComponent().getClassName());
        assertEquals(1, context().getSharedPreferences("data", Context.MODE_PRIVATE).getInt("first", 0));
        waitFor(() -> UIThemeData.getUITheme().getData() != null && UIThemeData.getUITheme().getData().size() >= 9);
    }
}
