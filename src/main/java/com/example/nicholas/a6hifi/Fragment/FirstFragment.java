/*
 * Builds the home screen inside a fragment. onCreateView inflates the layout, keeps view
 * references in fields, wires click navigation and draws the header theme from the cached
 * UIThemeData singleton. It then starts network loads for the search hint, the top banner, the
 * recommended and new product grids, the ad images and a news list. Four of these loads are
 * AsyncTasks on the shared thread pool and the others use OkHttpUtils callbacks; each one parses
 * its JSON with Gson and fills only its own section. Fields such as list_P, list_C and
 * GGpicBeanList are written by a load and read later by click listeners when a tap happens. Views
 * and grid layout managers must exist before the matching load reports back, and pull-to-refresh
 * reruns four loads plus a theme fetch.
 */
package com.example.nicholas.a6hifi.Fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.example.nicholas.a6hifi.Adapter.GGpicCell;
import com.example.nicholas.a6hifi.Adapter.GGpicDataBean;
import com.example.nicholas.a6hifi.Adapter.NewproAdapter;
import com.example.nicholas.a6hifi.Adapter.NewproCell;
import com.example.nicholas.a6hifi.Adapter.NewproDataBean;
import com.example.nicholas.a6hifi.Adapter.PXDataBean;
import com.example.nicholas.a6hifi.Adapter.PXListAdapter;
import com.example.nicholas.a6hifi.Adapter.PicListBean;
import com.example.nicholas.a6hifi.Adapter.TopGgDataBean;
import com.example.nicholas.a6hifi.Bean.UITheme;
import com.example.nicholas.a6hifi.Bean.UIThemeData;
import com.example.nicholas.a6hifi.BrandActivity;
import com.example.nicholas.a6hifi.Loader.GlideImageLoader;
import com.example.nicholas.a6hifi.MeZtActivity;
import com.example.nicholas.a6hifi.R;
import com.example.nicholas.a6hifi.SearchActivity;
import com.example.nicholas.a6hifi.SearchListActivity;
import com.example.nicholas.a6hifi.SortListActivity;
import com.example.nicholas.a6hifi.common.SpaceItemDecoration2;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Per-screen state lives in fields rather than locals because the async loads and the click
 * listeners created in onCreateView run later and must reach the same views and lists. Each call
 * to onCreateView reassigns the view fields and starts every load again.
 */
public class FirstFragment extends Fragment {

    /**
     * Root of the inflated layout. ButtGo, searchButton, GGpicData, GGpicGo and both InitView
     * methods look views up through it, so they depend on onCreateView having assigned it first.
     */
    private View view;
    private LinearLayout topBg;
    /**
     * The six category images. loadBackGroundPic fills them from theme entries 1 to 6, and ButtGo
     * finds the same views again by id to attach their click handlers.
     */
    private ImageView xlImg1, xlImg2,xlImg3,xlImg4,xlImg5,xlImg6;
    private ImageView hotImg;
    /**
     * Same view as R.id.brand_go. loadBackGroundPic draws theme entry 8 into it, and ButtGo makes
     * a tap on it open BrandActivity.
     */
    private ImageView hotBrand;

    /**
     * Top carousel, configured and restarted in TopPicGG each time the banner request succeeds.
     */
    private Banner mIndexBanner;
    /**
     * Both product grids use NewproAdapter. TjproAsyncTask and NewproAsyncTask each replace their
     * grid's adapter with a new instance on every successful load.
     */
    private NewproAdapter mTjproAdapter;
    private RecyclerView mTjproRV;
    private NewproAdapter mNewproAdapter;
    private RecyclerView mNewproRV;
    private List<NewproCell> NewProBeanList;
    private List<NewproCell> TjproBeanList;
    /**
     * Ad entries in server order. GGpicData reads them by index, and the GGpicGo listeners read
     * them again at click time. GGpicAsyncTask swaps in a fresh list on each successful load, so
     * listeners attached earlier see the newest data.
     */
    private List<GGpicCell> GGpicBeanList;
    /**
     * list_P holds banner image addresses and list_C the matching links, and entry i of each
     * belongs to banner position i. Both stay null until the first banner load succeeds.
     */
    List<String> list_P;
    List<String> list_C;

    /**
     * TjproUrl and NewProUrl are read inside doInBackground by TjproAsyncTask and NewproAsyncTask.
     * The banner, ad, theme, search and news requests use literal addresses instead.
     */
    private String TjproUrl = "http://www.audio-shop.example/api/today.ashx";//推荐产品
    private String NewProUrl = "http://www.audio-shop.example/api/new_product2.ashx";//新品发布
    private RecyclerView pxRecyclerView;//评析新闻

    /**
     * Items of the last news response, kept only as the data handed to PXListAdapter.
     */
    private List<PXDataBean.ItemBean> mPXList;

