package com.example.nicholas.a6hifi.Loader;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * http and https links stay in the WebView; other schemes (tel:, alipays:, weixin:) go to the system.
 */
public class MyWebViewClient extends WebViewClient {
    private Activity mActivity;

    public MyWebViewClient(Activity activity) {
        mActivity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }
        try {
            mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
        }
        return true;
    }
}
