/*
 * Drives the registration screen through its views and checks the outcome dialogs and toast. The
 * first test opens registration from the login screen's button, registers one phone number,
 * confirms the success dialog so the screen closes, then tries the same number again. The second
 * test checks the refusals one at a time: each case leaves one input wrong and all others valid.
 * `fill` rewrites all four inputs before every case, and `refusal` submits, reads the dialog's
 * message and dismisses the dialog.
 */
package com.example.nicholas.a6hifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

public class RegisterTest extends AppTest {

    @Test
    public void registersOnceThenTheSamePhoneIsRefused() {
        LoginActivity login = start(LoginActivity.class);
        login.findViewById(R.id.reg).performClick();
        // The intent that the login screen's register button started is kept and reused, so both
        // registration screens open exactly as the first one did.
        Intent intent = nextStarted(login);
        RegisterActivity register = start(RegisterActivity.class, intent);
        fill(register, "新会员", "13600000001", "pass123", true);
        register.findViewById(R.id.zc).performClick();
        assertEquals("注册成功！", dialogMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(register::isFinishing);

        // Same phone number as the first registration: the first account must still exist, so the
        // already-registered refusal comes back and the screen stays open.
        RegisterActivity again = start(RegisterActivity.class, intent);
        fill(again, "又一个", "13600000001", "pass456", true);
        again.findViewById(R.id.zc).performClick();
        assertEquals("该手机号已注册", dialogMessage());
        assertFalse(again.isFinishing());
    }

    @Test
    public void termsNicknamePhoneAndShortPasswordAreRefused() {
        RegisterActivity register = start(RegisterActivity.class);
        // The terms box is unchecked while every field is valid, so this refusal arrives as a
        // toast rather than a dialog.
        fill(register, "新会员", "13600000009", "pass123", false);
        register.findViewById(R.id.zc).performClick();
        assertEquals("请先勾选下方相关服务选项", ShadowToast.getTextOfLatestToast());

        fill(register, "", "13600000009", "pass123", true);
        assertEquals("请输入昵称！", refusal(register));
        fill(register, "新会员", "", "pass123", true);
        assertEquals("请输入手机号码！", refusal(register));
        // "pass1" has five characters, one below the six-character minimum named in the expected
        // message.
        fill(register, "新会员", "13600000009", "pass1", true);
        assertEquals("密码不能小于6位！", refusal(register));
        // With the server marked down and every field valid, the network failure is the only
        // refusal left.
        ShopServer.down = true;
        fill(register, "新会员", "13600000009", "pass123", true);
        assertEquals("网络连接失败，请稍后重试！", refusal(register));
    }

    /**
     * Sets every input, including the checkbox, each time, so no value from an earlier case
     * carries into the next one.
     */
    private static void fill(RegisterActivity register, String name, String tel, String pwd, boolean terms) {
        ((EditText) register.findViewById(R.id.uname)).setText(name);
        ((EditText) register.findViewById(R.id.uphone)).setText(tel);
        ((EditText) register.findViewById(R.id.upass)).setText(pwd);
        ((CheckBox) register.findViewById(R.id.checkbox)).setChecked(terms);
    }

    private static String refusal(RegisterActivity register) {
        register.findViewById(R.id.zc).performClick();
        String message = dialogMessage();
        // Dismissed so the refusal dialog does not stay open over the next case.
        ShadowDialog.getLatestDialog().dismiss();
        return message;
    }
}
