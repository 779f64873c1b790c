// Stand-in for PhotoView (com.github.chrisbanes.photoview.PhotoView), which no registry serves: a plain
// ImageView that shows its image, without zooming.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public PhotoView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
    }
}
