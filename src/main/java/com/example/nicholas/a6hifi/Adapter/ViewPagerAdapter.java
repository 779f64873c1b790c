/*
 * Serves a fixed fragment list to a ViewPager: getItem and getCount read the list, and
 * getPageTitle reads the parallel titles array.
 */
package com.example.nicholas.a6hifi.Adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages the given fragments; the tab text comes from titles at the same index.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private String[] titles;

    /**
     * Both references are kept without copying. titles needs at least as many entries as
     * fragments, or getPageTitle throws ArrayIndexOutOfBoundsException for the extra pages.
     */
    public ViewPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
