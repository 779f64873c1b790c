/*
 * Result screen for one search term: it shows a two-image banner at the top, posts the term to the
 * search endpoint off the main thread, and lists the returned products or an empty-state view.
 * onCreate wires the back button, starts the banner, and then Post reads the term from the
 * launching intent, prepares the RecyclerView and starts MyAsyncTask. The task's background step
 * returns the raw response body, and onPostExecute, on the main thread, parses it and fills in the
 * list and the title.
 */
package com.example.nicholas.a6hifi;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.nicholas.a6hifi.Adapter.BrandListAdapter;
import com.example.nicholas.a6hifi.Adapter.NewproDataBean;
import com.example.nicholas.a6hifi.Loader.GlideImageLoader;
import com.google.gson.Gson;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class SearchListActivity extends AppCompatActivity {

    private RecyclerView mRecyclerView;
    private Banner mIndexBanner;
    private String postName;
    List<String> list;
    private TextView seaTitle;
    private BrandListAdapter mBrandAdapter;
    String url1 = "http://www.audio-shop.example/api/banner/ide01.jpg";
    String url2 = "http://www.audio-shop.example/api/banner/ide02.jpg";
    private String url;


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_list_activity);
        ButtonConfig();
        TopPicGG();
        Post();
    }

    public void Post() {

        Bundle bundle = this.getIntent().getExtras();

        // The term comes from the extras written by SearchActivity.startSearch under "postName".
        postName = bundle.getString("postName");
        seaTitle = findViewById(R.id.sea_title);
        url = "http://www.audio-shop.example/api/search.ashx";
        // The RecyclerView must be set up before the task starts, because onPostExecute sets its
        // adapter.
        initView();
        // The thread-pool executor lets this task run alongside other AsyncTasks instead of
        // queuing behind them on the default serial executor.
        new MyAsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    class MyAsyncTask extends AsyncTask<String, String, String>
    {
        @Override
        protected String doInBackground(String... params) {
            //进行网络请求
            try {
                OkHttpClient client = new OkHttpClient();
                // The term is sent as the form field "text" in a POST body.
                RequestBody formBody = new FormBody.Builder()
                        .add("text",postName.toString())
                        .build();
                Request request = new Request.Builder().url(url).post(formBody).build();
                Response response = client.newCall(request).execute();
                return response.body().string();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Null is returned on any network or read failure; parsing null in onPostExecute then
            // throws inside its own catch, so the list and title are left as they were.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            //对返回的结果进行解析
            try {
                Gson gson = new Gson();
                NewproDataBean dataBean = gson.fromJson(result, NewproDataBean.class);
                int total = dataBean.total;
                // A zero total switches to the empty-state layout; otherwise a total of 7, for
                // example, gives the title 共搜索到（7）个.
                if(total != 0)
                {
                    mBrandAdapter = new BrandListAdapter(SearchListActivity.this, dataBean.item);
                    mRecyclerView.setAdapter(mBrandAdapter);
                    seaTitle.setText("共搜索到（" + String.valueOf(total +"）个"));
                }
                else{
                    // Hiding the list and showing lay_fragment_ProdutEmpty swaps in the empty
                    // view.
                    mRecyclerView.setVisibility(View.GONE);
                    findViewById(R.id.lay_fragment_ProdutEmpty).setVisibility(View.VISIBLE);
                    seaTitle.setText("搜索不到您需要的！");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }



    public void ButtonConfig() {

        findViewById(R.id.l_Backgg).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void TopPicGG() {

        // A fixed two-image list; GlideImageLoader fetches each URL for the banner.
        list = new ArrayList<>();
        list.add(url1);
        list.add(url2);
        mIndexBanner = findViewById(R.id.indexBanner);
        mIndexBanner.setImages(list).setImageLoader(new GlideImageLoader())
                .setIndicatorGravity(BannerConfig.CENTER).setBannerAnimation(Transformer.Default).start();
        mIndexBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
            }
        });
    }

    private void initView() {
        mRecyclerView = findViewById(R.id.search_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // Nested scrolling is turned off so the list scrolls with its parent instead of on its
        // own.
        mRecyclerView.setNestedScrollingEnabled(false);
    }

}
