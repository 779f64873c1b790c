/*
 * Shows the review section: a horizontal strip of hot review types and a vertical list of reviews,
 * each filled by its own GET request, plus five category buttons. onCreate sets up both lists
 * before initView starts the requests, because each callback installs an adapter on one of them. A
 * category click builds an Intent for PXListActivity through pxListIntent. That Intent carries a
 * numeric category id, the fixed type "fl" and a display title. The close button finishes the
 * activity.
 */
package com.example.nicholas.a6hifi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.nicholas.a6hifi.Adapter.HotPXTypeAdapter;
import com.example.nicholas.a6hifi.Adapter.HotPXTypeDataBean;
import com.example.nicholas.a6hifi.Adapter.PXDataBean;
import com.example.nicholas.a6hifi.Adapter.PXListAdapter;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/*
    提供评析界面
 */
public class PXActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView mCloseImg;
    private HotPXTypeAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private List<HotPXTypeDataBean.ItemBean> mList;
    private RecyclerView mPXRecycler;
    private List<PXDataBean.ItemBean> mPXList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        mRecyclerView = findViewById(R.id.hot_pingxi);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mPXRecycler = findViewById(R.id.pingxi_list);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        mPXRecycler.setLayoutManager(linearLayoutManager2);
        mPXRecycler.setNestedScrollingEnabled(false);
        mCloseImg = findViewById(R.id.close_img);
        mCloseImg.setOnClickListener(this);
        initView();
        // The five category views share this activity as their listener, and onClick tells them
        // apart by view id.
        findViewById(R.id.stiy_01).setOnClickListener(this);
        findViewById(R.id.stiy_02).setOnClickListener(this);
        findViewById(R.id.stiy_03).setOnClickListener(this);
        findViewById(R.id.stiy_04).setOnClickListener(this);
        findViewById(R.id.stiy_05).setOnClickListener(this);
    }

    private void initView() {
        OkHttpUtils.get().url("http://audio-shop.example/api/jingxuan.ashx?type=bq").build().execute(new HotStringCallBack());
        OkHttpUtils.get().url("http://audio-shop.example/api/news2.ashx").build().execute(new PXStringCallBack());
    }

    @Override
    public void onClick(View v) {
        // type stays 0 and title stays null unless a category case sets them; only the default
        // branch starts the list with these initial values.
        int type = 0;
        String title = null;
        switch (v.getId()) {
            case R.id.close_img:
                finish();
                break;
            // Each category maps to a fixed id, stiy_01 to 1 through stiy_05 to 5. For example
            // stiy_03 gives id "3", type "fl" and title "音源", which PXListActivity shows as
            // "为您挑选的音源评析" and sends as type=fl and id=3.
            case R.id.stiy_01:
                type = 1;
                title = "音箱";
                startActivity(pxListIntent(type, "fl", title));
                break;
            case R.id.stiy_02:
                type = 2;
                title = "功放";
                startActivity(pxListIntent(type, "fl", title));
                break;
            case R.id.stiy_03:
                type = 3;
                title = "音源";
                startActivity(pxListIntent(type, "fl", title));
                break;
            case R.id.stiy_04:
                type = 4;
                title = "线材";
                startActivity(pxListIntent(type, "fl", title));
                break;
            case R.id.stiy_05:
                type = 5;
                title = "其他";
                startActivity(pxListIntent(type, "fl", title));
                break;
            // Reached only by a view other than the six registered in onCreate; it opens the list
            // with id "0" and a null title.
            default:
                startActivity(pxListIntent(type, "fl", title));
                break;
        }
    }


    private Intent pxListIntent(int id, String type, String title) {
        Intent intent = new Intent(PXActivity.this, PXListActivity.class);
        // The id is turned into a String because PXListActivity reads it back with getStringExtra,
        // and an int extra would read back there as null.
        intent.putExtra("id", id + "");
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        return intent;
    }

    private class HotStringCallBack extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int id) {

            Log.e("main1","err");
        }

        @Override
        public void onResponse(String response, int id) {
            // Empty bodies are skipped. A non-empty body is expected to parse to a bean whose
            // getItem() is non-null, since size() is called on it directly.
            if (!TextUtils.isEmpty(response)) {
                Gson gson = new Gson();
                HotPXTypeDataBean hotPXTypeDataBean = gson.fromJson(response, HotPXTypeDataBean.class);
                mList = hotPXTypeDataBean.getItem();
                // With no items the strip gets no adapter and stays empty.
                if (mList.size() > 0) {
                    mAdapter = new HotPXTypeAdapter(PXActivity.this, mList);
                    mRecyclerView.setAdapter(mAdapter);
                }
            }
        }
    }

    private class PXStringCallBack extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int id) {

        }

        @Override
        public void onResponse(String response, int id) {
            // Same flow as HotStringCallBack, but for the review list; it binds only when at least
            // one item arrived.
            if (!TextUtils.isEmpty(response)) {
                Gson gson = new Gson();
                PXDataBean pxDataBean = gson.fromJson(response, PXDataBean.class);
                mPXList = pxDataBean.getItem();
                if (mPXList.size() > 0) {
                    PXListAdapter adapter = new PXListAdapter(PXActivity.this, mPXList);
                    mPXRecycler.setAdapter(adapter);
                }
            }
        }
    }
}
