/*
 * Lists products of one category with price sorting, pull-to-refresh and paged loading, plus a
 * horizontal strip of recommended products. The category ID and series title come from the
 * arguments set by NewInstance. getData reloads the first page into a new adapter, and loadMore
 * appends the next page to the same item list. Every request uses the current sid and sort fields,
 * so a sort change followed by getData restarts paging under the new order.
 */
package com.example.nicholas.a6hifi.Fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.nicholas.a6hifi.Adapter.BrandListAdapter;
import com.example.nicholas.a6hifi.Adapter.NewproDataBean;
import com.example.nicholas.a6hifi.Adapter.TjproAdapter;
import com.example.nicholas.a6hifi.R;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 分类商品列表
 */

public class SortListFragment extends BaseFragment {
    private boolean mIsFirst = true;

    private RecyclerView recyclerView;
    private BrandListAdapter mBrandAdapter;
    private RefreshLayout mRefreshLayout;
    int sort = 3;//1低到高，2高到低3.综合
    private RadioGroup radioGroup;
    private TextView xilie;
    private LinearLayout zonghe;
    private RecyclerView tjRecyclerView;
    int count;//第几条开始
    /**
     * Holds the list shown by mBrandAdapter; loadMore uses its size as the next offset and appends
     * into it.
     */
    private NewproDataBean resultBean;
    /**
     * Category ID from the "type" argument, sent as both sid and tid.
     */
    int sid;

    /**
     * Stores tagId as "type" and the title as "xilie"; initWidget reads both back.
     */
    public static Fragment NewInstance(int tagId, int position, String xilie) {
        Fragment fragment = new SortListFragment();
        Bundle args = new Bundle();
        args.putInt("type", tagId);
        args.putString("xilie", xilie);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.sort_list_item;
    }

    @Override
    protected void initWidget(View view) {
        super.initWidget(view);
        xilie = view.findViewById(R.id.xilie);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getData();
                refreshlayout.finishRefresh();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadMore();

            }
        });

        radioGroup = view.findViewById(R.id.rg);
        // Every sort change reloads from offset 0 with the new sort value instead of re-sorting
        // the loaded rows.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.jg1://价钱由低到高
                        sort = 1;
                        getData();
                        break;
                    case R.id.jg2://价钱由高到低
                        sort = 2;
                        getData();
                        break;
                    case R.id.zonghe://综合

                        sort = 3;
                        getData();
                        break;
                }
            }
        });
        recyclerView = view.findViewById(R.id.sort_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);

        tjRecyclerView = view.findViewById(R.id.tuijian);
        LinearLayoutManager tjLayoutManager = new LinearLayoutManager(getContext());
        tjLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tjRecyclerView.setLayoutManager(tjLayoutManager);

        Bundle arguments = getArguments();
        // getArguments must not be null here, so the fragment has to be created through
        // NewInstance.
        sid = arguments.getInt("type");

        xilie.setText(arguments.getString("xilie"));
        getTJ();
        getData();
    }

    void getTJ() {
        String url = "http://audio-store.example/api/tuijian.ashx?tid=" + sid;
        // Category 41 asks for the recommendations of tid 1 instead of its own ID.
        if (sid == 41) {
            url = "http://audio-store.example/api/tuijian.ashx?tid=1";
        }
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            Gson gson = new Gson();
                            NewproDataBean dataBean = gson.fromJson(response, NewproDataBean.class);
                            // A null parse result makes dataBean.item throw, and the catch leaves
                            // the strip without an adapter.
                            TjproAdapter tjproAdapter = new TjproAdapter(getContext(), dataBean.item);
                            tjRecyclerView.setAdapter(tjproAdapter);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Without a first page loaded there is no offset to continue from, so the load-more spinner is
     * simply closed.
     */
    void loadMore() {

        if (resultBean != null&&resultBean.item!=null) {
            // The offset is the number of rows already held: with 16 rows loaded the request asks
            // for count=16 with the same sid and sort.
            count = resultBean.item.size();
            String url = "http://www.audio-store.example/api/product_1_8.ashx?count=" + count + "&sid=" + sid + "&sort=" + sort;
            OkHttpUtils
                    .get()
                    .url(url)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            mRefreshLayout.finishLoadMore();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                Gson gson = new Gson();
                                NewproDataBean moreBean = gson.fromJson(response, NewproDataBean.class);
                                // A null body or a missing item list is treated as the end, so
                                // further load-more gestures are disabled.
                                if (moreBean != null) {
                                    if (moreBean.item != null) {
                                        mRefreshLayout.finishLoadMore();
                                        // Appends to the list given to mBrandAdapter, and
                                        // notifyDataSetChanged redraws the rows.
                                        resultBean.item.addAll(moreBean.item);
                                        mBrandAdapter.notifyDataSetChanged();
                                    } else {
                                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                                    }

                                } else {
                                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                mRefreshLayout.finishLoadMore();
                            }

                        }
                    });
        } else {
            mRefreshLayout.finishLoadMore();
        }
    }

    void getData() {
        // Resets the offset so a refresh or a sort change starts from the first row.
        count = 0;

        String url = "http://www.audio-store.example/api/product_1_8.ashx?count=" + count + "&sid=" + sid + "&sort=" + sort;
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            Gson gson = new Gson();
                            resultBean = gson.fromJson(response, NewproDataBean.class);
                            if (resultBean != null && resultBean.item != null) {
                                // A new adapter replaces the old one, which drops any pages
                                // loadMore had appended.
                                mBrandAdapter = new BrandListAdapter(getContext(), resultBean.item);
                                recyclerView.setAdapter(mBrandAdapter);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            mIsFirst = false;
        }
    }
}
