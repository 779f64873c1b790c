/*
 * Exercises LoginActivity against the shop server fixture. fill sets the phone, password and terms
 * checkbox, a click on the login button submits them, and the outcome shows as a toast, a dialog
 * message or a finished activity. A correct login stores the user id in the "user6Hifi"
 * preferences, returns RESULT_OK with ok=1 and broadcasts the "tongzhi" action. Each refused case
 * leaves the activity open and stores no id.
 */
package com.example.nicholas.a6hifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

import java.util.List;

public class LoginTest extends AppTest {

    @Test
    public void rightPasswordStoresTheUserAndTellsTheApp() {
        LoginActivity login = start(LoginActivity.class);
        fill(login, "13800000000", "123456", true);
        login.findViewById(R.id.login).performClick();

        // The login finishes later, so the test waits for the activity to finish before it reads
        // the stored id.
        waitFor(login::isFinishing);
        assertEquals("9", context().getSharedPreferences("user6Hifi", Context.MODE_PRIVATE).getString("hifiID", null));
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals(1, shadowOf(login).getResultIntent().getIntExtra("ok", 0));
        List<Intent> sent = shadowOf(login.getApplication()).getBroadcastIntents();
        assertTrue(sent.stream().anyMatch(i -> "tongzhi".equals(i.getAction())));
    }

    @Test
    public void termsEmptyPhoneWrongPasswordAndFrozenAccountAreRefused() {
        LoginActivity login = start(LoginActivity.class);
        fill(login, "13800000000", "123456", false);
        login.findViewById(R.id.login).performClick();
        // An unticked terms box is refused with a toast rather than a dialog, so the checks that
        // follow read dialog messages only.
        assertEquals("请先勾选下方相关服务选项", ShadowToast.getTextOfLatestToast());

        fill(login, "", "123456", true);
        login.findViewById(R.id.login).performClick();
        assertEquals("请输入手机号码！", shownMessage());

        fill(login, "13800000000", "12345", true);
        login.findViewById(R.id.login).performClick();
        assertEquals("输入的用户名或密码错误！", shownMessage());

        // This second account exists in the fixture but is expected to be refused as deregistered.
        fill(login, "13900000000", "654321", true);
        login.findViewById(R.id.login).performClick();
        assertEquals("该账号已经被注销！", shownMessage());

        // With the server flagged down, the same correct login gets the network-failure message
        // instead.
        ShopServer.down = true;
        fill(login, "13800000000", "123456", true);
        login.findViewById(R.id.login).performClick();
        assertEquals("网络连接失败，请稍后重试！", shownMessage());

        assertFalse(login.isFinishing());
        // contains, rather than a null check, proves that no failed attempt wrote the key at all.
        assertFalse(context().getSharedPreferences("user6Hifi", Context.MODE_PRIVATE).contains("hifiID"));
    }

    private static void fill(LoginActivity login, String tel, String pwd, boolean terms) {
        ((EditText) login.findViewById(R.id.uname)).setText(tel);
        ((EditText) login.findViewById(R.id.upass)).setText(pwd);
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(terms);
    }

    /** The message of the dialog now showing, which is then closed so the next one can be told apart. */
    private static String shownMessage() {
        String message = dialogMessage();
        ShadowDialog.getLatestDialog().dismiss();
        return message;
    }
}
