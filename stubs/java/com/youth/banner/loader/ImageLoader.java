// Stand-in for Banner 1.4's ImageLoader (com.youth.banner.loader), which no registry serves: subclasses only
// load the image; each page is a plain ImageView.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader implements ImageLoaderInterface {

    @Override
    public abstract void displayImage(Context context, Object path, ImageView imageView);

    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
