// Stand-in for Banner 1.4's Transformer (com.youth.banner), which no registry serves: only the default page
// transformer, which leaves the pages as the ViewPager places them.
package com.youth.banner;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class Transformer {
    public static Class<? extends ViewPager.PageTransformer> Default = DefaultTransformer.class;

    public static class DefaultTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
        }
    }
}
