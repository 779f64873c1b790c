/*
 * Walks the brand index: the letter list with one nested brand list per letter, the letter bar
 * that scrolls it, and the brand page with its products. Each click's recorded intent is followed
 * into the next activity.
 */
package com.example.nicholas.a6hifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.nicholas.a6hifi.Adapter.NewproCell;
import com.example.nicholas.a6hifi.Fragment.BrandFragment;
import com.example.nicholas.a6hifi.Fragment.BrandFragment2;

import org.junit.Test;

public class BrandTest extends AppTest {

    @Test
    public void brandIndexOpensABrandWithItsProducts() {
        BrandActivity brands = start(BrandActivity.class);
        RecyclerView list = filled(brands, R.id.list_item, 9); // header + A B C D K M S T
        // Position 0 is the header, so letter A sits at position 1.
        assertEquals("A", text(row(list, 1), R.id.letter_tv));
        RecyclerView aBrands = row(list, 1).findViewById(R.id.letter_list);
        assertEquals("雅韵", text(row(aBrands, 0), R.id.letter_cn));

        row(aBrands, 0).performClick();
        // The brand's id travels under the key proId.
        Intent opened = nextStarted(brands);
        assertEquals("1", opened.getStringExtra("proId"));
        BrandlistActivity brand = start(BrandlistActivity.class, opened);
        // The fragment depends on the brand: the first A brand gets BrandFragment2, and the first
        // B brand gets BrandFragment.
        assertTrue(fragment(brand) instanceof BrandFragment2);
        assertEquals("雅韵", text(brand.getWindow().getDecorView(), R.id.brand_title));
        RecyclerView products = filled(brand, R.id.brand_list_pro, 3);
        assertEquals("Aria A3 书架音箱", text(row(products, 0), R.id.l_pro_title));

        row(products, 0).performClick();
        // The product travels as a Serializable NewproCell under the key pro.
        NewproCell pro = (NewproCell) nextStarted(brand).getSerializableExtra("pro");
        assertEquals("101", pro.id);
    }

    @Test
    public void letterIndexScrollsAndAPlainBrandUsesTheFirstFragment() {
        BrandActivity brands = start(BrandActivity.class);
        RecyclerView list = filled(brands, R.id.list_item, 9);
        RecyclerView letters = filled(brands, R.id.sort_list, 8);
        // No holder exists for position 8 before the scroll, so the later wait proves the T tap
        // moved the list.
        assertNull(list.findViewHolderForAdapterPosition(8));

        // Index 7 of the eight letters A B C D K M S T.
        row(letters, 7).findViewById(R.id.letter_sort).performClick(); // T
        waitFor(() -> list.findViewHolderForAdapterPosition(8) != null);
        assertEquals("T", text(row(list, 8), R.id.letter_tv));

        row(letters, 1).findViewById(R.id.letter_sort).performClick(); // B
        // B is list position 2, after the header and A, so it is the first visible row once
        // scrolled.
        waitFor(() -> ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition() == 2);
        RecyclerView bBrands = row(list, 2).findViewById(R.id.letter_list);
        assertEquals("博声", text(row(bBrands, 0), R.id.letter_cn));
        row(bBrands, 0).performClick();
        BrandlistActivity brand = start(BrandlistActivity.class, nextStarted(brands));
        assertTrue(fragment(brand) instanceof BrandFragment);
        assertEquals("博声", text(brand.getWindow().getDecorView(), R.id.brand_title));
        filled(brand, R.id.brand_list_pro, 3);
    }

    @Test
    public void secondBrandIndexFills() {
        // A second activity builds the same nine-row list and eight-letter bar.
        TextActivity index = start(TextActivity.class);
        RecyclerView list = filled(index, R.id.list_item, 9);
        filled(index, R.id.sort_list, 8);
        assertEquals("A", text(row(list, 1), R.id.letter_tv));
    }

    private static RecyclerView filled(android.app.Activity activity, int id, int count) {
        RecyclerView list = activity.findViewById(id);
        // Waits for at least one laid-out row, then checks the adapter's full count, which may
        // exceed the visible rows.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        assertEquals(count, list.getAdapter().getItemCount());
        return list;
    }

    private static View row(RecyclerView list, int position) {
        // Only bound positions have a holder, so a row off the screen fails here.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull(holder);
        return holder.itemView;
    }

    private static Fragment fragment(BrandlistActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }
}
