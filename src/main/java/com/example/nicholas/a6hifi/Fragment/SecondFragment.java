/*
 * Shows a category screen of 31 image slots, each filled from a downloaded picture list, plus a
 * dial button and a search button that work at once. onCreateView inflates the layout into the
 * view field, wires the two fixed buttons, then starts GGpicAsyncTask. Its worker thread fetches
 * JSON with OkHttp. Its onPostExecute, on the main thread, parses that JSON with Gson into
 * GGpicBeanList, then calls GGpicData to load the pictures and ButtGo to attach the remaining
 * click handlers. Each slot reads one fixed list index for both its picture (GGpic_img) and its
 * tap payload (GGpic_gjc), so those two methods must keep the same index for each view id.
 */
package com.example.nicholas.a6hifi.Fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.example.nicholas.a6hifi.Adapter.GGpicCell;
import com.example.nicholas.a6hifi.Adapter.GGpicDataBean;
import com.example.nicholas.a6hifi.MeZtActivity;
import com.example.nicholas.a6hifi.R;
import com.example.nicholas.a6hifi.SearchActivity;
import com.example.nicholas.a6hifi.SearchListActivity;
import com.example.nicholas.a6hifi.SortListActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The inflated root and the parsed list are kept as fields because the async callback and the
 * click listeners run after onCreateView has returned, and they reach the views and data only
 * through these fields.
 */
public class SecondFragment extends Fragment {
    /**
     * Null until the first response is handled; onPostExecute then assigns a new list, always on
     * the main thread. Indices 0 to 30 are all read by GGpicData and ButtGo, so a complete screen
     * needs at least 31 entries.
     */
    private List<GGpicCell> GGpicBeanList;

    /**
     * Assigned in onCreateView before anything else runs; ButtonConfig, GGpicData and ButtGo all
     * look up their child views through it, so none of them may be called before inflation.
     */
    private View view;

