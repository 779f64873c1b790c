/*
 * Logs a user in against a remote endpoint and links to the agreement and policy pages.
 * ButtonConfig wires the screen: the login button needs the agreement checkbox ticked and a
 * non-empty user name, then starts MyAsyncTask. That task posts the name and password as a form on
 * a pool thread and hands the raw reply to onPostExecute on the UI thread. A successful reply
 * stores the returned uid in the user6Hifi preferences, broadcasts the tongzhi action and finishes
 * with RESULT_OK; any other reply or failure ends in an alert dialog. The two text links open
 * MeZtActivity with a URL and a title.
 */
package com.example.nicholas.a6hifi;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.example.nicholas.a6hifi.Adapter.LoginDataBean;
import com.google.gson.Gson;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 登录
 */

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private EditText uName, uPass;

    private TextView xyTv, ysTv;
    /**
     * Login endpoint read by MyAsyncTask.doInBackground, which sends it a form POST with the
     * fields uname and pwd.
     */
    private String url = "https://www.audiostore.example/api/userlogin.ashx";       //接口
    private CheckBox checkBox;

    /**
     * Action of the broadcast sent after a successful login; the broadcast carries a data extra.
     */
    public static final String action = "tongzhi";

    public static final String USERKEY ="userId";

    @Override
    protected void initWidget() {
        super.initWidget();

        // Both fields are looked up here because the login task reads their text later.
        uName = findViewById(R.id.uname);
        uPass = findViewById(R.id.upass);

        ButtonConfig();
    }

    @Override
    protected void initData() {
        super.initData();


    }

    public void ButtonConfig() {
        xyTv = findViewById(R.id.xieyi);
        xyTv.setOnClickListener(this);
        ysTv = findViewById(R.id.zhengce);
        ysTv.setOnClickListener(this);

        checkBox = findViewById(R.id.checkbox);

        findViewById(R.id.l_Backgg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The agreement box gates the whole login: if it is unchecked, a centred toast
                // appears and no request is sent. Only the user name is checked for emptiness, so
                // an empty password is still sent to the server.
                if (checkBox.isChecked()) {

                    if (TextUtils.isEmpty(uName.getText())) {
                        new AlertDialog.Builder(LoginActivity.this).setTitle("提示：").setMessage("请输入手机号码！")
                                .setPositiveButton("确定", null).show();
                    } else {
                        new MyAsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);


                    }

                } else {
                    Toast toast = Toast.makeText(LoginActivity.this, "请先勾选下方相关服务选项", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }
        });

        findViewById(R.id.reg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(LoginActivity.this, RegisterActivity.class); // 源Activity->目标 Activity
                // REORDER_TO_FRONT brings an existing RegisterActivity instance forward instead of
                // stacking a new one.
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            }
        });

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.xieyi:
                startWebView("http://audiostore.example/policy/protocol.html", "用户协议");
                break;

            case R.id.zhengce:
                startWebView("http://audiostore.example/policy/policy.html", "隐私政策");
                break;
        }
    }

    /**
     * Packs the page URL under zzID and its title under zzNAME, which are the keys
     * MeZtActivity.Post reads; MeZtActivity.startWeb builds the same intent.
     */
    private void startWebView(String url, String name) {
        Intent intent = new Intent(LoginActivity.this, MeZtActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("zzID", url);
        bundle.putSerializable("zzNAME", name);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.login_activity;
    }


    class MyAsyncTask extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... strings) {
            try {
                OkHttpClient client = new OkHttpClient();
                // The name and password are read when the task runs, not when the button was
                // tapped.
                RequestBody requestBody = new FormBody.Builder().add("uname", uName.getText().toString())
                        .add("pwd", uPass.getText().toString()).build();
                final Request request = new Request.Builder().url(url).post(requestBody).build();
                Response response = client.newCall(request).execute();
                return response.body().string();           //返回响应内容

            } catch (Exception e) {
                // Any network or I/O failure falls through to return null, and onPostExecute
                // reports that as a connection failure.
                e.printStackTrace();
            }
            return null;

        }

        @Override
        protected void onPostExecute(String s) {
            try {
                // For a null reply, Gson returns null and getMsg throws, so the catch below shows
                // the network-failure dialog. The same dialog appears for malformed JSON or a
                // reply without msg, because msg.equals then throws.
                LoginDataBean loginData = new Gson().fromJson(s, LoginDataBean.class);
                String msg = loginData.getMsg();
                String uid = loginData.getUid();
                // Success is an exact match on the server's message text; any other wording counts
                // as a failure.
                if (msg.equals("登陆成功")) {
                    final SharedPreferences.Editor editor = getSharedPreferences("user6Hifi", Context.MODE_PRIVATE).edit();
                    editor.putString("hifiID", uid);
                    // commit writes synchronously, so the uid is stored before the broadcast and
                    // finish below.
                    editor.commit();

                    new AlertDialog.Builder(LoginActivity.this).setTitle("提示：").setMessage("登陆成功！")
                            .setPositiveButton("确定", null).show();

                    Intent intent =new Intent(action);
                    intent.putExtra("data", "yes i am data");
                    sendBroadcast(intent);

                    Intent intent1 = new Intent();
                    intent1.putExtra("ok", 1);
                    // A caller that used startActivityForResult receives RESULT_OK with the extra
                    // ok=1.
                    setResult(RESULT_OK, intent1);
                    finish();

                } else {
                    // A message containing 冻结 gets the closed-account dialog; every other failure
                    // message is reported as a wrong name or password.
                    if (msg.indexOf("冻结") != -1) {
                        new AlertDialog.Builder(LoginActivity.this).setTitle("提示：").setMessage("该账号已经被注销！")
                                .setPositiveButton("确定", null).show();
                    } else {
                        new AlertDialog.Builder(LoginActivity.this).setTitle("提示：").setMessage("输入的用户名或密码错误！")
                                .setPositiveButton("确定", null).show();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                new AlertDialog.Builder(LoginActivity.this).setTitle("提示：").setMessage("网络连接失败，请稍后重试！")
                        .setPositiveButton("确定", null).show();
            }
        }
    }
}
