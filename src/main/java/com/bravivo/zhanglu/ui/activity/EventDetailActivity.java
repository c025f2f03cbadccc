/*
 * Provides the shared event-detail screen that the accident and construction detail activities
 * extend. A subclass passes its zoom tag to the constructor, requests its detail, and in its
 * listener fills the type, unit, person, phone and content before calling showEvent(). showEvent()
 * fills direction, piles and times, and resolves the event position from coordinates or the start
 * pile. It then places a marker, moves the camera, and loads the deal records with tap-to-preview
 * photos. The zoom button works only after showEvent() has set eventLatLng, and it sends the tag
 * and position to MapZoomActivity as a sticky event.
 */
package com.bravivo.zhanglu.ui.activity;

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
import com.bravivo.zhanglu.model.EventDeal;
import com.bravivo.zhanglu.model.EventInfoModel;
import com.bravivo.zhanglu.utils.DateFormatUtil;
import com.bravivo.zhanglu.utils.MapUtil;
import com.bravivo.zhanglu.utils.ToastUtil;
import com.bravivo.zhanglu.widget.DealPhotoItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.iwf.photopicker.PhotoPreview;

/**
 * 事件详情的共同部分：道路方向、桩号、起止时间、地图上的位置，以及处理记录（点照片可预览）。
 * 子类请求详情，填写类型、单位、负责人、电话和内容后调用showEvent
 */
public abstract class EventDetailActivity extends BaseMapActivity {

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
     * MapZoomActivity据此在大地图上标注事件
     */
    private final String zoomTag;
    /**
     * 详情返回前为null
     */
    private LatLng eventLatLng;

    /**
     * Package-private, so only subclasses in this package supply the tag.
     */
    EventDetailActivity(String zoomTag) {
        this.zoomTag = zoomTag;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history_detail;
    }

    @OnClick(R.id.btn_zoom)
    void doClick() {
        // 还没有位置时大地图无处可标，不打开
        if (eventLatLng == null) {
            return;
        }
        // The event is posted sticky before the activity opens, so it is still waiting when
        // MapZoomActivity subscribes.
        EventUtil.postStickyEvent(new EventZoomMap(zoomTag, eventLatLng, null));
        openActivity(MapZoomActivity.class);
    }

    /**
     * 显示事件共有的信息、地图标注（图标markerRes）和处理记录
     */
    void showEvent(EventInfoModel baseModel, int markerRes, List<EventDeal> eventDealList) {
        // A null road name shows only the direction; otherwise the name and two spaces precede it,
        // e.g. "G15  northbound".
        tvDirection.setText((baseModel.getRoadName() == null ? "" : baseModel.getRoadName() + "  ") + baseModel.getRoadDerectionName());
        // The four pile values fill the event_pile format in order: begin pile, begin distance,
        // end pile, end distance.
        tvEventPile.setText(getString(R.string.event_pile, baseModel.getBeginPile(), baseModel.getBeginPileDistance(), baseModel.getEndPile(), baseModel.getEndPileDistance()));
        tvBeginTime.setText(DateFormatUtil.formatDateSecond(baseModel.getOccurTime()));
        // 已结束的事件显示实际结束时间，否则显示预计结束时间
        Date endTime = baseModel.getActualEndTime() != null ? baseModel.getActualEndTime() : baseModel.getEndTime();
        tvEndTime.setText(DateFormatUtil.formatDateSecond(endTime));

        //加入地图：有经纬度用经纬度，否则按起始桩号定位
        if (baseModel.getLongitude() != 0 && baseModel.getLatitude() != 0) {
            // Device coordinates are converted to the map's coordinate system before use.
            eventLatLng = MapUtil.convertGPSToGaoDe(mContext, new LatLng(baseModel.getLatitude(), baseModel.getLongitude()));
        } else {
            // Looks the position up from the stored pile data by road UID and begin pile.
            eventLatLng = PileInfoHelper.queryPileLatLng(mContext, baseModel.getRoadUID(), baseModel.getBeginPile());
        }
        aMap.addMarker(new MarkerOptions().position(eventLatLng).icon(MapUtil.getMarkerIcon(mContext, markerRes)));
        // The camera only pans to the point; the zoom level is unchanged.
        aMap.animateCamera(CameraUpdateFactory.changeLatLng(eventLatLng));

        // Existing deal views are cleared first so the records are not appended to earlier ones.
        dealPhotoItem.clearChildView();
        dealPhotoItem.setEventDealList(eventDealList);
        dealPhotoItem.setOnImgClickListener(new DealPhotoItem.OnImgClickListener() {
            @Override
            public void imgClick(int position, ArrayList<String> picturePath) {
                // The preview gets every photo path of the tapped record and opens at the tapped
                // index.
                PhotoPreview.builder()
                        .setPhotos(picturePath)
                        .setCurrentItem(position)
                        .start(mContext);
            }
        });
    }

    /**
     * Subclass listeners share this failure toast and only need to implement onResponse.
     */
    abstract class EventDetailListener<T> extends RequestListener<T> {
        @Override
        public void onError() {
            ToastUtil.showShortToast("获取事件详情失败");
        }
    }
}
