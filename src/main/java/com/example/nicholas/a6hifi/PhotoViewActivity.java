/*
 * Full-screen image pager opened through start with a list of image addresses and the index to
 * show first. initData reads both extras, fills the ViewPager with an ImagerAdapter and keeps a
 * one-based "current / total" counter in step with page changes.
 */
package com.example.nicholas.a6hifi;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.example.nicholas.a6hifi.Adapter.ImagerAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PhotoViewActivity extends BaseActivity {
    private ImageView closeImg;
    ViewPager viewPager;
    private TextView tvImgCount;
    private int currentPosition;
    private ArrayList<String> imgs;


    @Override
    protected void initWidget() {
        super.initWidget();
        closeImg = findViewById(R.id.close_img);
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        viewPager = findViewById(R.id.viewpager1);
        tvImgCount = findViewById(R.id.image_index);
    }

    /**
     * urls is cast to Serializable here and back to ArrayList in initData, so callers need to pass
     * an ArrayList.
     */
    public static void start(Context context, int position, List<String> urls) {
        Intent starter = new Intent(context, PhotoViewActivity.class);
        starter.putExtra("position",position);
        starter.putExtra("urls",(Serializable)urls);
        context.startActivity(starter);
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        currentPosition = intent.getIntExtra("position", 0);
        imgs = (ArrayList<String>) intent.getSerializableExtra("urls");
        ImagerAdapter imageAdapter = new ImagerAdapter(imgs, this);
        viewPager.setAdapter(imageAdapter);
        // The listener is added only after setCurrentItem, so it does not see this first
        // selection; that is why the counter is set by hand on the next line.
        viewPager.setCurrentItem(currentPosition);
        // Positions are zero-based and the counter is one-based: position 2 of five images shows
        // "3 / 5".
        tvImgCount.setText((currentPosition + 1) + " / " + imgs.size());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                currentPosition = position;
                tvImgCount.setText((currentPosition + 1) + " / " + imgs.size());
            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_photo_view;
    }
}
