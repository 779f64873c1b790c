/*
 * Shows a list of equipment reviews. initWidget sets the two title texts, the close button and the
 * list's background colour. initData requests the review JSON; once it arrives, it attaches a
 * linear layout manager and an adapter built from the parsed item list.
 */
package com.example.nicholas.a6hifi;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.nicholas.a6hifi.Adapter.EvaluateAdapter;
import com.example.nicholas.a6hifi.Bean.EvaluateData;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 各类器材评论
 */

public class EvaluateActivity extends BaseActivity {

    private ImageView closeImg;
    private TextView title1 , title2;
    private RecyclerView mRecyclerView;

    @Override
    protected void initWidget() {
        super.initWidget();
        title1 = findViewById(R.id.px_count);
        title2 = findViewById(R.id.title2);
        title1.setText("各类器材评论");
        title2.setText("评论区");

        closeImg = findViewById(R.id.close_img);
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mRecyclerView = findViewById(R.id.pingxi_list);
        // The getColor form that takes a theme was added in API 23; null passes no theme.
        mRecyclerView.setBackgroundColor(getResources().getColor(R.color.buyColor,null));
    }

    @Override
    protected void initData() {
        super.initData();

        String url = "http://www.audio-shop.example/api/data.ashx?action=evaluate";
        // Errors are ignored, so on failure the list never gets an adapter.
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                Gson gson = new Gson();
                EvaluateData data = gson.fromJson(response,EvaluateData.class);

                EvaluateAdapter adapter = new EvaluateAdapter(data.item);

                // The list gets its layout manager and adapter only when the response arrives, so
                // it is blank until then.
                LinearLayoutManager manager = new LinearLayoutManager(EvaluateActivity.this);
                mRecyclerView.setLayoutManager(manager);
                mRecyclerView.setAdapter(adapter);
            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_pxpro;
    }
}
