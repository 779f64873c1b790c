/*
 * Pages through image URLs in a ViewPager using zoomable PhotoView pages, closing the hosting
 * activity on a single tap and optionally reporting long presses by page index. Each page view
 * doubles as its key object, which is how destroyItem and isViewFromObject find it.
 */
package com.example.nicholas.a6hifi.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.List;

public class ImagerAdapter extends PagerAdapter {

    private List<String> imgUrls;
    private Context mContext;
    private longClick mLongClick;

    public ImagerAdapter(List<String> imgUrls, Context context) {
        mContext = context;
        this.imgUrls = imgUrls;
    }

    @Override
    public int getCount() {
        return imgUrls.size();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    /**
     * The listener is read when a page is created, so only pages instantiated after this call get
     * it.
     */
    public void setmLongClick(longClick mLongClick) {
        this.mLongClick = mLongClick;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        PhotoView imageView = new PhotoView(mContext);
        Glide.with(mContext).load(imgUrls.get(position)).into(imageView);
        container.addView(imageView);
        // The stored context is cast to Activity here, so the adapter has to be built with an
        // Activity for the tap to close the screen.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) mContext).finish();
            }
        });
        // Pages created while no listener is set get no long-press handler.
        if (mLongClick != null) {
            imageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mLongClick.onLongClick(position);
                    // Returning false leaves the long press unconsumed, so other handling on the
                    // view still runs.
                    return false;
                }
            });
        }

        return imageView;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    public interface longClick{
        void onLongClick(int position);
    }

}
