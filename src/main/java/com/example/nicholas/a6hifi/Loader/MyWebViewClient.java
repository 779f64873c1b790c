package com.example.nicholas.a6hifi.Loader;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * http and https links to the shop's own pages stay in the WebView; links to other sites and other
 * schemes (tel:, alipays:, weixin:) go to the system, so the pages that a WebView's JavaScript
 * bridges serve are the shop's alone.
 */
public class MyWebViewClient extends WebViewClient {
    private Activity mActivity;

    public MyWebViewClient(Activity activity) {
        mActivity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if ((url.startsWith("http://") || url.startsWith("https://")) && isShopPage(url)) {
            return false;
        }
        try {
            mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
        }
        return true;
    }

    /** Whether the page is on one of the shop's hosts, all of which end in ".example". */
    public static boolean isShopPage(String url) {
        String host = Uri.parse(url.trim()).getHost();
        return host != null && host.endsWith(".example");
    }
}
