// Stand-in for Banner 1.4's ImageLoaderInterface (com.youth.banner.loader), which no registry serves.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoaderInterface {

    void displayImage(Context context, Object path, ImageView imageView);

    ImageView createImageView(Context context);
}
