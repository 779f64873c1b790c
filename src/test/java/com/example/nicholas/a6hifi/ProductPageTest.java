/*
 * Drives the product page ProDefActivity, reached either from a search list through openFromList
 * or from a product link, against the server fixture. Tests check the shown fields, the picture
 * viewer intents and the entries to reviews, evaluations, phone and search. They also cover the
 * buy sheet's count and price arithmetic, WeChat sharing, and the guard that blocks favourite and
 * buy until a linked product has loaded.
 */
package com.example.nicholas.a6hifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.nicholas.a6hifi.Fragment.BottomDialog;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import shopserver.ShopServer;

public class ProductPageTest extends AppTest {

    /**
     * Every picture link the viewer intents are compared against is this prefix plus a file name.
     */
    private static final String IMG = "http://www.audio-shop.example/img/";

    /** Opens the product a search list shows first, as a tap on that row does. */
    static ProDefActivity openFromList(String word) {
        Intent intent = new Intent(context(), SearchListActivity.class).putExtra("postName", word);
        SearchListActivity list = start(SearchListActivity.class, intent);
        RecyclerView found = list.findViewById(R.id.search_list);
        // Waits for rows to appear; tapping the first row starts the product page, which the
        // helper then starts itself from that intent.
        waitFor(() -> found.getAdapter() != null && found.getChildCount() > 0);
        found.getChildAt(0).performClick();
        return start(ProDefActivity.class, nextStarted(list));
    }

    @Test
    public void productFromAListShowsItsPage() {
        ProDefActivity page = openFromList("Aria A3");
        View root = page.getWindow().getDecorView();
        assertEquals("Aria A3 书架音箱", text(root, R.id.pro_title));
        assertEquals("¥ 4999", text(root, R.id.l_pro_price2));
        assertEquals("市场价¥ 5999", text(root, R.id.l_pro_price1));
        // The reviews entry shows its count in brackets, three for this product, which matches the
        // list size checked in the reviews test.
        assertEquals("相关评析 (3)", text(root, R.id.px_count));
        RecyclerView pictures = page.findViewById(R.id.pic_list);
        assertEquals(2, pictures.getAdapter().getItemCount());
    }

    @Test
    public void picturesOpenTheViewer() {
        ProDefActivity page = openFromList("Aria A3");
        RecyclerView pictures = page.findViewById(R.id.pic_list);
        waitFor(() -> pictures.getChildCount() == 2);
        // Tapping the second detail picture sends position 1 with both detail pictures, so the
        // viewer opens showing "2 / 2" on pager item 1.
        pictures.getChildAt(1).findViewById(R.id.img_view).performClick();
        Intent viewer = nextStarted(page);
        assertEquals(1, viewer.getIntExtra("position", -1));
        assertEquals(Arrays.asList(IMG + "d101_1.jpg", IMG + "d101_2.jpg"), viewer.getSerializableExtra("urls"));
        PhotoViewActivity photos = start(PhotoViewActivity.class, viewer);
        assertEquals("2 / 2", text(photos.getWindow().getDecorView(), R.id.image_index));
        assertEquals(1, ((ViewPager) photos.findViewById(R.id.viewpager1)).getCurrentItem());

        // The banner's first child is its inner ViewPager. Tapping its first page opens the viewer
        // at 0 with the three banner pictures, a list separate from the detail pictures.
        ViewPager banner = (ViewPager) ((ViewGroup) page.findViewById(R.id.prodef_Banner)).getChildAt(0);
        waitFor(() -> banner.getChildCount() > 0);
        banner.getChildAt(0).performClick();
        viewer = nextStarted(page);
        assertEquals(0, viewer.getIntExtra("position", -1));
        assertEquals(Arrays.asList(IMG + "p101.png", IMG + "p101b.png", IMG + "p101c.png"),
                viewer.getSerializableExtra("urls"));
    }

    @Test
    public void reviewsEvaluationsPhoneAndSearchOpen() {
        ProDefActivity page = openFromList("Aria A3");
        page.findViewById(R.id.px_count).performClick();
        Intent reviews = nextStarted(page);
        // The reviews screen receives the product id as an int extra, 101 here.
        assertEquals(101, reviews.getIntExtra("pid", 0));
        RecyclerView list = start(PXProActivity.class, reviews).findViewById(R.id.pingxi_list);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getItemCount());

        page.findViewById(R.id.evaluate).performClick();
        RecyclerView evaluations = start(EvaluateActivity.class, nextStarted(page)).findViewById(R.id.pingxi_list);
        waitFor(() -> evaluations.getAdapter() != null);
        assertEquals(4, evaluations.getAdapter().getItemCount());

