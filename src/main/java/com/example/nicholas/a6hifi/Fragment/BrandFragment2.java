/*
 * Shows a brand's products under a full background image, with a header whose layers change
 * opacity as the page scrolls. NewInstance stores pid, name and logo under BrandFragment's keys
 * plus the background under BG; Post reads them, sets the title and background, then starts
 * MyAsyncTask to download the product list off the main thread and fill a BrandListAdapter. The
 * scroll listener on the NestedScrollView drives the alpha of linear_bg and linear_top.
 */
package com.example.nicholas.a6hifi.Fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.nicholas.a6hifi.Adapter.BrandListAdapter;
import com.example.nicholas.a6hifi.Adapter.NewproDataBean;
import com.example.nicholas.a6hifi.R;
import com.google.gson.Gson;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class BrandFragment2 extends BaseFragment {

    /**
     * Argument key for the background image URL.
     */
    public static String BG = "bg";

    private String postId;
    private String postBrand;
    private String url;
    private TextView brandTitle;
    private ImageView brandBG;
    private LinearLayout linear_bg, linear_top;
    private NestedScrollView scrollView;
    private BrandListAdapter mBrandAdapter;
    private RecyclerView mRecyclerView;

    public static Fragment NewInstance(String pid,String name,String logo,String bg) {
        BrandFragment2 fragment = new BrandFragment2();
        Bundle bundle = new Bundle();
        bundle.putString(BrandFragment.PID, pid);
        bundle.putString(BrandFragment.NAME, name);
        bundle.putString(BrandFragment.LOGO, logo);
        bundle.putString(BG, bg);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        linear_bg= root.findViewById(R.id.linear_bg);
        linear_top = root.findViewById(R.id.top);
        brandTitle = root.findViewById(R.id.brand_title);
        brandBG = root.findViewById(R.id.brand_bg);
        scrollView = root.findViewById(R.id.scrollView);
        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // header fades in over the first 200px of scrolling
                float alpha =  scrollY/200.0f;
                // Trace: scrollY 30 is under 50, so linear_bg is hidden and linear_top fully
                // shown; scrollY 100 gives alpha 0.5 for linear_bg with linear_top left as it was;
                // scrollY 250 gives 1.25, which hides linear_top and clamps linear_bg to fully
                // opaque.
                if(alpha >= 1.0){
                    linear_top.setAlpha(0);
                    alpha = 1.0f;
                }
                // Near the top the backing layer is hidden and the top bar restored, undoing the
                // hide done past 200px.
                if(scrollY<50){
                    linear_bg.setAlpha(0);
                    linear_top.setAlpha(1.0f);
                }else {
                    linear_bg.setAlpha(alpha);
                }
            }
        });
        // Back closes the whole hosting activity.
        root.findViewById(R.id.l_Backgg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        mRecyclerView = root.findViewById(R.id.brand_list_pro);
        // The list stays non-scrolling so the NestedScrollView moves it together with the header,
        // and scrollY reflects the whole page for the fade.
        mRecyclerView.setNestedScrollingEnabled(false);
        Post();
    }

    private void Post() {
        Bundle bundle = getArguments();
        postId = bundle.getString(BrandFragment.PID);
        postBrand = bundle.getString(BrandFragment.NAME);
        brandTitle.setText(postBrand);
        Glide.with(getContext()).load(bundle.getString(BG)).into(brandBG);
        url = "http://www.audioshop.example/api/product.ashx?pid=" + postId;
        initView();
        // Runs on the thread pool executor so it need not wait behind other AsyncTasks.
        new MyAsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);


    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.brandlist2;
    }

    class MyAsyncTask extends AsyncTask<String,String,String> {

        @Override
        protected String doInBackground(String... params) {
            try {
                OkHttpClient client = new OkHttpClient();
                Request request = new Request.Builder().url(url).build();
                Response response = client.newCall(request).execute();
                return response.body().string();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            // Any failure, including a null body that makes Gson return null and bean.item throw,
            // is caught and logged, leaving the list without an adapter.
            try {
                Gson gson = new Gson();
                NewproDataBean bean = gson.fromJson(s, NewproDataBean.class);
                mBrandAdapter = new BrandListAdapter(getContext(), bean.item);
                mRecyclerView.setAdapter(mBrandAdapter);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
