/*
 * Shows the vehicle alarm list for one of two alarm types taken from an intent extra, with a first
 * load, pull-to-refresh, paged load-more and a reload when a sticky refresh event arrives. Opening
 * the screen, or reusing it with a new intent, cancels that type's notification and posts an event
 * that clears its alarm count with true; onStop posts the same event with false. alarmType is the
 * shared state every request reads, so initData or onNewIntent must set it before any request
 * runs. Tapping an item opens a detail screen unless the launch index marks car mode.
 */
package com.bravivo.zhanglu.ui.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.orhanobut.logger.Logger;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.adapter.AlarmListAdapter;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.eventbus.event.EventClearAlarmCount;
import com.bravivo.zhanglu.eventbus.event.EventRefreshAlarm;
import com.bravivo.zhanglu.interfaces.RequestListener;
import com.bravivo.zhanglu.model.AMAlarmInfo;
import com.bravivo.zhanglu.network.RequestHandler;
import com.bravivo.zhanglu.utils.SPUtil;
import com.bravivo.zhanglu.utils.ToastUtil;
import com.bravivo.zhanglu.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 报警界面
 */
public class AlarmActivity extends BaseActivity {

    //两客一危报警类型值
    public static final String ALARM_TYPE_BUS = "1";
    //内部车报警类型值
    public static final String ALARM_TYPE_VEHICLE = "2";
    //页面传递的警告类型字段
    public static final String EXTRA_ALARM_TYPE = "extraAlarmType";

