/*
 * Lists the recorded trajectory segments of one passenger or dangerous-goods vehicle. initView
 * reads the plate and vehicle type and sets up the list and its tap handler. initData sends the
 * search with the begin and end times from the intent. The listener shows a loading dialog, keeps
 * the returned list, and builds the adapter from it. Tapping a row posts that segment as a sticky
 * event and opens HistoryTrackActivity, which draws it.
 */
package com.bravivo.zhanglu.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.adapter.BusDangerHistoryAdapter;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.interfaces.OnRecyclerItemClickListener;
import com.bravivo.zhanglu.interfaces.RequestListener;
import com.bravivo.zhanglu.model.BDHistoryTrajectory;
import com.bravivo.zhanglu.network.RequestHandler;
import com.bravivo.zhanglu.utils.SPUtil;
import com.bravivo.zhanglu.utils.ToastUtil;

import java.util.List;

/**
 * 两客一危历史轨迹列表：按车牌和起止时间查询，点击一段轨迹在地图上查看
 */
public class HistoryRecordBusDangerActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler_history)
    RecyclerView recyclerHistory;

    /**
     * Read in initView and used both in the search request and by the adapter.
     */
    private String carNumber;
    private String carType;
    /**
     * Assigned together with the adapter, so every row that can be tapped has its segment at the
     * same index.
     */
    private List<BDHistoryTrajectory> trajectoryList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history_record;
    }

    @Override
    protected String setToolBarTitle() {
        return "历史轨迹";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The extra keys are the constants BusDangerActivity uses to launch this screen.
        carNumber = getIntent().getStringExtra(BusDangerActivity.TWO_ONE_CAR_NUMBER);
        carType = getIntent().getStringExtra(BusDangerActivity.TWO_ONE_CAR_TYPE);
        recyclerHistory.setLayoutManager(new LinearLayoutManager(this));
        // A row tap is resolved from its layout position to the matching segment in
        // trajectoryList.
        recyclerHistory.addOnItemTouchListener(new OnRecyclerItemClickListener(recyclerHistory) {
            @Override
            protected void onItemClick(RecyclerView.ViewHolder vh) {
                //传递该段轨迹并跳转到历史轨迹界面
                EventUtil.postStickyEvent(trajectoryList.get(vh.getLayoutPosition()));
                // HistoryTrackActivity takes the segment from its sticky BDHistoryTrajectory
                // subscriber.
                openActivity(HistoryTrackActivity.class);
            }
        });
    }

    @Override
    protected void initData() {
        String beginTime = getIntent().getStringExtra(BusDangerActivity.TWO_ONE_BEGIN_TIME);
        String endTime = getIntent().getStringExtra(BusDangerActivity.TWO_ONE_END_TIME);
        // The begin and end times are passed through as the strings given in the intent.
        RequestHandler.getInstance().getSearchHistoryTrajectory(SPUtil.getToken(mContext), carNumber, beginTime, endTime, new SearchHistoryTrajectoryListener());
    }

    private class SearchHistoryTrajectoryListener extends RequestListener<BDHistoryTrajectory> {
        @Override
        public void onBefore() {
            // The dialog shown here is hidden in both onResponse and onError.
            showLoadingDialog(R.string.dialog_loading);
        }

        @Override
        public void onResponse(List<BDHistoryTrajectory> result) {
            hideLoadingDialog();
            // A null or empty result only shows a toast; no adapter is set, so the list stays
            // blank and has no rows to tap.
            if (result == null || result.size() == 0) {
                ToastUtil.showShortToast(R.string.toast_history_data);
                return;
            }
            trajectoryList = result;
            recyclerHistory.setAdapter(new BusDangerHistoryAdapter(mContext, carNumber, carType, result));
        }

        @Override
        public void onError() {
            hideLoadingDialog();
            // On failure the list keeps whatever adapter it had, which is none on the first
            // request.
            ToastUtil.showShortToast(R.string.toast_request_error);
        }
    }
}
