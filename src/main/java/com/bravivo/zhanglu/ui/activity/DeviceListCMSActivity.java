/*
 * Lists information-board devices passed in the intent and, on a tap, fetches that device's
 * settings and shows its current texts. The list comes from the "EXTRA_BOARD_LIST" parcelable
 * extra. A tap sends the device UID to RequestHandler, and RequestDeviceDetailListener parses the
 * returned device data as a JSON array and shows one dialog line per entry.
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
import com.bravivo.zhanglu.model.DMCMSCurrentDataInfo;
import com.bravivo.zhanglu.model.DeviceBaseModel;
import com.bravivo.zhanglu.model.DeviceSettingInfo;
import com.bravivo.zhanglu.network.RequestHandler;
import com.bravivo.zhanglu.utils.SPUtil;
import com.bravivo.zhanglu.utils.ToastUtil;
import com.bravivo.zhanglu.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * CMS列表
 */
public class DeviceListCMSActivity extends BaseActivity {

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
        return "情报板列表";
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
                // The clicked item is read back by position and cast to DeviceBaseModel, so the
                // extra must hold entries of that type.
                DeviceBaseModel boardModel = (DeviceBaseModel) adapter.getItem(position);
                RequestHandler.getInstance().getDeviceSettingInfo(SPUtil.getToken(mContext), boardModel.getDeviceUID(), new RequestDeviceDetailListener());
            }
        });

        List<DeviceBaseModel> boardList = getIntent().getParcelableArrayListExtra("EXTRA_BOARD_LIST");
        DeviceListAdapter adapter = new DeviceListAdapter(boardList);
        recyclerCommon.setAdapter(adapter);
    }

    /**
     * A null result and empty device data both show the same no-details toast. Otherwise each
     * DMCMSCurrentDataInfo adds its TEXT_INFO, in array order, as one dialog item; for example, a
     * two-element array gives a two-line list.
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
                List<DMCMSCurrentDataInfo> boardInfoList = JSON.parseArray(deviceData, DMCMSCurrentDataInfo.class);
                ArrayList<String> textList = new ArrayList<>();
                for (DMCMSCurrentDataInfo boardInfo : boardInfoList) {
                    textList.add(boardInfo.getTEXT_INFO());
                }
                new MaterialDialog.Builder(mContext)
                        .items(textList)
                        .show();
            }
        }

        @Override
        public void onError() {
            // A failed request shows the generic request-error toast instead.
            ToastUtil.showShortToast(R.string.toast_request_error);
        }
    }

}
