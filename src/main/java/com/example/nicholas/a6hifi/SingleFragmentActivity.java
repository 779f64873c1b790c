/*
 * Base class for activities that host one fragment in R.id.fragment_container; subclasses supply
 * it only through createFragment.
 */
package com.example.nicholas.a6hifi;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public abstract class SingleFragmentActivity extends BaseActivity {

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_fragment;
    }
    protected abstract Fragment createFragment();

    @Override
    protected void initWidget() {
        super.initWidget();

        FragmentManager manager=getSupportFragmentManager();
        Fragment fragment= manager.findFragmentById(R.id.fragment_container);
        // A fragment that the FragmentManager restores after recreation is reused, so a new one is
        // added only on first creation and is never duplicated.
        if (fragment==null){
            fragment=createFragment();
            manager.beginTransaction().add(R.id.fragment_container,fragment).commit();
        }

    }
}
