/*
 * Fetches a JSON list with an HTTP GET, parses it with Gson into PXDataBean and shows its items in
 * a vertical RecyclerView through PXListAdapter. The layout manager is set in onCreate, while the
 * adapter is attached only once the response arrives and holds at least one item.
 */
package com.example.nicholas.a6hifi;

import android.os.Bundle;
import android.text.TextUtils;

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

public class TestActivity2 extends AppCompatActivity {

    private RecyclerView mListRecycler;
    private List<PXDataBean.ItemBean> mPXList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test2);

        mListRecycler = findViewById(R.id.px_list);
        LinearLayoutManager manager = new LinearLayoutManager(TestActivity2.this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mListRecycler.setLayoutManager(manager);

        // The request runs asynchronously; the list stays empty until PXStringCallBack receives
        // the body.
        OkHttpUtils.get().url("http://audio-shop.example/api/news2.ashx").build().execute(new PXStringCallBack());
    }

    private class PXStringCallBack extends StringCallback {

        /**
         * Failures are not handled, leaving the list without an adapter.
         */
        @Override
        public void onError(Call call, Exception e, int id) {
        }

        @Override
        public void onResponse(String response, int id) {
            if (!TextUtils.isEmpty(response)) {
                PXDataBean pxDataBean = new Gson().fromJson(response, PXDataBean.class);
                mPXList = pxDataBean.getItem();
                // An empty item list attaches no adapter, so the view shows nothing.
                if (mPXList.size() > 0) {
                    PXListAdapter adapter = new PXListAdapter(TestActivity2.this, mPXList);
                    mListRecycler.setAdapter(adapter);
                }
            }
        }
    }
}
