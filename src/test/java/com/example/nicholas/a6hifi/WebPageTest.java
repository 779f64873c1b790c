/*
 * Checks the web-view screens. `MeZtActivity` is opened in three ways. As an order page, it shows
 * its title, hides sharing and exposes an "androidObject" bridge whose `send` tries a payment. As
 * an article page, it shows sharing, exposes a "webtest" bridge that starts a search, and makes
 * back go back in web history. For an outside site, it gets no bridges and hands outside links to
 * the system. The last tests cover the pay screen, the news page's image bridge and the `Test`
 * screen's loaded page.
 */
package com.example.nicholas.a6hifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;

public class WebPageTest extends AppTest {

    @Test
    public void orderPageShowsItsPageAndItsPaymentFails() throws Exception {
        // The user id 9 given here is expected to appear as uid=9 in the order page that loads.
        logIn("9");
        MainActivity main = startMain();
        main.findViewById(R.id.tab_me).performClick();
        // The "me" tab builds its views after the click, so the button is waited for before it is
        // used.
        waitFor(() -> main.findViewById(R.id.z_fk) != null);
        main.findViewById(R.id.z_fk).performClick();
        MeZtActivity page = start(MeZtActivity.class, nextStarted(main));

        assertEquals("待付款", text(page.findViewById(android.R.id.content), R.id.mezt_title));
        assertEquals(View.VISIBLE, page.findViewById(R.id.mezt_title).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.share_btn).getVisibility());
        WebView web = page.findViewById(R.id.mezt_webview);
        assertEquals("http://m2.audio-store.example/member/order_2.aspx?uid=9", shadowOf(web).getLastLoadedUrl());

        // the page's 去支付 button of order 440
        Object bridge = shadowOf(web).getJavascriptInterface("androidObject");
        // The bridge's class is reached only through reflection, and `setAccessible` lets the call
        // go through even if that class is not public.
        Method send = bridge.getClass().getMethod("send", String.class);
        send.setAccessible(true);
        send.invoke(bridge, "http://m2.audiostore.example/api/pay_order.ashx?oid=440&uid=9");
        assertEquals("支付失败", dialogMessage());
        // The loaded page is unchanged after the failed payment, so the failure does not navigate
        // the web view.
        assertEquals("http://m2.audio-store.example/member/order_2.aspx?uid=9", shadowOf(web).getLastLoadedUrl());

        page.findViewById(R.id.l_Backgg).performClick();
        // The web view has no history here, so back closes the screen; compare the article test,
        // where back stays in the page.
        assertTrue(page.isFinishing());
    }

    @Test
    public void articlePageSharesSearchesAndGoesBack() {
        MainActivity main = startMain();
        RecyclerView reviews = main.findViewById(R.id.pingxi_list);
        waitFor(() -> reviews.getAdapter() != null && reviews.findViewHolderForAdapterPosition(0) != null);
        reviews.findViewHolderForAdapterPosition(0).itemView.performClick();
        MeZtActivity page = start(MeZtActivity.class, nextStarted(main));

        assertEquals(View.VISIBLE, page.findViewById(R.id.share_btn).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.mezt_title).getVisibility());
        WebView web = page.findViewById(R.id.mezt_webview);
        // Trimmed because the article address handed to this screen starts with a space.
        assertEquals("http://m2.audio-store.example/news_detail2.aspx?id=501", shadowOf(web).getLastLoadedUrl().trim());

        page.findViewById(R.id.share_btn).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog share = ShadowDialog.getLatestDialog();
        share.findViewById(R.id.share_session).performClick();
        // Choosing a share target closes the share dialog.
        assertFalse(share.isShowing());

        ((MeZtActivity) shadowOf(web).getJavascriptInterface("webtest")).jsInvokeJava2("功放");
        Intent search = nextStarted(page);
        assertEquals(SearchListActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("功放", search.getExtras().getString("postName"));

        // The web view's history is faked here, so back must call `goBack` once and leave the
        // screen open.
        shadowOf(web).setCanGoBack(true);
        page.findViewById(R.id.l_Backgg).performClick();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(page.isFinishing());
    }

    @Test
    public void anOutsidePageGetsNoBridgesAndOutsideLinksLeaveTheApp() {
        // An empty title and an address outside the shop's site.
        Intent intent = new Intent(context(), MeZtActivity.class)
                .putExtra("zzID", "http://www.brand-site.test/promo.html").putExtra("zzNAME", "");
        MeZtActivity page = start(MeZtActivity.class, intent);
        WebView web = page.findViewById(R.id.mezt_webview);
        // Neither bridge is added for an outside page.
        assertNull(shadowOf(web).getJavascriptInterface("androidObject"));
        assertNull(shadowOf(web).getJavascriptInterface("webtest"));

        WebViewClient client = shadowOf(web).getWebViewClient();
        // A shop article address returns false, so it loads inside the web view. The outside
        // address returns true and is opened through an `ACTION_VIEW` intent.
        assertFalse(client.shouldOverrideUrlLoading(web, "http://m2.audio-store.example/news_detail2.aspx?id=501"));
        assertTrue(client.shouldOverrideUrlLoading(web, "http://www.brand-site.test/promo.html"));
        Intent outside = nextStarted(page);
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("http://www.brand-site.test/promo.html", outside.getDataString());
    }

    @Test
    public void payScreenPaysAnOrderUrlAndFails() {
        Intent intent = new Intent(context(), PayActivity.class)
                .putExtra("url", "http://m2.audiostore.example/api/pay_order.ashx?oid=444&uid=9");
        start(PayActivity.class, intent);
        // Only the start of the message is checked, so any detail after it does not matter.
        assertTrue(dialogMessage().startsWith("支付失败"));
    }

    @Test
    public void newsPageOpensItsImageAndTestShowsItsPage() {
        Intent intent = new Intent(context(), NewsDefActivity.class).putExtra("newsId", "503");
        NewsDefActivity news = start(NewsDefActivity.class, intent);
        WebView web = news.findViewById(R.id.news_webview);
        assertEquals("http://m2.audio-shop.example/news_detail2.aspx?id=503", shadowOf(web).getLastLoadedUrl());
        ((NewsDefActivity) shadowOf(web).getJavascriptInterface("webtest")).jsInvokeJava("http://audio-shop.example/img/n503.jpg");
        Intent img = nextStarted(news);
        assertEquals(ImgDefActivity.class.getName(), img.getComponent().getClassName());
        assertEquals("http://audio-shop.example/img/n503.jpg", img.getExtras().getString("Img"));

        // Fully qualified because `Test` here would mean JUnit's imported `Test` annotation.
        com.example.nicholas.a6hifi.Test test = start(com.example.nicholas.a6hifi.Test.class);
        assertEquals("http://m2.audio-shop.example/taobao.aspx?oid=440&uid=9",
                shadowOf((WebView) test.findViewById(R.id.paywebview)).getLastLoadedUrl());
    }

    private static MainActivity startMain() {
        // Same committed preference write as in `ReviewTest`, made before `MainActivity` is
        // created.
        context().getSharedPreferences("user6Hifi", Context.MODE_PRIVATE).edit().putInt("first", 1).commit();
        return start(MainActivity.class);
    }
}
