/*
 * Serves pages from a fixed Fragment array whose length sets the page count. Titles are read from
 * a parallel list at the same index.
 */
package com.zalrofen.moreshopping.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager 的 Fragment 适配器，页标题取自 titles。
 */
public class FragmentAdapter extends FragmentPagerAdapter {

    private final Fragment[] fragments;
    private final List<String> titles;

    public FragmentAdapter(FragmentManager fm, Fragment[] fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles needs an entry for every fragment index, because a shorter list makes this get
        // throw IndexOutOfBoundsException when a tab asks for its title.
        return titles.get(position);
    }
}
