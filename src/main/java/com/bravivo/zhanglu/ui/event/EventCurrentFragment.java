/*
 * Shows a paged list of current events and opens a read-only detail screen for the tapped one. The
 * list is filled through RequestHandler.getEventByPager with "GetAllCurrentEventByPage". A refresh
 * passes an empty UID, and RefreshListener replaces the adapter data. Load-more passes the last
 * shown item's incident UID, and LoadMoreListener appends the page or ends paging.
 */
package com.bravivo.zhanglu.ui.event;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.orhanobut.logger.Logger;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.adapter.EventCurrentListAdapter;
import com.bravivo.zhanglu.base.BaseRefreshFragment;
import com.bravivo.zhanglu.interfaces.RequestListener;
import com.bravivo.zhanglu.model.EventInfoModel;
import com.bravivo.zhanglu.network.RequestHandler;
import com.bravivo.zhanglu.ui.activity.DetailAccidentEventActivity;
import com.bravivo.zhanglu.ui.activity.DetailConstructionEventActivity;
import com.bravivo.zhanglu.utils.SPUtil;
import com.bravivo.zhanglu.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

public class EventCurrentFragment extends BaseRefreshFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    private EventCurrentListAdapter mEventAdapter;

    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.common_recycler_view;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
        initAdapter();
    }

    private void initAdapter() {
        List<EventInfoModel> currentEventList = new ArrayList<>();
        mEventAdapter = new EventCurrentListAdapter(currentEventList);
        recyclerCommon.setAdapter(mEventAdapter);
        mEventAdapter.setOnLoadMoreListener(this);

        recyclerCommon.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                EventInfoModel model = (EventInfoModel) baseQuickAdapter.getItem(position);
                Bundle bundle = new Bundle();
                // This literal key has the same value as
                // EventConstructionFragment.EXTRA_EVENT_UID, so both lists hand the detail and
                // edit screens the UID under one key.
                bundle.putString("EXTRA_EVENT_UID", model.getIncidentUID());
                // Parent type 3 opens the construction detail screen; every other value, for
                // example 1, opens the accident detail screen.
                if (model.getIncidentParentType() == 3) {//施工
                    openActivity(DetailConstructionEventActivity.class, bundle);
                } else {
                    openActivity(DetailAccidentEventActivity.class, bundle);
                }
            }
        });
    }

    @Override
    protected void fetchData() {
        // The first load shows the refresh circle before sending the same request that a
        // pull-to-refresh sends.
        showRefreshCircle();
        requestData();
    }

    private void requestData() {
        RequestHandler.getInstance().getEventByPager(SPUtil.getToken(getActivity()), "GetAllCurrentEventByPage", "", PAGE_INDEX, PAGE_SIZE, new RefreshListener());
    }

    @Override
    public void onRefresh() {
        requestData();
    }

    @Override
    public void onLoadMoreRequested() {
        // The paging cursor is the last item the adapter holds; after a 20-item refresh this is
        // the item at index 19.
        EventInfoModel model = mEventAdapter.getItem(mEventAdapter.getData().size() - 1);
        RequestHandler.getInstance().getEventByPager(SPUtil.getToken(getActivity()), "GetAllCurrentEventByPage", model.getIncidentUID(), PAGE_INDEX, PAGE_SIZE, new LoadMoreListener());

    }

    class RefreshListener extends RequestListener<EventInfoModel> {
        @Override
        public void onBefore() {
        }


        @Override
        public void onResponse(List<EventInfoModel> result) {
            super.onResponse(result);
            // The spinner is stopped before the result is checked, so it also ends on an empty
            // reply.
            refreshCommon.setRefreshing(false);
            if (result != null && result.size() != 0) {
                emptyLayout.dismiss();
                mEventAdapter.setNewData(result);
                Logger.d("下拉刷新：" + result.size());
            } else {
                // An empty or null reply only swaps in the no-data view, and the adapter keeps its
                // previous items.
                emptyLayout.setEmptyType(EmptyLayout.EMPTY_NO_DATA, "还没有事件哦，下拉刷新试试!");
            }
        }

        @Override
        public void onError() {
            // Unlike the other callbacks here, this one runs the base listener's error handling
            // before showing the network-error view.
            super.onError();
            emptyLayout.setEmptyType(EmptyLayout.EMPTY_NETWORK_ERROR);
            refreshCommon.setRefreshing(false);
        }

    }

    class LoadMoreListener extends RequestListener<EventInfoModel> {

        @Override
        public void onResponse(final List<EventInfoModel> result) {
            // Posted to the RecyclerView's queue so the adapter change runs later on the UI thread
            // instead of inside the callback.
            recyclerCommon.post(new Runnable() {
                public void run() {
                    if (result != null && result.size() > 0) {
                        mEventAdapter.addData(result);
                        mEventAdapter.loadMoreComplete();
                        Logger.d("加载更多：" + result.size());
                    } else {
                        // A null or empty page marks the list as finished, so the footer stops
                        // asking for more.
                        mEventAdapter.loadMoreEnd();
                    }
                }
            });
        }

        @Override
        public void onError() {
            // The footer shows the failure; tapping it asks for the same page again.
            mEventAdapter.loadMoreFail();
        }
    }
}