    /**
     * Pull-to-refresh container; its listener is set once in onCreateView.
     */
    private RefreshLayout mRefreshLayout;

    /**
     * mSearchTitle shows the text chosen in MyStringCallBack, and mSearchBar is the tappable area
     * around it.
     */
    private TextView mSearchTitle;
    private LinearLayout mSearchBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment host adds the returned view to container
        // itself. Attaching it here too would fail, since a view cannot have two parents.
        view = inflater.inflate(R.layout.index_activity, container, false);
       // The six category buttons, each given a SortListActivity target later in ButtGo.
       xlImg1 = view.findViewById(R.id.But_1yy);
       xlImg2 = view.findViewById(R.id.But_2gf);
       xlImg3 = view.findViewById(R.id.But_3yx);
       xlImg4 = view.findViewById(R.id.But_4xc);
       xlImg5 = view.findViewById(R.id.But_5pj);
       xlImg6 = view.findViewById(R.id.But_6zh);
       hotImg = view.findViewById(R.id.hot_top);
        hotBrand = view.findViewById(R.id.brand_go);
        mIndexBanner = view.findViewById(R.id.indexBanner);
        // These lookups come before the calls below because those calls use the views.
        // LoadSearchContent's callback writes to mSearchTitle, the refresh listener is set on
        // mRefreshLayout, and TopPicGG configures mIndexBanner.
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mSearchTitle = view.findViewById(R.id.search_title);