        page.findViewById(R.id.phone).performClick();
        Intent dial = nextStarted(page);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
        page.findViewById(R.id.linearView1).performClick();
        assertEquals(SearchActivity.class.getName(), nextStarted(page).getComponent().getClassName());
    }

    @Test
    public void buySheetCountsPricesAndBuys() {
        ProDefActivity page = openFromList("Aria A3");
        page.findViewById(R.id.hifi_buy).performClick();
        // The buy sheet is a BottomDialog fragment tagged "bottom"; its view holds the variant
        // list, the count and the total price.
        waitFor(() -> page.getSupportFragmentManager().findFragmentByTag("bottom") != null);
        View sheet = ((BottomDialog) page.getSupportFragmentManager().findFragmentByTag("bottom")).getView();
        RecyclerView variants = sheet.findViewById(R.id.breed_list);
        waitFor(() -> variants.getChildCount() == 2);
        assertEquals("胡桃木色", text(variants.getChildAt(1), R.id.search_text));
        assertEquals("¥ 4999", text(sheet, R.id.l_pro_price1));

        // Remove at count 1 leaves it at 1, so the count never drops below one. Add, add, remove
        // then gives 2, and the total becomes 2 × 4999 = 9998.
        sheet.findViewById(R.id.remove_tv).performClick();
        assertEquals("1", text(sheet, R.id.pro_count));
        sheet.findViewById(R.id.add_tv).performClick();
        sheet.findViewById(R.id.add_tv).performClick();
        sheet.findViewById(R.id.remove_tv).performClick();
        assertEquals("2", text(sheet, R.id.pro_count));
        assertEquals("¥ 9998", text(sheet, R.id.l_pro_price1));
        variants.getChildAt(1).performClick();
        // Picking the second variant reprices both items, since 10598 / 2 = 5299 each.
        assertEquals("¥ 10598", text(sheet, R.id.l_pro_price1));

        // Logged out, buy starts the login screen. After logIn, the same sheet builds the order
        // link from the variant id, the user id and the count 2.
        sheet.findViewById(R.id.buy).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(page).getComponent().getClassName());
        logIn("9");
        sheet.findViewById(R.id.buy).performClick();
        Intent order = nextStarted(page);
        assertEquals(MeZtActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("http://m2.audioshop.example/submit_orders2.aspx?bid=3002&uid=9&c=2", order.getStringExtra("zzID"));
    }

    @Test
    public void shareDownloadsTheThumbnailAndOffersWeChat() {
        ProDefActivity page = openFromList("Aria A3");
        page.findViewById(R.id.btn).performClick();
        // The share dialog is not showing at once, so the test waits until it is.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog share = ShadowDialog.getLatestDialog();
        assertNotNull(share.findViewById(R.id.share_timeline));
        share.findViewById(R.id.share_session).performClick();
        // Choosing a chat closes the dialog, and the SDK then starts WeChat.
        assertFalse(share.isShowing());
        Intent wx = nextStarted(page); // what the WeChat SDK hands to WeChat
        assertEquals("com.tencent.mm", wx.getComponent().getPackageName());
        // Rebuilds the request from the intent extras with the SDK's own fromBundle, then checks
        // the scene, page link and title, and that a thumbnail was attached.
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.fromBundle(wx.getExtras());
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals("http://m.audiomall.example/product_detail.aspx?id=101",
                ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        assertEquals("Aria A3 书架音箱", req.message.title);
        assertTrue(req.message.thumbData.length > 0);
    }

    @Test
    public void productLinkOpensTheProductById() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("http://m.audiomall.example/product_detail.aspx?id=111"));
        // Resolving the view intent through the package manager checks that the manifest routes
        // product links to ProDefActivity; the class is then set explicitly so the test can start
        // it.
        ResolveInfo target = context().getPackageManager().resolveActivity(link, 0);
        assertEquals(ProDefActivity.class.getName(), target.activityInfo.name);
        link.setClassName(target.activityInfo.packageName, target.activityInfo.name);
        ProDefActivity page = start(ProDefActivity.class, link);
        View root = page.getWindow().getDecorView();
        // The product's data is fetched using the id from the link, so the title is awaited rather
        // than read at once.
        waitFor(() -> text(root, R.id.pro_title).equals("Sonora R7 胆机合并功放"));
        assertEquals("¥ 13800", text(root, R.id.l_pro_price2));
    }

    @Test
    public void favouriteAndBuyDoNothingWhileALinkedProductHasNotCome() {
        logIn("9");
        // With the server flagged down, the linked product never loads, so neither tap may open
        // the buy sheet. Idling the looper first runs anything the taps posted.
        ShopServer.down = true;
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("http://m.audiomall.example/product_detail.aspx?id=111"));
        ProDefActivity page = start(ProDefActivity.class, link);
        page.findViewById(R.id.sc_pro_ly).performClick();
        page.findViewById(R.id.hifi_buy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(page.getSupportFragmentManager().findFragmentByTag("bottom"));
    }
}
