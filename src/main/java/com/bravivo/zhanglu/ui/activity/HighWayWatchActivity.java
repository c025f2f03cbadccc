/*
 * Shows a highway overview map. Once the map has loaded, it draws toll station and service area
 * markers from locally stored base data, then requests the current events, which are drawn as
 * event markers. Tapping a marker stores it in currentClickMarker and the matching curr* field,
 * shows its info window and fills the bottom panel. Tapping the panel then opens a detail screen
 * chosen by the type of object attached to that marker. Socket pushes add markers and raise the
 * count, and the refresh button reloads events through the same listener class with a dialog and a
 * toast.
 */
package com.bravivo.zhanglu.ui.activity;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseMapActivity;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.eventbus.event.EventRedirectToStationDetail;
import com.bravivo.zhanglu.eventbus.event.EventSocketEvent;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.interfaces.RequestListener;
import com.bravivo.zhanglu.model.DMServiceAreaInfo;
import com.bravivo.zhanglu.model.EventInfoModel;
import com.bravivo.zhanglu.model.TollStationModel;
import com.bravivo.zhanglu.network.RequestHandler;
import com.bravivo.zhanglu.ui.BusinessBox;
import com.bravivo.zhanglu.ui.event.EventManageActivity;
import com.bravivo.zhanglu.utils.CommonUtil;
import com.bravivo.zhanglu.utils.MapUtil;
import com.bravivo.zhanglu.utils.ToastUtil;
import com.bravivo.zhanglu.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 高速全览 —— Map
 */

