/*
 * Checks the product list for the speakers category (type 2). It covers the selected tab and
 * header, the price sort buttons, and paging by pulling up on the refresh layout, including a pull
 * that fails. `speakers` opens the list from the home page's speaker tile and waits for the first
 * eight rows. `page` finds that category's fragment view, and `prices` reads the prices currently
 * shown. `sorted` builds the expected orders from `SPEAKERS`, `pullUp` scrolls to the bottom and
 * drags upward, and `state` reads the refresh layout's flags.
 */
package com.example.nicholas.a6hifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.nicholas.a6hifi.Adapter.NewproCell;
import com.example.nicholas.a6hifi.Fragment.SortListFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import shopserver.ShopServer;

public class SortListTest extends AppTest {

    // the prices of the ten speakers (sid 2) in the server's order
    private static final List<Integer> SPEAKERS = Arrays.asList(4999, 10999, 3299, 16800, 2199, 3999, 35800, 1299, 5999, 22800);

    @Test
    public void speakersTabShowsRecommendedAndProducts() {
        SortListActivity sortList = speakers();
        TabLayout tabs = sortList.findViewById(R.id.tab_lay);
        assertEquals(6, tabs.getTabCount());
        assertEquals("音箱", tabs.getTabAt(tabs.getSelectedTabPosition()).getText());
        View page = page(sortList);
        assertEquals("音箱系列", text(page, R.id.xilie));
        RecyclerView recommended = page.findViewById(R.id.tuijian);
        // The recommended strip is expected to hold four items.
        waitFor(() -> recommended.getAdapter() != null && recommended.getChildCount() == 4);

        RecyclerView products = page.findViewById(R.id.sort_list);
        assertEquals(SPEAKERS.subList(0, 8), prices(products));
        products.getChildAt(1).performClick();
        Intent product = nextStarted(sortList);
        assertEquals(ProDefActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("Aria A5 落地音箱", ((NewproCell) product.getSerializableExtra("pro")).title);
    }

    @Test
    public void priceButtonsReorderTheList() {
        View page = page(speakers());
        RecyclerView products = page.findViewById(R.id.sort_list);
        // Ascending, all ten prices run 1299, 2199, 3299, 3999, 4999, 5999, 10999, 16800, 22800,
        // 35800, and the first eight stop at 16800. The dearest eight start 35800, 22800, but
        // 22800 is tenth in server order. A match therefore shows the whole set is sorted, not
        // just the eight rows on screen.
        List<Integer> cheapest = sorted(false).subList(0, 8);
        List<Integer> dearest = sorted(true).subList(0, 8);

        page.findViewById(R.id.jg1).performClick();
        waitFor(() -> prices(products).equals(cheapest));
        page.findViewById(R.id.jg2).performClick();
        waitFor(() -> prices(products).equals(dearest));
        page.findViewById(R.id.zonghe).performClick();
        // The overall order button brings back the server's own order.
        waitFor(() -> prices(products).equals(SPEAKERS.subList(0, 8)));
    }

    @Test
    public void pullingUpAppendsTheNextPageInTheSameOrderThenEnds() {
        View page = page(speakers());
        RecyclerView products = page.findViewById(R.id.sort_list);
        page.findViewById(R.id.jg2).performClick();
        waitFor(() -> prices(products).equals(sorted(true).subList(0, 8)));

        pullUp(page);
        // The ten prices after the second pull are still in dearest-first order, so the appended
        // page keeps the chosen sort.
        waitFor(() -> prices(products).equals(sorted(true)));
        // A third pull finds nothing more: the list stays at ten rows.
        pullUp(page);
        // the end: the app tells the layout there is no more data
        waitFor(() -> state(page, "noMoreData"));
        assertEquals(sorted(true), prices(products));
    }

    @Test
    public void aPullUpThatFailsEndsAndTheNextOneLoads() {
        View page = page(speakers());
        RecyclerView products = page.findViewById(R.id.sort_list);
        ShopServer.down = true;
        pullUp(page);
        // Checked right after the pull, with no wait, so the flag must be set by the pull itself.
        assertTrue(state(page, "loading"));
        // Waiting until the flag clears shows that a failed request still ends the load.
        waitFor(() -> !state(page, "loading"));

        ShopServer.down = false;
        pullUp(page);
        // After the failure, one more pull brings all ten prices in server order, so the failed
        // page was not counted as loaded.
        waitFor(() -> prices(products).equals(SPEAKERS));
    }

    /** A flag of the refresh layout, which the stand-in keeps in a field of that name. */
    private static boolean state(View page, String flag) {
        View layout = page.findViewById(R.id.refreshLayout);
        try {
            // `getDeclaredField` looks only at the layout's own runtime class, not its
            // superclasses; a missing field fails the test through the `AssertionError` below.
            Field field = layout.getClass().getDeclaredField(flag);
            field.setAccessible(true);
            return field.getBoolean(layout);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The speakers' list, opened as the home page's speaker tile opens it, once its first page shows. */
    private static SortListActivity speakers() {
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.But_1yy).performClick();
        SortListActivity sortList = start(SortListActivity.class, nextStarted(main));
        RecyclerView products = page(sortList).findViewById(R.id.sort_list);
        // Eight rows make up the first page, as the eight-price checks in the tests show.
        waitFor(() -> products.getAdapter() != null && products.getChildCount() == 8);
        return sortList;
    }

    private static View page(SortListActivity sortList) {
        for (Fragment fragment : sortList.getSupportFragmentManager().getFragments()) {
            // Several category fragments can be attached at once; only the one whose "type"
            // argument is 2, the speakers, is taken.
            if (fragment instanceof SortListFragment && fragment.getArguments().getInt("type") == 2) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no speakers page");
    }

    private static void pullUp(View page) {
        // The scroll view is taken as the grandparent of the series header, so this line depends
        // on that nesting in the fragment's layout.
        NestedScrollView scroll = (NestedScrollView) page.findViewById(R.id.xilie).getParent().getParent();
        scroll.scrollTo(0, 100000);
        // The scroll must have reached the bottom, because the refresh layout asks for more only
        // when its content cannot scroll further down.
        assertFalse(scroll.canScrollVertically(1));
        drag(page.findViewById(R.id.refreshLayout), 300, 100);
    }

    private static List<Integer> prices(RecyclerView list) {
        List<Integer> prices = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each price is shown as "¥ " followed by the number. For example, "¥ 4999" becomes
            // 4999.
            prices.add(Integer.parseInt(((TextView) list.getChildAt(i).findViewById(R.id.l_pro_price2))
                    .getText().toString().replace("¥ ", "")));
        }
        return prices;
    }

    private static List<Integer> sorted(boolean dearestFirst) {
        List<Integer> prices = new ArrayList<>(SPEAKERS);
        // A null comparator makes `List.sort` use natural order, so false gives cheapest first.
        prices.sort(dearestFirst ? Collections.reverseOrder() : null);
        return prices;
    }
}
