/*
 * Lists the user's saved products and lets them be removed. initWidget wires the back button,
 * title and list. initData reads the user id from the intent and requests the saved list; the
 * response sets the title with the total count and installs an adapter. The adapter's delete
 * callback sends a delete request for a product id and, on any reply, removes that row locally.
 */
package com.example.nicholas.a6hifi;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.nicholas.a6hifi.Adapter.BrandListAdapter;
import com.example.nicholas.a6hifi.Adapter.NewproDataBean;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class CollectActivity extends BaseActivity {

    private RecyclerView mRecyclerView;
    /**
     * Parsed list; its item list is handed to the adapter, and rows are removed from it after a
     * delete.
     */
    private NewproDataBean bean;
    private BrandListAdapter mBrandAdapter;


    /**
     * User id from the userId extra; it is also part of every delete URL.
     */
    private String uid;

    private TextView title;

    @Override
    protected void initWidget() {
        super.initWidget();
        findViewById(R.id.l_Backgg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // title and mRecyclerView must be set before the load response arrives, because the
        // callback writes to both.
        title = findViewById(R.id.top_title);
        title.setText("我的收藏");

        mRecyclerView = findViewById(R.id.pro_tj_list);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
    }

    @Override
    protected void initData() {
        super.initData();
        uid = getIntent().getStringExtra("userId");
        loadCollect();
    }

    private void loadCollect(){
        // A null or empty id, or "0", skips the request, leaving the list empty and the title as
        // set in initWidget.
        if(!TextUtils.isEmpty(uid) && !uid.equals("0")){

            String url = "http://www.audio-shop.example/api/member_collect.ashx?uid=" + uid;

            OkHttpUtils.get().url(url).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {

                }

                @Override
                public void onResponse(String response, int id) {
                    Gson gson = new Gson();
                    bean = gson.fromJson(response,NewproDataBean.class);

                    // Without a parsed item list nothing is shown; otherwise e.g. a total of 3
                    // makes the title 我的收藏（3）.
                    if(bean != null && bean.item != null){

                        title.setText("我的收藏（" + bean.total + "）");
                        mBrandAdapter = new BrandListAdapter(CollectActivity.this,bean.item,1);
                        mBrandAdapter.setDelItem(new BrandListAdapter.delItem() {
                            @Override
                            public void click(String id, final int position) {
                                // Same endpoint as the load, with type=del and the product id
                                // added.
                                final String delUrl = "http://www.audio-shop.example/api/member_collect.ashx?uid=" + uid
                                        + "&type=del&pid=" + id;
                                OkHttpUtils.get().url(delUrl).build().execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {

                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        Toast.makeText(CollectActivity.this,"删除成功",Toast.LENGTH_SHORT).show();
                                        // Any reply counts as success, and failures are ignored.
                                        // The toast shows, and the row at the position passed with
                                        // the tap is removed from the list and from the adapter.
                                        bean.item.remove(position);
                                        mBrandAdapter.notifyItemRemoved(position);
                                    }
                                });
                            }
                        });


                        mRecyclerView.setAdapter(mBrandAdapter);
                    }

                }
            });

        }
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_collect;
    }
}
