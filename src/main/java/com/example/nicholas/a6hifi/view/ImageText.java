/*
 * A vertical, centered block with an image above a title and an optional count text, configured
 * from ImageText XML attributes. The count stays hidden until setNum gives it text and shows it.
 * getNum reads that text back.
 */
package com.example.nicholas.a6hifi.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.nicholas.a6hifi.R;
import com.example.nicholas.a6hifi.utils.PixUtils;

public class ImageText extends LinearLayout {
    private ImageView img;
    private TextView num;
    private TextView title;

    public ImageText(Context context) {
        this(context, null);
    }

    public ImageText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // With attachToRoot true, the layout's views are placed inside this LinearLayout, so the
        // findViewById calls below search them.
        LayoutInflater.from(context).inflate(R.layout.image_text, this, true);
        img = findViewById(R.id.img);
        num = findViewById(R.id.text_num);
        num.setVisibility(GONE);
        title = findViewById(R.id.img_title);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ImageText);
        // The size is an integer attribute passed to setTextSize and so taken as sp, with a
        // default of 14.
        title.setTextSize(array.getInt(R.styleable.ImageText_image_title_size, 14));
        title.setText(array.getString(R.styleable.ImageText_image_title));
        img.setImageResource(array.getResourceId(R.styleable.ImageText_image_res, -1));
        // getDimension converts an XML dimension to pixels, but the default of 10 is used as raw
        // pixels.
        float margin = array.getDimension(R.styleable.ImageText_title_margin_top, 10);
        // The cast requires the title's parent in the inflated layout to be a LinearLayout.
        LayoutParams params = (LayoutParams) title.getLayoutParams();
        params.setMargins(0, (int) margin, 0, 0);
        // Image width and height are plain integers in dp, default 40, then converted, e.g. 40 at
        // density 2 gives 80 px.
        float width = array.getInt(R.styleable.ImageText_img_width, 40);
        float height = array.getInt(R.styleable.ImageText_img_height, 40);
        ViewGroup.LayoutParams imgParams = img.getLayoutParams();
        imgParams.width = PixUtils.dp2px(width);
        imgParams.height = PixUtils.dp2px(height);

        array.recycle();
        setGravity(Gravity.CENTER);
        setOrientation(LinearLayout.VERTICAL);
    }

    public void setNum(String numStr) {
        num.setText(numStr);
        num.setVisibility(VISIBLE);
    }

    public String getNum() {
        return num.getText().toString();
    }
}