    /**
     * The order matters: the view must be inflated and stored before ButtonConfig runs and before
     * the task starts, because the task's onPostExecute reads this field. Passing false for
     * attachToRoot hands the view back for the fragment to attach itself. executeOnExecutor with
     * THREAD_POOL_EXECUTOR runs the download on the parallel pool rather than the serial default
     * queue shared by other AsyncTasks. A new task starts each time the view is created, so every
     * recreation fetches the list again.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //根据我们定义的布局文件加载布局
        view = inflater.inflate(R.layout.sort_activity, container,false);
        //初始化界面上的按钮
        ButtonConfig();
        //异步加载图片数据
        new SecondFragment.GGpicAsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        // Returned before the download finishes; until onPostExecute runs, the image slots stay
        // empty and only the dial and search buttons respond to taps.
        return view;
    }
    //初始化界面上的按钮
    public void ButtonConfig(){
        //根据id获取到按钮对象,并设置点击事件的监听
        view.findViewById(R.id.dian_hua).setOnClickListener(new View.OnClickListener() {
            // The number is fixed in code rather than taken from the loaded data, so this button
            // works even when the download fails.
            public void onClick(View v) {
                    //调用拨打电话的方法
                    call("4000123456");
            }
        });

        //根据id获取到按钮对象,并设置点击事件的监听
        view.findViewById(R.id.search_button).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Needs no list data and passes no extras; getActivity supplies the context for
                // this explicit Intent.
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                startActivity(intent);
            }
        });

    }
    //拨打电话
    private void call(String phoneNumber){
        // The tel: scheme is what lets the system match ACTION_DIAL to a dialer app.
        Uri uri = Uri.parse("tel:"+phoneNumber);
        //传入系统动作名和电话号码,跳转到系统内置的拨打电话界面
        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
        // ACTION_DIAL only opens the dialer with the number filled in; the user still has to press
        // call, so this Intent needs no call permission.
        startActivity(intent);
    }

    //把图片加载到各个位置
    public void GGpicData(){
        // List index to view id, traced through this method: 13 goes to the sort_gg1 banner, 0 to
        // sort1_1 and 1 to sort1_0, 2 to 6 to sort1_2 through sort1_6, 7 to 12 to sort2_0 through
        // sort2_5, 14 to sort3_1 and 15 to sort3_0, 16 to 19 to sort3_2 through sort3_5, 20 to 25
        // to the sort4 row, and 26 to 30 to sort5_0 through sort5_4.
        ImageView imgOne = view.findViewById(R.id.sort_gg1);
        // Glide fetches and decodes the picture off the main thread and sets it when it is ready.
        // fitCenter scales it to fit inside the ImageView while keeping its aspect ratio.
        Glide.with(getContext()).load(GGpicBeanList.get(13).GGpic_img).fitCenter().into(imgOne);
        ImageView imgTwo1 = view.findViewById(R.id.sort1_1);
        // Index 0 goes to the view whose id ends in _1, and index 1 goes to the one ending in _0.
        // ButtGo repeats this swap, so a tap on a slot still matches the picture shown there.
        Glide.with(getContext()).load(GGpicBeanList.get(0).GGpic_img).fitCenter().into(imgTwo1);
        ImageView imgTwo = view.findViewById(R.id.sort1_0);
        Glide.with(getContext()).load(GGpicBeanList.get(1).GGpic_img).fitCenter().into(imgTwo);
        ImageView imgTwo2 = view.findViewById(R.id.sort1_2);
        Glide.with(getContext()).load(GGpicBeanList.get(2).GGpic_img).fitCenter().into(imgTwo2);
        ImageView imgTwo3 = view.findViewById(R.id.sort1_3);
        Glide.with(getContext()).load(GGpicBeanList.get(3).GGpic_img).fitCenter().into(imgTwo3);
        ImageView imgTwo4 = view.findViewById(R.id.sort1_4);
        Glide.with(getContext()).load(GGpicBeanList.get(4).GGpic_img).fitCenter().into(imgTwo4);
        ImageView imgTwo5 = view.findViewById(R.id.sort1_5);
        Glide.with(getContext()).load(GGpicBeanList.get(5).GGpic_img).fitCenter().into(imgTwo5);
        ImageView imgTwo6 = view.findViewById(R.id.sort1_6);
        Glide.with(getContext()).load(GGpicBeanList.get(6).GGpic_img).fitCenter().into(imgTwo6);
        ImageView imgThree = view.findViewById(R.id.sort2_0);
        Glide.with(getContext()).load(GGpicBeanList.get(7).GGpic_img).fitCenter().into(imgThree);
        ImageView imgThree1 = view.findViewById(R.id.sort2_1);
        Glide.with(getContext()).load(GGpicBeanList.get(8).GGpic_img).fitCenter().into(imgThree1);
        ImageView imgThree2 = view.findViewById(R.id.sort2_2);
        Glide.with(getContext()).load(GGpicBeanList.get(9).GGpic_img).fitCenter().into(imgThree2);
        ImageView imgThree3 = view.findViewById(R.id.sort2_3);
        Glide.with(getContext()).load(GGpicBeanList.get(10).GGpic_img).fitCenter().into(imgThree3);
        ImageView imgThree4 = view.findViewById(R.id.sort2_4);
        Glide.with(getContext()).load(GGpicBeanList.get(11).GGpic_img).fitCenter().into(imgThree4);
        ImageView imgThree5 = view.findViewById(R.id.sort2_5);
        Glide.with(getContext()).load(GGpicBeanList.get(12).GGpic_img).fitCenter().into(imgThree5);
        // Index 14 goes to sort3_1 and index 15 to sort3_0, the same kind of swap as in the first
        // row. The click handlers in ButtGo mirror it.
        ImageView imgFourth = view.findViewById(R.id.sort3_1);
        Glide.with(getContext()).load(GGpicBeanList.get(14).GGpic_img).fitCenter().into(imgFourth);



        ImageView imgFourth1 = view.findViewById(R.id.sort3_0);
        Glide.with(getContext()).load(GGpicBeanList.get(15).GGpic_img).fitCenter().into(imgFourth1);

        ImageView imgFourth2 = view.findViewById(R.id.sort3_2);
        Glide.with(getContext()).load(GGpicBeanList.get(16).GGpic_img).fitCenter().into(imgFourth2);

        ImageView imgFourth3 = view.findViewById(R.id.sort3_3);
        Glide.with(getContext()).load(GGpicBeanList.get(17).GGpic_img).fitCenter().into(imgFourth3);

        ImageView imgFourth4 = view.findViewById(R.id.sort3_4);
        Glide.with(getContext()).load(GGpicBeanList.get(18).GGpic_img).fitCenter().into(imgFourth4);

        ImageView imgFourth5 = view.findViewById(R.id.sort3_5);
        Glide.with(getContext()).load(GGpicBeanList.get(19).GGpic_img).fitCenter().into(imgFourth5);



        // A missing index throws IndexOutOfBoundsException, and because this method runs inside
        // onPostExecute's try, the remaining loads stop and ButtGo is skipped. With exactly 20
        // entries (indices 0 to 19), every slot up to sort3_5 gets a picture, and this call is the
        // first to throw. The whole sort4 and sort5 rows then stay blank, and no slot gets a tap
        // handler.
        ImageView imgFifth = view.findViewById(R.id.sort4_0);
        Glide.with(getContext()).load(GGpicBeanList.get(20).GGpic_img).fitCenter().into(imgFifth);

        ImageView imgFifth1 = view.findViewById(R.id.sort4_1);
        Glide.with(getContext()).load(GGpicBeanList.get(21).GGpic_img).fitCenter().into(imgFifth1);

        ImageView imgFifth2 = view.findViewById(R.id.sort4_2);
        Glide.with(getContext()).load(GGpicBeanList.get(22).GGpic_img).fitCenter().into(imgFifth2);

        ImageView imgFifth3 = view.findViewById(R.id.sort4_3);
        Glide.with(getContext()).load(GGpicBeanList.get(23).GGpic_img).fitCenter().into(imgFifth3);

        ImageView imgFifth4 = view.findViewById(R.id.sort4_4);
        Glide.with(getContext()).load(GGpicBeanList.get(24).GGpic_img).fitCenter().into(imgFifth4);

        ImageView imgFifth5 = view.findViewById(R.id.sort4_5);
        Glide.with(getContext()).load(GGpicBeanList.get(25).GGpic_img).fitCenter().into(imgFifth5);



        // The last row has only five slots, sort5_0 to sort5_4, so index 30 is the highest one
        // read, and 31 entries is the minimum for this method to finish.
        ImageView imgSixth = view.findViewById(R.id.sort5_0);
        Glide.with(getContext()).load(GGpicBeanList.get(26).GGpic_img).fitCenter().into(imgSixth);
        ImageView imgSixth1 = view.findViewById(R.id.sort5_1);
        Glide.with(getContext()).load(GGpicBeanList.get(27).GGpic_img).fitCenter().into(imgSixth1);

        ImageView imgSixth2 = view.findViewById(R.id.sort5_2);
        Glide.with(getContext()).load(GGpicBeanList.get(28).GGpic_img).fitCenter().into(imgSixth2);

        ImageView imgSixth3 = view.findViewById(R.id.sort5_3);
        Glide.with(getContext()).load(GGpicBeanList.get(29).GGpic_img).fitCenter().into(imgSixth3);

        ImageView imgSixth4 = view.findViewById(R.id.sort5_4);
        Glide.with(getContext()).load(GGpicBeanList.get(30).GGpic_img).fitCenter().into(imgSixth4);

    }

    //按钮的点击跳转
    public void ButtGo(){

        //根据id获取到按钮对象,并设置点击事件的监听
        view.findViewById(R.id.sort_gg1).setOnClickListener(new View.OnClickListener() {
            // Reads the list when tapped, not when the handler is registered. ButtGo runs only
            // after GGpicData has finished, so this is the same list the banner picture came from.
            public void onClick(View v) {
                if(GGpicBeanList.get(13).GGpic_gjc.indexOf("http://") != -1) {
                    Intent intentChild = new Intent(getActivity(), MeZtActivity.class);

                    Bundle bundle = new Bundle();
                    //在intent传输内容前获取传输的内容的id和name内容
                    bundle.putSerializable("zzID", GGpicBeanList.get(13).GGpic_gjc);
                    // MeZtActivity gets the whole GGpic_gjc string under zzID and an empty zzNAME.
                    // putSerializable accepts these values because String is Serializable, and the
                    // receiving activity must read the same keys.
                    bundle.putSerializable("zzNAME", "");

                    intentChild.putExtras(bundle);
                    //跳转到下一个界面
                    intentChild.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    // FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing MeZtActivity in the task
                    // to the front instead of stacking a second one. A reused instance receives
                    // the new extras through onNewIntent rather than onCreate.
                    startActivity(intentChild);
                }
                else{
                    // The non-link branch passes the same value under postName, which is the key
                    // every other slot uses for SearchListActivity.
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), SearchListActivity.class);
                    Bundle bundle = new Bundle();
                    //在intent传输内容前获取传输的内容的id和name内容
                    bundle.putSerializable("postName", GGpicBeanList.get(13).GGpic_gjc);
                    intent.putExtras(bundle);
                    //跳转到下一个界面
                    startActivity(intent);
                }
            }
        });


        //根据id获取到按钮对象,并设置点击事件的监听
        view.findViewById(R.id.sort_s1).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The five sort_s buttons send only a fixed int sortID, from 1 to 5, and no list
                // data. They are still wired here, though, so they stay inert until both the
                // download and GGpicData have succeeded.
                Intent intent = new Intent();
                intent.setClass(getActivity(), SortListActivity.class);
                Bundle bundle = new Bundle();
                //在intent传输内容前获取传输的内容的id和name内容
                bundle.putInt("sortID",1);
                // putInt stores a primitive int, so SortListActivity must read sortID with an int
                // getter, not with the serializable getter the slots use.
                intent.putExtras(bundle);
                //跳转到下一个界面
                startActivity(intent);
            }
        });

        //根据id获取到按钮对象,并设置点击事件的监听
        view.findViewById(R.id.sort_s2).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), SortListActivity.class);
                Bundle bundle = new Bundle();
                //在intent传输内容前获取传输的内容的id和name内容
                bundle.putInt("sortID",2);
                intent.putExtras(bundle);
                //跳转到下一个界面
                startActivity(intent);
            }
        });

        //根据id获取到按钮对象,并设置点击事件的监听
        view.findViewById(R.id.sort_s3).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), SortListActivity.class);
                Bundle bundle = new Bundle();
                //在intent传输内容前获取传输的内容的id和name内容
                bundle.putInt("sortID",3);
                intent.putExtras(bundle);
                //跳转到下一个界面
                startActivity(intent);
            }
        });

        //根据id获取到按钮对象,并设置点击事件的监听
        view.findViewById(R.id.sort_s4).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), SortListActivity.class);
                Bundle bundle = new Bundle();
                //在intent传输内容前获取传输的内容的id和name内容
                bundle.putInt("sortID",4);
                intent.putExtras(bundle);
                //跳转到下一个界面
                startActivity(intent);
            }
        });

        //根据id获取到按钮对象,并设置点击事件的监听
        view.findViewById(R.id.sort_s5).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), SortListActivity.class);
                Bundle bundle = new Bundle();
                //在intent传输内容前获取传输的内容的id和name内容
                bundle.putInt("sortID",5);
                intent.putExtras(bundle);
                //跳转到下一个界面
                startActivity(intent);
            }
        });

        //根据id获取到按钮对象,并设置点击事件的监听
        view.findViewById(R.id.sort1_0).setOnClickListener(new View.OnClickListener() {
            // From here on, each slot sends its own entry's GGpic_gjc as postName. The index
            // matches the one GGpicData used for the same view, so a tap searches for the term
            // tied to the picture shown.
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), SearchListActivity.class);
                Bundle bundle = new Bundle();
                //在intent传输内容前获取传输的内容的id和name内容
                bundle.putSerializable("postName", GGpicBeanList.get(1).GGpic_gjc);
                intent.putExtras(bundle);
                //跳转到下一个界面
                startActivity(intent);
            }
        });
        //根据id获取到按钮对象,并设置点击事件的监听
        view.findViewById(R.id.sort1_1).setOnClickListener(new View.OnClickListener() {
            // sort1_1 reads index 0 and sort1_0 reads index 1, mirroring GGpicData. If only one of
            // the two methods is changed, a tap searches for another picture's term.
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), SearchListActivity.class);
                Bundle bundle = new Bundle();
                //在intent传输内容前获取传输的内容的id和name内容
                bundle.putSerializable("postName", GGpicBeanList.get(0).GGpic_gjc);
                intent.putExtras(bundle);
                //跳转到下一个界面
                startActivity(intent);
            }
        });
        //根据id获取到按钮对象,并设置点击事件的监听
        view.findViewById(R.id.sort1_2).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), SearchListActivity.class);
                Bundle bundle = new Bundle();
                //在intent传输内容前获取传输的内容的id和name内容
                bundle.putSerializable("postName", GGpicBeanList.get(2).GGpic_gjc);
                intent.putExtras(bundle);
                //跳转到下一个界面
                startActivity(intent);
            }
        });


        //根据id获取到按钮对象,并设置点击事件的监听
        view.findViewById(R.id.sort1_3).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), SearchListActivity.class);
                Bundle bundle = new Bundle();
                //在intent传输内容前获取传输的内容的id和name内容
                bundle.putSerializable("postName", GGpicBeanList.get(3).GGpic_gjc);
                intent.putExtras(bundle);
                //跳转到下一个界面
                startActivity(intent);
            }
        });

        //根据id获取到按钮对象,并设置点击事件的监听
        view.findViewById(R.id.sort1_4).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), SearchListActivity.class);
                Bundle bundle = new Bundle();
                //在intent传输内容前获取传输的内容的id和name内容
                bundle.putSerializable("postName", GGpicBeanList.get(4).GGpic_gjc);
                intent.putExtras(bundle);
                //跳转到下一个界面
                startActivity(intent);
            }
        });

        //根据id获取到按钮对象,并设置点击事件的监听
        view.findViewById(R.id.sort1_5).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), SearchListActivity.class);
                Bundle bundle = new Bundle();
                //在intent传输内容前获取传输的内容的id和name内容
                bundle.putSerializable("postName", GGpicBeanList.get(5).GGpic_gjc);
                intent.putExtras(bundle);
                //跳转到下一个界面
                startActivity(intent);
            }
        });

        //根据id获取到按钮对象,并设置点击事件的监听
        view.findViewById(R.id.sort1_6).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), SearchListActivity.class);
                Bundle bundle = new Bundle();
                //在intent传输内容前获取传输的内容的id和name内容
                bundle.putSerializable("postName", GGpicBeanList.get(6).GGpic_gjc);
                intent.putExtras(bundle);
                //跳转到下一个界面
                startActivity(intent);
            }
        });


        //根据id获取到按钮对象,并设置点击事件的监听
        view.findViewById(R.id.sort2_0).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), SearchListActivity.class);
                Bundle bundle = new Bundle();
                //在intent传输内容前获取传输的内容的id和name内容
                bundle.putSerializable("postName", GGpicBeanList.get(7).GGpic_gjc);
                intent.putExtras(bundle);
                //跳转到下一个界面
                startActivity(intent);
            }
        });

        //根据id获取到按钮对象,并设置点击事件的监听
        view.findViewById(R.id.sort2_1).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), SearchListActivity.class);
                Bundle bundle = new Bundle();
                //在intent传输内容前获取传输的内容的id和name内容
                bundle.putSerializable("postName", GGpicBeanList.get(8).GGpic_gjc);
                intent.putExtras(bundle);
                //跳转到下一个界面
                startActivity(intent);
            }
        });

        //根据id获取到按钮对象,并设置点击事件的监听
        view.findViewById(R.id.sort2_2).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), SearchListActivity.class);
                Bundle bundle = new Bundle();
                //在intent传输内容前获取传输的内容的id和name内容
                bundle.putSerializable("postName", GGpicBeanList.get(9).GGpic_gjc);
                intent.putExtras(bundle);
                //跳转到下一个界面
                startActivity(intent);
            }
        });

        //根据id获取到按钮对象,并设置点击事件的监听
        view.findViewById(R.id.sort2_3).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), SearchListActivity.class);
                Bundle bundle = new Bundle();
                //在intent传输内容前获取传输的内容的id和name内容
                bundle.putSerializable("postName", GGpicBeanList.get(10).GGpic_gjc);
                intent.putExtras(bundle);
                //跳转到下一个界面
                startActivity(intent);
            }
        });

        //根据id获取到按钮对象,并设置点击事件的监听
        view.findViewById(R.id.sort2_4).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), SearchListActivity.class);
                Bundle bundle = new Bundle();
                //在intent传输内容前获取传输的内容的id和name内容
                bundle.putSerializable("postName", GGpicBeanList.get(11).GGpic_gjc);
                intent.putExtras(bundle);
                //跳转到下一个界面
                startActivity(intent);
            }
        });

        //根据id获取到按钮对象,并设置点击事件的监听
        view.findViewById(R.id.sort2_5).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), SearchListActivity.class);
                Bundle bundle = new Bundle();
                //在intent传输内容前获取传输的内容的id和name内容
                bundle.putSerializable("postName", GGpicBeanList.get(12).GGpic_gjc);
                intent.putExtras(bundle);
                //跳转到下一个界面
                startActivity(intent);
            }
        });

        //根据id获取到按钮对象,并设置点击事件的监听
        view.findViewById(R.id.sort3_0).setOnClickListener(new View.OnClickListener() {
            // The same pairing as the image loads: sort3_0 reads index 15 and sort3_1 reads index
            // 14.
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), SearchListActivity.class);
                Bundle bundle = new Bundle();
                //在intent传输内容前获取传输的内容的id和name内容
                bundle.putSerializable("postName", GGpicBeanList.get(15).GGpic_gjc);
                intent.putExtras(bundle);
                //跳转到下一个界面
                startActivity(intent);
            }
        });
        //根据id获取到按钮对象,并设置点击事件的监听
        view.findViewById(R.id.sort3_1).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), SearchListActivity.class);
                Bundle bundle = new Bundle();
                //在intent传输内容前获取传输的内容的id和name内容
                bundle.putSerializable("postName", GGpicBeanList.get(14).GGpic_gjc);
                intent.putExtras(bundle);
                //跳转到下一个界面
                startActivity(intent);
            }
        });
        //根据id获取到按钮对象,并设置点击事件的监听
        view.findViewById(R.id.sort3_2).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), SearchListActivity.class);
                Bundle bundle = new Bundle();
                //在intent传输内容前获取传输的内容的id和name内容
                bundle.putSerializable("postName", GGpicBeanList.get(16).GGpic_gjc);
                intent.putExtras(bundle);
                //跳转到下一个界面
                startActivity(intent);
            }
        });



        //根据id获取到按钮对象,并设置点击事件的监听
        view.findViewById(R.id.sort3_3).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), SearchListActivity.class);
                Bundle bundle = new Bundle();
                //在intent传输内容前获取传输的内容的id和name内容
                bundle.putSerializable("postName", GGpicBeanList.get(17).GGpic_gjc);
                intent.putExtras(bundle);
                //跳转到下一个界面
                startActivity(intent);
            }
        });

        //根据id获取到按钮对象,并设置点击事件的监听
        view.findViewById(R.id.sort3_4).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), SearchListActivity.class);
                Bundle bundle = new Bundle();
                //在intent传输内容前获取传输的内容的id和name内容
                bundle.putSerializable("postName", GGpicBeanList.get(18).GGpic_gjc);
                intent.putExtras(bundle);
                //跳转到下一个界面
                startActivity(intent);
            }
        });

        //根据id获取到按钮对象,并设置点击事件的监听
        view.findViewById(R.id.sort3_5).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), SearchListActivity.class);
                Bundle bundle = new Bundle();
                //在intent传输内容前获取传输的内容的id和name内容
                bundle.putSerializable("postName", GGpicBeanList.get(19).GGpic_gjc);
                intent.putExtras(bundle);
                //跳转到下一个界面
                startActivity(intent);
            }
        });

        //根据id获取到按钮对象,并设置点击事件的监听
        view.findViewById(R.id.sort4_0).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), SearchListActivity.class);
                Bundle bundle = new Bundle();
                //在intent传输内容前获取传输的内容的id和name内容
                bundle.putSerializable("postName", GGpicBeanList.get(20).GGpic_gjc);
                intent.putExtras(bundle);
                //跳转到下一个界面
                startActivity(intent);
            }
        });
        //根据id获取到按钮对象,并设置点击事件的监听
        view.findViewById(R.id.sort4_1).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), SearchListActivity.class);
                Bundle bundle = new Bundle();
                //在intent传输内容前获取传输的内容的id和name内容
                bundle.putSerializable("postName", GGpicBeanList.get(21).GGpic_gjc);
                intent.putExtras(bundle);
                //跳转到下一个界面
                startActivity(intent);
            }
        });
        //根据id获取到按钮对象,并设置点击事件的监听
        view.findViewById(R.id.sort4_2).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), SearchListActivity.class);
                Bundle bundle = new Bundle();
                //在intent传输内容前获取传输的内容的id和name内容
                bundle.putSerializable("postName", GGpicBeanList.get(22).GGpic_gjc);
                intent.putExtras(bundle);
                //跳转到下一个界面
                startActivity(intent);
            }
        });



        //根据id获取到按钮对象,并设置点击事件的监听
        view.findViewById(R.id.sort4_3).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), SearchListActivity.class);
                Bundle bundle = new Bundle();
                //在intent传输内容前获取传输的内容的id和name内容
                bundle.putSerializable("postName", GGpicBeanList.get(23).GGpic_gjc);
                intent.putExtras(bundle);
                //跳转到下一个界面
                startActivity(intent);
            }
        });

        //根据id获取到按钮对象,并设置点击事件的监听
        view.findViewById(R.id.sort4_4).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), SearchListActivity.class);
                Bundle bundle = new Bundle();
                //在intent传输内容前获取传输的内容的id和name内容
                bundle.putSerializable("postName", GGpicBeanList.get(24).GGpic_gjc);
                intent.putExtras(bundle);
                //跳转到下一个界面
                startActivity(intent);
            }
        });

        //根据id获取到按钮对象,并设置点击事件的监听
        view.findViewById(R.id.sort4_5).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), SearchListActivity.class);
                Bundle bundle = new Bundle();
                //在intent传输内容前获取传输的内容的id和name内容
                bundle.putSerializable("postName", GGpicBeanList.get(25).GGpic_gjc);
                intent.putExtras(bundle);
                //跳转到下一个界面
                startActivity(intent);
            }
        });


        //根据id获取到按钮对象,并设置点击事件的监听
        view.findViewById(R.id.sort5_0).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), SearchListActivity.class);
                Bundle bundle = new Bundle();
                //在intent传输内容前获取传输的内容的id和name内容
                bundle.putSerializable("postName", GGpicBeanList.get(26).GGpic_gjc);
                intent.putExtras(bundle);
                //跳转到下一个界面
                startActivity(intent);
            }
        });
        //根据id获取到按钮对象,并设置点击事件的监听
        view.findViewById(R.id.sort5_1).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), SearchListActivity.class);
                Bundle bundle = new Bundle();
                //在intent传输内容前获取传输的内容的id和name内容
                bundle.putSerializable("postName", GGpicBeanList.get(27).GGpic_gjc);
                intent.putExtras(bundle);
                //跳转到下一个界面
                startActivity(intent);
            }
        });
        //根据id获取到按钮对象,并设置点击事件的监听
        view.findViewById(R.id.sort5_2).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), SearchListActivity.class);
                Bundle bundle = new Bundle();
                //在intent传输内容前获取传输的内容的id和name内容
                bundle.putSerializable("postName", GGpicBeanList.get(28).GGpic_gjc);
                intent.putExtras(bundle);
                //跳转到下一个界面
                startActivity(intent);
            }
        });



        //根据id获取到按钮对象,并设置点击事件的监听
        view.findViewById(R.id.sort5_3).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), SearchListActivity.class);
                Bundle bundle = new Bundle();
                //在intent传输内容前获取传输的内容的id和name内容
                bundle.putSerializable("postName", GGpicBeanList.get(29).GGpic_gjc);
                intent.putExtras(bundle);
                //跳转到下一个界面
                startActivity(intent);
            }
        });

        //根据id获取到按钮对象,并设置点击事件的监听
        view.findViewById(R.id.sort5_4).setOnClickListener(new View.OnClickListener() {
            // Index 30 is the highest read on a tap. Every click handler in ButtGo reads the list
            // only when tapped, and GGpicData has already read all 31 indices, so none of them can
            // go out of range.
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), SearchListActivity.class);
                Bundle bundle = new Bundle();
                //在intent传输内容前获取传输的内容的id和name内容
                bundle.putSerializable("postName", GGpicBeanList.get(30).GGpic_gjc);
                intent.putExtras(bundle);
                //跳转到下一个界面
                startActivity(intent);
            }
        });
    }


    /**
     * A non-static inner class, so it reads and writes the enclosing fragment's GGpicBeanList and
     * calls GGpicData and ButtGo directly. Of its String type parameters, the params go unused, no
     * progress is published, and the result carries the raw response body.
     */
    class GGpicAsyncTask extends AsyncTask<String, String, String> {
        /**
         * Runs on a worker thread and touches no views; it returns the body text, or null on any
         * exception.
         */
        protected String doInBackground(String... params) {
            // A new client is built on every run, and the fixed URL below is the only request this
            // task makes.
            OkHttpClient client = new OkHttpClient();
            try {
                Request request = new Request.Builder()
                        .url("http://shop.example/api/pic_list.ashx?tid=2")
                        .build();

                // execute blocks this worker thread until the response arrives. OkHttp does not
                // throw for HTTP error statuses, so the body of an error reply is still returned,
                // and parsing decides what happens next.
                Response response = client.newCall(request).execute();
                // string() reads the whole body into memory at once and closes it.
                return response.body().string();
            } catch (Exception e) {
                // Network and IO failures end up here, and the method falls through to return
                // null.
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Runs on the main thread, which is why it may touch views. It also assigns the shared
         * list on the same thread the click handlers use, so the two never run at the same time.
         */
        protected void onPostExecute(String result) {
            try {
                // A fresh list replaces any earlier one before parsing, so after a failed parse
                // the field holds an empty or partial list, not stale data.
                GGpicBeanList = new ArrayList<GGpicCell>();
                Gson gson = new Gson();
                // Gson returns null for a null string. When doInBackground failed, dataBean is null
                // and getItem() throws, and the catch below swallows it. The screen is then left
                // with no images and none of the handlers from ButtGo.
                GGpicDataBean dataBean = gson.fromJson(result, GGpicDataBean.class);
                // getItem yields the entries in the order they appear in the JSON, and that order
                // alone decides which picture and term land in which slot.
                List<GGpicDataBean.ItemBean> data = dataBean.getItem();
                // Copies only img and gjc from each item into a GGpicCell. An empty item array
                // gives an empty list, and GGpicData then throws on its first get.
                for (int j = 0; j < data.size(); j++) {
                    GGpicCell cell = new GGpicCell();
                    cell.GGpic_img = data.get(j).getImg();
                    cell.GGpic_gjc = data.get(j).getGjc();
                    GGpicBeanList.add(cell);
                }
                // GGpicData must run before ButtGo. If it throws on a short list, ButtGo is
                // skipped, so no slot gets a handler that would index past the end when tapped.
                GGpicData();
                ButtGo();

                // A debug log, reached only after both calls above have succeeded; by then indices
                // 0 and 1 are known to exist.
                Log.d("ccccc","111: "+GGpicBeanList.get(0).GGpic_img+" 222:"+GGpicBeanList.get(1).GGpic_gjc);


            } catch (Exception e) {
                // Failures from parsing, from a short list or from the two calls above all end
                // here. The error is only printed and logged: nothing retries, and the user sees
                // no message.
                e.printStackTrace();
                Log.d("cccc","错误");
            }

        }
    }
}
