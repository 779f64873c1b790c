/*
 * Template base for activities: a subclass names its layout, while initWidget and initData are
 * optional hooks that do nothing by default.
 */
package com.example.nicholas.a6hifi;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Sets the layout from getContentLayoutId, then calls initWidget and initData in that order.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentLayoutId());
        initWidget();
        initData();
    }

    protected abstract int getContentLayoutId();

    protected void initWidget() {
    }

    protected void initData() {
    }

    //状态栏白底黑字
    protected void setBackFont() {
        getWindow().setStatusBarColor(Color.WHITE);
        // setSystemUiVisibility replaces the whole flag set, so any UI flags set earlier are
        // cleared; the light-status-bar flag takes effect from API 23.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
