/*
 * Category browser with six tabs, each a SortListFragment for one category ID, paged in a
 * ViewPager tied to a TabLayout. initData builds the fragments in the same order as titles, wires
 * the back button, and then opens the tab that matches the "sortID" extra.
 */
package com.example.nicholas.a6hifi;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.example.nicholas.a6hifi.Adapter.SortListCell;
import com.example.nicholas.a6hifi.Adapter.ViewPagerAdapter;
import com.example.nicholas.a6hifi.Fragment.SortListFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class SortListActivity extends BaseActivity  {

    public static final String SORT_KEY="type";
    public static final String XILIE = "xilie";

    @Override
    protected int getContentLayoutId() {
        return R.layout.sort_list_activity;
    }


    private ViewPager viewPager;
    private TabLayout tabLayout;
    private List<Fragment> fragments;
    private ViewPagerAdapter adapter;
    private String url;
    private List<SortListCell> beanList;
    private String postSortID;

    /**
     * The order must match the fragments list in initData, because the adapter pairs titles and
     * fragments by index.
     */
    private String[] titles = {
            "音箱", "音源", "功放", "线材", "配件", "组合"};

    @Override
    protected void initData() {
        super.initData();

        fragments = new ArrayList<Fragment>();

        // The first argument is the category ID, which the switch below maps back to a tab index.
        fragments.add(SortListFragment.NewInstance(2, 0, "音箱系列"));
        fragments.add(SortListFragment.NewInstance(1, 0, "音源系列"));
        fragments.add(SortListFragment.NewInstance(3, 0, "功放系列"));
        fragments.add(SortListFragment.NewInstance(4, 0, "线材系列"));
        fragments.add(SortListFragment.NewInstance(5, 0, "配件系列"));
        fragments.add(SortListFragment.NewInstance(41, 0, "组合系列"));

        findViewById(R.id.l_Backgg).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        viewPager = findViewById(R.id.viewpager1);
        tabLayout = findViewById(R.id.tab_lay);


        adapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments, titles);

        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        //预加载4个
        viewPager.setOffscreenPageLimit(4);

        // 分类ID对应的页签位置
        int page = 0;
        // The default of 1 selects the second tab.
        int sortId = this.getIntent().getIntExtra("sortID", 1);

        // Maps category IDs to tab indexes: 2 to 0, 1 to 1, 3, 4 and 5 to the ID minus one (4
        // gives 3), and 41 to 5; any other ID keeps page 0.
        switch (sortId)
        {
            case 2:
                page = 0;
                break;
            case 1:
                page = 1;
                break;

            case 3:
            case 4:
            case 5:
                page = sortId - 1;
                break;
            case 41:
                page = 5;
        }

        viewPager.setCurrentItem(page);
    }
}
