/*
 * Activity that shows one fixed web page in a WebView with JavaScript enabled, over a transparent
 * window background.
 */
package com.example.nicholas.a6hifi;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

public class Test extends AppCompatActivity {


    private WebView mwebView;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info2);
        // The decor view is made transparent so the area the page does not cover shows through.
        getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.transparent));



        mwebView = findViewById(R.id.paywebview);
        mwebView.getSettings().setJavaScriptEnabled(true); // 设置 WebView 是否支持执行 JavaScript
        mwebView.setWebViewClient(new WebViewClient()); // 帮助WebView处理各种通知、请求事件的
        mwebView.loadUrl("http://m2.audio-shop.example/taobao.aspx?oid=440&uid=9");
    }
}
