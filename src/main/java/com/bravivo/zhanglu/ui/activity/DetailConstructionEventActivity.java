/*
 * Shows the detail of a construction event on top of the shared event-detail screen. initView sets
 * the construction logo and requests the construction detail for the intent's event UID. The
 * listener fills the type, company, person in charge, phone and project content from string
 * resources. It then passes the base info, a marker chosen by the ramp flag, and the deal list to
 * showEvent().
 */
package com.bravivo.zhanglu.ui.activity;

import android.os.Bundle;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.model.ConstructionEventDetailInfo;
import com.bravivo.zhanglu.model.EventInfoModel;
import com.bravivo.zhanglu.network.RequestHandler;
import com.bravivo.zhanglu.utils.SPUtil;

/**
 * 施工事件详情：施工信息、地图上的位置，以及处理记录（点照片可预览）
 */
public class DetailConstructionEventActivity extends EventDetailActivity {

    public DetailConstructionEventActivity() {
        // The tag goes to the base class, which attaches it to the zoom-map event so the large map
        // knows this is a construction detail.
        super("BUS_ZOOM_CONSTRUCTION_DETAIL");
    }

    @Override
    protected String setToolBarTitle() {
        return "施工事件详情";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        imgLogo.setBackgroundResource(R.drawable.icon_construction);
        String eventUID = getIntent().getStringExtra("EXTRA_EVENT_UID");
        // The response goes to ConstructionEventDetailListener below; failures get the base
        // class's shared toast.
        RequestHandler.getInstance().getConstructionEventDetail(SPUtil.getToken(mContext), eventUID, new ConstructionEventDetailListener());
    }

    class ConstructionEventDetailListener extends EventDetailListener<ConstructionEventDetailInfo> {
        @Override
        public void onResponse(ConstructionEventDetailInfo result) {
            // A null result or missing base info leaves the screen unfilled and the map
            // unpositioned.
            if (result == null || result.getEventBaseInfo() == null) {
                return;
            }
            EventInfoModel baseModel = result.getEventBaseInfo();
            // The ramp flag picks the title: ramp construction when true, ordinary construction
            // event otherwise.
            tvEventType.setText(baseModel.getIsRamp() ? "匝道施工" : "施工事件");
            tvDepartment.setText(getString(R.string.event_construction_company, result.getDepartment()));
            tvHeader.setText(getString(R.string.event_construction_header, result.getHeader()));
            tvPhone.setText(getString(R.string.event_construction_telephone, result.getTelephone()));
            tvContent.setText("施工项目：" + result.getContent());
            // Ramp events get marker_zadao and all others get marker_shigong, matching the title
            // chosen above.
            showEvent(baseModel, baseModel.getIsRamp() ? R.drawable.marker_zadao : R.drawable.marker_shigong, result.getEventDealList());
        }
    }
}
