/*
 * Shows the signed-in user's account page: a phone label, five order-status counters, shortcuts to
 * order, favorites and address pages, a dial button, a cache-clear action and the app version. The
 * logged-in state is the user ID saved in SharedPreferences, with "0" meaning nobody is signed in;
 * loadOrderCounts reads it and, when set, MyAsyncTask fetches the counts and fills the views. A
 * broadcast with action "tongzhi" triggers the same reload, and logging out from SettingActivity
 * comes back through onActivityResult, which wipes the preferences and zeroes the counters.
 */
package com.example.nicholas.a6hifi.Fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.example.nicholas.a6hifi.Adapter.MeDataBean;
import com.example.nicholas.a6hifi.AppGlobals;
import com.example.nicholas.a6hifi.CollectActivity;
import com.example.nicholas.a6hifi.LoginActivity;
import com.example.nicholas.a6hifi.MeZtActivity;
import com.example.nicholas.a6hifi.R;
import com.example.nicholas.a6hifi.SettingActivity;
import com.example.nicholas.a6hifi.view.ImageText;
import com.google.gson.Gson;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FourthFragment extends Fragment implements View.OnClickListener {
    private View view;
    private TextView mUname;
    /**
     * Order-status counters (mZ_*) and account shortcuts (m_*), each an ImageText whose badge is
     * set through setNum.
     */
    private ImageText mZ_fh, mZ_fk, mZ_sh, mZ_pj, mZ_all, m_coll,m_clear,m_address,m_tel;
    private ImageView setting;

    /**
     * Built in loadOrderCounts and read later by MyAsyncTask on a background thread, so it must be
     * assigned before the task starts.
     */
    String url;
    /**
     * "0" when nobody is signed in; isLogin, the name click handler and the settings button all
     * branch on that value.
     */
    private String userID;
    private TextView verTV;

    /**
     * Lets other screens ask for a refresh of the counters by sending a "tongzhi" broadcast while
     * this view exists.
     */
    BroadcastReceiver broadcastReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadOrderCounts();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.me_activity, container, false);
        mUname = view.findViewById(R.id.uname);
        mZ_fh = view.findViewById(R.id.z_fh);
        mZ_fk = view.findViewById(R.id.z_fk);
        mZ_sh = view.findViewById(R.id.z_sh);
        mZ_pj = view.findViewById(R.id.z_pj);
        mZ_all = view.findViewById(R.id.z_all);
        m_coll=view.findViewById(R.id.m_coll);
        m_address=view.findViewById(R.id.m_address);
        m_clear=view.findViewById(R.id.m_clear);
        m_tel=view.findViewById(R.id.m_tel);
        mZ_fh.setOnClickListener(this);
        mZ_fk.setOnClickListener(this);
        mZ_sh.setOnClickListener(this);
        mZ_pj.setOnClickListener(this);
        mZ_all.setOnClickListener(this);
        m_tel.setOnClickListener(this);
        m_coll.setOnClickListener(this);
        m_clear.setOnClickListener(this);
        m_address.setOnClickListener(this);
        setting = view.findViewById(R.id.iv_setting);
        setting.setOnClickListener(this);

        // Counters start at "0" so a logged-out user, for whom no request is made, still sees a
        // number.
        mZ_fk.setNum("0");
        mZ_fh.setNum("0");
        mZ_sh.setNum("0");
        mZ_pj.setNum("0");
        mZ_all.setNum("0");

        verTV=view.findViewById(R.id.version);
        // If the package lookup fails the version label keeps its layout text and only the stack
        // trace is printed.
        try {
            verTV.setText("Version:"+getVersion());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Registered against the activity here and unregistered in onDestroyView, so registration
        // follows the view's lifetime rather than the fragment's.
        IntentFilter intentFilter=new IntentFilter("tongzhi");
        getActivity().registerReceiver(broadcastReceiver, intentFilter);

        ButtonConfig();

        // Runs after the listeners are set, so userID is filled in from preferences before any
        // click can read it.
        loadOrderCounts();

        return view;
    }

    //获取版本号
    private String getVersion() throws PackageManager.NameNotFoundException {
        PackageManager packageManager=getActivity().getPackageManager();
        PackageInfo packageInfo=packageManager.getPackageInfo(getActivity().getPackageName(),0);
        return packageInfo.versionName;
    }

    /**
     * Re-reads the saved ID on every call, so a login done in another activity is picked up on the
     * next broadcast. A missing key gives "0", which skips the network request and leaves the
     * counters untouched.
     */
    public void loadOrderCounts() {
        SharedPreferences sp = getActivity().getSharedPreferences("user6Hifi",
                Context.MODE_PRIVATE);
        userID = sp.getString("hifiID", "0");// 用于显示了谁已经登陆
        url = "https://www.audio-store.example/api/orders.ashx?id=" + userID;

        if (!"0".equals(userID)) {
            // Runs on the shared pool executor so it can proceed alongside other AsyncTasks rather
            // than waiting in the default serial queue.
            new MyAsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Tapping the name label opens the login screen only while logged out; once signed in the tap
     * does nothing.
     */
    public void ButtonConfig() {
        mUname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (userID.equals("0")) {
                    login();
                }
            }
        });
    }

    void login() {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        // REORDER_TO_FRONT brings an existing LoginActivity forward instead of stacking a second
        // copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }

    private void call(String phoneNumber) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still has to place
        // the call.
        Intent phoneIntent = new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + phoneNumber));
        startActivity(phoneIntent);
    }

    /**
     * Returns false and shows a modal notice when logged out, so each caller only has to stop on
     * false.
     */
    private boolean isLogin() {// 判断是否已经登陆
        boolean loggedIn = true;
        if (userID.equals("0")) {
            loggedIn = false;
            new AlertDialog.Builder(getActivity()).setTitle("提示：")
                    .setMessage("未登录，请先登录！").setPositiveButton("确定", null)
                    .show();
        }
        return loggedIn;
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // Each order case opens MeZtActivity with "zzID" holding a member page address that ends
        // in the current userID, and "zzNAME" holding the page title. The cases differ only in the
        // page and title.
        switch (view.getId()) {
            case R.id.z_fh://待发货
                if (!isLogin()) {
                    return;
                }
                intent = new Intent(getActivity(), MeZtActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("zzID", "http://m2.audio-store.example/member/order_3.aspx?uid="
                        + userID);
                bundle1.putSerializable("zzNAME", "待发货");
                intent.putExtras(bundle1);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
                break;
            case R.id.z_fk://待付款
                if (!isLogin()) {
                    return;
                }
                intent = new Intent(getActivity(), MeZtActivity.class);
                Bundle bundle2 = new Bundle();
                bundle2.putSerializable("zzID", "http://m2.audio-store.example/member/order_2.aspx?uid="
                        + userID);
                bundle2.putSerializable("zzNAME", "待付款");
                intent.putExtras(bundle2);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
                break;

            case R.id.z_sh://待收货
                if (!isLogin()) {
                    return;
                }
                intent = new Intent(getActivity(), MeZtActivity.class);
                Bundle bundle3 = new Bundle();
                bundle3.putSerializable("zzID", "http://m2.audio-store.example/member/order_6.aspx?uid="
                        + userID);
                bundle3.putSerializable("zzNAME", "待收货");
                intent.putExtras(bundle3);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
                break;
            case R.id.z_pj://待评价
                if (!isLogin()) {
                    return;
                }
                intent = new Intent(getActivity(), MeZtActivity.class);
                Bundle bundle4 = new Bundle();
                bundle4.putSerializable("zzID", "http://m2.audio-store.example/member/order_4.aspx?uid="
                        + userID);

                bundle4.putSerializable("zzNAME", "待评价");
                intent.putExtras(bundle4);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
                break;
            case R.id.z_all://全订单
                if (!isLogin()) {
                    return;
                }
                intent = new Intent(getActivity(), MeZtActivity.class);
                Bundle bundle5 = new Bundle();
                bundle5.putSerializable("zzID","http://m2.audio-store.example/member/orders.aspx?uid="+userID);
                bundle5.putSerializable("zzNAME", "全订单");
                // Only the all-orders case passes the raw ID as "uid" in addition to the page
                // address.
                bundle5.putString("uid",userID);
                intent.putExtras(bundle5);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
                break;
            case R.id.m_coll://收藏夹

                if (isLogin()) {
                    Intent intent1=new Intent(getContext(), CollectActivity.class);
                    intent1.putExtra("userId",userID);
                    startActivity(intent1);
                }
                break;
            case R.id.m_clear://清除缓存
                // The background step does nothing; onPostExecute then runs on the main thread,
                // where Glide requires clearMemory to be called.
                new clearTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                break;
            case R.id.m_address://收货地址

                if(isLogin())
                {
                    intent = new Intent(getActivity(), MeZtActivity.class);
                    Bundle bundle6 = new Bundle();
                    bundle6.putSerializable("zzID", "http://m2.audio-store.example/member/address.aspx?uid="+userID);
                    bundle6.putSerializable("zzNAME", "收货地址");
                    intent.putExtras(bundle6);
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                }
                break;
            case R.id.m_tel:
                call("4000123456");
                break;
            case R.id.iv_setting://设置按钮
                // Logged-in users open settings with request code 100, which onActivityResult
                // matches to detect a logout; logged-out users are sent to login.
                if (!userID.equals("0")) {

                    Intent intent1 = new Intent(getContext(), SettingActivity.class);
                    intent1.putExtra("uid", userID);
                    startActivityForResult(intent1, 100);
                } else {
                    login();
                }

                break ;
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getActivity().unregisterReceiver(broadcastReceiver);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Logout is signalled by RESULT_OK with extra "opt" equal to "out" for request code 100.
        if (requestCode==100&&resultCode== Activity.RESULT_OK&&
                data!=null&&data.getStringExtra("opt").equals("out")){

            SharedPreferences.Editor editor=getActivity().getSharedPreferences("user6Hifi", Activity.MODE_PRIVATE).edit();
            // Clears every saved key in "user6Hifi", not only the ID, then commits synchronously
            // so the next loadOrderCounts reads "0".
            editor.clear();
            editor.commit();
            userID="0";
            mUname.setText("未登陆，请点击这里登陆！");
            mZ_fk.setNum("0");
            mZ_fh.setNum("0");
            mZ_sh.setNum("0");
            mZ_pj.setNum("0");
            mZ_all.setNum("0");
        }
    }

    /**
     * Fetches the counter JSON for the current url; a failed request returns null.
     */
    class MyAsyncTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... strings) {
            try {
                OkHttpClient client = new OkHttpClient();
                Request request = new Request.Builder()
                        .url(url)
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
                Gson gson = new Gson();
                // A null body makes Gson return null, so the next line throws and the catch leaves
                // every view as it was; bad JSON fails the same way.
                MeDataBean dataBean = gson.fromJson(s, MeDataBean.class);

                mUname.setText(dataBean.getTel());
                mZ_fk.setNum(String.valueOf(dataBean.getFk()));
                mZ_fh.setNum(String.valueOf(dataBean.getFh()));
                mZ_sh.setNum(String.valueOf(dataBean.getSh()));
                mZ_pj.setNum(String.valueOf(dataBean.getPj()));
                mZ_all.setNum(String.valueOf(dataBean.getAll()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Has no background work; it exists to move the Glide call and toast onto the main thread
     * after a pool hop.
     */
    private class clearTask extends AsyncTask<String,String,String>{

        @Override
        protected String doInBackground(String... strings) {
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            Glide.get(AppGlobals.getApplication()).clearMemory();
            Toast.makeText(AppGlobals.getApplication(), "\"缓存清除成功\"", Toast.LENGTH_SHORT).show();

        }
    }
}
