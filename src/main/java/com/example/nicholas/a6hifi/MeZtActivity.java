/*
 * Shows a web page whose URL and title arrive as intent extras, and adds sharing and in-page
 * payment to it. onCreate registers the share API and wires the buttons; Post then reads the
 * extras and WebLoad loads the page. On shop pages, the page can call send through androidObject:
 * the order URL is fetched, the reply goes to PayTask on a worker thread, and mHandler turns the
 * result into a success page or an alert. When an img extra is present, the share button has
 * WxShare download and compress that image, then wxShare offers a bottom dialog that sends the
 * page to a chat or to the timeline.
 */
package com.example.nicholas.a6hifi;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alipay.sdk.app.PayTask;
import com.example.nicholas.a6hifi.Loader.MyWebViewClient;
import com.example.nicholas.a6hifi.Loader.ProgressWebView;
import com.example.nicholas.a6hifi.utils.FileUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;

/**
 * 显示文章详情页
 */

public class MeZtActivity extends AppCompatActivity {
    private static final int SDK_PAY_FLAG = 1;
    private ProgressWebView mWebView;
    private TextView mMezt_title;
    /**
     * zzID holds the page URL and zzNAME the title, as packed by startWeb.
     */
    String zzID, zzNAME;
    /**
     * send overwrites uid with the value parsed from the order string and copies it into uid2,
     * which the payment success URL uses.
     */
    private String uid2, uid;
    /**
     * id builds the shared page link, url is the page that gets loaded, and oid is the order
     * number parsed in send.
     */
    private String url, id, oid;
    private String img;
    private LinearLayout shareBtn;
    private IWXAPI api;
    private Dialog dialog;
    private SendMessageToWX.Req req;
    /**
     * Compressed thumbnail bytes, filled by WxShare before wxShare reads them.
     */
    private byte[] thumb;

