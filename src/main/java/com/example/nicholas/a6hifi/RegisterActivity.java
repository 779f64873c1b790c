/*
 * Collects a nickname, phone number and password, checks them on the device, posts them as a form
 * from a background task and shows the server's reply in a dialog. The terms checkbox must be
 * ticked before any field is checked, and the agreement and privacy links open in MeZtActivity.
 * Success is recognised only when the reply's msg equals the expected success text exactly, after
 * which confirming the dialog closes the screen.
 */
package com.example.nicholas.a6hifi;

import android.content.DialogInterface;
import android.content.Intent;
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
import androidx.appcompat.app.AppCompatActivity;

import com.example.nicholas.a6hifi.Adapter.RegDataBean;
import com.google.gson.Gson;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RegisterActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Endpoint that the registration form is posted to.
     */
    String url = "https://www.audiomall.example/api/reg.ashx";
    private EditText mUname, mUphone, mUpass;
    private TextView xyTv, ysTv;
    private CheckBox checkBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_activity);

        mUname = findViewById(R.id.uname);
        mUphone = findViewById(R.id.uphone);
        mUpass = findViewById(R.id.upass);

        ButtonConfig();
    }

    public void ButtonConfig() {
        xyTv = findViewById(R.id.xieyi);
        xyTv.setOnClickListener(this);
        ysTv = findViewById(R.id.zhengce);
        ysTv.setOnClickListener(this);
        checkBox = findViewById(R.id.checkbox);

        findViewById(R.id.l_Backgg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        findViewById(R.id.zc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The agreement checkbox is tested before any field, so an unticked box gives only
                // the centred toast.
                if (!checkBox.isChecked()){
                    Toast toast=Toast.makeText(RegisterActivity.this, "请先勾选下方相关服务选项", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    return;
                }
                // Fields are checked in order and only the first failure is shown: nickname,
                // phone, then a password of at least 6 characters, so "12345" is refused with
                // length 5.
                if (TextUtils.isEmpty(mUname.getText())) {
                    new AlertDialog.Builder(RegisterActivity.this).setTitle("提示：").setMessage("请输入昵称！").
                            setPositiveButton("确定", null).show();
                } else if (TextUtils.isEmpty(mUphone.getText())) {
                    new AlertDialog.Builder(RegisterActivity.this).setTitle("提示：").setMessage("请输入手机号码！").
                            setPositiveButton("确定", null).show();
                } else if (mUpass.getText().length() < 6) {
                    new AlertDialog.Builder(RegisterActivity.this).setTitle("提示：").setMessage("密码不能小于6位！").
                            setPositiveButton("确定", null).show();
                } else {
                    // Runs on the thread pool so the blocking request stays off the main thread.
                    new MyAsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.xieyi:
                startWebView("http://audiomall.example/policy/protocol.html","用户协议");
                break;
            case R.id.zhengce:
                startWebView("http://audiomall.example/policy/policy.html","隐私政策");
                break;
        }
    }
    //直接跳转页面
    private void startWebView(String url,String title) {
        Intent intent = new Intent(this, MeZtActivity.class);
        Bundle bundle = new Bundle();
        // The page address and title travel in the extras under the keys zzID and zzNAME.
        bundle.putSerializable("zzID", url);
        bundle.putSerializable("zzNAME", title);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }

    class MyAsyncTask extends AsyncTask<String, String, String> {
        public MyAsyncTask() {

        }

        @Override
        protected String doInBackground(String... params) {
            try {
                OkHttpClient client = new OkHttpClient();
                // Form fields uname, tel and pwd are read from the inputs as they stand when the
                // task starts.
                FormBody formBody = new FormBody.Builder().add("uname", mUname.getText().toString()).
                        add("tel", mUphone.getText().toString()).add("pwd", mUpass
                        .getText().toString()).build();
                Request request = new Request.Builder().url(url).post(formBody).build();
                // execute blocks until the reply arrives, which is acceptable only because this
                // runs in doInBackground.
                Response response = client.newCall(request).execute();
                return response.body().string();
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure yields null, which onPostExecute turns into the network error
                // dialog.
                return null;
            }
        }

        @Override
        protected void onPostExecute(String result) {      //完成后任务
            try {
                Gson gson = new Gson();
                // A null result makes fromJson return null, so getMsg throws and the catch below
                // shows the network error message.
                RegDataBean regData = gson.fromJson(result, RegDataBean.class);
                String msg = regData.getMsg();
                regData.getUid();
                // Only this exact reply text counts as success; any other msg is shown to the user
                // as it stands.
                if (msg.equals("注册成功")) {
                    // The dialog cannot be cancelled, so the screen closes only after the user
                    // presses the button.
                    new AlertDialog.Builder(RegisterActivity.this).setTitle("提示：").setMessage("注册成功！").setCancelable(false)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                }
                            }).create().show();
                } else {
                    new AlertDialog.Builder(RegisterActivity.this).setTitle("提示：").setMessage(msg).
                            setPositiveButton("确定", null).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                new AlertDialog.Builder(RegisterActivity.this).setTitle("提示：").setMessage("网络连接失败，请稍后重试！").
                        setPositiveButton("确定", null).show();
            }
        }
    }
}
