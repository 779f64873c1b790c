/*
 * Checks that both new-product screens show the same ten products, newest first, through the
 * shared checkGrid. It also checks that the home list's "more" cell at adapter position 5 opens
 * NewProActivity.
 */
package com.example.nicholas.a6hifi;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

public class NewProductTest extends AppTest {

    @Test
    public void homeMoreCellOpensTheNewProductGrid() {
        MainActivity main = start(MainActivity.class);
        RecyclerView home = main.findViewById(R.id.pro_new_list);
        // The holder at position 5 exists only once the six home cells are laid out, so the wait
        // is on that holder rather than on the child count.
        waitFor(() -> home.getAdapter() != null && home.findViewHolderForAdapterPosition(5) != null);
        home.findViewHolderForAdapterPosition(5).itemView.performClick(); // the "more" cell
        Intent more = nextStarted(main);
        assertEquals(NewProActivity.class.getName(), more.getComponent().getClassName());

        checkGrid(start(NewProActivity.class, more));
    }

    @Test
    public void secondNewProductScreenFills() {
        checkGrid(start(NewPro2Activity.class));
    }

    /** All ten new products, newest first, as product cells. */
    private static void checkGrid(Activity activity) {
        RecyclerView grid = activity.findViewById(R.id.pro_new_list);
        waitFor(() -> grid.getAdapter() != null && grid.getChildCount() > 0);
        assertEquals(10, grid.getAdapter().getItemCount());
        View first = grid.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Tianlai Desk 2 桌面组合", text(first, R.id.l_pro_title));
        assertEquals("¥ 4399", text(first, R.id.l_pro_price2));
        // The first product cell must show its new badge as well as its title and price.
        assertEquals(View.VISIBLE, first.findViewById(R.id.new_pro).getVisibility());
    }
}
