/*
 * Checks the category tab. Every ad tile opens a search for its word, or a page for a link, and
 * the search and dial buttons start their screens. Each category button opens SortListActivity on
 * its own tab.
 */
package com.example.nicholas.a6hifi;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

public class CategoryTest extends AppTest {

    // the ad words of pic_list tid=2 in server order, and the tile showing each one
    private static final String[] WORDS = {"雅韵", "博声", "晨曲", "德音", "凯乐", "曼斯", "声韵", "落地音箱", "书架音箱",
            "监听音箱", "低音炮", "中置音箱", "桌面音箱", "http://m2.audio-store.example/news_detail2.aspx?id=502", "胆机",
            "合并功放", "后级功放", "前级功放", "Sonora", "Mansfield", "CD播放机", "解码器", "网络播放器", "黑胶唱机", "Tianlai",
            "Cantor", "信号线", "喇叭线", "电源滤波器", "脚钉", "耳机"};
    /**
     * TILES pairs with WORDS by index, 31 entries each, in the order of the words rather than the
     * ids. That is why sort1_1 comes before sort1_0 and the link at index 13 belongs to sort_gg1.
     */
    private static final int[] TILES = {R.id.sort1_1, R.id.sort1_0, R.id.sort1_2, R.id.sort1_3, R.id.sort1_4,
            R.id.sort1_5, R.id.sort1_6, R.id.sort2_0, R.id.sort2_1, R.id.sort2_2, R.id.sort2_3, R.id.sort2_4,
            R.id.sort2_5, R.id.sort_gg1, R.id.sort3_1, R.id.sort3_0, R.id.sort3_2, R.id.sort3_3, R.id.sort3_4,
            R.id.sort3_5, R.id.sort4_0, R.id.sort4_1, R.id.sort4_2, R.id.sort4_3, R.id.sort4_4, R.id.sort4_5,
            R.id.sort5_0, R.id.sort5_1, R.id.sort5_2, R.id.sort5_3, R.id.sort5_4};

    @Test
    public void eachAdTileSearchesItsWordAndTheLinkOpensItsPage() {
        MainActivity main = categories();
        for (int i = 0; i < TILES.length; i++) {
            // Each click's intent is taken off the queue, so the next iteration sees only its own.
            main.findViewById(TILES[i]).performClick();
            Intent next = nextStarted(main);
            if (WORDS[i].startsWith("http://")) {
                assertEquals(MeZtActivity.class.getName(), next.getComponent().getClassName());
                assertEquals(WORDS[i], next.getStringExtra("zzID"));
            } else {
                assertEquals(SearchListActivity.class.getName(), next.getComponent().getClassName());
                assertEquals(WORDS[i], next.getStringExtra("postName"));
            }
        }
        main.findViewById(R.id.search_button).performClick();
        assertEquals(SearchActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        // The dial button is looked up in the shown tab's own view.
        shownTab(main).getView().findViewById(R.id.dian_hua).performClick();
        Intent dial = nextStarted(main);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000123456", dial.getDataString());
    }

    @Test
    public void eachCategoryButtonOpensItsOwnTab() {
        MainActivity main = categories();
        for (int id : new int[]{R.id.sort_s1, R.id.sort_s2, R.id.sort_s3, R.id.sort_s4, R.id.sort_s5}) {
            TextView button = main.findViewById(id);
            button.performClick();
            TabLayout tabs = start(SortListActivity.class, nextStarted(main)).findViewById(R.id.tab_lay);
            // The selected tab of the opened activity must carry the button's own text.
            assertEquals(button.getText(), tabs.getTabAt(tabs.getSelectedTabPosition()).getText());
        }
    }

    private static MainActivity categories() {
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.tab_sort).performClick();
        // The last tile getting a click listener is taken as the sign that all tiles are wired.
        waitFor(() -> main.findViewById(R.id.sort5_4) != null && main.findViewById(R.id.sort5_4).hasOnClickListeners());
        return main;
    }
}
