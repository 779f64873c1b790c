/*
 * Shows one product's detail page. The product comes either as a serialized intent extra or, when
 * the activity is opened from a link, from a detail request keyed by the link's id query
 * parameter; loadData then fills the images, banner, picture list, title, prices and favourite
 * icon from it. loadPro copies product values into fields that the banner, click handlers and
 * sharing read later, so it must run before the other loaders. The favourite state is a small
 * state machine held in scAction that scPro sends to the server and advances from each reply.
 * Sharing downloads a thumbnail on a background task, then opens a bottom dialog whose two buttons
 * send the prepared request to a chat or to the timeline.
 */
package com.example.nicholas.a6hifi;

import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.nicholas.a6hifi.Adapter.ImgAdapter;
import com.example.nicholas.a6hifi.Adapter.NewproCell;
import com.example.nicholas.a6hifi.Adapter.NewproDataBean;
import com.example.nicholas.a6hifi.Bean.MsgBean;
import com.example.nicholas.a6hifi.Fragment.BottomDialog;
import com.example.nicholas.a6hifi.Loader.GlideImageLoader;
import com.example.nicholas.a6hifi.Loader.ProgressWebView;
import com.example.nicholas.a6hifi.common.MemberData;
import com.example.nicholas.a6hifi.utils.FileUtils;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Every view given this as its listener is handled in the single onClick switch below; setup
 * starts in the initData override and the layout comes from getContentLayoutId.
 */
public class ProDefActivity extends BaseActivity implements View.OnClickListener{

    private LinearLayout linear_top,linear_bg,linear_search;
    private NestedScrollView scrollView;
    private Banner mIndexBanner;
    private RecyclerView mRecyclerView;
    private ProgressWebView mWebView;
    private TextView selectTitle, pxCount, evaluate, phone;
    private NewproCell product;
    private String proTitle, proPinpai, proImg, proImg2, proImg3;
    private String proId;
    /**
     * appWidth is the screen width in pixels, used by TopPicGG to make the banner square.
     */
    private int proPrice1, proPrice2, appWidth, appHeight;
    /**
     * Entries of the comma-separated product.pic string, one cell each in the picture list.
     */
    private String[] picList;
    /**
     * Images shown in the banner, in the same order as bannerList so a clicked position maps to
     * the same picture.
     */
    List<String> list;
    private RecyclerView picListView;
    private ImgAdapter imgAdapter;


    private IWXAPI api;
    private ImageView btn1, btn2;
    private SendMessageToWX.Req req;
    private LinearLayout hifi_buy;

    public int THUMB_SIZE = 150;

    /**
     * Written by WxShare on a background thread and read by wxShare on the main thread once the
     * task has finished.
     */
    private byte[] thumb;
    private Dialog dialog;

    String userID;
    private ImageView scPro;
    private LinearLayout sc_pro_ly;
    /**
     * Next action sent by scPro: "get" asks for the current state, after which a reply sets it to
     * "del" when the product is already a favourite or "add" when it is not, and each later call
     * sends that action and flips it.
     */
    String scAction = "get";

    private ImageView iv_pro_img1,iv_pro_img2,iv_pro_img3;
    /**
     * The three product images, passed with the clicked position to PhotoViewActivity.
     */
    private List<String> bannerList = new ArrayList<>();

    @Override
    protected void initData() {
        super.initData();

        setBackFont();

        // The API is created and the app id registered here, before any sendReq call in the share
        // handlers.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID",
                false);
        api.registerApp("YOUR_WX_APP_ID");

        Display d = getWindowManager().getDefaultDisplay();       // 获取屏幕宽高
        appWidth = d.getWidth();
        appHeight = d.getHeight();

