package com.example.nicholas.a6hifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.example.nicholas.a6hifi.wxapi.WXEntryActivity;

import org.junit.Test;

public class WXEntryTest extends AppTest {

    @Test
    public void weChatReachesItsCallbackScreenByName() {
        String pkg = context().getPackageName();
        Intent intent = new Intent().setClassName(pkg, pkg + ".wxapi.WXEntryActivity");
        ResolveInfo info = context().getPackageManager().resolveActivity(intent, 0);
        assertEquals(WXEntryActivity.class.getName(), info.activityInfo.name);
        assertTrue(info.activityInfo.exported);

        WXEntryActivity entry = start(WXEntryActivity.class, intent);
        assertFalse(entry.isFinishing());
    }
}
