/*
 * Spacing for a two-column RecyclerView grid. The outer edges and the gaps between items all get
 * the same total inset, because inner sides each take half.
 */
package com.example.nicholas.a6hifi.common;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.nicholas.a6hifi.utils.PixUtils;

public class SpaceItemDecoration2 extends RecyclerView.ItemDecoration {
	private int space;
	private int item = -1;

	public SpaceItemDecoration2(int space) {
		// The dp value is halved first and then converted, e.g. 20 dp becomes 10 dp, which is 20
		// px at density 2.
		this.space = space / 2;
		this.space = PixUtils.dp2px(this.space);
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
			RecyclerView.State state) {
		// Positions 0 and 1 form the first row and get the full top inset. Other rows get half,
		// which adds to the half bottom of the row above to make a full gap.
		if (parent.getChildAdapterPosition(view) == 0
				|| parent.getChildAdapterPosition(view) == 1) {
			outRect.top = space;
		} else {
			outRect.top = space / 2;
		}
		outRect.bottom = space / 2;

		// Even positions are the left column, with a full outer left and a half inner right. Odd
		// positions mirror this, so the column gap is two halves.
		if (parent.getChildAdapterPosition(view) % 2 == 0) {
			outRect.left = space;
			outRect.right = outRect.left / 2;
		} else {
			outRect.left = space / 2;
			outRect.right = space;
		}
	}
}