    /**
     * Static entry point for other screens. An instance brought forward by REORDER_TO_FRONT does
     * not rerun onCreate, so Post does not read the new extras.
     */
    public static void startWeb(Context context, String name, String url) {
        Intent intent = new Intent(context, MeZtActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("zzID", url);
        bundle.putSerializable("zzNAME", name);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_zt_activity);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        api.registerApp("YOUR_WX_APP_ID");
        mMezt_title = findViewById(R.id.mezt_title);
        shareBtn = findViewById(R.id.share_btn);
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button acts only when an img extra was supplied, which matches the
                // visibility Post sets.
                if (img != null) {
                    new WxShare().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }
        });
        ButtonConfig();
        // Post uses the share button and title view found above, and it calls WebLoad, which
        // assigns the mWebView that the back button relies on.
        Post();
    }

    private void wxShare() {
        // Does nothing when the image could not be fetched, so no dialog appears in that case.
        if (thumb == null) {
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        // The shared link is built from the id extra, which defaults to 0, not from the URL being
        // shown.
        webpage.webpageUrl = "http://m.audiostore.example/news_detail.aspx?id=" + id;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = zzNAME;
        msg.description = "汇聚Hi-End影音,发烧从6HIFI开始!";
        msg.thumbData = thumb;

        req = new SendMessageToWX.Req();
        // The timestamp gives each request a distinct transaction tag.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;

        // One request object is built here and both dialog buttons send it, changing only the
        // scene.
        dialog = new Dialog(this, R.style.DialogTheme);
        View view = getLayoutInflater().inflate(R.layout.layout_wx_share, null);
        dialog.setContentView(view);
        dialog.findViewById(R.id.share_session).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WXSceneSession();
            }
        });
        dialog.findViewById(R.id.share_timeline).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WXSceneTimeline();
            }
        });


        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);            //底部显示
        window.setWindowAnimations(R.style.popwindow_anim);
        // Full width and content height, so the dialog forms a sheet along the bottom edge.
        window.setLayout(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    private void WXSceneSession() {                                 //分享到好友
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
        dialog.dismiss();
    }

    private void WXSceneTimeline() {                                //分享到朋友圈
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
        dialog.dismiss();
    }


    public void Post() {
        Bundle bundle = getIntent().getExtras();
        // When these keys are absent, id defaults to 0 and img to null; the other keys give null.
        id = bundle.getString("id", "0");
        zzID = bundle.getString("zzID");
        zzNAME = bundle.getString("zzNAME");
        uid = bundle.getString("uid");
        img = bundle.getString("img", null);
        // With an image, the share button replaces the title view; the title text is still set
        // below but stays hidden.
        if (img != null) {
            shareBtn.setVisibility(View.VISIBLE);
            mMezt_title.setVisibility(View.GONE);
        }
        mMezt_title.setText(zzNAME);
        url = zzID;
        WebLoad();
    }

    public void ButtonConfig() {
        findViewById(R.id.l_Backgg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back walks through the page history first and finishes the activity only from
                // the first page.
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finish();
                }
            }
        });
    }

    public void WebLoad() {
        mWebView = findViewById(R.id.mezt_webview);
        mWebView.getSettings().setJavaScriptEnabled(true);                // 启用JavaScript
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
        mWebView.loadUrl(url);
        if (MyWebViewClient.isShopPage(url)) {       // the bridges serve the shop's own pages only
            mWebView.addJavascriptInterface(this, "webtest");


            mWebView.addJavascriptInterface(new Object() {
                @JavascriptInterface
                public void send(String orderInfo) {
                    // orderInfo must contain oid= before &uid=. For example, ...?oid=123&uid=45
                    // gives oid 123 and uid 45.
                    oid = orderInfo.substring(orderInfo.indexOf("oid=") + 4, orderInfo.indexOf("&uid="));  //获得OID
                    int p = orderInfo.indexOf("&uid=");            //获得UID
                    uid = orderInfo.substring(p + 5);
                    uid2 = uid;

                    // The whole order string is fetched as a URL, and MyStringCallBack receives
                    // the reply body as the order string for PayTask.
                    OkHttpUtils.get().url(orderInfo).build().execute(new MyStringCallBack());


                }
            }, "androidObject");
        }

        mWebView.setWebViewClient(new MyWebViewClient(this));
    }

    private class MyStringCallBack extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int id) {
        }

        @Override
        public void onResponse(final String response, int id) {
            // payV2 blocks until the payment UI returns, so it runs on a new thread and its result
            // map travels back through mHandler.
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(MeZtActivity.this);
                    Map<String, String> result = alipay.payV2(response, true);
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };
            // 必须异步调用
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
    }

    /**
     * Created together with the activity on the main thread, so handleMessage runs there and can
     * touch mWebView.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     *  对于支付结果，请商户开发者使用服务端异步通知结果。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息

                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        String newUrl = "http://m2.audiostore.example/pay_ok.aspx?uid=" + uid2 + "&oid=" + oid;
                        // Success loads the confirmation page for the uid2 and oid captured by the
                        // most recent send call.
                        mWebView.loadUrl(newUrl);
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        showAlert(MeZtActivity.this, "支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Shorthand for an alert with no dismiss listener.
     */
    private static void showAlert(Context ctx, String info) {
        showAlert(ctx, info, null);
    }

    private static void showAlert(Context ctx, String info, DialogInterface.OnDismissListener onDismiss) {
        new AlertDialog.Builder(ctx)
                .setMessage(info)
                .setPositiveButton("确定", null)
                .setOnDismissListener(onDismiss)
                .show();
    }


    /**
     * Exposed to pages as webtest.jsInvokeJava2; the string is passed as postName to
     * SearchListActivity.
     */
    @JavascriptInterface
    public void jsInvokeJava2(String str) {
        Intent intent = new Intent();
        intent.setClass(MeZtActivity.this, SearchListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("postName", str);
        intent.putExtras(bundle);
        startActivity(intent);

    }


    @JavascriptInterface
    public void jsInvokeJava(String str) {
    }

    /**
     * Fetches the image off the UI thread; onPostExecute then calls wxShare on the UI thread,
     * where the dialog can be shown.
     */
    class WxShare extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... strings) {
            thumb = FileUtils.getHtmlByteArray(img);
            if (thumb != null) {
                // Compression is skipped when the fetch returned null, which leaves thumb null for
                // the check in wxShare.
                thumb = FileUtils.compressBitmap(thumb, 50);
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            wxShare();
        }
    }
}
