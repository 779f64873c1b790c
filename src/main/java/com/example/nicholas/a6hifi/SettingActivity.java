/*
 * Settings screen for a logged-in user, with back, cache clearing, privacy policy, account
 * deletion and log-out entries, all routed through one onClick switch on view IDs. The user ID
 * arrives as the "uid" extra, and the screen closes at once without a usable one. Log-out and a
 * successful deletion both finish with RESULT_OK and opt=out, leaving the launching activity to
 * act on that result.
 */
package com.example.nicholas.a6hifi;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class SettingActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView close;
    private LinearLayout appCache;
    private LinearLayout delUser;
    private String userID;
    private LinearLayout loginOut;
    private LinearLayout policy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        appCache = findViewById(R.id.clear_set);
        appCache.setOnClickListener(this);
        delUser = findViewById(R.id.zhuxiao);
        delUser.setOnClickListener(this);
        loginOut = findViewById(R.id.login_out);
        loginOut.setOnClickListener(this);
        policy = findViewById(R.id.policy);
        policy.setOnClickListener(this);
        close = findViewById(R.id.l_Backgg);
        close.setOnClickListener(this);

        Intent intent=getIntent();
        userID=intent.getStringExtra("uid");

        // An empty uid or "0" counts as not logged in: a toast asks the user to log in first and
        // the activity finishes.
        if(TextUtils.isEmpty(userID) || userID.equals("0")){
            Toast.makeText(SettingActivity.this,"请先登录",Toast.LENGTH_LONG).show();
            finish();
        }
    }

    @Override
    public void onClick (View v){
        switch (v.getId()) {

            case R.id.l_Backgg:
                finish();
                break;

            case R.id.clear_set:
                // Runs the clear task, whose only work happens in onPostExecute.
                new clearTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                break;

            case R.id.policy:
                // Opens the privacy policy page through MeZtActivity.startWeb with a title and a
                // URL.
                MeZtActivity.startWeb(this, "隐私政策", "http://audio-shop.example/policy/policy.html");
                break;

            case R.id.zhuxiao:
                // The dialog cannot be cancelled, so the user must choose either cancel or
                // confirm.
                new AlertDialog.Builder(SettingActivity.this)
                        .setCancelable(false)
                        .setTitle("注销用户")
                        .setMessage("确定要注销用户吗？")
                        .setNegativeButton("取消",new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }})
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // The uid is posted as a form parameter to the delete-member
                                // action.
                                OkHttpUtils.post().url("http://audio-shop.example/api/data.ashx?action=delmember").addParams("uid",userID)
                                        .build().execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        Toast.makeText(SettingActivity.this,"操作失败",Toast.LENGTH_SHORT).show();
                                    }
                                    @Override
                                    public void onResponse(String response, int id) {

                                        // Success is detected by the response text containing 成功;
                                        // any other reply does nothing, and a network error shows
                                        // a failure toast.
                                        if(response.indexOf("成功") != -1)
                                        {
                                            Toast.makeText(SettingActivity.this,"用户注销成功",Toast.LENGTH_SHORT).show();
                                            userLoginOut();
                                        }
                                    }
                                });
                            }
                        })
                        .create()
                        .show();

                break;

            case R.id.login_out:
                userLoginOut();
                break;
        }

    }

    /**
     * The result extra opt=out tells the launching activity to treat the user as logged out.
     */
    private void userLoginOut()
    {
        Intent intent=new Intent();
        intent.putExtra("opt", "out");
        setResult(RESULT_OK,intent);
        finish();
    }


    private class clearTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {
            return null;
        }

        /**
         * Glide.clearMemory must run on the main thread, which onPostExecute provides; only
         * Glide's memory cache is cleared here.
         */
        protected void onPostExecute(String result) {
            Glide.get(getApplication()).clearMemory();

            Toast.makeText(SettingActivity.this, "\"缓存清除成功\"", Toast.LENGTH_SHORT).show();
        }
    }

}
