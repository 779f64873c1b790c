/*
 * Checks the review screens. These are the review tab reached from the main screen, the hot-tag
 * list and five category buttons that open a filtered review list, and a second review screen.
 * Each test lets `tapRow` wait until the wanted row is bound, then taps it and inspects the intent
 * the tap started. `assertList` expects a `PXListActivity` intent carrying id, type and title
 * extras. `assertArticle` expects a `MeZtActivity` intent carrying the article's page address,
 * title, image and id.
 */
package com.example.nicholas.a6hifi;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

public class ReviewTest extends AppTest {

    @Test
    public void reviewTabListsReviewsAndARowOpensItsArticle() {
        // `commit()` writes the value synchronously, so it is already stored when `MainActivity`
        // is created by the next line; `WebPageTest.startMain` does the same.
        context().getSharedPreferences("user6Hifi", Context.MODE_PRIVATE).edit().putInt("first", 1).commit();
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.tab_px).performClick();
        PXActivity px = start(PXActivity.class, nextStarted(main));

        RecyclerView list = px.findViewById(R.id.pingxi_list);
        // The tap comes first because `tapRow` waits for the list to be bound, so the count and
        // child reads below see a filled list. Row 1 opens article 502, while child 0 shows the
        // first review.
        tapRow(list, 1);
        assertEquals(12, list.getAdapter().getItemCount());
        assertEquals("Aria A3 书架音箱评测：小身材大声音", text(list.getChildAt(0), R.id.px_title));
        assertEquals("Release time：2020-05-01", text(list.getChildAt(0), R.id.px_time));
        assertArticle(nextStarted(px), "502", "三款入门书架箱横评", "http://audio-shop.example/img/n502.jpg");
    }

    @Test
    public void hotTagsAndCategoriesOpenTheirReviewLists() {
        PXActivity px = start(PXActivity.class);
        RecyclerView tags = px.findViewById(R.id.hot_pingxi);
        tapRow(tags, 0);
        Intent tag = nextStarted(px);
        // Hot tags open the list with type "bq"; the category buttons below use type "fl".
        assertList(tag, "1", "bq", "胆机");
        PXListActivity tagList = start(PXListActivity.class, tag);
        // `px_title` is also each row's title id (see the row check below), so this lookup from
        // the content root is expected to reach the screen's heading, which names the tag.
        assertEquals("为您挑选的胆机评析", text(tagList.findViewById(android.R.id.content), R.id.px_title));
        RecyclerView rows = tagList.findViewById(R.id.px_list);
        tapRow(rows, 0);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("胆机搭配落地箱心得", text(rows.getChildAt(1), R.id.px_title));

        // The buttons map in order to ids "1" to "5" and to the titles at the same index. For
        // example, i = 2 clicks `stiy_03` and expects id "3" with the third title.
        int[] buttons = {R.id.stiy_01, R.id.stiy_02, R.id.stiy_03, R.id.stiy_04, R.id.stiy_05};
        String[] titles = {"音箱", "功放", "音源", "线材", "其他"};
        Intent category = null;
        for (int i = 0; i < buttons.length; i++) {
            px.findViewById(buttons[i]).performClick();
            category = nextStarted(px);
            assertList(category, String.valueOf(i + 1), "fl", titles[i]);
        }
        // Only the last category's intent (id "5") is opened; its list holds two rows, and row 1
        // is article 509.
        PXListActivity other = start(PXListActivity.class, category);
        rows = other.findViewById(R.id.px_list);
        tapRow(rows, 1);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertArticle(nextStarted(other), "509", "客厅组合音响搭配方案", "http://audio-shop.example/img/n509.jpg");
    }

    @Test
    public void secondReviewScreenFills() {
        TestActivity2 screen = start(TestActivity2.class);
        RecyclerView list = screen.findViewById(R.id.px_list);
        tapRow(list, 0);
        assertEquals(12, list.getAdapter().getItemCount());
        assertArticle(nextStarted(screen), "501", "Aria A3 书架音箱评测：小身材大声音", "http://audio-shop.example/img/n501.jpg");
    }

    private static void tapRow(RecyclerView list, int position) {
        // A row has no view holder until the adapter is set and the row is laid out. Without this
        // wait, the next line would call `itemView` on null.
        waitFor(() -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static void assertList(Intent intent, String id, String type, String title) {
        assertEquals(PXListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(id, intent.getStringExtra("id"));
        assertEquals(type, intent.getStringExtra("type"));
        assertEquals(title, intent.getStringExtra("title"));
    }

    private static void assertArticle(Intent intent, String id, String title, String img) {
        assertEquals(MeZtActivity.class.getName(), intent.getComponent().getClassName());
        // The expected extra begins with a space and the comparison is exact, so that leading
        // space is part of what is checked. `WebPageTest` trims the loaded address for the same
        // article.
        assertEquals(" http://m2.audio-store.example/news_detail2.aspx?id=" + id, intent.getStringExtra("zzID"));
        assertEquals(title, intent.getStringExtra("zzNAME"));
        assertEquals(img, intent.getStringExtra("img"));
        assertEquals(id, intent.getStringExtra("id"));
    }
}
