/*
 * Checks the search screens. One test taps a hot word, another types words and checks the saved
 * search history, and the last checks the results screen when nothing matches. A search from
 * `SearchActivity` starts `SearchListActivity` with the word in the "postName" extra. The results
 * screen shows a title with the hit count, or an empty view when there are no hits. History is
 * saved in the "search" preference and is shown again by the history list.
 */
package com.example.nicholas.a6hifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class SearchTest extends AppTest {

    @Test
    public void hotWordSearchesAndShowsTheResults() {
        SearchActivity search = start(SearchActivity.class);
        RecyclerView hot = search.findViewById(R.id.hot_list);
        // The holder at position 2 is read next, so the wait needs the adapter set and at least
        // one child laid out.
        waitFor(() -> hot.getAdapter() != null && hot.getChildCount() > 0);
        assertEquals(8, hot.getAdapter().getItemCount());
        View chip = hot.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("雅韵", text(chip, R.id.search_text));

        chip.performClick();
        Intent results = nextStarted(search);
        assertEquals("雅韵", results.getStringExtra("postName"));
        SearchListActivity list = start(SearchListActivity.class, results);
        RecyclerView found = list.findViewById(R.id.search_list);
        waitFor(() -> found.getAdapter() != null);
        assertEquals(3, found.getAdapter().getItemCount());
        // The count in the title matches the adapter's three results.
        assertEquals("共搜索到（3）个", text(list.getWindow().getDecorView(), R.id.sea_title));
    }

    @Test
    public void historyKeepsNewestFirstAndEmptyInputIsRefused() {
        // Built through a controller rather than `start`, so the same activity can later be paused
        // and resumed.
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class).setup();
        SearchActivity search = controller.get();
        EditText input = search.findViewById(R.id.sea_text);

        search.findViewById(R.id.postAn).performClick();
        assertEquals("请输入您要搜索的音响名称", dialogMessage());
        // An empty input gives a dialog and starts no activity.
        assertNull(nextStarted(search));

        for (String word : new String[]{"功放", "耳机", "功放"}) {
            input.setText(word);
            search.findViewById(R.id.postAn).performClick();
            assertEquals(word, nextStarted(search).getStringExtra("postName"));
        }
        // The three searches are "功放", "耳机" and "功放" again. History keeps each word wrapped in
        // bars, newest first. The repeated word moves to the front instead of appearing twice,
        // giving "|功放||耳机|".
        assertEquals("|功放||耳机|", context().getSharedPreferences("user6Hifi", Context.MODE_PRIVATE)
                .getString("search", null));

        // After the pause and resume, the history list is expected to show exactly the two saved
        // words, newest first.
        controller.pause().resume();
        RecyclerView history = search.findViewById(R.id.history_list);
        waitFor(() -> history.getAdapter() != null && history.getChildCount() == 2);
        assertEquals("功放", text(history.getChildAt(0), R.id.search_text));
        history.getChildAt(1).performClick();
        assertEquals("耳机", nextStarted(search).getStringExtra("postName"));
    }

    @Test
    public void noMatchShowsTheEmptyView() {
        Intent intent = new Intent(context(), SearchListActivity.class).putExtra("postName", "不存在的型号");
        SearchListActivity list = start(SearchListActivity.class, intent);
        View empty = list.findViewById(R.id.lay_fragment_ProdutEmpty);
        // Waits for the empty view, because the results arrive after the screen starts.
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.findViewById(R.id.search_list).getVisibility());
        assertEquals("搜索不到您需要的！", text(list.getWindow().getDecorView(), R.id.sea_title));
    }
}
