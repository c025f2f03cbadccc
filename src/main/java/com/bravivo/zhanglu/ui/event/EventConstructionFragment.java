/*
 * Shows a paged list of construction events and opens an edit screen when the user taps an event
 * they recorded themselves. initData decides from the saved permission string whether the list or
 * a no-permission text is visible, then builds the adapter. Refresh asks
 * "GetAllConstructEventByPage" with an empty UID and replaces the list through RefreshListener.
 * Load-more sends the last shown item's incident UID and appends through LoadMoreListener. A tap
 * compares the saved user's UID with the event's recorder UID, and fetches the user settings first
 * when the saved JSON parses to null.
 */
package com.bravivo.zhanglu.ui.event;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.orhanobut.logger.Logger;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.adapter.EventConstructionListAdapter;
import com.bravivo.zhanglu.base.BaseRefreshFragment;
import com.bravivo.zhanglu.interfaces.RequestListener;
import com.bravivo.zhanglu.model.EventInfoModel;
import com.bravivo.zhanglu.model.SysPersonalSettingInfo;
import com.bravivo.zhanglu.model.SysUserInfo;
import com.bravivo.zhanglu.network.RequestHandler;
import com.bravivo.zhanglu.ui.activity.EditBeginningConstructionActivity;
import com.bravivo.zhanglu.ui.activity.EditNotBeginConstructActivity;
import com.bravivo.zhanglu.utils.SPUtil;
import com.bravivo.zhanglu.utils.ToastUtil;
import com.bravivo.zhanglu.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Implementing RequestLoadMoreListener lets the adapter call onLoadMoreRequested once it is
 * registered in initAdapter.
 */
