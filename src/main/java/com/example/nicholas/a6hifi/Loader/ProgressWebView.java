/*
 * Adds a horizontal progress bar as a child of the WebView and drives it from progress callbacks
 * of the view's own WebChromeClient.
 */
package com.example.nicholas.a6hifi.Loader;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.example.nicholas.a6hifi.utils.PixUtils;

/**
 * A WebView with a thin progress bar along its top edge, hidden once the page has loaded.
 */
public class ProgressWebView extends WebView {
    private ProgressBar progressbar;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressbar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // WebView is an AbsoluteLayout, so these params pin the bar at x 0, y 0, full width and 3
        // dp high.
        addView(progressbar, new AbsoluteLayout.LayoutParams(LayoutParams.MATCH_PARENT, PixUtils.dp2px(3), 0, 0));
        // A WebView holds only one chrome client, so a later setWebChromeClient call replaces this
        // one and the bar stops updating.
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Any value below 100 makes the bar visible again, so a new page load brings it
                // back after the last load hid it.
                if (newProgress == 100) {
                    progressbar.setVisibility(GONE);
                } else {
                    progressbar.setVisibility(VISIBLE);
                    progressbar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }
}