        btn1 = findViewById(R.id.btn);
        btn2 = findViewById(R.id.btn2);

        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);

        // An empty or "0" hifiID means no logged-in user; scPro and the favourite click both test
        // for this.
        SharedPreferences settings = getSharedPreferences("user6Hifi",MODE_PRIVATE);
        userID = settings.getString("hifiID", "");

        iv_pro_img1= findViewById(R.id.iv_pro_img1);
        iv_pro_img2= findViewById(R.id.iv_pro_img2);
        iv_pro_img3= findViewById(R.id.iv_pro_img3);

        selectTitle= findViewById(R.id.select_title);
        selectTitle.setOnClickListener(this);
        hifi_buy= findViewById(R.id.hifi_buy);
        hifi_buy.setOnClickListener(this);

        scPro= findViewById(R.id.sc_pro);
        sc_pro_ly= findViewById(R.id.sc_pro_ly);
        sc_pro_ly.setOnClickListener(this);

        findViewById(R.id.l_Backgg).setOnClickListener(this);
        findViewById(R.id.l_Backgg2).setOnClickListener(this);

        // Post runs last because loadData writes into the views looked up above, such as the three
        // image views and the favourite icon.
        Post();
    }


    public void Post() {
        // A product passed in from another screen is used directly; otherwise the data URI of a
        // link supplies only its id.
        product = (NewproCell) getIntent().getSerializableExtra("pro");
        if (product == null) { //从外面
            Uri data = getIntent().getData();
            if (data != null) {
                // For a link ending in ?id=12 the value "12" is posted as the id form field.
                String id = data.getQueryParameter("id");
                OkHttpUtils.post()
                        .url("http://www.audiomall.example/api/product_detail.ashx")
                        .addParams("id", id)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {

                            }

                            @Override
                            public void onResponse(String response, int id) {
                                Gson gson = new Gson();
                                NewproDataBean dataBean = gson.fromJson(response, NewproDataBean.class);
                                // Only the first returned item is used, and only when the reply
                                // reports at least one result.
                                if (dataBean.total > 0 && dataBean.item != null) {
                                    product = dataBean.item.get(0);
                                    loadData();
                                }
                            }
                        });
            }
        } else {
            loadData();
        }
    }

    private void loadData() {
        if (product != null) {
            // loadPro must come first, since the other three read the id, title, prices and images
            // it copies from the product.
            loadPro();
            TopPicGG();
            showTitleAndPrices();
            // scAction is still "get" at this point, so this call only fetches whether the product
            // is already a favourite.
            scPro();
        }
    }

    //获取商品基本信息
    private void loadPro() {
        if (product == null) return;

        proId = product.id;
        proTitle = product.title;
        proPinpai = product.pinpai;
        proPrice1 = product.price1;
        proPrice2 = product.price2;
        proImg = product.img;
        proImg2 = product.img2;
        proImg3 = product.img3;

        Glide.with(this).load(proImg).into(iv_pro_img1);
        Glide.with(this).load(proImg2).into(iv_pro_img2);
        Glide.with(this).load(proImg3).into(iv_pro_img3);


        // Each call appends all three images, in the same order as the banner list.
        bannerList.add(proImg);
        bannerList.add(proImg2);
        bannerList.add(proImg3);

        // For example "a.jpg,b.jpg" yields two entries and two cells in the picture list.
        picList = product.pic.split(",");
    }


    //收藏产品
    private void scPro() {
        // Without a logged-in user no request is made; the favourite click sends the user to login
        // instead of calling here.
        if (product == null || TextUtils.isEmpty(userID)||userID.equals("0")){
            return;
        }
        // Vibration marks only a user's add or remove, not the initial state query.
        if (!scAction.equals("get")){
            //获取系统震动服务
            if (Build.VERSION.SDK_INT>Build.VERSION_CODES.N_MR1){
                Vibrator vib = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);//震动50毫秒
                VibrationEffect e = VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE);
                vib.vibrate(e);
            }else {
                Vibrator vib = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);//震动50毫秒
                vib.vibrate(50);
            }
        }

        // The user id, the pending action and the product id go in the query string.
        OkHttpUtils.get()
                .url("http://www.audiomall.example/api/member_collect.ashx?uid="+userID+"&type="+scAction+"&pid="+product.id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        MsgBean msgBean =gson.fromJson(response,MsgBean.class);
                        // On "get" a msg of "1" means already a favourite: filled icon, next
                        // action "del"; any other msg shows the outline icon with next action
                        // "add". After "add" or "del" the icon and action flip whatever msg says.
                        if (scAction.equals("get")){
                            if (msgBean.msg.equals("1")){
                                scPro.setImageResource(R.drawable.icon_shoucang_y);
                                scAction = "del";
                            }else {
                                scAction = "add";
                                scPro.setImageResource(R.drawable.icon_shoucang_w);
                            }
                        }else if (scAction.equals("add")){
                            scPro.setImageResource(R.drawable.icon_shoucang_y);
                            scAction = "del";
                        } else {
                            scPro.setImageResource(R.drawable.icon_shoucang_w);
                            scAction = "add";
                        }

                    }
                });

    }

    public void showTitleAndPrices() {
        TextView pro_title = findViewById(R.id.pro_title);
        pro_title.setText(proTitle);

        TextView l_pro_price2 = findViewById(R.id.l_pro_price2);
        // Prices are whole numbers, so 1299 shows as "¥ 1299".
        l_pro_price2.setText("¥ " + proPrice2);

        TextView l_pro_price1 = findViewById(R.id.l_pro_price1);
        l_pro_price1.setText("市场价¥ " + proPrice1);
    }

    public void TopPicGG() {
        pxCount = findViewById(R.id.px_count);
        // The count of related reviews comes from product.xgnews.
        pxCount.setText("相关评析 (" + product.xgnews + ")");
        pxCount.setOnClickListener(this);
        evaluate = findViewById(R.id.evaluate);
        evaluate.setOnClickListener(this);
        phone = findViewById(R.id.phone);
        phone.setOnClickListener(this);
        linear_bg = findViewById(R.id.linear_bg);
        linear_top = findViewById(R.id.top);
        linear_search = findViewById(R.id.linearView1);     //搜索
        linear_search.setOnClickListener(this);

        scrollView = findViewById(R.id.scrollView);
        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Alpha rises linearly over the first 200 pixels of scroll: scrollY 100 gives 0.5,
                // and from 200 on it is held at 1.
                float alpha = ((float) scrollY) / 200;
                if (alpha >= 1) {// 透明度到达顶
                    linear_top.setAlpha(0);
                    alpha = 1;
                }
                // Below 50 pixels the plain top bar shows fully; past that the background bar
                // replaces it and fades in, e.g. scrollY 120 gives alpha 0.6.
                if (scrollY < 50) {
                    linear_bg.setAlpha(0);
                    linear_bg.setVisibility(View.GONE);
                    linear_top.setVisibility(View.VISIBLE);
                    linear_top.setAlpha(1);
                } else {
                    linear_bg.setAlpha(alpha);
                    linear_top.setVisibility(View.GONE);
                    linear_bg.setVisibility(View.VISIBLE);
                }
            }
        });

        //初始化图片列表
        list = new ArrayList<>();
        list.add(proImg);

        list.add(proImg2);
        list.add(proImg3);

        mRecyclerView = findViewById(R.id.pic_list);
        // Turning off nested scrolling lets the list move with the surrounding NestedScrollView
        // instead of scrolling by itself.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        if (picList != null && picList.length > 0){
            imgAdapter = new ImgAdapter(picList);                           //适配单元格数据
            mRecyclerView.setAdapter(imgAdapter);
        }

        //banner
        mIndexBanner = findViewById(R.id.prodef_Banner);
        ViewGroup.LayoutParams layoutParams = mIndexBanner.getLayoutParams();
        // Width and height both take the screen width, giving a square banner.
        layoutParams.height = layoutParams.width = appWidth;
        mIndexBanner.setLayoutParams(layoutParams);
        //设置banner样式
        mIndexBanner.setImages(list).setImageLoader(new GlideImageLoader()).setIndicatorGravity(BannerConfig.CENTER).setBannerAnimation(Transformer.Default)
                .start();

        mIndexBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // position indexes bannerList, which holds the same images in the same order as
                // list.
                PhotoViewActivity.start(ProDefActivity.this,position,bannerList);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.px_count:
                Intent pxIntent = new Intent(this, PXProActivity.class);
                // proId is a string on the product and is sent as an int, so it must hold a
                // number.
                pxIntent.putExtra("pid", Integer.parseInt(proId));
                startActivity(pxIntent);
                break;
            case R.id.evaluate:
                Intent evIntent = new Intent(this, EvaluateActivity.class);
                startActivity(evIntent);
                break;
            case R.id.phone:
                Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
                startActivity(dialIntent);
                break;
            case R.id.hifi_buy:
            case R.id.select_title:
                // product stays null until a link-based load has returned, so buying is ignored
                // until then.
                if (product == null) {
                    break;
                }
                BottomDialog bottomDialog = BottomDialog.newInstance(product);
                bottomDialog.show(getSupportFragmentManager(), "bottom");
                break;
            case R.id.sc_pro_ly:
                // Logged-out users go to login, whose result re-runs the favourite query;
                // logged-in users toggle the favourite.
                if (TextUtils.isEmpty(userID)||userID.equals("0")){
                    login();
                }else {
                    scPro();
                }
                break;
            case R.id.btn:
            case R.id.btn2:
                // The thread-pool executor lets this task run without waiting behind other
                // AsyncTasks on the default serial executor.
                new WxShare().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                break;
            case R.id.l_Backgg:
            case R.id.l_Backgg2:
                finish();
                break;
            case R.id.linearView1:
                Intent searchIntent = new Intent(this, SearchActivity.class);
                startActivity(searchIntent);
                break;
        }
    }

    /**
     * Downloads and compresses the share thumbnail off the main thread, then hands over to wxShare
     * on the main thread.
     */
    class WxShare extends AsyncTask<String, String, String> {
        public WxShare(){ }
        @Override
        protected String doInBackground(String... params) {       //执行任务

            // 下载并压缩分享缩略图
            thumb = FileUtils.getHtmlByteArray(proImg);
            if (thumb != null){
                thumb = FileUtils.compressBitmap(thumb, 50f);
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {   //任务结束
            super.onPostExecute(result);
            // Runs on the main thread; wxShare returns without opening the dialog when no
            // thumbnail was obtained.
            wxShare();
        }
    }

    private void wxShare() {
        if (thumb == null) {
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        // The shared link carries the product id, so the web page opens the same product.
        webpage.webpageUrl = "http://m.audiomall.example/product_detail.aspx?id=" + proId;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = proTitle;
        msg.description ="汇聚Hi-End影音,发烧从AudioMall开始!";
        msg.thumbData = thumb;
        req = new SendMessageToWX.Req();
        // A time-based transaction string tells one request apart from another.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;

        // A new dialog is built on each share, and the two scene handlers dismiss whichever one is
        // current.
        dialog = new Dialog(ProDefActivity.this, R.style.DialogTheme); //自定义diaog
        //2. 填充一个布局文件
        View view = getLayoutInflater().inflate(R.layout.layout_wx_share, null);
        //3. 将布局文件设置给dialog
        dialog.setContentView(view);
        //分享区域监听
        dialog.findViewById(R.id.share_session).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WXSceneSession();
            }
        });
        dialog.findViewById(R.id.share_timeline).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WXSceneTimeline();
            }
        });
        //4. 获得dialog的window窗口
        Window window = dialog.getWindow();
        //5. 设置window的属性
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.popwindow_anim);
        //设置dialog布局
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
        //6. 将dialog显示
        dialog.show();
    }

    private void WXSceneSession(){
        // req comes from the latest wxShare call; only the scene differs between this and the
        // timeline handler.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
        dialog.dismiss();
    }
    private void WXSceneTimeline(){
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
        dialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * 登录
     **/
    private void login() {
        // Request code 100 is matched in onActivityResult; REORDER_TO_FRONT reuses an existing
        // login screen instead of stacking a new one.
        Intent i = new Intent(this, LoginActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivityForResult(i, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With no result data, for example when login is left without a result, the favourite
        // state is left as it was.
        if (data == null) {
            return;
        }
        if (requestCode == 100) {
            // The user id is read again and scAction reset to "get" so the icon reflects the new
            // user; scPro still returns early if the id is empty or "0".
            userID=MemberData.getUserId(this);
            scAction = "get";
            scPro();
        }

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.pro_def_activity;
    }
}
