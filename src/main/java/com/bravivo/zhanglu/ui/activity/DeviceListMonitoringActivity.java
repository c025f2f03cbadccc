/*
 * Fetches the cameras of one toll station from the server and lists them, using the empty layout
 * to show loading, no-data and error states. initView reads the station name and UID from the
 * intent extras and sends the request; tapping the empty layout sends the same request again.
 * initData gives the list a linear layout and a tap handler that only shows a toast. The inner
 * listener moves the empty layout to loading first, then to no-data, error, or dismissed with a
 * new adapter for the result.
 */
package com.bravivo.zhanglu.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.adapter.MonitoringListAdapter;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.interfaces.OnRecyclerItemClickListener;
import com.bravivo.zhanglu.interfaces.RequestListener;
import com.bravivo.zhanglu.model.DeviceBaseModel;
import com.bravivo.zhanglu.network.RequestHandler;
import com.bravivo.zhanglu.utils.SPUtil;
import com.bravivo.zhanglu.utils.ToastUtil;
import com.bravivo.zhanglu.widget.EmptyLayout;

import java.util.List;

public class DeviceListMonitoringActivity extends BaseActivity {


    @BindView(R.id.recorder_view)
    RecyclerView recorderView;
    @BindView(R.id.emptyLayout)
    EmptyLayout mEmptyLayout;

    /**
     * Kept in a field because the adapter needs it, and the adapter is built only when the
     * response arrives.
     */
    private String tollName;
    /**
     * Written only by a non-empty response.
     */
    private List<DeviceBaseModel> list;

    @Override
    protected int getLayoutId() {
        return R.layout.common_list_monitoring;
    }

    @Override
    protected String setToolBarTitle() {
        return "监控列表";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        Intent intent = getIntent();
        // The bundle is used without a null check, so the launcher must put both the name and UID
        // extras.
        Bundle bundle = intent.getExtras();
        tollName = bundle.getString("EXTRA_TOLL_NAME");
        String tollUID = bundle.getString("EXTRA_TOLL_UID");
        // Each call gets a fresh listener, so each request drives the empty layout through its own
        // loading and result states.
        RequestHandler.getInstance().getSingleTollCamera(SPUtil.getToken(mContext), tollUID, new DeviceBaseInfoListener());
        mEmptyLayout.setOnEmptyClickListener(new EmptyLayout.OnEmptyClickListener() {
            @Override
            public void onEmptyClick() {
                // Same request as above, reusing the UID from initView, so the retry asks for the
                // same station.
                RequestHandler.getInstance().getSingleTollCamera(SPUtil.getToken(mContext), tollUID, new DeviceBaseInfoListener());
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        recorderView.setLayoutManager(new LinearLayoutManager(mContext));
        recorderView.addOnItemTouchListener(new OnRecyclerItemClickListener(recorderView) {
            @Override
            protected void onItemClick(RecyclerView.ViewHolder vh) {
                // The same toast is shown for every row; the tapped holder is not read.
                ToastUtil.showShortToast("暂时没有监控数据");
            }
        });
    }

    /**
     * 摄像机部分请求监听
     */
    private class DeviceBaseInfoListener extends RequestListener<DeviceBaseModel> {
        @Override
        public void onBefore() {
            super.onBefore();
            // Set before the request runs, so the user sees loading until a response or error
            // replaces it.
            mEmptyLayout.setEmptyType(EmptyLayout.EMPTY_NETWORK_LOADING);
        }

        @Override
        public void onResponse(List<DeviceBaseModel> result) {
            super.onResponse(result);
            // Null and an empty list are treated alike: the clickable no-data state, whose click
            // repeats the request.
            if (result == null || result.size() == 0) {
                mEmptyLayout.setEmptyType(EmptyLayout.EMPTY_NO_DATA_CLICK);
                return;
            }
            list = result;
            mEmptyLayout.dismiss();
            // A new adapter replaces any earlier one, so a retry that succeeds shows only the
            // latest result.
            MonitoringListAdapter adapter = new MonitoringListAdapter(mContext,result,tollName);
            recorderView.setAdapter(adapter);
        }

        @Override
        public void onError() {
            super.onError();
            // The error state is shown; the empty layout's click listener set in initView can
            // repeat the request from here.
            mEmptyLayout.setEmptyType(EmptyLayout.EMPTY_NETWORK_ERROR);
        }
    }
}
