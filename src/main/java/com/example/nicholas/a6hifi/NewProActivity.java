/*
 * Shows a two-column grid of new products below a header whose background comes from the current
 * UI theme. initWidget looks up the views, starts the theme image load and prepares the grid, and
 * initData then fires two independent GET requests. One fills the parallel picture and link lists
 * for featured items; the other parses the product list and installs a NewproAdapter on the grid.
 * The product callback writes to mNewproRV, so initWidget has to have run before that response
 * arrives.
 */
package com.example.nicholas.a6hifi;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.example.nicholas.a6hifi.Adapter.NewproAdapter;
import com.example.nicholas.a6hifi.Adapter.NewproDataBean;
import com.example.nicholas.a6hifi.Bean.JingXuanBean;
import com.example.nicholas.a6hifi.Bean.UITheme;
import com.example.nicholas.a6hifi.Bean.UIThemeData;
import com.example.nicholas.a6hifi.common.SpaceItemDecoration2;
import com.google.gson.Gson;
import com.youth.banner.Banner;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class NewProActivity extends BaseActivity {
    private LinearLayout topBg;
    List<String> list_P;//精选图片地址
    List<String> list_C;//精选跳转链接
    private Banner mIndexBanner;
    private RecyclerView mNewproRV;
    private NewproAdapter mNewproAdapter;


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_new_pro;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        topBg = findViewById(R.id.topbg_ly);
        List<UITheme.ThemeItem> data = UIThemeData.getUITheme().getData();
        // Only the first theme item's image is used; get(0) needs the non-null list to hold at
        // least one item.
        if (data != null) {
            // A SimpleTarget is used instead of an ImageView so the loaded drawable can be set as
            // the LinearLayout's background once it is ready.
            Glide.with(this).load(data.get(0).img).into(new SimpleTarget<GlideDrawable>() {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    topBg.setBackground(resource);
                }
            });
        }
        findViewById(R.id.l_Backgg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mNewproRV = findViewById(R.id.pro_new_list);
        // Two spans per row, so items fill left to right and then wrap: items 0 and 1 share the
        // first row, and item 2 starts the second.
        GridLayoutManager manager=new GridLayoutManager(this,2);
        mNewproRV.setLayoutManager(manager);
        // With nested scrolling off, the grid hands scroll gestures to any scrolling parent rather
        // than scrolling by itself.
        mNewproRV.setNestedScrollingEnabled(false);
        mNewproRV.addItemDecoration(new SpaceItemDecoration2(20));
    }

    @Override
    protected void initData() {
        super.initData();
        loadJingXuan();
        loadNewPro();
    }

    /*
      加载精选图片及链接
          */
    private void loadJingXuan() {
        OkHttpUtils.get().url("http://www.audio-shop.example/api/jingxuan2.ashx").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                Gson gs = new Gson();
                JingXuanBean jingxuanbean = gs.fromJson(response, JingXuanBean.class);
                // A body that parses to null or has no item array returns early, so neither list
                // is replaced and any values from an earlier response stay.
                if (jingxuanbean == null || jingxuanbean.item == null) {
                    return;
                }
                // Both lists are filled from the same items in the same order, so list_P.get(i)
                // and list_C.get(i) describe the same featured entry.
                list_P = new ArrayList<String>();
                for (int i = 0; i < jingxuanbean.item.size(); i++) {
                    list_P.add(jingxuanbean.item.get(i).pic);
                }
                list_C = new ArrayList<String>();
                for (int i = 0; i < jingxuanbean.item.size(); i++) {
                    list_C.add(jingxuanbean.item.get(i).link);
                }
            }
        });
    }


    private void loadNewPro() {
        OkHttpUtils.get().url("http://www.audio-shop.example/api/new_product.ashx?count=500").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                Gson gs = new Gson();
                NewproDataBean dataBean = gs.fromJson(response, NewproDataBean.class);
                // The adapter is created only when the response reports at least one product and
                // carries an item list; otherwise the grid keeps whatever adapter it had, or none.
                if (dataBean != null && dataBean.total > 0 && dataBean.item != null) {
                    mNewproAdapter = new NewproAdapter(NewProActivity.this, dataBean.item,2);
                    mNewproRV.setAdapter(mNewproAdapter);
                }
            }
        });
    }


}
