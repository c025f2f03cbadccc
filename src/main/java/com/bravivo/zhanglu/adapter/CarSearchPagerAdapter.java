/*
 * Serves a fixed list of RecyclerViews as ViewPager pages, titled by position from a three-entry
 * array. Each RecyclerView object is both the page view and the key ViewPager tracks.
 */
package com.bravivo.zhanglu.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 车辆查询的三页列表，页序与标题一一对应：行政、路政、救援
 */
public class CarSearchPagerAdapter extends PagerAdapter {
    /**
     * Must hold at most three views, because getPageTitle indexes the three-entry title array by
     * position.
     */
    private List<RecyclerView> viewList;
    private String[] title = {"行政车辆", "路政车辆", "救援车辆"};

    public CarSearchPagerAdapter(List<RecyclerView> viewList) {
        this.viewList = viewList;
    }

    @Override
    public int getCount() {
        return viewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Works because instantiateItem returns the page view itself as its key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The same RecyclerView instance is re-added each time a page is instantiated, so it must
        // not already have a parent at that moment.
        container.addView(viewList.get(position));
        return viewList.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return title[position];
    }
}
