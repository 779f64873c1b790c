/*
 * AlertDialog subclass that, when built with only a context, gets a transparent window background
 * and sits at the bottom of the screen.
 */
package com.example.nicholas.a6hifi;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;

public class SelectDialog extends AlertDialog
{

    public SelectDialog(Context context) {
        super(context);

        // Only this constructor changes the window; the themed and cancelable constructors keep
        // the default placement and background.
        Window window = getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setGravity(Gravity.BOTTOM);//对话框显示的位置，底部

    }

    protected SelectDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected SelectDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void show() {
        super.show();
    }
}
