/*
 * Picks the brand fragment from the launching intent. With no background image extra (null or
 * empty), it builds BrandFragment from the product id, brand and logo; otherwise it builds
 * BrandFragment2 with the background as well.
 */
package com.example.nicholas.a6hifi;

import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.example.nicholas.a6hifi.Fragment.BrandFragment;
import com.example.nicholas.a6hifi.Fragment.BrandFragment2;

/**
 * 品牌列表
 */

public class BrandlistActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        Intent intent = getIntent();
        String proId = intent.getStringExtra("proId");
        String proBrand = intent.getStringExtra("proBrand");
        String logoUrl = intent.getStringExtra("logo");
        String bgImg = intent.getStringExtra("bg");

        if(TextUtils.isEmpty(bgImg)){
            return BrandFragment.NewInstance(proId,proBrand,logoUrl);
        }else
            return BrandFragment2.NewInstance(proId,proBrand,logoUrl,bgImg);
    }
}
