/*
 * Pages between fragments supplied through setFragmentList after construction, titled from a fixed
 * two-entry array. FragmentStatePagerAdapter calls getCount, getItem and getPageTitle as the pager
 * shows pages.
 */
package com.bravivo.zhanglu.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class JoinGroupPagerAdapter extends FragmentStatePagerAdapter {

    List<Fragment> fragmentList;
    int count;
    /**
     * Titles by position: index 0 is the first page and index 1 the second.
     */
    String[] title = {"我创建的","我加入的"};

    public JoinGroupPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setFragmentList(List<Fragment> dataList){
        // A null or empty list sets count to 0 but keeps any earlier fragmentList. With a count of
        // 0, the pager requests no items.
        if (dataList != null && dataList.size() > 0) {
            fragmentList = dataList;
            count = dataList.size();
        }else {
            count = 0;
        }
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return title[position];
    }

}