public class HighWayWatchActivity extends BaseMapActivity {
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.tv_event_num)
    TextView tvEventNum;
    @BindView(R.id.tv_event_type)
    TextView tvEventType;
    @BindView(R.id.tv_event_pile)
    TextView tvEventPile;
    @BindView(R.id.tv_direction)
    TextView tvDirection;
    @BindView(R.id.rl_bottom_content)
    RelativeLayout rlBottomContent;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.img_logo)
    ImageView imgLogo;

    /**
     * The events of the last load (first load or refresh), with every socket push since appended.
     * The push handler shows this list's size as the count.
     */
    private List<EventInfoModel> eventModelList = new ArrayList<>();
    /**
     * Passed to RequestCurrentEventListResult to mark a user-started refresh. The no-argument
     * listener leaves its type at 0, so the first load in onMapLoaded shows no dialog and no
     * toast.
     */
    public static final int TYPE_REFRESH = 1;
    /**
     * Every toll station parsed from base data. The panel click filters this list by road, and it
     * is only assigned when the cached JSON is non-empty.
     */
    private List<TollStationModel> tollStationList;
    private List<TollStationModel> stationModelList;
    /**
     * Event behind the last tapped event marker. onMarkerClick sets it, and the panel click reads
     * its UID and parent type.
     */
    private EventInfoModel currEvent;
    private boolean isLoadStationMarker = false;
    /**
     * Last tapped marker of any kind, or null before the first tap. The panel click switches on
     * its attached object to choose the detail screen.
     */
    private Marker currentClickMarker;
    /**
     * Station behind the last tapped toll station marker; used for the panel text and as the road
     * key when filtering stations.
     */
    private TollStationModel currTollStation;
    /**
     * Service area behind the last tapped service area marker; it feeds the panel text only.
     */
    private DMServiceAreaInfo currServiceArea;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_way_watch;
    }

    @Override
    protected String setToolBarTitle() {
        return "高速全览";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
    }

    /**
     * Runs once the map has loaded, so markers are added to a ready map. Static markers come
     * first; event markers follow later, when the request's listener receives its answer.
     */
    @Override
    public void onMapLoaded() {
        initTollStationInfo();
        initServiceAreaInfo();

        //请求当前全部事件
        RequestHandler.getInstance().getAllCurrentEvent("GetAllCurrentEvent", new RequestCurrentEventListResult());
    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * Parses the cached toll station JSON and adds one marker per station. An empty string, or a
     * null or empty parse result, adds no markers.
     */
    private void initTollStationInfo() {
        String tollStationListJson = BaseDataHelper.getBaseDataByKey("keyTollStation");
        if (!TextUtils.isEmpty(tollStationListJson)) {
            tollStationList = JSON.parseArray(tollStationListJson, TollStationModel.class);
            if (tollStationList == null || tollStationList.size() == 0) {
                return ;
            }
            // A single icon descriptor is built and shared by all station markers instead of one
            // per marker.
            BitmapDescriptor stationMarkerIcon = MapUtil.getMarkerIcon(mContext, R.drawable.marker_toll_station);
            for (TollStationModel model : tollStationList) {
                LatLng tollLatLng = new LatLng(model.getLatitude(), model.getLongitude());
                MarkerOptions options = new MarkerOptions();
                options.position(tollLatLng);
                options.icon(stationMarkerIcon);
                options.title(model.getTollStationName());
                Marker marker = aMap.addMarker(options);
                // The attached model is what onMarkerClick and the panel click test with
                // instanceof to tell station markers from other markers.
                marker.setObject(model);
            }
        }
    }

    /**
     * Same steps as initTollStationInfo, but for service areas. The parsed list stays local
     * because each marker carries its own model, and the panel click reads the UID from that
     * model.
     */
    private void initServiceAreaInfo() {
        String serviceAreaListJson = BaseDataHelper.getBaseDataByKey("keyServiceArea");
        if (!TextUtils.isEmpty(serviceAreaListJson)) {
            List<DMServiceAreaInfo> serviceAreaList = JSON.parseArray(serviceAreaListJson, DMServiceAreaInfo.class);
            if (serviceAreaList == null || serviceAreaList.size() == 0) {
                return ;
            }
            BitmapDescriptor serviceMarkerIcon = MapUtil.getMarkerIcon(mContext, R.drawable.marker_service_area);
            for (DMServiceAreaInfo dmServiceAreaInfo : serviceAreaList) {
                LatLng serviceLatLng = new LatLng(dmServiceAreaInfo.getLatitude(), dmServiceAreaInfo.getLongitude());
                MarkerOptions options = new MarkerOptions();
                options.position(serviceLatLng);
                options.icon(serviceMarkerIcon);
                options.title(dmServiceAreaInfo.getServiceAreaName());
                Marker marker = aMap.addMarker(options);
                marker.setObject(dmServiceAreaInfo);
            }
        }
    }

    @OnClick({R.id.btn_zoom_big, R.id.btn_zoom_small, R.id.rl_bottom_content, R.id.btn_refresh, R.id.tv_event_num})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_zoom_big:
                aMap.animateCamera(CameraUpdateFactory.zoomIn());
                break;
            case R.id.btn_zoom_small:
                aMap.animateCamera(CameraUpdateFactory.zoomOut());
                break;
            case R.id.rl_bottom_content: // 点击底部信息栏查看详情
                // An event opens construction details when its parent type is 3 and accident
                // details otherwise, keyed by the incident UID. The same test picks the panel icon
                // in controlEventMarker.
                if (currentClickMarker.getObject() instanceof EventInfoModel) {
                    Bundle bundle = new Bundle();
                    bundle.putString("EXTRA_EVENT_UID", currEvent.getIncidentUID());
                    if (3 == currEvent.getIncidentParentType()) {
                        openActivity(DetailConstructionEventActivity.class, bundle);
                    } else {
                        openActivity(DetailAccidentEventActivity.class, bundle);
                    }
                } else if (currentClickMarker.getObject() instanceof TollStationModel) {
                    // Collects every station on the tapped station's road, the tapped one
                    // included. For example, with stations A and B on road R and C on road S,
                    // tapping A posts A together with [A, B].
                    String currentRoadUID = currTollStation.getRoadUID();
                    List<TollStationModel> filterStationList = new ArrayList<>();
                    for (TollStationModel model : tollStationList) {
                        if (TextUtils.equals(model.getRoadUID(), currentRoadUID)) {
                            filterStationList.add(model);
                        }
                    }

                    // 设置EventBus，传递数据到收费站详情Activity
                    EventUtil.postStickyEvent(new EventRedirectToStationDetail(currTollStation, filterStationList));
                    // The sticky post above must come before this call so that the station detail
                    // screen finds the station and its road list when it registers.
                    openActivity(TollStationDetailActivity.class);
                } else if (currentClickMarker.getObject() instanceof DMServiceAreaInfo) {
                    // Service areas pass only their UID as an intent extra rather than a bus
                    // event.
                    DMServiceAreaInfo dmServiceAreaInfo = (DMServiceAreaInfo) currentClickMarker.getObject();
                    Intent intent = new Intent(mContext, ServiceAreaDetailActivity.class);
                    intent.putExtra("EXTRA_SERVICE_UID", dmServiceAreaInfo.getServiceAreaUID());
                    mContext.startActivity(intent);
                }
                break;
            case R.id.btn_refresh:// 刷新事件数量
                // Same request as onMapLoaded, but the listener is flagged as a refresh so the
                // loading dialog and result toast appear.
                RequestHandler.getInstance().getAllCurrentEvent("GetAllCurrentEvent", new RequestCurrentEventListResult(TYPE_REFRESH));
                break;
            case R.id.tv_event_num:// 查看事件管理列表
                openActivity(EventManageActivity.class);
                break;
        }
    }

    /**
     * Tapping empty map dismisses the panel and the bubble of the last tapped marker.
     */
    @Override
    public void onMapClick(LatLng latLng) {
        rlBottomContent.setVisibility(View.GONE);
        //点击隐藏气泡
        if (currentClickMarker != null && currentClickMarker.isInfoWindowShown()) {
            currentClickMarker.hideInfoWindow();
        }
    }

    /**
     * Returning true marks the tap as handled, so the map skips its default marker handling. The
     * info window is shown explicitly below instead.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        currentClickMarker = marker;
        // A hidden panel is simply shown. An already visible panel replays the enter animation, so
        // moving from one marker to another is visible.
        if (rlBottomContent.getVisibility() == View.GONE) {
            rlBottomContent.setVisibility(View.VISIBLE);
        } else {
            rlBottomContent.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.anim_enter));
        }
        marker.showInfoWindow();
        Object object = marker.getObject();
        if (object instanceof EventInfoModel) {
            currEvent = (EventInfoModel) marker.getObject();
            controlEventMarker(marker);
        } else if (object instanceof TollStationModel) {
            currTollStation = (TollStationModel) marker.getObject();
            controlStationMarker(marker);
        } else if (object instanceof DMServiceAreaInfo) {
            currServiceArea = (DMServiceAreaInfo) marker.getObject();
            controlServiceMarker(marker);
        }
        return true;
    }

    /**
     * Service areas have no direction, so that line is blanked. The pile text uses the
     * pile_distance format with the pile number and distance.
     */
    private void controlServiceMarker(Marker marker) {
        imgLogo.setBackgroundResource(R.drawable.ic_service_area);
        tvEventType.setText(currServiceArea.getServiceAreaName());
        tvDirection.setText("");
        tvEventPile.setText(getString(R.string.pile_distance, currServiceArea.getPileNo(), currServiceArea.getPileDistance()));
    }

    /**
     * Same layout as the service area panel, filled from the tapped toll station.
     */
    private void controlStationMarker(Marker marker) {
        imgLogo.setBackgroundResource(R.drawable.ic_toll_station);
        tvEventType.setText(currTollStation.getTollStationName());
        tvDirection.setText("");
        tvEventPile.setText(getString(R.string.pile_distance, currTollStation.getPileNo(), currTollStation.getPileDistance()));
    }

    private void controlEventMarker(Marker marker) {
        tvEventType.setText(currEvent.getIncidentTypeName());
        tvDirection.setText(currEvent.getRoadDerectionName());
        // When both begin and end piles are present, the range format is used. Otherwise only the
        // begin pile is shown, even when it is empty.
        if (!TextUtils.isEmpty(currEvent.getBeginPile()) && !TextUtils.isEmpty(currEvent.getEndPile())) {
            tvEventPile.setText(getString(R.string.event_pile, currEvent.getBeginPile(), currEvent.getBeginPileDistance(), currEvent.getEndPile(), currEvent.getEndPileDistance()));
        } else {
            tvEventPile.setText(getString(R.string.detail_pile_distance, currEvent.getBeginPile(), currEvent.getBeginPileDistance()));
        }

        if (currEvent.getIncidentParentType() == 3) {
            // 施工
            imgLogo.setBackgroundResource(R.drawable.ic_construction);
        } else {
            // 非施工
            imgLogo.setBackgroundResource(R.drawable.ic_accident);
        }
    }

    /**
     * 处理Socket推送
     */
    @Subscribe(priority = 1, sticky = true, threadMode = ThreadMode.MAIN)
    public void onSocketPushEvent(EventSocketEvent socketEvent) {
        // The sticky event is removed first so that the same push is not delivered again on a
        // later registration.
        EventUtil.removeStickyEvent(socketEvent);
        List<EventInfoModel> eventList = socketEvent.getEventList();
        // A null or empty push changes nothing. Otherwise the events are drawn and appended, and
        // the count becomes the running list size: 5 loaded plus a push of 2 shows 7.
        if (eventList != null && eventList.size() != 0) {
            BusinessBox.loadEventIntoMap(mContext, aMap, eventList);
            eventModelList.addAll(eventList);
            // Checks that the count view is still bound before writing to it.
            if (tvEventNum != null) {
                tvEventNum.setText(getString(R.string.event_count, eventModelList.size()));
            }
        }
    }

    /**
     * 请求当前事件返回
     */
    private class RequestCurrentEventListResult extends RequestListener<EventInfoModel> {
        /**
         * 0 for the first load, TYPE_REFRESH for the refresh button. onBefore, onResponse and
         * onError all check it.
         */
        private int type;

        public RequestCurrentEventListResult() {
        }

        public RequestCurrentEventListResult(int type) {
            this.type = type;
        }

        @Override
        public void onBefore() {
            if (type == TYPE_REFRESH) {
                showLoadingDialog(R.string.dialog_loading);
            }
        }

        @Override
        public void onResponse(List<EventInfoModel> result) {
            // The dialog and toast are only shown for refreshes, which matches onBefore, where the
            // dialog was opened.
            if (type == TYPE_REFRESH) {
                hideLoadingDialog();
                ToastUtil.showShortToast("刷新成功");
            }
            // Each load replaces the list. A null or empty result shows 0 and adds nothing to the map.
            eventModelList.clear();
            if (result == null || result.size() == 0) {
                tvEventNum.setText(CommonUtil.strFormat(mContext, R.string.event_count, 0));
                return;
            }
            eventModelList.addAll(result);
            tvEventNum.setText(CommonUtil.strFormat(mContext, R.string.event_count, result.size()));
            // Markers are only added here; markers from earlier loads are not removed in this
            // class.
            BusinessBox.loadEventIntoMap(mContext, aMap, result);
        }

        @Override
        public void onError() {
            if (type == TYPE_REFRESH) {
                hideLoadingDialog();
                ToastUtil.showShortToast("刷新失败");
            }
            // On failure the count shows 0, but eventModelList and the existing markers are left
            // as they were.
            tvEventNum.setText(CommonUtil.strFormat(mContext, R.string.event_count, 0));
        }
    }
}
