/*
 * Drives the home tab of MainActivity under Robolectric against the shop server fixture. Each test
 * starts the activity and waits on a condition until the separately loaded lists, banner and ad
 * pictures are filled, then taps views and checks the intent started next. Shared helpers pull to
 * refresh, check web and search intents, reach the banner's inner ViewPager, and count adapter
 * items, treating a list with no adapter yet as empty. ShopServer.down is a static flag that the
 * refresh-failure test raises before pulling.
 */
package com.example.nicholas.a6hifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.nicholas.a6hifi.Adapter.NewproAdapter;
import com.example.nicholas.a6hifi.Adapter.NewproCell;
import com.example.nicholas.a6hifi.Bean.UITheme;
import com.example.nicholas.a6hifi.Bean.UIThemeData;
import com.google.android.material.tabs.TabLayout;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import shopserver.ShopServer;

public class HomeTest extends AppTest {

    @Test
    public void homeShowsTheShopAndEachTapGoesWhereItShould() {
        MainActivity main = start(MainActivity.class);
        RecyclerView recommended = main.findViewById(R.id.pro_tj_list);
        RecyclerView newProducts = main.findViewById(R.id.pro_new_list);
        // The condition combines every piece of home content that arrives on its own, so the
        // asserts below cannot race with a list, the banner adapter or the first ad's click
        // listener that is still loading.
        waitFor(() -> "书架音箱".equals(text(main.getWindow().getDecorView(), R.id.search_title)) && count(recommended) > 0
                && count(newProducts) > 0 && count(main.findViewById(R.id.pingxi_list)) > 0
                && bannerPages(main).getAdapter() != null && main.findViewById(R.id.GG_pic1).hasOnClickListeners());
        assertEquals(6, count(recommended)); // today's products
        assertEquals(6, count(newProducts)); // five newest and "more"
        assertEquals(4, bannerPages(main).getAdapter().getCount());

        // The first recommended cell is expected to carry product id 101, passed to the product
        // page as a serialized NewproCell under the "pro" extra.
        recommended.getChildAt(0).performClick();
        Intent product = nextStarted(main);
        assertEquals(ProDefActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("101", ((NewproCell) product.getSerializableExtra("pro")).id);
        // Child 5 is the sixth cell, the "more" cell after the five newest products, and it opens
        // the new-products screen rather than a product page.
        newProducts.getChildAt(5).performClick();
        assertEquals(NewProActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        // the holder of "more" shows a product's title and price when it is recycled for one
        NewproAdapter.ViewHolder more = (NewproAdapter.ViewHolder) newProducts.getChildViewHolder(newProducts.getChildAt(5));
        ((NewproAdapter) newProducts.getAdapter()).bindViewHolder(more, 0);
        assertEquals(View.VISIBLE, more.tvTitle.getVisibility());
        assertEquals(View.VISIBLE, more.tvPrice2.getVisibility());

        main.findViewById(R.id.brand_go).performClick();
        assertEquals(BrandActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        // The combination shortcut sends sort id 41. Starting SortListActivity with that same
        // intent must select the tab titled 组合, so the id and the tab order have to agree.
        main.findViewById(R.id.But_6zh).performClick();
        Intent sort = nextStarted(main);
        assertEquals(41, sort.getIntExtra("sortID", 0));
        TabLayout tabs = start(SortListActivity.class, sort).findViewById(R.id.tab_lay);
        assertEquals("组合", tabs.getTabAt(tabs.getSelectedTabPosition()).getText());
    }

    @Test
    public void adAndBannerLinksFollowTheirRule() {
        MainActivity main = start(MainActivity.class);
        waitFor(() -> bannerPages(main).getAdapter() != null && main.findViewById(R.id.GG_pic1).hasOnClickListeners());

        // The first ad expects the web page screen with its link in zzID, and the second expects a
        // keyword search in postName; assertWeb and assertSearch check those two extras.
        main.findViewById(R.id.GG_pic1).performClick();
        assertWeb(nextStarted(main), "http://m2.audio-store.example/news_detail2.aspx?id=501");
        main.findViewById(R.id.GG_pic2).performClick();
        assertSearch(nextStarted(main), "雅韵");

        ViewPager pages = bannerPages(main);
        // With ViewPager's default offscreen limit of one, item 1 keeps itself and one page on
        // each side attached, which gives the three children the wait looks for before each is
        // tapped.
        pages.setCurrentItem(1);
        waitFor(() -> pages.getChildCount() == 3);
        pages.getChildAt(0).performClick();
        assertWeb(nextStarted(main), "http://m2.audio-store.example/news_detail2.aspx?id=501");
        pages.getChildAt(1).performClick();
        assertSearch(nextStarted(main), "落地音箱");
        pages.getChildAt(2).performClick(); // 胆机评析
        // For this page no activity is expected to start at all, so nextStarted yields null.
        assertNull(nextStarted(main));
    }

    @Test
    public void pullToRefreshReloadsTheProducts() {
        MainActivity main = start(MainActivity.class);
        RecyclerView recommended = main.findViewById(R.id.pro_tj_list);
        RecyclerView newProducts = main.findViewById(R.id.pro_new_list);
        waitFor(() -> count(recommended) > 0 && count(newProducts) > 0);
        // A refresh is detected by each list getting a new adapter object, compared by identity,
        // because the item count stays at six before and after.
        RecyclerView.Adapter<?> before = recommended.getAdapter();
        RecyclerView.Adapter<?> beforeNew = newProducts.getAdapter();

        pull(main);
        waitFor(() -> recommended.getAdapter() != before && newProducts.getAdapter() != beforeNew);
        assertEquals(6, count(recommended));
    }

    @Test
    public void adsStillWorkAfterARefreshThatFailed() {
        MainActivity main = start(MainActivity.class);
        waitFor(() -> count(main.findViewById(R.id.pro_tj_list)) > 0 && count(main.findViewById(R.id.pro_new_list)) > 0
                && bannerPages(main).getAdapter() != null && main.findViewById(R.id.GG_pic2).hasOnClickListeners());
        // AsyncTask's shared pool is cast to ThreadPoolExecutor so that its completed-task counter
        // can show when the four loads started by the refresh have ended, even though they fail.
        ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        long done = tasks.getCompletedTaskCount();
        // Raising the static flag makes the refresh requests fail, and the ad listener set by the
        // first load must still answer afterwards.
        ShopServer.down = true;
        pull(main);
        waitFor(() -> tasks.getCompletedTaskCount() >= done + 4); // recommended, new, banner and ads
        // Idling the main looper runs whatever the finished tasks posted back before the ad is
        // tapped.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.GG_pic2).performClick();
        assertSearch(nextStarted(main), "雅韵");
    }

    @Test
    public void leavingDuringARefreshKeepsTheNewTheme() {
        // A controller is used here so that the activity can be paused, stopped and destroyed
        // while the refresh is still running.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView recommended = controller.get().findViewById(R.id.pro_tj_list);
        waitFor(() -> count(recommended) > 0);
        List<UITheme.ThemeItem> theme = UIThemeData.getUITheme().getData();
        // The first theme item is remembered by reference, or null if no theme is loaded yet. The
        // wait passes only once the data list holds a different first object, so the refresh must
        // still store its theme after the activity is gone.
        UITheme.ThemeItem before = theme == null ? null : theme.get(0);
        pull(controller.get());
        controller.pause().stop().destroy();
        waitFor(() -> UIThemeData.getUITheme().getData() != null && UIThemeData.getUITheme().getData().get(0) != before);
    }

    /**
     * Pulls down the refresh layout with the shared drag helper. Its content, child 1, is scrolled
     * back to the top first so that the drag starts a refresh instead of scrolling content that
     * was moved down.
     */
    private static void pull(MainActivity main) {
        ViewGroup layout = main.findViewById(R.id.refreshLayout);
        layout.getChildAt(1).scrollTo(0, 0); // a grid taking focus may have scrolled the page down
        drag(layout, 100, 900);
    }

    /**
     * Checks that an intent opens the web page screen with the expected link in its zzID extra.
     */
    private static void assertWeb(Intent intent, String link) {
        assertEquals(MeZtActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(link, intent.getStringExtra("zzID"));
    }

    /**
     * Checks that an intent opens the search list with the expected keyword in postName.
     */
    private static void assertSearch(Intent intent, String word) {
        assertEquals(SearchListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(word, intent.getStringExtra("postName"));
    }

    /**
     * The banner's first child is cast to its inner ViewPager; the children of that pager are the
     * attached page views the tests tap.
     */
    private static ViewPager bannerPages(MainActivity main) {
        return (ViewPager) ((Banner) main.findViewById(R.id.indexBanner)).getChildAt(0);
    }

    /**
     * Returns zero while a list has no adapter, so wait conditions can be evaluated before loading
     * finishes instead of throwing.
     */
    private static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }
}
