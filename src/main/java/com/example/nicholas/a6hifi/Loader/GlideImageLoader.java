/*
 * Plugs Glide into the banner library: each image the banner shows is loaded by Glide into its
 * ImageView.
 */
package com.example.nicholas.a6hifi.Loader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * Banner image loader; path is the image URL.
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }
}
