/*
 * Shows one brand's page: its name and logo in a header and a vertical list of its products loaded
 * from the server. Post reads the pid, name and logo arguments set by NewInstance, fills the
 * header, builds the request URL and starts MyAsyncTask, which downloads the list off the main
 * thread and hands it to a BrandListAdapter once it returns.
 */
package com.example.nicholas.a6hifi.Fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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

public class BrandFragment extends BaseFragment {

    /**
     * Argument keys, also used by BrandFragment2 for its matching arguments.
     */
    public static String PID = "pid";
    public static String NAME = "name";
    public static String LOGO = "logo";

    private String postId;
    private String postBrand;
    private String url;
    private TextView brandTitle;
    private ImageView logo;
    private BrandListAdapter mBrandAdapter;
    private RecyclerView mRecyclerView;

    public static Fragment NewInstance(String pid,String name,String logo) {
        BrandFragment fragment = new BrandFragment();
        Bundle bundle = new Bundle();
        bundle.putString(PID, pid);
        bundle.putString(NAME, name);
        bundle.putString(LOGO, logo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        brandTitle = root.findViewById(R.id.brand_title);
        logo = root.findViewById(R.id.logo);
        // The back control closes the whole hosting activity, not just this fragment.
        root.findViewById(R.id.l_Backgg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        mRecyclerView = root.findViewById(R.id.brand_list_pro);
        Post();
    }

    private void Post() {
        // Expects the arguments from NewInstance; without them getArguments returns null and the
        // next line throws.
        Bundle bundle = getArguments();
        postId = bundle.getString(PID);
        postBrand = bundle.getString(NAME);
        brandTitle.setText(postBrand);
        Glide.with(getContext()).load(bundle.getString(LOGO)).into(logo);
        url = "http://www.audioshop.example/api/product.ashx?pid=" + postId;
        initView();
        // The thread pool executor lets this download run alongside other AsyncTasks instead of
        // waiting in the serial queue.
        new MyAsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // Nested scrolling is off so the list does not scroll on its own inside a scrolling
        // parent.
        mRecyclerView.setNestedScrollingEnabled(false);


    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.brandlist_activity;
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
            // A null body makes Gson return null and bean.item throw; the catch turns that and any
            // parse failure into a logged trace, with the list left without an adapter.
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