        mSearchBar = view.findViewById(R.id.linearView1);
        // Tapping the search bar opens SearchActivity. The search icon wired in searchButton does
        // the same.
        mSearchBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), SearchActivity.class);
                // startActivity here is the fragment's own method, which forwards the intent to
                // its host activity.
                startActivity(intent);
            }
        });

        // Assigned before loadBackGroundPic runs, because its Glide target sets this layout's
        // background.
        topBg = view.findViewById(R.id.topbg_ly);

        // Draws whatever theme UIThemeData already holds. No theme request is made here; only
        // loadBackGround, run from pull-to-refresh, fetches one.
        loadBackGroundPic();

        //主页搜索
        LoadSearchContent();

        //按键跳转
        ButtGo();

        // The grid's layout manager must be set before TjproAsyncTask reaches onPostExecute, which
        // calls setAdapter on mTjproRV. That callback runs on the main thread after onCreateView
        // returns, so this order holds.
        TjproInitView();//推荐产品
        // executeOnExecutor with THREAD_POOL_EXECUTOR lets the four tasks download in parallel.
        // Plain execute() would queue them on AsyncTask's serial executor, one after another.
        new TjproAsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        NewproInitView();//新品发布
        new NewproAsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        // No setup call is needed before these two tasks, because the banner and ad views are
        // configured only when the results arrive.
        new TopGGAsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        new GGpicAsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);//广告板块

        //评析新闻列表
        //获取评析列表
        pxRecyclerView = view.findViewById(R.id.pingxi_list);
        // Vertical list for the news items. Unlike the product grids, its nested scrolling is left
        // at the default.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        pxRecyclerView.setLayoutManager(layoutManager);
        // The news list is fetched once per view creation and is not part of pull-to-refresh.
        OkHttpUtils.get().url("http://audio-shop.example/api/news2.ashx").build().execute(new PXStringCallBack());

        //下拉刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Each refresh creates new task objects because an AsyncTask instance can be
                // executed only once.
                new TjproAsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);//推荐产品
                new NewproAsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);//新品发布

                new TopGGAsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                new GGpicAsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);//广告板块

                // Unlike onCreateView, the refresh asks the server for a new theme. loadBackGround
                // redraws the header and buttons when the response arrives.
                loadBackGround();

                // finishRefresh runs right after the requests are started, not when they complete.
                // The spinner closes at once, and each section updates when its own response
                // arrives. The search hint and the news list are not reloaded here.
                refreshLayout.finishRefresh();
            }
        });

        //电话，搜索
        searchButton();

        return view;
    }

    /**
     * Applies the theme images held by the UIThemeData singleton to the header, the category
     * buttons and the two banners. onCreateView calls it with cached data, and loadBackGround's
     * callback calls it again after storing a new theme. It draws nothing when the data list is
     * null or the fragment has no context.
     */
    private void loadBackGroundPic(){
        // Entries are read by fixed position. Entry 0 is the header background, 1 to 6 are the six
        // category buttons in order, 7 is the hot banner and 8 is the brand banner. Only a null
        // list and a fragment no longer attached are guarded; fewer than nine entries throws
        // IndexOutOfBoundsException.
        List<UITheme.ThemeItem> data = UIThemeData.getUITheme().getData();
        if(data!=null && getContext()!=null){
            //背景
            Glide.with(getContext()).load(data.get(0).img).into(new SimpleTarget<GlideDrawable>() {
                // The header is a LinearLayout, not an ImageView, so the image arrives through a
                // SimpleTarget and is applied as the layout's background drawable.
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    topBg.setBackground(resource);
                }
            });
            //玄铝 （1-6）
            Glide.with(getContext()).load(data.get(1).img).override(621,222).into(xlImg1);
            // override fixes the decoded size instead of measuring the view: 621x222 for each
            // category image, 1242x160 for the hot banner and 1242x290 for the brand banner.
            Glide.with(getContext()).load(data.get(2).img).override(621,222).into(xlImg2);
            Glide.with(getContext()).load(data.get(3).img).override(621,222).into(xlImg3);
            Glide.with(getContext()).load(data.get(4).img).override(621,222).into(xlImg4);
            Glide.with(getContext()).load(data.get(5).img).override(621,222).into(xlImg5);
            Glide.with(getContext()).load(data.get(6).img).override(621,222).into(xlImg6);
            //热门
            Glide.with(getContext()).load(data.get(7).img).override(1242,160).into(hotImg);
            //品牌
            Glide.with(getContext()).load(data.get(8).img).override(1242,290).into(hotBrand);

        }
    }

    //自动加载UI
    private void loadBackGround(){
        // Fetches the theme JSON, stores it in UIThemeData and redraws. onError is empty, so a
        // failed request leaves the current theme on screen.
        OkHttpUtils.get().url("http://www.audio-shop.example/api/theme.ashx").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {

            }

            @Override
            public void onResponse(String s, int i) {
                Gson gson =new Gson();
                // Gson returns null for an empty body. In that case the method returns before
                // UIThemeData is touched, keeping the previous theme.
                UITheme theme = gson.fromJson(s, UITheme.class);
                if(theme == null){
                    return;
                }
                // The parsed items go into the shared UIThemeData, and loadBackGroundPic then
                // reads them back through getData(). The redraw therefore uses whatever that
                // singleton holds after this call.
                UIThemeData.getUITheme().addUIImg(theme.item);
                loadBackGroundPic();

            }
        });
    }

    /**
     * Sets the search bar's text; MyStringCallBack is its only caller.
     */
    private void setSearchContent(String text){

        mSearchTitle.setText(text);
    }

    /**
     * Handles the pic_list response requested by LoadSearchContent and uses the gjc of item 8 as
     * the search bar text. Errors are ignored, so on failure the title keeps its layout text.
     */
    private class MyStringCallBack extends StringCallback{

        @Override
        public void onError(Call call, Exception e, int i) {

        }

        @Override
        public void onResponse(String s, int i) {

            Gson gson = new Gson();
            // The same pic_list payload is parsed here with PicListBean, while GGpicAsyncTask
            // parses it with GGpicDataBean.
            List<PicListBean.ItemBean> list = gson.fromJson(s,PicListBean.class).getItem();
            // Index 8 needs at least nine items. With eight items the indices run from 0 to 7, the
            // check fails and the text stays unchanged.
            if(list.size() > 8) {
                setSearchContent(list.get(8).getGjc());
            }
        }
    }

    /**
     * Requests the same pic_list address as GGpicAsyncTask, as a separate request with its own
     * parser.
     */
    private void LoadSearchContent() {
        OkHttpUtils.get().url("http://audio-shop.example/api/pic_list.ashx?tid=1").build().execute(new MyStringCallBack());
    }


    /*-------------------------首页按键跳转-----------------------*/
    public void ButtGo() {

       // Each category button opens SortListActivity with an int extra sortID. The id order does
       // not follow the numbers: But_1yy sends 2, But_2gf 3, But_3yx 1, But_4xc 4, But_5pj 5 and
       // But_6zh 41. brand_go is the hotBrand view and opens BrandActivity with no extras.
       view.findViewById(R.id.brand_go).setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               Intent intent = new Intent(getActivity(),BrandActivity.class);
               startActivity(intent);
           }
       });
        //扬声器
        view.findViewById(R.id.But_1yy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), SortListActivity.class);
                /*传入数据*/
                Bundle bundle = new Bundle();
                // The number travels under the key sortID, the only data this intent carries.
                bundle.putInt("sortID", 2);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        //功放
        view.findViewById(R.id.But_2gf).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), SortListActivity.class);
                /*传入数据*/
                Bundle bundle = new Bundle();
                bundle.putInt("sortID", 3);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        //录音机
        view.findViewById(R.id.But_3yx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), SortListActivity.class);
                /*传入数据*/
                Bundle bundle = new Bundle();
                // The third button sends 1, not 3, so any change to these values must follow the
                // view ids and not the on-screen order.
                bundle.putInt("sortID", 1);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        //线材
        view.findViewById(R.id.But_4xc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), SortListActivity.class);
                /*传入数据*/
                Bundle bundle = new Bundle();
                bundle.putInt("sortID", 4);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        //配件
        view.findViewById(R.id.But_5pj).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), SortListActivity.class);
                /*传入数据*/
                Bundle bundle = new Bundle();
                bundle.putInt("sortID", 5);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        //智能设备
        view.findViewById(R.id.But_6zh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), SortListActivity.class);
                /*传入数据*/
                Bundle bundle = new Bundle();
                // 41 breaks the 1 to 5 run used by the other buttons and is sent as it stands.
                bundle.putInt("sortID", 41);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

    }


    /**
     * Wires the two header icons. dian_hua opens the phone dialer, and imageView3 opens
     * SearchActivity, the same target as the search bar's listener.
     */
    public void searchButton() {

        view.findViewById(R.id.dian_hua).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The number is fixed in code; call adds the tel: scheme to it.
                call("4000000000");
            }
        });

        view.findViewById(R.id.imageView3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                startActivity(intent);
            }
        });
    }


    private void call(String phoneNum) {
        // ACTION_DIAL only opens the dialer with the number filled in and leaves placing the call
        // to the user, so it needs no CALL_PHONE permission.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
        startActivity(intent);
    }


    /*-------------------------- 顶部广告--------------------------------*/
    public void TopPicGG() {

        // Requires list_P and list_C to be built already. Its only caller is
        // TopGGAsyncTask.onPostExecute, after both lists are filled. Each successful refresh
        // passes the new images in and restarts the carousel.
        mIndexBanner.setImages(list_P)
                .setImageLoader(new GlideImageLoader())
                .setBannerAnimation(Transformer.Default)
                .start();
        // The listener is replaced on each call and looks up list_C by position at click time, so
        // it follows the lists from the latest banner load.
        mIndexBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                //顶部广告跳转
                String url = list_C.get(position);
                if (url.indexOf("http://") != -1) {
                    Intent intent = new Intent(getActivity(), MeZtActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("zzID", list_C.get(position));
                    bundle.putSerializable("zzNAME",  "");
                    intent.putExtras(bundle);
                    // REORDER_TO_FRONT brings an existing MeZtActivity in the task to the front
                    // instead of stacking a new one, and that instance then receives this intent
                    // through onNewIntent.
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                } else if (url.indexOf("评析") != -1) {
                } else {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), SearchListActivity.class);
                    Bundle bundle = new Bundle();
                    // The whole link string is passed as the search term under postName.
                    bundle.putSerializable("postName", list_C.get(position));
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
    }

    /*------------------------推荐产品---------------------------*/
    private void TjproInitView() {
        /*--------产品类RecyclerView--------------*/
        mTjproRV = view.findViewById(R.id.pro_tj_list);
        // Two columns per row.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        mTjproRV.setLayoutManager(layoutManager);
        // With nested scrolling off, the grid does not pass its scroll deltas on to a scrolling
        // parent.
        mTjproRV.setNestedScrollingEnabled(false);
        // The new product grid uses the same SpaceItemDecoration2(20), so both grids get the same
        // item spacing.
        mTjproRV.addItemDecoration(new SpaceItemDecoration2(20));
    }


    /*-------------------------  GG图片  --------------------------------*/
    public void GGpicData(){
        //Glide显示广告
        ImageView image1 =view.findViewById(R.id.GG_pic1);
        // If an index is missing, get throws here and the exception is caught in GGpicAsyncTask.
        // Images drawn before that point stay loaded, and GGpicGo is not reached, so no click
        // handlers are attached on this load.
        Glide.with(getContext()).load(GGpicBeanList.get(0).GGpic_img).fitCenter().into(image1);

        // fitCenter scales each ad to fit inside its view and keeps its aspect ratio, so no part
        // of the image is cropped.
        ImageView image2 =view.findViewById(R.id.GG_pic2);
        Glide.with(getContext()).load(GGpicBeanList.get(1).GGpic_img).fitCenter().into(image2);

        ImageView image3 =view.findViewById(R.id.GG_pic3);
        Glide.with(getContext()).load(GGpicBeanList.get(2).GGpic_img).fitCenter().into(image3);

        // Slot GG_pic4 takes index 4, and the GG_pic4 handler in GGpicGo reads index 4 too.
        ImageView image4 =view.findViewById(R.id.GG_pic4);
        Glide.with(getContext()).load(GGpicBeanList.get(4).GGpic_img).fitCenter().into(image4);

        ImageView image4_1 =view.findViewById(R.id.GG_pic4_1);
        // GGpicData and GGpicGo read the same pic_list response by fixed index, and each image here
        // must use the same index as its click handler in GGpicGo. Indices 3, 7 and 8 are never
        // drawn. Index 8 is the one MyStringCallBack shows as the search text. The response needs
        // at least 19 items.
        Glide.with(getContext()).load(GGpicBeanList.get(9).GGpic_img).fitCenter().into(image4_1);

        ImageView image4_2 =view.findViewById(R.id.GG_pic4_2);
        Glide.with(getContext()).load(GGpicBeanList.get(10).GGpic_img).fitCenter().into(image4_2);

        // Row 5 starts at index 5 and continues with 11 to 13, because row 4's two extra slots
        // took 9 and 10.
        ImageView image5 =view.findViewById(R.id.GG_pic5);
        Glide.with(getContext()).load(GGpicBeanList.get(5).GGpic_img).fitCenter().into(image5);

        ImageView image5_1 =view.findViewById(R.id.GG_pic5_1);
        Glide.with(getContext()).load(GGpicBeanList.get(11).GGpic_img).fitCenter().into(image5_1);

        ImageView image5_2 =view.findViewById(R.id.GG_pic5_2);
        Glide.with(getContext()).load(GGpicBeanList.get(12).GGpic_img).fitCenter().into(image5_2);

        ImageView image5_3 =view.findViewById(R.id.GG_pic5_3);
        Glide.with(getContext()).load(GGpicBeanList.get(13).GGpic_img).fitCenter().into(image5_3);

        ImageView image6_1 =view.findViewById(R.id.GG_pic6_1);
        // Row 6 slots 1 to 5 take the consecutive indices 14 to 18.
        Glide.with(getContext()).load(GGpicBeanList.get(14).GGpic_img).fitCenter().into(image6_1);

        ImageView image6_2 =view.findViewById(R.id.GG_pic6_2);
        Glide.with(getContext()).load(GGpicBeanList.get(15).GGpic_img).fitCenter().into(image6_2);

        ImageView image6_3 =view.findViewById(R.id.GG_pic6_3);
        Glide.with(getContext()).load(GGpicBeanList.get(16).GGpic_img).fitCenter().into(image6_3);

        ImageView image6_4 =view.findViewById(R.id.GG_pic6_4);
        Glide.with(getContext()).load(GGpicBeanList.get(17).GGpic_img).fitCenter().into(image6_4);

        ImageView image6_5 =view.findViewById(R.id.GG_pic6_5);
        Glide.with(getContext()).load(GGpicBeanList.get(18).GGpic_img).fitCenter().into(image6_5);

        ImageView image6_6 =view.findViewById(R.id.GG_pic6_6);
        // The last slot of row 6 reads index 6, not 19, and this matches its handler in GGpicGo.
        Glide.with(getContext()).load(GGpicBeanList.get(6).GGpic_img).fitCenter().into(image6_6);


    }

    /*------------广告跳转-----------------*/
    public void GGpicGo(){
        //广告点击跳转
        view.findViewById(R.id.GG_pic1).setOnClickListener(new View.OnClickListener() {
            // Every listener in this method follows the same pattern: read the entry's gjc when
            // tapped, then route it the way TopPicGG routes banner links. Because the list is read
            // at click time, a later GGpicAsyncTask load changes what an already attached handler
            // opens.
            @Override
            public void onClick(View v) {
                // gjc must be non-null, because indexOf on null throws NullPointerException inside
                // the click.
                String url = GGpicBeanList.get(0).GGpic_gjc;
                if (url.indexOf("http://") != -1) {
                    Intent intent = new Intent(getActivity(), MeZtActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("zzID", GGpicBeanList.get(0).GGpic_gjc);//广告h5跳转传递的是gjc
                    bundle.putSerializable("zzNAME", "");
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                } else if (url.indexOf("评析") != -1) {
                } else {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), SearchListActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("postName", GGpicBeanList.get(0).GGpic_gjc);//广告h5跳转传递的是gjc
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });

        //广告点击跳转
        view.findViewById(R.id.GG_pic2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = GGpicBeanList.get(1).GGpic_gjc;
                if (url.indexOf("http://") != -1) {
                    Intent intent = new Intent(getActivity(), MeZtActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("zzID", GGpicBeanList.get(1).GGpic_gjc);//广告h5跳转传递的是gjc
                    bundle.putSerializable("zzNAME", "");
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                } else if (url.indexOf("评析") != -1) {
                } else {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), SearchListActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("postName", GGpicBeanList.get(1).GGpic_gjc);//广告h5跳转传递的是gjc
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });

        //广告点击跳转

        view.findViewById(R.id.GG_pic3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = GGpicBeanList.get(2).GGpic_gjc;
                if (url.indexOf("http://") != -1) {
                    Intent intent = new Intent(getActivity(), MeZtActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("zzID", GGpicBeanList.get(2).GGpic_gjc);//广告h5跳转传递的是gjc
                    bundle.putSerializable("zzNAME", "");
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                } else if (url.indexOf("评析") != -1) {
                } else {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), SearchListActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("postName", GGpicBeanList.get(2).GGpic_gjc);//广告h5跳转传递的是gjc
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });

        view.findViewById(R.id.GG_pic4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 4, the same entry drawn into GG_pic4.
                String url = GGpicBeanList.get(4).GGpic_gjc;
                if (url.indexOf("http://") != -1) {
                    Intent intent = new Intent(getActivity(), MeZtActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("zzID", GGpicBeanList.get(4).GGpic_gjc);//广告h5跳转传递的是gjc
                    bundle.putSerializable("zzNAME", "");
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                } else if (url.indexOf("评析") != -1) {
                } else {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), SearchListActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("postName", GGpicBeanList.get(4).GGpic_gjc);//广告h5跳转传递的是gjc
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });

        view.findViewById(R.id.GG_pic4_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handlers for GG_pic4_1 and GG_pic4_2 read indices 9 and 10, mirroring
                // GGpicData.
                String url = GGpicBeanList.get(9).GGpic_gjc;
                if (url.indexOf("http://") != -1) {
                    Intent intent = new Intent(getActivity(), MeZtActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("zzID", GGpicBeanList.get(9).GGpic_gjc);//广告h5跳转传递的是gjc
                    bundle.putSerializable("zzNAME", "");
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                } else if (url.indexOf("评析") != -1) {
                } else {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), SearchListActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("postName", GGpicBeanList.get(9).GGpic_gjc);//广告h5跳转传递的是gjc
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
        view.findViewById(R.id.GG_pic4_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = GGpicBeanList.get(10).GGpic_gjc;
                if (url.indexOf("http://") != -1) {
                    Intent intent = new Intent(getActivity(), MeZtActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("zzID", GGpicBeanList.get(10).GGpic_gjc);//广告h5跳转传递的是gjc
                    bundle.putSerializable("zzNAME", "");
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                } else if (url.indexOf("评析") != -1) {
                } else {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), SearchListActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("postName", GGpicBeanList.get(10).GGpic_gjc);//广告h5跳转传递的是gjc
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });

        view.findViewById(R.id.GG_pic5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // GG_pic5 reads index 5, and GG_pic5_1 to GG_pic5_3 below read 11 to 13.
                String url = GGpicBeanList.get(5).GGpic_gjc;
                if (url.indexOf("http://") != -1) {
                    Intent intent = new Intent(getActivity(), MeZtActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("zzID", GGpicBeanList.get(5).GGpic_gjc);//广告h5跳转传递的是gjc
                    bundle.putSerializable("zzNAME", "");
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                } else if (url.indexOf("评析") != -1) {
                } else {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), SearchListActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("postName", GGpicBeanList.get(5).GGpic_gjc);//广告h5跳转传递的是gjc
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });

        view.findViewById(R.id.GG_pic5_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = GGpicBeanList.get(11).GGpic_gjc;
                if (url.indexOf("http://") != -1) {
                    Intent intent = new Intent(getActivity(), MeZtActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("zzID", GGpicBeanList.get(11).GGpic_gjc);//广告h5跳转传递的是gjc
                    bundle.putSerializable("zzNAME", "");
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                } else if (url.indexOf("评析") != -1) {
                } else {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), SearchListActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("postName", GGpicBeanList.get(11).GGpic_gjc);//广告h5跳转传递的是gjc
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
        view.findViewById(R.id.GG_pic5_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = GGpicBeanList.get(12).GGpic_gjc;
                if (url.indexOf("http://") != -1) {
                    Intent intent = new Intent(getActivity(), MeZtActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("zzID", GGpicBeanList.get(12).GGpic_gjc);//广告h5跳转传递的是gjc
                    bundle.putSerializable("zzNAME", "");
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                } else if (url.indexOf("评析") != -1) {
                } else {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), SearchListActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("postName", GGpicBeanList.get(12).GGpic_gjc);//广告h5跳转传递的是gjc
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
        view.findViewById(R.id.GG_pic5_3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = GGpicBeanList.get(13).GGpic_gjc;
                if (url.indexOf("http://") != -1) {
                    Intent intent = new Intent(getActivity(), MeZtActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("zzID", GGpicBeanList.get(13).GGpic_gjc);//广告h5跳转传递的是gjc
                    bundle.putSerializable("zzNAME", "");
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                } else if (url.indexOf("评析") != -1) {
                } else {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), SearchListActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("postName", GGpicBeanList.get(13).GGpic_gjc);//广告h5跳转传递的是gjc
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });

        view.findViewById(R.id.GG_pic6_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // GG_pic6_1 to GG_pic6_5 read indices 14 to 18.
                String url = GGpicBeanList.get(14).GGpic_gjc;
                if (url.indexOf("http://") != -1) {
                    Intent intent = new Intent(getActivity(), MeZtActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("zzID", GGpicBeanList.get(14).GGpic_gjc);//广告h5跳转传递的是gjc
                    bundle.putSerializable("zzNAME", "");
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                } else if (url.indexOf("评析") != -1) {
                } else {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), SearchListActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("postName", GGpicBeanList.get(14).GGpic_gjc);//广告h5跳转传递的是gjc
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
        view.findViewById(R.id.GG_pic6_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = GGpicBeanList.get(15).GGpic_gjc;
                if (url.indexOf("http://") != -1) {
                    Intent intent = new Intent(getActivity(), MeZtActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("zzID", GGpicBeanList.get(15).GGpic_gjc);//广告h5跳转传递的是gjc
                    bundle.putSerializable("zzNAME", "");
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                } else if (url.indexOf("评析") != -1) {
                } else {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), SearchListActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("postName", GGpicBeanList.get(15).GGpic_gjc);//广告h5跳转传递的是gjc
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
        view.findViewById(R.id.GG_pic6_3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = GGpicBeanList.get(16).GGpic_gjc;
                if (url.indexOf("http://") != -1) {
                    Intent intent = new Intent(getActivity(), MeZtActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("zzID", GGpicBeanList.get(16).GGpic_gjc);//广告h5跳转传递的是gjc
                    bundle.putSerializable("zzNAME", "");
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                } else if (url.indexOf("评析") != -1) {
                } else {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), SearchListActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("postName", GGpicBeanList.get(16).GGpic_gjc);//广告h5跳转传递的是gjc
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
        view.findViewById(R.id.GG_pic6_4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = GGpicBeanList.get(17).GGpic_gjc;
                if (url.indexOf("http://") != -1) {
                    Intent intent = new Intent(getActivity(), MeZtActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("zzID", GGpicBeanList.get(17).GGpic_gjc);//广告h5跳转传递的是gjc
                    bundle.putSerializable("zzNAME", "");
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                } else if (url.indexOf("评析") != -1) {
                } else {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), SearchListActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("postName", GGpicBeanList.get(17).GGpic_gjc);//广告h5跳转传递的是gjc
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
        view.findViewById(R.id.GG_pic6_5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = GGpicBeanList.get(18).GGpic_gjc;
                if (url.indexOf("http://") != -1) {
                    Intent intent = new Intent(getActivity(), MeZtActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("zzID", GGpicBeanList.get(18).GGpic_gjc);//广告h5跳转传递的是gjc
                    bundle.putSerializable("zzNAME", "");
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                } else if (url.indexOf("评析") != -1) {
                } else {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), SearchListActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("postName", GGpicBeanList.get(18).GGpic_gjc);//广告h5跳转传递的是gjc
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
        view.findViewById(R.id.GG_pic6_6).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // GG_pic6_6 reads index 6, the same entry as its image.
                String url = GGpicBeanList.get(6).GGpic_gjc;
                if (url.indexOf("http://") != -1) {
                    Intent intent = new Intent(getActivity(), MeZtActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("zzID", GGpicBeanList.get(6).GGpic_gjc);//广告h5跳转传递的是gjc
                    bundle.putSerializable("zzNAME", "");
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                } else if (url.indexOf("评析") != -1) {
                } else {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), SearchListActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("postName", GGpicBeanList.get(6).GGpic_gjc);//广告h5跳转传递的是gjc
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
    }


    /*------------------------新品发布---------------------------*/
    private void NewproInitView() {
        /*--------产品类RecyclerView--------------*/
        mNewproRV = view.findViewById(R.id.pro_new_list);
        // Same two-column grid setup as TjproInitView, applied to the new product list.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        mNewproRV.setLayoutManager(layoutManager);

        mNewproRV.setNestedScrollingEnabled(false);
        mNewproRV.addItemDecoration(new SpaceItemDecoration2(20));//让他们分开一些
    }

    /*-------------------------- 顶部广告--------------------------------*/

    class TopGGAsyncTask extends AsyncTask<String, String, String> {

        /**
         * Runs on a worker thread and makes a blocking GET to the banner endpoint with sort=1. Any
         * failure, including no network, is printed and turned into a null result.
         */
        @Override
        protected String doInBackground(String... params) {
            try {
                // A new OkHttpClient is created for each request, so each request gets its own
                // connection pool and dispatcher.
                OkHttpClient client = new OkHttpClient();
                Request request = new Request.Builder()
                        .url("http://audio-shop.example/api/banner.ashx?sort=1")
                        .build();
                Response response = client.newCall(request).execute();
                // string() reads the whole body and closes it. OkHttp does not throw for HTTP
                // error codes, so an error page body is returned as is and left to Gson in
                // onPostExecute.
                return response.body().string();

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            // Runs on the main thread. For a null result, fromJson returns null and getItem throws
            // a NullPointerException; the catch absorbs it and the banner stays as it was.
            try {
                Gson gson = new Gson();
                List<TopGgDataBean.ItemBean> items = gson.fromJson(s, TopGgDataBean.class).getItem();

                // Both lists are rebuilt in the same item order. With three items, the images
                // become pic 0, 1 and 2 and the links link 0, 1 and 2, so tapping banner position
                // 1 reads list_C.get(1).
                list_P = new ArrayList<>();
                for (int i = 0; i < items.size(); i++) {
                    list_P.add(items.get(i).getBanner_pic());
                }
                list_C = new ArrayList<>();

                for (int i = 0; i < items.size(); i++) {
                    list_C.add(items.get(i).getBanner_link());
                }
                // Reached only once both lists exist; an exception in either loop skips this call.
                TopPicGG();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    class NewproAsyncTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {
            // Same blocking fetch pattern as TopGGAsyncTask, against NewProUrl.
            try {
                OkHttpClient client = new OkHttpClient();
                Request request = new Request.Builder()
                        .url(NewProUrl)
                        .build();
                Response response = client.newCall(request).execute();

                return response.body().string();

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Returning null instead of throwing lets onPostExecute still run, and it then fails
            // inside its own try.
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            try {

                Gson gson = new Gson();
                NewproDataBean newproBean = gson.fromJson(s, NewproDataBean.class);
                // The adapter is replaced only when the response reports a positive total and
                // carries an item list. Otherwise the grid keeps its previous adapter, if there is
                // one.
                if (newproBean.total > 0 && newproBean.item != null) {
                    // The extra argument 2 is the only difference from the recommended grid's
                    // adapter, which is built with the two-argument constructor.
                    mNewproAdapter = new NewproAdapter(getActivity(), newproBean.item, 2);
                    mNewproRV.setAdapter(mNewproAdapter);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    class TjproAsyncTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {
            try {
                OkHttpClient client = new OkHttpClient();
                Request request = new Request.Builder()
                        .url(TjproUrl)
                        .build();
                Response response = client.newCall(request).execute();

                return response.body().string();

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            // A null or unparseable response ends in the catch and leaves the recommended grid
            // unchanged.
            try {
                Gson gson = new Gson();
                NewproDataBean tjproBean = gson.fromJson(s, NewproDataBean.class);
                if (tjproBean.total > 0 && tjproBean.item != null) {
                    mTjproAdapter = new NewproAdapter(getActivity(), tjproBean.item);
                    mTjproRV.setAdapter(mTjproAdapter);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Loads the ad list from pic_list with tid=1 and turns each item into a GGpicCell holding its
     * image and gjc. It then draws all the ad slots and wires their click handlers.
     */
    class GGpicAsyncTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {
            try {
                OkHttpClient client = new OkHttpClient();
                Request request = new Request.Builder()
                        .url("http://audio-shop.example/api/pic_list.ashx?tid=1")
                        .build();
                Response response = client.newCall(request).execute();
                return response.body().string();

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }


        @Override
        protected void onPostExecute(String s) {
            try {
                // The list is rebuilt from scratch once an answer has parsed, so a refresh does not
                // append duplicates to the previous ads, and a failed one keeps them.
                Gson gson = new Gson();
                List<GGpicDataBean.ItemBean> items = gson.fromJson(s, GGpicDataBean.class).getItem();
                GGpicBeanList = new ArrayList<>();
                for (int i = 0; i < items.size(); i++) {
                    GGpicCell cell = new GGpicCell();
                    cell.GGpic_img = items.get(i).getImg();
                    cell.GGpic_gjc = items.get(i).getGjc();
                    GGpicBeanList.add(cell);
                }
                GGpicData();
                // setOnClickListener replaces any listener from an earlier load, so repeated
                // refreshes do not stack handlers.
                GGpicGo();

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Fills the news list from the news2 response. onError is empty, so after a failure the list
     * has no adapter.
     */
    private class PXStringCallBack extends StringCallback {


        @Override
        public void onError(Call call, Exception e, int i) {

        }

        @Override
        public void onResponse(String s, int i) {
            // An empty body skips parsing entirely.
            if(!TextUtils.isEmpty(s)){
                Gson gson = new Gson();
                PXDataBean pxDataBean = gson.fromJson(s, PXDataBean.class);
                mPXList = pxDataBean.getItem();
                // The adapter is set only for a non-empty item list, so a response with zero items
                // leaves the list without an adapter.
                if(mPXList.size()>0){
                    PXListAdapter adapter = new PXListAdapter(getContext(),mPXList);
                    pxRecyclerView.setAdapter(adapter);
                }
            }
        }
    }

}
