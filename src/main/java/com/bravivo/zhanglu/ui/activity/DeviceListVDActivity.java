/*
 * Lists the VD devices handed over by the launching screen; tapping one asks the server for its
 * settings and shows current per-lane traffic readings in a dialog. initRecyclerView sets a linear
 * layout, the tap handler and an adapter built from the intent list. Each tap sends a request with
 * the device UID and a new listener. The listener parses the device data text as a JSON array of
 * lane records and turns each into one multi-line dialog item; a null result or empty data gives a
 * toast instead.
 */
package com.bravivo.zhanglu.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.adapter.DeviceListAdapter;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.interfaces.RequestListener;
import com.bravivo.zhanglu.model.DMVDCurrentDataInfo;
import com.bravivo.zhanglu.model.DeviceBaseModel;
import com.bravivo.zhanglu.model.DeviceSettingInfo;
import com.bravivo.zhanglu.network.RequestHandler;
import com.bravivo.zhanglu.utils.SPUtil;
import com.bravivo.zhanglu.utils.ToastUtil;
import com.bravivo.zhanglu.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：VD列表
 */

public class DeviceListVDActivity extends BaseActivity {

    @BindView(R.id.recycler_common)
    RecyclerView recyclerCommon;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.common_list_page;
    }

    @Override
    protected String setToolBarTitle() {
        return "VD列表";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initRecyclerView();
    }

    private void initRecyclerView() {
        recyclerCommon.setLayoutManager(new LinearLayoutManager(this));
        recyclerCommon.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                DeviceBaseModel deviceVD = (DeviceBaseModel) adapter.getItem(position);
                // One request per tap; each reply is handled by its own listener and opens its own
                // dialog.
                RequestHandler.getInstance().getDeviceSettingInfo(SPUtil.getToken(mContext),
                        deviceVD.getDeviceUID(), new RequestDeviceDetailListener());
            }
        });
        // Read under a literal key rather than a constant, so the launcher must use exactly this
        // string.
        List<DeviceBaseModel> vdList = getIntent().getParcelableArrayListExtra("EXTRA_VD_LIST");

        DeviceListAdapter vdListAdapter = new DeviceListAdapter(vdList);
        recyclerCommon.setAdapter(vdListAdapter);

    }

    private class RequestDeviceDetailListener extends RequestListener<DeviceSettingInfo> {

        @Override
        public void onResponse(DeviceSettingInfo result) {
            // No settings at all and settings with no data show the same toast.
            if (result == null) {
                ToastUtil.showShortToast("暂无详情信息");
                return;
            }

            String data = result.getDeviceData();
            if (TextUtils.isEmpty(data)) {
                ToastUtil.showShortToast("暂无详情信息");
                return;
            }

            // Each array element becomes one lane record, and the loop below makes one dialog item
            // per element.
            List<DMVDCurrentDataInfo> laneInfoList = JSON.parseArray(data, DMVDCurrentDataInfo.class);
            ArrayList<String> laneTexts = new ArrayList<>();
            for (DMVDCurrentDataInfo info : laneInfoList) {
                int laneNo = info.getLANE_NO();
                int volume = info.getVOLUME();
                int speed = info.getSPEED();
                float occupancy = info.getOCCUPANCY();
                String lastUpdate = info.getLAST_UPDATE();
                // The label padding lines the colons up across the five lines. Example: lane 2,
                // speed 60, volume 15, occupancy 0.3 gives lines for 车道 2, 车速 60, 车流量 15 and 占有率
                // 0.3, then 更新时间 followed by the update text unchanged.
                laneTexts.add("        车道：" + laneNo + "\n        车速：" + speed + "\n    车流量：" + volume + "\n    占有率：" + occupancy + "\n更新时间：" + lastUpdate);
            }
            // The items are shown as a plain list in the dialog.
            new MaterialDialog.Builder(mContext).items(laneTexts)
                    .show();
        }

        @Override
        public void onError() {
            // Only a toast is shown; the user retries by tapping the row again.
            ToastUtil.showShortToast(R.string.toast_request_error);
        }
    }

}
