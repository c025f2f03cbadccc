/*
 * Same flow as the board list, but for COVI devices. The device list comes from "EXTRA_CO_LIST",
 * and a tap requests that device's settings by UID. The response's device data is parsed as a
 * single DMCOVICurrentDataInfo, and its CO and VI readings are shown together in one dialog.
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
import com.bravivo.zhanglu.model.DMCOVICurrentDataInfo;
import com.bravivo.zhanglu.model.DeviceBaseModel;
import com.bravivo.zhanglu.model.DeviceSettingInfo;
import com.bravivo.zhanglu.network.RequestHandler;
import com.bravivo.zhanglu.utils.SPUtil;
import com.bravivo.zhanglu.utils.ToastUtil;
import com.bravivo.zhanglu.widget.EmptyLayout;

import java.util.List;

public class DeviceListCOActivity extends BaseActivity {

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
        return "COVI列表";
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
                // The clicked item is read by position and cast to DeviceBaseModel, so the extra
                // must hold entries of that type.
                DeviceBaseModel coModel = (DeviceBaseModel) adapter.getItem(position);
                RequestHandler.getInstance().getDeviceSettingInfo(SPUtil.getToken(mContext), coModel.getDeviceUID(), new RequestDeviceDetailListener());
            }
        });

        List<DeviceBaseModel> coList = getIntent().getParcelableArrayListExtra("EXTRA_CO_LIST");
        DeviceListAdapter adapter = new DeviceListAdapter(coList);
        recyclerCommon.setAdapter(adapter);
    }

    /**
     * A null result or empty device data gives a toast. Otherwise the data is one JSON object
     * rather than an array, and the two doubles are joined into the dialog text; for example, CO
     * 0.5 and VI 120.0 give two lines ending in "0.5" and "120.0".
     */
    private class RequestDeviceDetailListener extends RequestListener<DeviceSettingInfo> {

        @Override
        public void onResponse(DeviceSettingInfo result) {
            if (result == null) {
                ToastUtil.showShortToast("暂无详情信息");
            } else {
                String deviceData = result.getDeviceData();
                if (TextUtils.isEmpty(deviceData)) {
                    ToastUtil.showShortToast("暂无详情信息");
                    return;
                }
                DMCOVICurrentDataInfo coviInfo = JSON.parseObject(deviceData, DMCOVICurrentDataInfo.class);
                double co = coviInfo.getCO_DATA();
                double vi = coviInfo.getVI_DATA();
                new MaterialDialog.Builder(mContext)
                        .content("CO数据："+co+"\nV I数据："+vi)
                        .show();
            }
        }

        @Override
        public void onError() {
            // A failed request shows the shared request-error toast.
            ToastUtil.showShortToast(R.string.toast_request_error);
        }
    }

}
