/*
 * Supplies the event screen's pages and tab titles from a fragment list given after construction.
 * getCount reports the size cached by setFragmentList, and getItem reads from that stored list.
 */
package com.bravivo.zhanglu.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class EventPagerAdapter extends FragmentStatePagerAdapter {
    List<Fragment> fragmentList;
    int count;
    /**
     * Titles are looked up by page position, so getPageTitle only covers positions 0 to 2.
     */
    String[] title = new String[]{"当前事件", "历史事件", "施工事件"};

    public EventPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setFragmentList(List<Fragment> fragmentList) {
        // A null or empty list only zeroes the count and keeps any earlier list reference. With a
        // count of 0 the pager requests no items.
        if (fragmentList != null && fragmentList.size() > 0) {
            this.fragmentList = fragmentList;
            this.count = fragmentList.size();
        } else {
            this.count = 0;
        }
    }

    @Override
    public Fragment getItem(int position) {
        // Depends on setFragmentList having stored a list whose size matches the current count.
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