    //页面传递标识是否是车信息
    public static final String EXTRA_ALARM_INDEX = "EXTRA_ALARM_INDEXN";
    //车信息的标识值
    public static final int INDEX_CAR = 100;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerAlarm)
    RecyclerView recyclerAlarm;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;

    private AlarmListAdapter mAdapter;
    /**
     * Read once from the launch intent in initView; onNewIntent does not update it, so a reused
     * screen keeps its first mode.
     */
    private int launchIndex;
    /**
     * The sticky-event handler sends nothing when this holds neither type constant, while refresh
     * and load-more fall through to the internal vehicle type.
     */
    private String alarmType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_alarm;
    }

    @Override
    protected String setToolBarTitle() {
        return "车辆报警";
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onRefreshAlarm(EventRefreshAlarm refreshAlarm) {
        // The sticky event is removed first, so it is handled once and not delivered again on the
        // next registration.
        EventUtil.removeStickyEvent(refreshAlarm);
        RequestAlarmInfoResult listener = new RequestAlarmInfoResult();
        // A non-refresh listener shows the loading state in the empty view instead of the swipe
        // spinner.
        listener.setRefresh(false);
        if (TextUtils.equals(alarmType, ALARM_TYPE_BUS)) {
            RequestHandler.getInstance().getCarAlarmInfo(SPUtil.getToken(mContext), ALARM_TYPE_BUS, "", listener);
        } else if (TextUtils.equals(alarmType, ALARM_TYPE_VEHICLE)) {
            RequestHandler.getInstance().getCarAlarmInfo(SPUtil.getToken(mContext), ALARM_TYPE_VEHICLE, "", listener);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Reading the new intent's extras replaces alarmType, so later refresh and load-more calls
        // use the new type.
        alarmType = intent.getExtras().getString(EXTRA_ALARM_TYPE);
        // Notification id 1 pairs with the bus type and id 2 with the internal vehicle type, the
        // same pairing initData uses.
        if (TextUtils.equals(alarmType, ALARM_TYPE_BUS)) {
            toolbar.setTitle("两客一危告警");
            EventUtil.postEvent(new EventClearAlarmCount(ALARM_TYPE_BUS, true));
            //关闭通知
            notificationManager.cancel(1);
            RequestHandler.getInstance().getCarAlarmInfo(SPUtil.getToken(mContext), ALARM_TYPE_BUS, "", new RequestAlarmInfoResult());
        } else if (TextUtils.equals(alarmType, ALARM_TYPE_VEHICLE)) {
            toolbar.setTitle("内部车辆告警");
            EventUtil.postEvent(new EventClearAlarmCount(ALARM_TYPE_VEHICLE, true));
            //关闭通知
            notificationManager.cancel(2);
            RequestHandler.getInstance().getCarAlarmInfo(SPUtil.getToken(mContext), ALARM_TYPE_VEHICLE, "", new RequestAlarmInfoResult());
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Defaults to 0 when the extra is absent, which keeps item taps opening the detail screen.
        launchIndex = getIntent().getIntExtra(EXTRA_ALARM_INDEX, 0);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_top_bg));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                RequestAlarmInfoResult listener = new RequestAlarmInfoResult();
                // Refresh mode leaves the empty view alone while loading and only stops the
                // spinner when the reply arrives.
                listener.setRefresh(true);
                if (TextUtils.equals(alarmType, ALARM_TYPE_BUS)) {
                    RequestHandler.getInstance().getCarAlarmInfo(SPUtil.getToken(mContext), ALARM_TYPE_BUS, "", listener);
                } else {
                    RequestHandler.getInstance().getCarAlarmInfo(SPUtil.getToken(mContext), ALARM_TYPE_VEHICLE, "", listener);
                }
            }
        });
        initAlarmList();
    }

    private void initAlarmList() {
        mAdapter = new AlarmListAdapter(new ArrayList<AMAlarmInfo>());
        recyclerAlarm.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerAlarm.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Paging is keyed by the UID of the last loaded alarm, passed as the third
                // argument; first loads and refreshes pass an empty string there instead.
                int lastIndex = mAdapter.getData().size() - 1;
                String lastAlarmUID = mAdapter.getItem(lastIndex).getVehicleAlarmInfoUID();
                if (TextUtils.equals(alarmType, ALARM_TYPE_BUS)) {
                    RequestHandler.getInstance().getCarAlarmInfo(SPUtil.getToken(mContext), ALARM_TYPE_BUS, lastAlarmUID, new LoadMoreListener());
                } else {
                    RequestHandler.getInstance().getCarAlarmInfo(SPUtil.getToken(mContext), ALARM_TYPE_VEHICLE, lastAlarmUID, new LoadMoreListener());
                }
            }
        });

        recyclerAlarm.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                AMAlarmInfo alarmInfo = (AMAlarmInfo) adapter.getItem(position);
                // When launched with INDEX_CAR, items open no detail screen.
                if (launchIndex == INDEX_CAR) {
                    ToastUtil.showShortToast("暂无告警详情数据");
                } else {

                    String carNumber = alarmInfo.getVehicleNo();
                    // Coordinates travel as one "lat,lng" string; for example, 30.1 and 120.2
                    // become "30.1,120.2".
                    String carLatLng = alarmInfo.getLatitude() + "," + alarmInfo.getLongitude();

                    Bundle bundle = new Bundle();

                    //车辆类型为1时按细分类型传递运输类型
                    if (alarmInfo.getVehicleType() == 1) {
                        // Detail types other than 1 and 2 add no transType, so the detail screen
                        // receives no such key.
                        if (alarmInfo.getVehicleDetailType() == 1) {
                            bundle.putInt("transType", 1);
                        } else if (alarmInfo.getVehicleDetailType() == 2) {
                            bundle.putInt("transType", 2);
                        }
                    }

                    bundle.putString("EXTRA_CAR_NUMBER", carNumber);
                    bundle.putString("carLatLng", carLatLng);

                    openActivity(BusDangerDetailActivity.class, bundle);
                }
            }
        });
    }

    @Override
    protected void initData() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The extras bundle is dereferenced directly, so the launching intent must carry extras;
        // the alarm type inside it may still be absent, which gives null.
        Bundle data = getIntent().getExtras();
        alarmType = data.getString(EXTRA_ALARM_TYPE);
        if (TextUtils.equals(alarmType, ALARM_TYPE_BUS)) {
            notificationManager.cancel(1);
            toolbar.setTitle("两客一危告警");
            EventUtil.postEvent(new EventClearAlarmCount(ALARM_TYPE_BUS, true));
        } else if (TextUtils.equals(alarmType, ALARM_TYPE_VEHICLE)) {
            notificationManager.cancel(2);
            toolbar.setTitle("内部车辆告警");
            EventUtil.postEvent(new EventClearAlarmCount(ALARM_TYPE_VEHICLE, true));
        }

        //第一次加载数据
        if (TextUtils.equals(alarmType, ALARM_TYPE_BUS)) {
            RequestHandler.getInstance().getCarAlarmInfo(SPUtil.getToken(mContext), ALARM_TYPE_BUS, "", new RequestAlarmInfoResult());
        } else {
            RequestHandler.getInstance().getCarAlarmInfo(SPUtil.getToken(mContext), ALARM_TYPE_VEHICLE, "", new RequestAlarmInfoResult());
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Posts the same clear event with false, the counterpart of the true sent when the screen
        // opened.
        if (TextUtils.equals(alarmType, ALARM_TYPE_BUS)) {
            EventUtil.postEvent(new EventClearAlarmCount(ALARM_TYPE_BUS, false));
        } else if (TextUtils.equals(alarmType, ALARM_TYPE_VEHICLE)) {
            EventUtil.postEvent(new EventClearAlarmCount(ALARM_TYPE_VEHICLE, false));
        }
    }

    /**
     * 车辆报警监听事件
     */
    private class RequestAlarmInfoResult extends RequestListener<AMAlarmInfo> {

        /**
         * Defaults to false, so listeners created without setRefresh behave as first loads.
         */
        private boolean isRefresh;

        public void setRefresh(boolean isRefresh) {
            this.isRefresh = isRefresh;
        }

        @Override
        public void onBefore() {
            if (!isRefresh)
                emptyLayout.setEmptyType(EmptyLayout.EMPTY_NETWORK_LOADING);
        }

        @Override
        public void onResponse(List<AMAlarmInfo> result) {
            // Only refresh requests started the spinner, so only they stop it.
            if (isRefresh) {
                refreshLayout.setRefreshing(false);
            }
            if (result == null || result.size() == 0) {
                emptyLayout.setEmptyType(EmptyLayout.EMPTY_NO_DATA, "无数据，下拉刷新试试...");
            } else {
                emptyLayout.dismiss();
                // setNewData replaces the whole list rather than appending to it.
                mAdapter.setNewData(result);
            }
        }

        @Override
        public void onError() {
            if (isRefresh) {
                refreshLayout.setRefreshing(false);
            }
            // The error state is shown even when alarms were already on screen before a refresh.
            emptyLayout.setEmptyType(EmptyLayout.EMPTY_NETWORK_ERROR);
        }
    }

    /**
     * 车辆报警加载更多监听事件
     */
    private class LoadMoreListener extends RequestListener<AMAlarmInfo> {

        @Override
        public void onResponse(final List<AMAlarmInfo> result) {
            // Adapter updates are posted to the RecyclerView so they run on its UI thread in a
            // later message-loop turn, rather than inside the callback.
            recyclerAlarm.post(new Runnable() {
                @Override
                public void run() {
                    if (result == null || result.size() == 0) {
                        // An empty page ends paging, so no further load-more requests fire.
                        mAdapter.loadMoreEnd();
                        ToastUtil.showShortToast("没有更多数据了");
                    } else {
                        // New alarms are appended, and loadMoreComplete re-arms the trigger for
                        // the next page.
                        mAdapter.addData(result);
                        mAdapter.loadMoreComplete();
                        Logger.d("加载更多：" + result.size());
                    }
                }
            });
        }

        @Override
        public void onError() {
            // Marks the page as failed, so tapping the footer requests it again.
            mAdapter.loadMoreFail();
        }
    }

}