public class EventConstructionFragment extends BaseRefreshFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Bundle key for the incident UID (a plain string), as the edit screens read it.
     */
    public static final String EXTRA_EVENT_UID = "EXTRA_EVENT_UID";

    private EventConstructionListAdapter mAdapter;
    /**
     * Filled in initData from the value saved under "LoginActivityAllPower", with "" when nothing
     * is saved.
     */
    private String power;//权限
    /**
     * Holds the last tapped item so UserInfoListener can still compare its recorder UID after the
     * asynchronous settings request returns.
     */
    private EventInfoModel model;

    @BindView(R.id.fl_context)
    FrameLayout flContext;
    @BindView(R.id.text_view)
    TextView tvNoPermission;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.common_recycler_view;
    }

    @Override
    protected void initData() {
        super.initData();
        power = SPUtil.getString(mContext, "LoginActivityAllPower", "");
        // This is a plain substring test, so the code must appear followed by a comma; with
        // nothing saved the default "" fails and only the no-permission text shows.
        if (power.contains("P0404,")) {
            flContext.setVisibility(View.VISIBLE);
            tvNoPermission.setVisibility(View.GONE);
        } else {
            flContext.setVisibility(View.GONE);
            tvNoPermission.setVisibility(View.VISIBLE);
        }

        // The adapter is built in both branches, even when the list container is hidden.
        initAdapter();
    }

    private void initAdapter() {
        List<EventInfoModel> currentEventList = new ArrayList<>();
        mAdapter = new EventConstructionListAdapter(currentEventList);
        recyclerCommon.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this);

        recyclerCommon.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Stored in the field rather than a local because the fallback path in
                // UserInfoListener reads it later.
                model = (EventInfoModel) baseQuickAdapter.getItem(position);
                //判断 编辑时，是否是本人的，是就可以编辑  否则不能编辑
                String userInfoJson = SPUtil.getString(mContext, "spUserInfo", "");
                // With no saved user JSON the tap does nothing: no edit screen, no toast, no
                // request.
                if (!TextUtils.isEmpty(userInfoJson)) {
                    SysUserInfo userInfo = JSON.parseObject(userInfoJson, SysUserInfo.class);
                    if (userInfo != null) {
                        if (userInfo.getUserUID().equals(model.getRecordUserUID())) {
                            navigateToEdit(model);
                        } else {
                            ToastUtil.showShortToast("不能编辑他人的事件");
                        }
                    } else {
                        // Only reached when the saved JSON parses to null; the response is cached
                        // and the ownership check is repeated in UserInfoListener.
                        RequestHandler.getInstance().getSysPersonalSettingInfo(SPUtil.getToken(mContext), new EventConstructionFragment.UserInfoListener());
                    }
                }
            }
        });
    }

    //进行跳转，仅在发生时间和结束时间都存在时
    private void navigateToEdit(EventInfoModel event) {
        if (event.getOccurTime() != null && event.getEndTime() != null) {
            int state = event.getState();
            // States 0 and 1 both open EditNotBeginConstructActivity and state 2 opens
            // EditBeginningConstructionActivity; any other state opens nothing.
            switch (state) {
                case 0:
                    Bundle bundle = new Bundle();
                    bundle.putString(EXTRA_EVENT_UID, event.getIncidentUID());
                    openActivity(EditNotBeginConstructActivity.class, bundle);
                    break;
                case 1:
                    Bundle bundle1 = new Bundle();
                    bundle1.putString(EXTRA_EVENT_UID, event.getIncidentUID());
                    openActivity(EditNotBeginConstructActivity.class, bundle1);
                    break;
                case 2:
                    Bundle bundle2 = new Bundle();
                    bundle2.putString(EXTRA_EVENT_UID, event.getIncidentUID());
                    openActivity(EditBeginningConstructionActivity.class, bundle2);
                    break;
            }
        }
    }

    @Override
    protected void fetchData() {
        // The first load shows the refresh circle, then sends the same request that a
        // pull-to-refresh sends.
        showRefreshCircle();
        requestData();
    }

    private void requestData() {
        // The empty third argument asks for the list from its start, whereas load-more passes a
        // UID here.
        RequestHandler.getInstance().getEventByPager(SPUtil.getToken(getActivity()),
                "GetAllConstructEventByPage",
                "", PAGE_INDEX, PAGE_SIZE,
                new RefreshListener());
    }

    @Override
    public void onRefresh() {
        requestData();
    }

    @Override
    public void onLoadMoreRequested() {
        // The cursor is the UID of the last item the adapter holds; with 20 items shown, the item
        // at index 19 supplies it.
        RequestHandler.getInstance().getEventByPager(SPUtil.getToken(getActivity()),
                "GetAllConstructEventByPage",
                mAdapter.getItem(mAdapter.getData().size() - 1).getIncidentUID(), PAGE_INDEX, PAGE_SIZE,
                new LoadMoreListener());
    }

    /**
     * Because it is sticky, it also receives the most recent sticky String posted before
     * registration, and any other string is ignored.
     */
    @Subscribe(sticky = true)
    public void onEventRefresh(String eventType) {
        if (eventType.equals("刷新施工")) {
            onRefresh();
        }
    }

    /**
     * Handles the first load and every refresh by replacing the whole adapter list.
     */
    class RefreshListener extends RequestListener<EventInfoModel> {
        @Override
        public void onBefore() {
        }

        @Override
        public void onResponse(List<EventInfoModel> result) {
            super.onResponse(result);
            // The spinner is stopped on both the data path and the empty path.
            refreshCommon.setRefreshing(false);
            if (result != null && result.size() != 0) {
                emptyLayout.dismiss();
                mAdapter.setNewData(result);
                Logger.d("下拉刷新：" + result.size());
            } else {
                // On an empty or null result only the empty view changes, so the adapter keeps
                // whatever items it already held.
                emptyLayout.setEmptyType(EmptyLayout.EMPTY_NO_DATA, "还没有事件哦，下拉刷新试试!");
            }
        }

        @Override
        public void onError() {
            // A failed refresh shows the network-error view and stops the spinner, again leaving
            // the adapter data as it was.
            emptyLayout.setEmptyType(EmptyLayout.EMPTY_NETWORK_ERROR);
            refreshCommon.setRefreshing(false);
        }

    }

    class LoadMoreListener extends RequestListener<EventInfoModel> {
        @Override
        public void onResponse(final List<EventInfoModel> result) {
            // The adapter update is posted to the RecyclerView's queue so it runs later on the UI
            // thread instead of inside the callback.
            recyclerCommon.post(new Runnable() {
                public void run() {
                    // A non-empty page is appended and load-more is reopened; a null or empty page
                    // marks the list as ended so the footer stops requesting.
                    if (result != null && result.size() > 0) {
                        mAdapter.addData(result);
                        mAdapter.loadMoreComplete();
                        Logger.d("加载更多：" + result.size());
                    } else {
                        mAdapter.loadMoreEnd();
                    }
                }
            });
        }

        @Override
        public void onError() {
            // The footer shows the failure; tapping it asks for the same page again.
            mAdapter.loadMoreFail();
        }
    }

    /**
     * Used only when the saved user JSON parses to null: it caches the fetched settings and then
     * applies the same ownership check as a tap.
     */
    private class UserInfoListener extends RequestListener<SysPersonalSettingInfo> {

        @Override
        public void onResponse(SysPersonalSettingInfo result) {
            if (result != null) {
                SPUtil.putUserJson(mContext, JSON.toJSONString(result));
                if (result.getUserUID().equals(model.getRecordUserUID())) {
                    navigateToEdit(model);
                } else {
                    ToastUtil.showShortToast("不能编辑他人的事件");
                }
            }
        }
    }
}
