/*
 * Exercises the Me tab of MainActivity. startMe marks the privacy dialog as accepted, opens the
 * tab and waits for its name view. The tests then log in through LoginActivity or the shared logIn
 * helper and check the shown phone, the order counts and the intent each entry starts. Settings is
 * opened for a result, and returnToMe feeds that result back to the main activity with
 * receiveResult; the tab must then show PROMPT again with the stored id removed. The deletion test
 * registers a fresh account over HTTP, so the account it freezes is not one the other tests log in
 * with.
 */
package com.example.nicholas.a6hifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.example.nicholas.a6hifi.Adapter.RegDataBean;
import com.example.nicholas.a6hifi.view.ImageText;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class MeTest extends AppTest {
    /**
     * The text the name view shows while nobody is logged in; returnToMe waits for it to come back
     * after a logout.
     */
    private static final String PROMPT = "未登陆，请点击这里登陆！";

    @Test
    public void loginFromTheMeTabShowsThePhoneAndOrderCounts() {
        MainActivity main = startMe();
        assertEquals(PROMPT, name(main));
        // Tapping the name while logged out starts the login screen, and the test starts that
        // screen itself from the captured intent.
        main.findViewById(R.id.uname).performClick();
        LoginActivity login = start(LoginActivity.class, nextStarted(main));
        logInWith(login, "13800000000", "123456");

        waitFor(() -> "13800000000".equals(name(main)));
        // These are the counts for to pay, to ship, to receive, to review and all orders that the
        // fixture returns for the user this login stores.
        assertCounts(main, "2", "1", "1", "1", "5");
    }

    @Test
    public void loginAfterTheAppWasLeftAndOpenedAgainShowsThePhone() {
        // An earlier main activity is destroyed after its Me tab was shown, so the login below
        // must update the live activity and not the destroyed one.
        ActivityController<MainActivity> left = Robolectric.buildActivity(MainActivity.class).setup();
        left.get().findViewById(R.id.tab_me).performClick();
        waitFor(() -> left.get().findViewById(R.id.uname) != null);
        left.pause().stop().destroy();
        MainActivity main = startMe();
        main.findViewById(R.id.uname).performClick();
        logInWith(start(LoginActivity.class, nextStarted(main)), "13800000000", "123456");
        waitFor(() -> "13800000000".equals(name(main)));
    }

    @Test
    public void entriesOpenTheMemberPagesFavouritesAndPhone() {
        logIn("9");
        MainActivity main = startMe();
        // The three arrays run in parallel: entry i must open the web page screen on member page
        // pages[i] for uid 9, with title titles[i].
        int[] entries = {R.id.z_fk, R.id.z_fh, R.id.z_sh, R.id.z_pj, R.id.z_all, R.id.m_address};
        String[] pages = {"order_2", "order_3", "order_6", "order_4", "orders", "address"};
        String[] titles = {"待付款", "待发货", "待收货", "待评价", "全订单", "收货地址"};
        for (int i = 0; i < entries.length; i++) {
            main.findViewById(entries[i]).performClick();
            Intent page = nextStarted(main);
            assertEquals(MeZtActivity.class.getName(), page.getComponent().getClassName());
            assertEquals("http://m2.audio-store.example/member/" + pages[i] + ".aspx?uid=9", page.getExtras().getString("zzID"));
            assertEquals(titles[i], page.getExtras().getString("zzNAME"));
        }
        main.findViewById(R.id.m_coll).performClick();
        Intent collect = nextStarted(main);
        assertEquals(CollectActivity.class.getName(), collect.getComponent().getClassName());
        // The favourites screen receives the stored user id as a string extra.
        assertEquals("9", collect.getStringExtra("userId"));

        main.findViewById(R.id.m_tel).performClick();
        Intent dial = nextStarted(main);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000123456", dial.getDataString());

        main.findViewById(R.id.m_clear).performClick();
        // The expected toast text includes its quote marks, so the comparison keeps them.
        waitFor(() -> "\"缓存清除成功\"".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void loggedOutEntriesAskForLogin() {
        MainActivity main = startMe();
        // While logged out, an order entry shows a login dialog, favourites starts nothing, and
        // settings goes straight to the login screen.
        main.findViewById(R.id.z_all).performClick();
        assertEquals("未登录，请先登录！", dialogMessage());
        main.findViewById(R.id.m_coll).performClick();
        assertNull(nextStarted(main));
        main.findViewById(R.id.iv_setting).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void settingsClearCacheShowPolicyAndLogOut() {
        logIn("9");
        MainActivity main = startMe();
        waitFor(() -> "13800000000".equals(name(main)));
        // Settings is opened through openSettings so that the request intent is available for
        // handing the logout result back.
        IntentForResult opened = openSettings(main);
        SettingActivity setting = start(SettingActivity.class, opened.intent);

        setting.findViewById(R.id.clear_set).performClick();
        waitFor(() -> "\"缓存清除成功\"".equals(ShadowToast.getTextOfLatestToast()));
        setting.findViewById(R.id.policy).performClick();
        Intent policy = nextStarted(setting);
        assertEquals(MeZtActivity.class.getName(), policy.getComponent().getClassName());
        assertEquals("http://audio-shop.example/policy/policy.html", policy.getExtras().getString("zzID"));
        assertEquals("隐私政策", policy.getExtras().getString("zzNAME"));

        setting.findViewById(R.id.login_out).performClick();
        returnToMe(main, opened, setting);
        // After logout every order count is reset to 0.
        assertCounts(main, "0", "0", "0", "0", "0");
    }

    @Test
    public void deletingTheAccountFreezesIt() throws Exception {
        // Registers a new account with a form POST through OkHttp, then logs in with the uid
        // parsed from the JSON reply as a RegDataBean.
        String body = new OkHttpClient().newCall(new Request.Builder().url("https://www.audiomall.example/api/reg.ashx")
                .post(new FormBody.Builder().add("uname", "注销测试").add("tel", "13600000002").add("pwd", "123456").build())
                .build()).execute().body().string();
        logIn(new Gson().fromJson(body, RegDataBean.class).getUid());
        MainActivity main = startMe();
        waitFor(() -> "13600000002".equals(name(main)));
        IntentForResult opened = openSettings(main);
        SettingActivity setting = start(SettingActivity.class, opened.intent);

        setting.findViewById(R.id.zhuxiao).performClick();
        assertEquals("确定要注销用户吗？", dialogMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming deletion finishes settings with a toast, and its result then goes back to the
        // Me tab the same way a logout does.
        waitFor(setting::isFinishing);
        assertEquals("用户注销成功", ShadowToast.getTextOfLatestToast());
        returnToMe(main, opened, setting);

        main.findViewById(R.id.uname).performClick();
        LoginActivity login = start(LoginActivity.class, nextStarted(main));
        logInWith(login, "13600000002", "123456");
        // Logging in again with the same password is refused as deregistered, and the login screen
        // stays open.
        assertEquals("该账号已经被注销！", dialogMessage());
        assertFalse(login.isFinishing());
    }

    /**
     * first=1 in "user6Hifi" is the privacy acceptance MainActivityTest checks, so no dialog
     * covers the tab. commit writes it before the activity starts.
     */
    private static MainActivity startMe() {
        context().getSharedPreferences("user6Hifi", Context.MODE_PRIVATE).edit().putInt("first", 1).commit();
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.tab_me).performClick();
        waitFor(() -> main.findViewById(R.id.uname) != null);
        return main;
    }

    /**
     * Searches from main_container so that uname is looked up inside the shown fragment.
     */
    private static String name(MainActivity main) {
        return text(main.findViewById(R.id.main_container), R.id.uname);
    }

    /**
     * getNextStartedActivityForResult keeps the request intent, which returnToMe needs in order to
     * deliver the result.
     */
    private static IntentForResult openSettings(MainActivity main) {
        main.findViewById(R.id.iv_setting).performClick();
        IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(SettingActivity.class.getName(), opened.intent.getComponent().getClassName());
        return opened;
    }

    /** Hands the settings screen's result back to the Me tab, which must then show the login prompt again. */
    private static void returnToMe(MainActivity main, IntentForResult opened, SettingActivity setting) {
        assertTrue(setting.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(setting).getResultCode());
        assertEquals("out", shadowOf(setting).getResultIntent().getStringExtra("opt"));
        // receiveResult delivers settings' result intent to main as if settings had returned for
        // the same request.
        shadowOf(main).receiveResult(opened.intent, Activity.RESULT_OK, shadowOf(setting).getResultIntent());
        waitFor(() -> PROMPT.equals(name(main)));
        assertNull(context().getSharedPreferences("user6Hifi", Context.MODE_PRIVATE).getString("hifiID", null));
    }

    /**
     * Always ticks the terms box, so only the phone and password decide the outcome.
     */
    private static void logInWith(LoginActivity login, String tel, String pwd) {
        ((EditText) login.findViewById(R.id.uname)).setText(tel);
        ((EditText) login.findViewById(R.id.upass)).setText(pwd);
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        login.findViewById(R.id.login).performClick();
    }

    /**
     * Each order entry is an ImageText whose getNum value is compared as a string.
     */
    private static void assertCounts(MainActivity main, String fk, String fh, String sh, String pj, String all) {
        assertEquals(fk, ((ImageText) main.findViewById(R.id.z_fk)).getNum());
        assertEquals(fh, ((ImageText) main.findViewById(R.id.z_fh)).getNum());
        assertEquals(sh, ((ImageText) main.findViewById(R.id.z_sh)).getNum());
        assertEquals(pj, ((ImageText) main.findViewById(R.id.z_pj)).getNum());
        assertEquals(all, ((ImageText) main.findViewById(R.id.z_all)).getNum());
    }
}
