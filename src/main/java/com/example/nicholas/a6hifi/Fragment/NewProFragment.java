/*
 * Shows new products in a two-column grid, under a top bar whose background image comes from the
 * first UI theme entry. initWidget sets up the views and then starts two independent asynchronous
 * requests: loadJingXuan stores picture and link lists, and loadNewPro fills the grid when the
 * server reports items. The base class inflates the layout from getContentLayoutId and calls
 * initWidget with it.
 */
package com.example.nicholas.a6hifi.Fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.example.nicholas.a6hifi.Adapter.NewproAdapter;
import com.example.nicholas.a6hifi.Adapter.NewproCell;
import com.example.nicholas.a6hifi.Adapter.NewproDataBean;
import com.example.nicholas.a6hifi.Bean.JingXuanBean;
import com.example.nicholas.a6hifi.Bean.UITheme;
import com.example.nicholas.a6hifi.Bean.UIThemeData;
import com.example.nicholas.a6hifi.R;
import com.example.nicholas.a6hifi.common.SpaceItemDecoration2;
import com.google.gson.Gson;
import com.youth.banner.Banner;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class NewProFragment extends BaseFragment {

    private RecyclerView mNewproRV;
    private NewproAdapter mNewproAdapter;
    private LinearLayout topBg;
    private Banner mIndexBanner;

    /**
     * Parallel lists filled by loadJingXuan: list_P holds each item's picture and list_C its link,
     * matched by index.
     */
    List<String> list_C;
    List<String> list_P;
    @Override
    protected void initWidget(View view) {
        super.initWidget(view);

        topBg=view.findViewById(R.id.topbg_ly);
        List<UITheme.ThemeItem> themeItems = UIThemeData.getUITheme().getData();
        // Only a null list is checked; the first entry's image is loaded as a Drawable and set as
        // the top bar background once ready.
        if (themeItems != null) {
            Glide.with(getContext()).load(themeItems.get(0).img).into(new SimpleTarget<GlideDrawable>() {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    topBg.setBackground(resource);
                }
            });
        }

        view.findViewById(R.id.l_Backgg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back control closes the whole host activity, not just this fragment.
                getActivity().finish();

            }
        });
        mNewproRV=view.findViewById(R.id.pro_new_list);
        GridLayoutManager gridLayoutManager=new GridLayoutManager(getContext(),2);
        mNewproRV.setLayoutManager(gridLayoutManager);
        // Turning off nested scrolling lets the grid scroll together with its enclosing scroll
        // container.
        mNewproRV.setNestedScrollingEnabled(false);
        mNewproRV.addItemDecoration(new SpaceItemDecoration2(20));

        loadJingXuan();
        loadNewPro();
    }

    private void loadJingXuan() {
        OkHttpUtils
                .get()
                .url("http://www.audio-store.example/api/jingxuan2.ashx")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        JingXuanBean jingXuanBean = gson.fromJson(response, JingXuanBean.class);
                        list_P=new ArrayList<String>();
                        // Both loops walk the same item list in order, so index i in list_P and
                        // list_C refers to the same item.
                        for (int i = 0; i < jingXuanBean.item.size(); i++) {
                            list_P.add(jingXuanBean.item.get(i).pic);
                        }
                        list_C=new ArrayList<String>();
                        for (int i = 0; i < jingXuanBean.item.size(); i++) {
                            list_C.add(jingXuanBean.item.get(i).link);
                        }

                    }
                });
    }

    private void loadNewPro() {

         OkHttpUtils
                .get()
                .url("http://www.audio-store.example/api/new_product.ashx?count=500")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        NewproDataBean dataBean=gson.fromJson(response, NewproDataBean.class);
                        // A null parse result counts as zero items, so nothing is shown. The
                        // adapter is created only when total is above 0 and the item list is
                        // present; otherwise the grid stays empty.
                        int count=dataBean==null?0:dataBean.total;
                        if(count>0){
                            List<NewproCell> list=dataBean.item;
                            if(list!=null){
                                mNewproAdapter=new NewproAdapter(getContext(),list,2);
                                mNewproRV.setAdapter(mNewproAdapter);
                            }
                        }

                    }
                });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_new_pro;
    }
}
