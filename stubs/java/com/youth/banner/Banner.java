// Stand-in for Banner 1.4 (com.youth.banner.Banner), which no registry serves: a ViewPager showing the images
// one page at a time through the image loader; a tap on a page reports that image's index. No indicator and
// no auto-scroll.
package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.List;

/**
 * start() fixes the pager adapter to the image list set so far, while the image loader and click
 * listener are read only when a page is made or tapped.
 */
public class Banner extends FrameLayout {
    private ViewPager viewPager;
    private List<?> images;
    private ImageLoaderInterface imageLoader;
    private OnBannerListener listener;

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Banner setImages(List<?> imageUrls) {
        images = imageUrls;
        return this;
    }

    public Banner setImageLoader(ImageLoaderInterface imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    /**
     * The gravity is ignored, since this stub draws no indicator; Banner itself places its page
     * indicator by it, such as BannerConfig.CENTER.
     */
    public Banner setIndicatorGravity(int type) {
        return this;
    }

    public Banner setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        try {
            viewPager.setPageTransformer(true, transformer.getDeclaredConstructor().newInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    public Banner start() {
        final List<?> list = images;
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return list == null ? 0 : list.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                ImageView view = imageLoader.createImageView(getContext());
                view.setScaleType(ImageView.ScaleType.FIT_XY);
                imageLoader.displayImage(getContext(), list.get(position), view);
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.OnBannerClick(position);
                        }
                    }
                });
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        return this;
    }
}
