/*
 * Checks the WeChat callback activity. First it checks that the activity resolves at the package's
 * `.wxapi.WXEntryActivity` name and is exported, which WeChat needs in order to start it from its
 * own app. Then it builds a successful share response and delivers it through the SDK's
 * `MMessageActV2` channel. The intent that delivery started is passed to the activity, which is
 * expected to finish at once.
 */
package com.example.nicholas.a6hifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import com.example.nicholas.a6hifi.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;

public class WXEntryTest extends AppTest {

    @Test
    public void weChatsShareAnswerIsReadAndTheScreenCloses() {
        String pkg = context().getPackageName();
        Intent intent = new Intent().setClassName(pkg, pkg + ".wxapi.WXEntryActivity");
        // Resolving the intent by explicit class name checks the manifest entry itself, not just
        // the Java class.
        ResolveInfo info = context().getPackageManager().resolveActivity(intent, 0);
        assertEquals(WXEntryActivity.class.getName(), info.activityInfo.name);
        assertTrue(info.activityInfo.exported);

        // WeChat answers a share through the SDK's own channel,
        // with the token that WeChat adds to each intent it sends.
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        // In the WeChat SDK, error code 0 means the request succeeded.
        resp.errCode = 0;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = pkg;
        args.targetClassName = pkg + ".wxapi.WXEntryActivity";
        args.bundle = new Bundle();
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        // Writes the response's fields into the same bundle that already holds the token, so one
        // intent carries both.
        resp.toBundle(args.bundle);
        assertTrue(MMessageActV2.send(context(), args));
        // Robolectric records started activities instead of launching them, so the SDK's intent is
        // taken from that record.
        Intent answer = shadowOf((Application) context()).getNextStartedActivity();

        WXEntryActivity entry = start(WXEntryActivity.class, answer);
        assertTrue(entry.isFinishing());
    }
}
