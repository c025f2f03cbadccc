/*
 * Shows the detail of an accident or other non-construction event on top of the shared
 * event-detail screen. initView sets the accident logo, reads the event UID from the intent and
 * requests the accident detail with the stored token. The listener fills the type, reporting unit,
 * reporter and description, hides the phone line, and hands the base info, accident marker and
 * deal list to showEvent().
 */
package com.bravivo.zhanglu.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.model.AccidentEventDetailInfo;
import com.bravivo.zhanglu.model.EventInfoModel;
import com.bravivo.zhanglu.network.RequestHandler;
import com.bravivo.zhanglu.utils.SPUtil;

/**
 * 事故及其他非施工事件的详情：事件信息、地图上的位置，以及处理记录（点照片可预览）
 */
public class DetailAccidentEventActivity extends EventDetailActivity {

    public DetailAccidentEventActivity() {
        // The tag goes to the base class, which attaches it to the zoom-map event so the large map
        // knows this is an accident detail.
        super("BUS_ZOOM_ACCIDENT_DETAIL");
    }

    @Override
    protected String setToolBarTitle() {
        return "事件详情";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        imgLogo.setBackgroundResource(R.drawable.icon_accident);
        String eventUID = getIntent().getStringExtra("EXTRA_EVENT_UID");
        // The token comes from SPUtil and the UID from the EXTRA_EVENT_UID extra; the result
        // arrives in AccidentEventDetailListener.
        RequestHandler.getInstance().getAccidentEventDetail(SPUtil.getToken(mContext), eventUID, new AccidentEventDetailListener());
    }

    class AccidentEventDetailListener extends EventDetailListener<AccidentEventDetailInfo> {
        @Override
        public void onResponse(AccidentEventDetailInfo result) {
            // Without base info nothing is shown and showEvent() never runs, so the zoom button
            // stays inactive.
            if (result == null || result.getEventBaseInfo() == null) {
                return;
            }
            EventInfoModel baseModel = result.getEventBaseInfo();
            // An empty or null type name falls back to the fixed traffic-accident label.
            tvEventType.setText(TextUtils.isEmpty(baseModel.getIncidentTypeName()) ? "交通事故" : baseModel.getIncidentTypeName());
            // 事故没有施工单位，这两行显示上报单位和上报人
            tvDepartment.setText("上报单位：" + baseModel.getRecordUserOrgName());
            tvHeader.setText("上报人：" + baseModel.getRecordUserName());
            // The phone line is hidden because accidents reuse the contact rows for the reporter.
            tvPhone.setVisibility(View.GONE);
            tvContent.setText("事件描述：" + baseModel.getContent());
            // Finishing with showEvent() sets the map position, which enables the zoom button, and
            // fills the deal records.
            showEvent(baseModel, R.drawable.marker_accident, result.getEventDealList());
        }
    }
}
