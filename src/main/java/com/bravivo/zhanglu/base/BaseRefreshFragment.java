/*
 * Adds a pull-to-refresh list to the lazy-load fragment. During initView, after the base setup,
 * the bound RecyclerView gets a vertical linear layout manager and the SwipeRefreshLayout gets the
 * primary colour. This fragment is its refresh listener. Subclasses override onRefresh to reload
 * data.
 */
package com.bravivo.zhanglu.base;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.utils.CommonUtil;

/**
 * 描述：带有刷新功能Fragment
 */
public abstract class BaseRefreshFragment extends BaseLazyLoadFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recycler_common)
    protected RecyclerView recyclerCommon;
    @BindView(R.id.refresh_common)
    protected SwipeRefreshLayout refreshCommon;

    protected LinearLayoutManager linearLayoutManager;

    /**
     * Paging defaults for subclasses: numbering starts at page 1, with 10 items per page.
     */
    public static final int PAGE_INDEX = 1;
    public static final int PAGE_SIZE = 10;
    
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initRefreshView();
    }

    private void initRefreshView(){
        linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerCommon.setLayoutManager(linearLayoutManager);
        refreshCommon.setColorSchemeColors(CommonUtil.getColorInt(mContext, R.color.colorPrimary));
        refreshCommon.setOnRefreshListener(this);
    }

    /**
     * 显示刷新圆圈
     */
    protected void showRefreshCircle() {
        // Posting defers setRefreshing until the view's message queue runs it, so the call also
        // works while the view is still being set up.
        refreshCommon.post(new Runnable() {
            @Override
            public void run() {
                refreshCommon.setRefreshing(true);
            }
        });
    }

    /**
     * Called on each pull gesture. The base does nothing and leaves the spinner running until a
     * subclass stops it.
     */
    @Override
    public void onRefresh() {

    }
}
