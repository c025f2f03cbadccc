/*
 * Shows one past construction event: initView reads the event id and type from the launching
 * intent and requests the event detail with the stored token. When that request returns a non-null
 * result, ConstructionEventDetailListener fills the text views, places one marker on the map and
 * hands the handling records to the photo widget. The response handler sets eventLatLng, and the
 * zoom button later sends that position in a sticky EventZoomMap before opening MapZoomActivity.
 */
package com.bravivo.zhanglu.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseMapActivity;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.eventbus.event.EventZoomMap;
import com.bravivo.zhanglu.greendao.helper.PileInfoHelper;
import com.bravivo.zhanglu.interfaces.RequestListener;
import com.bravivo.zhanglu.model.ConstructionEventDetailInfo;
import com.bravivo.zhanglu.model.EventDeal;
import com.bravivo.zhanglu.model.EventInfoModel;
import com.bravivo.zhanglu.network.RequestHandler;
import com.bravivo.zhanglu.utils.DateFormatUtil;
import com.bravivo.zhanglu.utils.MapUtil;
import com.bravivo.zhanglu.utils.SPUtil;
import com.bravivo.zhanglu.widget.DealPhotoItem;

import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPreview;

public class DetailHistoryEventActivity extends BaseMapActivity {

    @BindView(R.id.tv_event_type)
    TextView tvEventType;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.tv_header)
    TextView tvHeader;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.rl_cont)
    RelativeLayout rlCont;
    @BindView(R.id.tv_begin_top)
    TextView tvBeginTop;
    @BindView(R.id.tv_continue_top)
    TextView tvContinueTop;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.tv_begin_time)
    TextView tvBeginTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.img_event_logo)
    ImageView imgLogo;
    @BindView(R.id.tv_direction)
    TextView tvDirection;
    @BindView(R.id.tv_event_pile)
    TextView tvEventPile;
    @BindView(R.id.tv_history)
    TextView tvHistory;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.btn_zoom)
    ImageButton btnZoom;
    @BindView(R.id.btn_traffic)
    ImageButton btnTraffic;
    @BindView(R.id.dealPhotoItem)
    DealPhotoItem dealPhotoItem;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history_detail;
    }

    @Override
    protected String setToolBarTitle() {
        return "历史事件详情";
    }


    /**
     * Marker position, assigned only in the response handler; until a result has been handled it
     * keeps its default null value, and that is what doClick sends.
     */
    private LatLng eventLatLng;
    /**
     * Defaults to 0 when the intent has no "eventType" extra; only the values 6 and 3 change what
     * doClick posts.
     */
    private int eventType;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        String eventId = getIntent().getStringExtra("EXTRA_EVENT_UID");
        eventType = getIntent().getIntExtra("eventType", 0);

        // The logo is set to the construction icon whatever eventType holds.
        imgLogo.setBackgroundResource(R.drawable.icon_construction);
        // The result is delivered to ConstructionEventDetailListener.onResponse, which fills every
        // view below.
        RequestHandler.getInstance().getConstructionEventDetail(SPUtil.getToken(mContext), eventId, new ConstructionEventDetailListener());
    }

    @Override
    protected void initData() {
        super.initData();

    }

    /**
     * Clears the widget before giving it the new list, then sets a listener that opens
     * PhotoPreview on the tapped record's picture paths, starting at the tapped index.
     */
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

    @OnClick(R.id.btn_zoom)
    void doClick() {
        // 6 posts the accident-detail tag, 3 posts the construction-detail tag, and any other
        // value posts nothing.
        if (eventType == 6) {
            EventUtil.postStickyEvent(new EventZoomMap("BUS_ZOOM_ACCIDENT_DETAIL", eventLatLng, null));
        } else if (eventType == 3) {
            EventUtil.postStickyEvent(new EventZoomMap("BUS_ZOOM_CONSTRUCTION_DETAIL", eventLatLng, null));
        }
        // The zoom screen opens for every eventType, including those for which no event was posted
        // above.
        openActivity(MapZoomActivity.class);
    }

    class ConstructionEventDetailListener extends RequestListener<ConstructionEventDetailInfo> {
        @Override
        public void onResponse(ConstructionEventDetailInfo result) {
            // A null result leaves every view and the map as they were and leaves eventLatLng
            // unset.
            if (result != null) {
                EventInfoModel baseModel = result.getEventBaseInfo();
                tvEventType.setText("施工事件");
                // The event_pile string takes four arguments in this order: begin pile, begin
                // distance, end pile, end distance.
                tvEventPile.setText(getString(R.string.event_pile, baseModel.getBeginPile(), baseModel.getBeginPileDistance(), baseModel.getEndPile(), baseModel.getEndPileDistance()));
                tvContent.setText("施工项目：" + result.getContent());
                // A null time skips the setText call, so the view keeps whatever text the layout
                // gave it.
                if (baseModel.getOccurTime() != null) {
                    tvBeginTime.setText(DateFormatUtil.formatDateSecond(baseModel.getOccurTime()));
                }
                if (baseModel.getActualEndTime() != null) {
                    tvEndTime.setText(DateFormatUtil.formatDateSecond(baseModel.getActualEndTime()));
                }
                tvDirection.setText(baseModel.getRoadDerectionName());
                tvDepartment.setText(getString(R.string.event_construction_company, result.getDepartment()));
                tvHeader.setText(getString(R.string.event_construction_header, result.getHeader()));
                tvPhone.setText(getString(R.string.event_construction_telephone, result.getTelephone()));
                //加入地图
                if (baseModel.getLongitude() != 0 && baseModel.getLatitude() != 0) {
                    eventLatLng = MapUtil.convertGPSToGaoDe(mContext, new LatLng(baseModel.getLatitude(), baseModel.getLongitude()));
                } else {
                    // The fallback position comes from the road UID and the begin pile alone; the
                    // end pile is not used.
                    eventLatLng = PileInfoHelper.queryPileLatLng(mContext, baseModel.getRoadUID(), baseModel.getBeginPile());
                }
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(eventLatLng);
                ImageView img = new ImageView(mContext);
                // Ramp events get a different marker image from other construction events.
                if (baseModel.getIsRamp()) {
                    img.setImageResource(R.drawable.marker_zadao);
                } else {
                    img.setImageResource(R.drawable.marker_shigong);
                }
                // The ImageView is never added to a layout; BitmapDescriptorFactory.fromView turns
                // it into the marker bitmap.
                markerOptions.icon(BitmapDescriptorFactory.fromView(img));
                aMap.addMarker(markerOptions);
                // Recenters the camera on the marker that was just added.
                aMap.animateCamera(CameraUpdateFactory.changeLatLng(eventLatLng));

                List<EventDeal> eventDealList = result.getEventDealList();
                addDealInfo(eventDealList);
            }
        }
    }
}
