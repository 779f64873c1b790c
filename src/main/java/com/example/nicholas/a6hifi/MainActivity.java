/*
 * Tracks the visible tab fragment in mShown, and every tab switch runs as one hide plus
 * show-or-add transaction. On start, the home tab is chosen through the same click path.
 */
package com.example.nicholas.a6hifi;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.example.nicholas.a6hifi.Fragment.FirstFragment;
import com.example.nicholas.a6hifi.Fragment.FourthFragment;
import com.example.nicholas.a6hifi.Fragment.SecondFragment;

/**
 * Bottom bar: 首页, 分类 and 我的 show their fragment in main_container (each made once and kept),
 * 评析 opens PXActivity.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    private final Fragment mHome = new FirstFragment();
    private final Fragment mSort = new SecondFragment();
    private final Fragment mMe = new FourthFragment();
    /**
     * Null until the first showTab call, which initWidget triggers by clicking the home tab.
     */
    private Fragment mShown;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        findViewById(R.id.tab_home).setOnClickListener(this);
        findViewById(R.id.tab_sort).setOnClickListener(this);
        findViewById(R.id.tab_px).setOnClickListener(this);
        findViewById(R.id.tab_me).setOnClickListener(this);
        onClick(findViewById(R.id.tab_home));

        // 隐私政策：同意后 MessageDialgFragment 写入 first=1
        if (getSharedPreferences("user6Hifi", MODE_PRIVATE).getInt("first", 0) != 1) {
            // The flag defaults to 0 when absent, so a fresh install reaches this show.
            new MessageDialgFragment().show(getSupportFragmentManager(), "message");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tab_home:
                showTab(mHome);
                break;
            case R.id.tab_sort:
                showTab(mSort);
                break;
            case R.id.tab_px:
                startActivity(new Intent(this, PXActivity.class));
                break;
            case R.id.tab_me:
                showTab(mMe);
                break;
        }
    }

    private void showTab(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mShown != null) {
            transaction.hide(mShown);
        }
        // Adding an already added fragment throws IllegalStateException, so a repeat visit only
        // shows it.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.main_container, fragment);
        }
        // commit is asynchronous, so the hide and show run later on the main thread. Clicking the
        // shown tab again hides and shows the same fragment in one transaction, which leaves it
        // visible.
        transaction.commit();
        // mShown moves at once, before the transaction runs, so the next click hides the right
        // fragment.
        mShown = fragment;
    }
}
