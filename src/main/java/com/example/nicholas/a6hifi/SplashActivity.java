/*
 * Launch screen that decodes a start image scaled to the screen width, shows it, and after three
 * seconds opens MainActivity and finishes. Screens taller than 1920 pixels get the alternate
 * drawable start2. The image is decoded twice: first for its size only, then with a sample size
 * computed from the target width and height. onDestroy drops the pending delayed start so it
 * cannot fire after the splash is gone.
 */
package com.example.nicholas.a6hifi;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.nicholas.a6hifi.Bean.UITheme;
import com.example.nicholas.a6hifi.Bean.UIThemeData;
import com.example.nicholas.a6hifi.common.BitmapUtils;
import com.example.nicholas.a6hifi.utils.PixUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class SplashActivity extends AppCompatActivity {

    private final int SPLASH_DISPLAY_LENGTH = 3000;
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // 获取屏幕尺寸
        imgView = findViewById(R.id.img);
        int widPix =  PixUtils.getScreenWidth();
        int heightPix =  PixUtils.getScreenHeight();

        String fileName = "start";

        if (heightPix > 1920)
            fileName += "2";

        Bitmap bitmap;

        // 先只读取图片尺寸
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills in outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        TypedValue value = new TypedValue();
        int resId = this.getResources().getIdentifier(
                fileName, "drawable", this.getPackageName());
        this.getResources()
                .getValue(resId, value, true);

        options.inTargetDensity = value.density;
        // With density scaling off, the reported size is the resource's own pixel size.
        options.inScaled = false;

        bitmap = BitmapFactory.decodeResource(getResources(), resId, options);
        int oWidth = options.outWidth;
        int oHeight = options.outHeight;

        /**
         * 按屏幕宽度等比缩放，计算采样率
         */
        float widthf = widPix;
        // The scale fits the screen width and is rounded to four decimals: a 1080 px screen and a
        // 1440 px image give 0.75, so the target height is oHeight times 0.75.
        float scale = Math.round(widthf / oWidth * 10000) / 10000f;
        // BitmapUtils.calculateInSampleSize picks the sample size for that target width and
        // height.
        options.inSampleSize = BitmapUtils.calculateInSampleSize(options, (int) widthf, (int) (oHeight * scale));

        // The second decode produces the actual bitmap using the computed sample size.
        options.inJustDecodeBounds = false;
        bitmap = BitmapFactory.decodeResource(getResources(), resId, options);

        imgView.setImageBitmap(bitmap);

        /**
         * 延时后进入主界面
         */
        handler.postDelayed(new Runnable() {

            public void run() {

                Intent mainIntent = new Intent(SplashActivity.this, MainActivity.class);
                startActivity(mainIntent);

                SplashActivity.this.finish();

            }

        }, SPLASH_DISPLAY_LENGTH);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing all callbacks cancels the delayed start if the splash is destroyed first, for
        // example when the user backs out.
        handler.removeCallbacksAndMessages(null);
    }

    private ImageView imgView;

    private void loadBackGroundPic()
    {
        String URL = "http://www.audio-shop.example/api/theme.ashx";
        OkHttpUtils.get()
                .url(URL)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {

                        UITheme theme = new Gson().fromJson(response, UITheme.class);

                        if(theme == null)
                            return;

                        UIThemeData.getUITheme().addUIImg(theme.item);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }
}
