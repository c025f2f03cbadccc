/*
 * Feeds a replaceable list of fragments and an optional title array to a ViewPager, matched by
 * index.
 */
package com.bravivo.zhanglu.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面四个标签页的适配器，标题与Fragment按下标一一对应
 */
public class MainPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragments = new ArrayList<>();
    private String[] mTitles;

    public MainPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setFragments(List<Fragment> fragments) {
        // A null list becomes an empty one, so getCount returns 0 instead of throwing.
        mFragments = fragments == null ? new ArrayList<Fragment>() : fragments;
        // FragmentPagerAdapter calls getItem only when no fragment is stored for a position yet,
        // so fragments already created at a position stay in place after a new list is set.
        notifyDataSetChanged();
    }

    public void setTitles(String[] titles) {
        // Does not notify the pager. Tab titles change only when the pager next asks for them.
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // 没有设置标题或下标超出时不显示标题
        return mTitles != null && position < mTitles.length ? mTitles[position] : null;
    }
}
