/*
 * Lets the user switch seven alarm notifications on or off and saves each change to the server.
 * initData requests the user's personal settings with the stored token.
 * PersonalSettingInfoListener drives the empty layout through its loading, no-data and error
 * states and, on success, parses the alarm JSON into alarmContent and sets the toggles from it.
 * Every toggle click updates alarmContent, writes it back as JSON into settingInfo and posts the
 * whole record. A failed save reloads the settings, so the toggles return to the stored state.
 */
package com.bravivo.zhanglu.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.interfaces.RequestListener;
import com.bravivo.zhanglu.model.AlarmContent;
import com.bravivo.zhanglu.model.EditedResultInfo;
import com.bravivo.zhanglu.model.SysPersonalSettingInfo;
import com.bravivo.zhanglu.network.RequestHandler;
import com.bravivo.zhanglu.utils.SPUtil;
import com.bravivo.zhanglu.utils.ToastUtil;
import com.bravivo.zhanglu.widget.EmptyLayout;

public class MessageSettingActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tog_bus_danger)
    ToggleButton togBusDanger;
    @BindView(R.id.tog_help)
    ToggleButton togHelp;
    @BindView(R.id.tog_maintain)
    ToggleButton togMaintain;
    @BindView(R.id.tog_administration)
    ToggleButton togAdministration;
    @BindView(R.id.tog_road_administration)
    ToggleButton togRoadAdministration;
    @BindView(R.id.tog_construction)
    ToggleButton togConstruction;
    @BindView(R.id.tog_traffic)
    ToggleButton togTraffic;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    /**
     * Both are set only by a response that carries non-empty alarm JSON. onClick reads both, so it
     * relies on that load having succeeded.
     */
    private SysPersonalSettingInfo settingInfo;
    private AlarmContent alarmContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_setting;
    }

    @Override
    protected String setToolBarTitle() {
        return "消息设置";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Tapping the empty layout repeats the initial settings request; this is the retry path
        // after the no-data and error states.
        emptyLayout.setOnEmptyClickListener(new EmptyLayout.OnEmptyClickListener() {
            @Override
            public void onEmptyClick() {
                RequestHandler.getInstance().getSysPersonalSettingInfo(SPUtil.getToken(mContext), new PersonalSettingInfoListener());
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        RequestHandler.getInstance().getSysPersonalSettingInfo(SPUtil.getToken(mContext), new PersonalSettingInfoListener());
    }


    /**
     * Copies the seven flags into the toggles and runs only after alarmContent is parsed. Setting
     * the checked state from code does not go through onClick, so loading does not trigger a save.
     */
    private void setToggleCheckState() {
        //报警信息设置
        togBusDanger.setChecked(alarmContent.isBusDangerousAlarm());
        togHelp.setChecked(alarmContent.isRescueVehicleAlarm());
        togMaintain.setChecked(alarmContent.isCuringVehicleAlarm());
        togAdministration.setChecked(alarmContent.isAdministrativeVehicleAlarm());
        togRoadAdministration.setChecked(alarmContent.isHighwaysVehicleAlarm());
        //报警事件
        togConstruction.setChecked(alarmContent.isConstructionEventAlarm());
        togTraffic.setChecked(alarmContent.isTrafficAccidentAlarm());
    }

    /**
     * A ToggleButton flips its checked state before its click listener runs, so isChecked here
     * already holds the new value the user chose.
     */
    @OnClick({R.id.tog_road_administration, R.id.tog_administration, R.id.tog_help, R.id.tog_maintain, R.id.tog_bus_danger, R.id.tog_traffic, R.id.tog_construction})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tog_road_administration://路政
                if (togRoadAdministration.isChecked()) {
                    alarmContent.setHighwaysVehicleAlarm(true);
                } else {
                    alarmContent.setHighwaysVehicleAlarm(false);
                }
                break;
            case R.id.tog_administration://行政
                if (togAdministration.isChecked()) {
                    alarmContent.setAdministrativeVehicleAlarm(true);
                } else {
                    alarmContent.setAdministrativeVehicleAlarm(false);
                }
                break;
            case R.id.tog_help://救援
                if (togHelp.isChecked()) {
                    alarmContent.setRescueVehicleAlarm(true);
                } else {
                    alarmContent.setRescueVehicleAlarm(false);
                }
                break;
            case R.id.tog_maintain:
                if (togMaintain.isChecked()) {
                    alarmContent.setCuringVehicleAlarm(true);
                } else {
                    alarmContent.setCuringVehicleAlarm(false);
                }
                break;
            case R.id.tog_bus_danger:
                if (togBusDanger.isChecked()) {
                    alarmContent.setBusDangerousAlarm(true);
                } else {
                    alarmContent.setBusDangerousAlarm(false);
                }
                break;

            case R.id.tog_traffic:
                if (togTraffic.isChecked()) {
                    alarmContent.setTrafficAccidentAlarm(true);
                } else {
                    alarmContent.setTrafficAccidentAlarm(false);
                }
                break;

            case R.id.tog_construction:
                if (togConstruction.isChecked()) {
                    alarmContent.setConstructionEventAlarm(true);
                } else {
                    alarmContent.setConstructionEventAlarm(false);
                }
                break;
        }
        // Runs after every case. The whole alarmContent is re-serialized, not only the changed
        // flag, and each click sends its own save request.
        settingInfo.setAlarmContent(JSON.toJSONString(alarmContent));
        postSettingInfo();
    }

    /**
     * 上传设置
     */
    private void postSettingInfo() {
        // The whole record goes back, including fields this screen never changes.
        RequestHandler.getInstance().saveSysPersonalSettingInfo(JSON.toJSONString(settingInfo)
                , new EditedResultInfoListener());
    }

    private class PersonalSettingInfoListener extends RequestListener<SysPersonalSettingInfo> {
        @Override
        public void onBefore() {
            //加载中
            emptyLayout.setEmptyType(EmptyLayout.EMPTY_NETWORK_LOADING);
        }

        @Override
        public void onResponse(SysPersonalSettingInfo result) {
            // A null body shows the clickable no-data state so the user can retry from the empty
            // layout.
            if (null == result) {
                //无数据
                emptyLayout.setEmptyType(EmptyLayout.EMPTY_NO_DATA_CLICK);
            } else {
                // settingInfo is stored even when the alarm JSON below is empty; in that case
                // alarmContent keeps its previous value.
                settingInfo = result;
                String alarmContentJson = result.getAlarmContent();
                if (TextUtils.isEmpty(alarmContentJson)) {
                    emptyLayout.setEmptyType(EmptyLayout.EMPTY_NO_DATA_CLICK);
                } else {
                    emptyLayout.dismiss();
                    alarmContent = JSON.parseObject(alarmContentJson, AlarmContent.class);
                    //设置开关状态
                    setToggleCheckState();
                }
            }
        }

        @Override
        public void onError() {
            //请求出错
            emptyLayout.setEmptyType(EmptyLayout.EMPTY_NETWORK_ERROR);
        }
    }

    private class EditedResultInfoListener extends RequestListener<EditedResultInfo> {
        @Override
        public void onResponse(EditedResultInfo result) {
            // A null body counts as a failed save: the error toast shows and the settings are
            // fetched again.
            if (null == result) {
                ToastUtil.showShortToast(R.string.toast_request_error);
                RequestHandler.getInstance().getSysPersonalSettingInfo(SPUtil.getToken(mContext), new PersonalSettingInfoListener());
            } else {
                // Only state 0 counts as failure; any other value passes silently. A failed save
                // reloads the stored settings, so the toggles and alarmContent drop the new value.
                if (result.getState() == 0) {
                    ToastUtil.showShortToast(R.string.toast_request_error);
                    RequestHandler.getInstance().getSysPersonalSettingInfo(SPUtil.getToken(mContext), new PersonalSettingInfoListener());
                }
            }
        }

        /**
         * A network failure takes the same path. Reloading resets the toggles to whatever the
         * server still holds, which drops the change just clicked.
         */
        @Override
        public void onError() {
            super.onError();
            ToastUtil.showShortToast(R.string.toast_request_error);
            RequestHandler.getInstance().getSysPersonalSettingInfo(SPUtil.getToken(mContext), new PersonalSettingInfoListener());
        }
    }

}
