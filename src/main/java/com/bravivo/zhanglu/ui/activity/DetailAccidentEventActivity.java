package com.bravivo.zhanglu.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseMapActivity;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.eventbus.event.EventZoomMap;
import com.bravivo.zhanglu.greendao.helper.PileInfoHelper;
import com.bravivo.zhanglu.interfaces.RequestListener;
import com.bravivo.zhanglu.model.AccidentEventDetailInfo;
import com.bravivo.zhanglu.model.EventDeal;
import com.bravivo.zhanglu.model.EventInfoModel;
import com.bravivo.zhanglu.network.RequestHandler;
import com.bravivo.zhanglu.utils.DateFormatUtil;
import com.bravivo.zhanglu.utils.MapUtil;
import com.bravivo.zhanglu.utils.SPUtil;
import com.bravivo.zhanglu.utils.ToastUtil;
import com.bravivo.zhanglu.widget.DealPhotoItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.iwf.photopicker.PhotoPreview;

/**
 * 事故及其他非施工事件的详情：事件信息、地图上的位置，以及处理记录（点照片可预览）
 */
public class DetailAccidentEventActivity extends BaseMapActivity {

    @BindView(R.id.img_event_logo)
    ImageView imgLogo;
    @BindView(R.id.tv_event_type)
    TextView tvEventType;
    @BindView(R.id.tv_event_pile)
    TextView tvEventPile;
    @BindView(R.id.tv_direction)
    TextView tvDirection;
    @BindView(R.id.tv_begin_time)
    TextView tvBeginTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.tv_header)
    TextView tvHeader;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.dealPhotoItem)
    DealPhotoItem dealPhotoItem;

    /**
     * 详情返回前为null
     */
    private LatLng eventLatLng;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history_detail;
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
        RequestHandler.getInstance().getAccidentEventDetail(SPUtil.getToken(mContext), eventUID, new AccidentEventDetailListener());
    }

    @OnClick(R.id.btn_zoom)
    void doClick() {
        // 还没有位置时大地图无处可标，不打开
        if (eventLatLng == null) {
            return;
        }
        EventUtil.postStickyEvent(new EventZoomMap("BUS_ZOOM_ACCIDENT_DETAIL", eventLatLng, null));
        openActivity(MapZoomActivity.class);
    }

    class AccidentEventDetailListener extends RequestListener<AccidentEventDetailInfo> {
        @Override
        public void onResponse(AccidentEventDetailInfo result) {
            if (result == null || result.getEventBaseInfo() == null) {
                return;
            }
            EventInfoModel baseModel = result.getEventBaseInfo();
            tvEventType.setText(TextUtils.isEmpty(baseModel.getIncidentTypeName()) ? "交通事故" : baseModel.getIncidentTypeName());
            tvDirection.setText((baseModel.getRoadName() == null ? "" : baseModel.getRoadName() + "  ") + baseModel.getRoadDerectionName());
            tvEventPile.setText(getString(R.string.event_pile, baseModel.getBeginPile(), baseModel.getBeginPileDistance(), baseModel.getEndPile(), baseModel.getEndPileDistance()));
            tvBeginTime.setText(DateFormatUtil.formatDateSecond(baseModel.getOccurTime()));
            // 已结束的事件显示实际结束时间，否则显示预计结束时间
            Date endTime = baseModel.getActualEndTime() != null ? baseModel.getActualEndTime() : baseModel.getEndTime();
            tvEndTime.setText(DateFormatUtil.formatDateSecond(endTime));
            // 事故没有施工单位，这两行显示上报单位和上报人
            tvDepartment.setText("上报单位：" + baseModel.getRecordUserOrgName());
            tvHeader.setText("上报人：" + baseModel.getRecordUserName());
            tvPhone.setVisibility(View.GONE);
            tvContent.setText("事件描述：" + baseModel.getContent());

            //加入地图：有经纬度用经纬度，否则按起始桩号定位
            if (baseModel.getLongitude() != 0 && baseModel.getLatitude() != 0) {
                eventLatLng = MapUtil.convertGPSToGaoDe(mContext, new LatLng(baseModel.getLatitude(), baseModel.getLongitude()));
            } else {
                eventLatLng = PileInfoHelper.queryPileLatLng(mContext, baseModel.getRoadUID(), baseModel.getBeginPile());
            }
            aMap.addMarker(new MarkerOptions().position(eventLatLng).icon(MapUtil.getMarkerIcon(mContext, R.drawable.marker_accident)));
            aMap.animateCamera(CameraUpdateFactory.changeLatLng(eventLatLng));

            addDealInfo(result.getEventDealList());
        }

        @Override
        public void onError() {
            ToastUtil.showShortToast("获取事件详情失败");
        }
    }

    private void addDealInfo(List<EventDeal> eventDealList) {
        dealPhotoItem.clearChildView();
        dealPhotoItem.setEventDealList(eventDealList);
        dealPhotoItem.setOnImgClickListener(new DealPhotoItem.OnImgClickListener() {
            @Override
            public void imgClick(int position, ArrayList<String> picturePath) {
                PhotoPreview.builder()
                        .setPhotos(picturePath)
                        .setCurrentItem(position)
                        .start(mContext);
            }
        });
    }
}
