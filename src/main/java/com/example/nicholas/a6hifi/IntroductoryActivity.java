/*
 * Runs the first-launch guide. initWidget starts a theme request and picks five guide images by
 * screen height. It then checks the first flag in the data preferences. If the flag is 1, it opens
 * SplashActivity and finishes; otherwise it builds one indicator dot per image, a pager over the
 * images and a start button. The pager listener moves the selected dot and fades the button in on
 * the last page. Tapping the button stores first=1 and opens MainActivity, so later launches skip
 * the guide.
 */
package com.example.nicholas.a6hifi;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.example.nicholas.a6hifi.Adapter.ImageAdapter;
import com.example.nicholas.a6hifi.Bean.UITheme;
import com.example.nicholas.a6hifi.Bean.UIThemeData;
import com.example.nicholas.a6hifi.utils.PixUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

//启动程序的首次引导界面

public class IntroductoryActivity extends BaseActivity {

    /**
     * Drawable ids of the guide pages; the list's size also sets the number of dots and the index
     * of the last page.
     */
    private List<Integer> img = new ArrayList<>();
    private LinearLayout linear;
    /**
     * Index of the page whose dot is selected; starts at 0 to match the first dot, which is drawn
     * selected.
     */
    private int current = 0;
    private Button btn;

    @Override
    protected void initWidget() {
        super.initWidget();

        //加载网图
        loadBackGroundPic();


        // Heights above 1920, e.g. 2340, get the _1 image set; 1920 or less gets the plain set.
        int height = PixUtils.getScreenHeight();

        if(height > 1920){
            img.add(R.drawable.guide1_1);
            img.add(R.drawable.guide2_1);
            img.add(R.drawable.guide3_1);
            img.add(R.drawable.guide4_1);
            img.add(R.drawable.guide5_1);
        }else {
            img.add(R.drawable.guide1);
            img.add(R.drawable.guide2);
            img.add(R.drawable.guide3);
            img.add(R.drawable.guide4);
            img.add(R.drawable.guide5);
        }

        SharedPreferences sp = getSharedPreferences("data",MODE_PRIVATE);
        // A missing key reads as 0, so a fresh install shows the guide.
        int first = sp.getInt("first",0);

        if(first == 1)
        {
            // Returning users go straight to SplashActivity; the theme request already started
            // still runs.
            Intent intent = new Intent(this,SplashActivity.class);
            startActivity(intent);
            this.finish();

        }else{

            linear = findViewById(R.id.linear);
            btn = findViewById(R.id.btn_start);

            // One LayoutParams with 5 dp side margins is shared by every dot.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );

            params.gravity = Gravity.CENTER_VERTICAL;
            params.leftMargin = PixUtils.dp2px(5);
            params.rightMargin = PixUtils.dp2px(5);

            for(int i=0;i<img.size();i++)
            {
                ImageView imageView = new ImageView(this);
                imageView.setLayoutParams(params);

                if(i == 0){
                    imageView.setImageResource(R.drawable.shape_point_select);
                }else {
                    imageView.setImageResource(R.drawable.shape_point_normal);
                }
                linear.addView(imageView);
            }

            ViewPager viewPager = findViewById(R.id.viewpager1);
            ImageAdapter adapter = new ImageAdapter(img);
            viewPager.setAdapter(adapter);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }
                @Override
                public void onPageSelected(int position) {
                    // Marks the new page's dot first and then resets the one at current before
                    // recording the new index; e.g. moving from page 1 to 2 selects dot 2 and
                    // resets dot 1.
                    ImageView iv = (ImageView) linear.getChildAt(position);
                    iv.setImageResource(R.drawable.shape_point_select);
                    ImageView iv2 = (ImageView) linear.getChildAt(current);
                    iv2.setImageResource(R.drawable.shape_point_normal);
                    current = position;
                    // Only the last page, index size − 1 (4 with five images), reveals the button
                    // with a 1500 ms fade posted to the button's queue. Any other page sets its
                    // alpha to 0 at once, so swiping back hides it again.
                    if(position == img.size() - 1)
                    {
                        btn.post(new Runnable() {
                            @Override
                            public void run() {
                                btn.animate().alpha(1.0f).setDuration(1500);
                            }
                        });

                    }else {
                        btn.setAlpha(0.0f);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Writing first=1 before leaving makes the next launch take the SplashActivity
                    // branch; apply saves without blocking.
                    SharedPreferences sp = getSharedPreferences("data",MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putInt("first",1);
                    editor.apply();

                    Intent intent = new Intent(IntroductoryActivity.this,MainActivity.class);
                    startActivity(intent);
                    IntroductoryActivity.this.finish();
                }
            });
        }

    }

    //获取背景网图
    private void loadBackGroundPic(){
        String url = "http://www.audio-shop.example/api/theme.ashx";
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                Gson gson = new Gson();
                UITheme theme = gson.fromJson(response,UITheme.class);
                // A null parse or a failed request is ignored; otherwise the parsed items are
                // added to the shared UIThemeData holder.
                if(theme == null) {
                    return;
                }else
                {
                    UIThemeData.getUITheme().addUIImg(theme.item);
                }
            }
        });



    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_introductory;
    }
}
