/*
 * Shows one news article in a WebView and lets the page's script open an image viewer. onCreate
 * calls Post, which reads the news id from the launching Intent and calls WebLoad to build the
 * article address and load it. jsInvokeJava is exposed to page script under the name "webtest".
 */
package com.example.nicholas.a6hifi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.example.nicholas.a6hifi.Loader.MyWebViewClient;
import com.example.nicholas.a6hifi.Loader.ProgressWebView;

/*
    新闻详情界面
 */
public class NewsDefActivity extends AppCompatActivity {
    private ProgressWebView mWebView;
    private String newsId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newlist_def);
        Post();

    }

    public void Post() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // The caller must put a "newsId" string in the Intent extras; with no extras at all,
        // bundle is null here.
        newsId = bundle.getString("newsId");
        WebLoad();
    }
    /*
    返回按钮
     */
    public void backgo(View view) {
        finish();
    }


    public void WebLoad() {
        mWebView = findViewById(R.id.news_webview);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
        String url = "http://m2.audio-shop.example/news_detail2.aspx?id=" + newsId;
        mWebView.loadUrl(url);
        mWebView.addJavascriptInterface(this, "webtest");
        // A WebView holds one client at a time, so this MyWebViewClient replaces the anonymous
        // client set above.
        mWebView.setWebViewClient(new MyWebViewClient(NewsDefActivity.this));
    }

    /*
       跳转到图片展示界面
        传输数据
   */
    @JavascriptInterface
    public void jsInvokeJava(String jsonStr) {
        // Page script calls this on a WebView background thread. The JSON text is passed on
        // unparsed under the "Img" key.
        Intent intent = new Intent(NewsDefActivity.this, ImgDefActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("Img", jsonStr);
        intent.putExtras(bundle);
        startActivity(intent);

    }
}
