/*
 * Shows reviews related to one product. initWidget prepares the vertical list and close button.
 * initData reads the product id from the "pid" int extra, requests the related review list and
 * binds a PXListAdapter when the reply has items. The callback writes to mPXRecycler, so
 * initWidget has to have set it first.
 */
package com.example.nicholas.a6hifi;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.nicholas.a6hifi.Adapter.PXDataBean;
import com.example.nicholas.a6hifi.Adapter.PXListAdapter;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class PXProActivity extends BaseActivity {
    private ImageView closeImg;
    private int pid;
    private List<PXDataBean.ItemBean> mPXList;
    private RecyclerView mPXRecycler;

    @Override
    protected void initWidget() {
        super.initWidget();
        setBackFont();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mPXRecycler = findViewById(R.id.pingxi_list);
        mPXRecycler.setLayoutManager(linearLayoutManager);
        closeImg = findViewById(R.id.close_img);
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // A missing extra gives pid 0, and that value is still sent in the request.
        pid = getIntent().getIntExtra("pid", 0);

        OkHttpUtils.get().url("http://audio-shop.example/api/data.ashx?action=xgnews&pid=" + pid).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                PXDataBean pxDataBean = new Gson().fromJson(response, PXDataBean.class);
                // Gson returns null for an empty body, and this check turns that into an early
                // return. The item list is null-checked as well before size() is read.
                if (pxDataBean == null) {
                    return;
                }
                mPXList = pxDataBean.getItem();
                if (mPXList != null && mPXList.size() > 0) {
                    PXListAdapter adapter = new PXListAdapter(PXProActivity.this, mPXList);
                    mPXRecycler.setAdapter(adapter);
                }
            }
        });
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_pxpro;
    }
}
