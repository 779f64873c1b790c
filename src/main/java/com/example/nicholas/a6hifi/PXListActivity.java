/*
 * Lists reviews for one category chosen on another screen. onCreate prepares the vertical list and
 * back button, then initView reads the "type", "id" and "title" extras, shows a heading built from
 * the title and requests the matching review list. PXStringCallBack parses the reply and binds a
 * PXListAdapter when it holds at least one item.
 */
package com.example.nicholas.a6hifi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.nicholas.a6hifi.Adapter.PXDataBean;
import com.example.nicholas.a6hifi.Adapter.PXListAdapter;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/*
    提供评析广告列表界面
 */
public class PXListActivity extends AppCompatActivity {
    private ImageView mBack;
    private RecyclerView mListRecycler;
    private List<PXDataBean.ItemBean> mPXList;
    private TextView mPXTitle;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_infolist);
        mListRecycler = findViewById(R.id.px_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListRecycler.setLayoutManager(linearLayoutManager);
        mBack = findViewById(R.id.info_back);
        mPXTitle = findViewById(R.id.px_title);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initView();
    }

    private void initView() {
        Intent intent = getIntent();
        String type = intent.getStringExtra("type");
        // All three extras are read as Strings, so the sender must put them as Strings; PXActivity
        // does this, turning its numeric id into text.
        String id = intent.getStringExtra("id");
        String title = intent.getStringExtra("title");
        // A missing title is joined into the heading as the text "null", because Java string
        // concatenation turns a null reference into "null".
        mPXTitle.setText("为您挑选的"+title+"评析");
        // The query carries the caller's type and id; after the 功放 button in PXActivity it ends in
        // type=fl&id=2.
        String url = "http://audio-shop.example/api/jingxuan_list.ashx?count=0&type=" + type + "&id=" + id;
        OkHttpUtils.get().url(url).build().execute(new PXStringCallBack());

    }

    private class PXStringCallBack extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int id) {

        }

        @Override
        public void onResponse(String response, int id) {
            // Empty bodies are skipped. Otherwise the parsed bean and its item list must be
            // non-null, since size() is called directly.
            if (!TextUtils.isEmpty(response)) {
                Gson gson = new Gson();
                PXDataBean pxDataBean = gson.fromJson(response, PXDataBean.class);
                mPXList = pxDataBean.getItem();
                if (mPXList.size() > 0) {
                    PXListAdapter adapter = new PXListAdapter(PXListActivity.this, mPXList);
                    mListRecycler.setAdapter(adapter);
                }
            }
        }
    }
}
