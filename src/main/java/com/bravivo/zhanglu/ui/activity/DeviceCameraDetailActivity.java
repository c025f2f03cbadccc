/*
 * Shows one roadside camera: its pile position and direction, a map marker, its latest photos, and
 * links to the neighbouring cameras on the same road. The camera and a direction type arrive as a
 * sticky EventCameraDetail. onCameraDisplayType then builds the road's sorted camera list from
 * cached base data, marks the map, requests photos and finds the up and down neighbours. Photos
 * come back through RefreshListener, which rewrites cameraPhotoList below the adapter's map
 * header. Pull to refresh and taps on a neighbour repeat the request for whichever camera
 * deviceModel holds at that moment, and the MapView is kept in step with the activity lifecycle.
 */
package com.bravivo.zhanglu.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.orhanobut.logger.Logger;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.adapter.CameraPicAdapter;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.eventbus.event.EventCameraDetail;
import com.bravivo.zhanglu.eventbus.event.EventZoomMap;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.interfaces.RequestListener;
import com.bravivo.zhanglu.model.DeviceBaseModel;
import com.bravivo.zhanglu.model.DeviceSettingInfo;
import com.bravivo.zhanglu.model.VideoSetting;
import com.bravivo.zhanglu.network.RequestHandler;
import com.bravivo.zhanglu.utils.CommonUtil;
import com.bravivo.zhanglu.utils.MapUtil;
import com.bravivo.zhanglu.utils.SPUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 摄像枪详细信息
 */

public class DeviceCameraDetailActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_camera_history)
    RecyclerView recyclerCamera;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    private ImageButton btnTraffic;
    private TextView tvPile, tvDirection, tvUpCamera, tvDownCamera;
    private MapView mMapView;
    private AMap aMap;
    /**
     * Position of the displayed camera, set in addCameraMark and handed to the zoom screen by the
     * zoom button.
     */
    private LatLng cameraLatLng;
    /**
     * Backing list of photo entries; the adapter holds this same list, so it is cleared and
     * refilled in place and the adapter is told which ranges changed.
     */
    private ArrayList<String> cameraPhotoList;
    private CameraPicAdapter mAdapter;
    private List<String> deviceIdList;
    /**
     * Cameras on the same road as the current one, in sorted order; the neighbour lookup reads it,
     * and it is rebuilt each time a new EventCameraDetail arrives.
     */
    private List<DeviceBaseModel> cameraList;
    /**
     * deviceModel is the camera on screen; upModel and downModel are its neighbours as last found
     * by showUpAndDownCameras, and either may be null.
     */
    private DeviceBaseModel upModel, downModel, deviceModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_camera_detail;
    }

    @Override
    protected String setToolBarTitle() {
        return "摄像枪详情";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initRecyclerView(savedInstanceState);
        initSwipeRefreshLayout();
    }

    /**
     * The map, the pile and direction labels, the neighbour links and the zoom and traffic buttons
     * all live in one header view, so they scroll with the photos and take adapter position 0.
     */
    private void initRecyclerView(Bundle savedInstanceState) {
        recyclerCamera.setLayoutManager(new LinearLayoutManager(mContext));
        cameraPhotoList = new ArrayList<>();
        mAdapter = new CameraPicAdapter(cameraPhotoList);
        View headView = LayoutInflater.from(mContext).inflate(R.layout.head_camera_detail, null);
        ImageButton btnZoom = (ImageButton) headView.findViewById(R.id.btn_zoom);
        btnTraffic = (ImageButton) headView.findViewById(R.id.btn_traffic);
        tvUpCamera = (TextView) headView.findViewById(R.id.tv_up_camera);
        tvDownCamera = (TextView) headView.findViewById(R.id.tv_down_camera);
        tvPile = (TextView) headView.findViewById(R.id.tv_pile);
        tvDirection = (TextView) headView.findViewById(R.id.tv_direction);
        mMapView = (MapView) headView.findViewById(R.id.mapView);
        // The MapView sits in an inflated header, so the saved state must be passed on here for
        // the map to restore itself.
        mMapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        aMap.getUiSettings().setZoomControlsEnabled(false);
        mAdapter.addHeaderView(headView);
        btnZoom.setOnClickListener(this);
        btnTraffic.setOnClickListener(this);
        tvUpCamera.setOnClickListener(this);
        tvDownCamera.setOnClickListener(this);
        recyclerCamera.setAdapter(mAdapter);
    }

    private void initSwipeRefreshLayout() {
        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        swipeRefresh.setOnRefreshListener(this);
        // Posting defers setRefreshing until the view is attached; the spinner then stays on until
        // RefreshListener, in either its response or its error path, turns it off.
        swipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                swipeRefresh.setRefreshing(true);
            }
        });
    }

    /**
     * Takes the camera to show and which direction's camera cache to read: 1 up, 2 down, 3 both.
     * The event is removed at once so EventBus does not deliver the same sticky event again on a
     * later registration. Any other type leaves the candidate list empty, and cameraList with it.
     * Only cameras whose road UID matches the chosen camera are kept; for example, a cache of five
     * cameras on two roads, three of them on this camera's road, yields a three-item cameraList.
     */
    @Subscribe(sticky = true)
    public void onCameraDisplayType(EventCameraDetail eventCameraDetail) {
        EventUtil.removeStickyEvent(eventCameraDetail);
        deviceModel = eventCameraDetail.getCameraModel();
        setPileAndDirection();

        cameraList = new ArrayList<>();
        List<DeviceBaseModel> directionCameraList = new ArrayList<>();
        int directionType = eventCameraDetail.getDirectionType();
        switch (directionType) {
            case 1:
                directionCameraList = JSON.parseArray(BaseDataHelper.getBaseDataByKey("keyUpCamera"), DeviceBaseModel.class);
                break;
            case 2:
                directionCameraList = JSON.parseArray(BaseDataHelper.getBaseDataByKey("keyDownCamera"), DeviceBaseModel.class);
                break;
            case 3:
                directionCameraList = JSON.parseArray(BaseDataHelper.getBaseDataByKey("keyBothCamera"), DeviceBaseModel.class);
                break;
        }
        for (DeviceBaseModel model : directionCameraList) {
            if (TextUtils.equals(deviceModel.getRoadUID(), model.getRoadUID())) {
                cameraList.add(model);
            }
        }
        // Sorted by DeviceBaseModel's natural order. showUpAndDownCameras looks up neighbours in this
        // sorted list.
        Collections.sort(cameraList);
        deviceIdList = new ArrayList<>();
        for (DeviceBaseModel model : cameraList) {
            deviceIdList.add(model.getDeviceUID());
        }
        addCameraMark();
        onRefresh();
        showUpAndDownCameras();
    }

    /**
     * Asks the server for the current camera's settings, and the photo list arrives in
     * RefreshListener. When the device UID is null, no request is sent.
     */
    @Override
    public void onRefresh() {
        // 获取最新图片集合
        if (deviceModel.getDeviceUID() != null) {
            RequestHandler.getInstance().getDeviceSettingInfo(SPUtil.getToken(mContext), deviceModel.getDeviceUID(), new RefreshListener());
        }

    }

    /**
     * Clearing the map first means only one camera marker is shown, even after switching to a
     * neighbour; the view then animates to the camera at zoom level 12.
     */
    private void addCameraMark() {
        aMap.clear();
        cameraLatLng = new LatLng(deviceModel.getLatitude(), deviceModel.getLongitude());
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(cameraLatLng);
        markerOptions.icon(MapUtil.getMarkerIcon(mContext, R.drawable.marker_camera));
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(cameraLatLng, 12));
        aMap.addMarker(markerOptions);
    }

    private void setPileAndDirection() {
        // The pile_distance string takes the pile number and the distance; the neighbour labels
        // use the same format.
        tvPile.setText(getString(R.string.pile_distance, deviceModel.getPileNo(), deviceModel.getPileDistance()));
        tvDirection.setText(deviceModel.getDirectionName());
    }

    /**
     * Finds the cameras before and after the current one in cameraList through CommonUtil and
     * shows a label for each one found. A neighbour that is not found hides its label, so it
     * cannot be tapped.
     */
    public void showUpAndDownCameras() {
        upModel = CommonUtil.getUpCamera(cameraList, deviceModel.getDeviceUID());
        downModel = CommonUtil.getDownCamera(cameraList, deviceModel.getDeviceUID());
        if (upModel != null) {
            tvUpCamera.setVisibility(View.VISIBLE);
            tvUpCamera.setText(getString(R.string.pile_distance, upModel.getPileNo(), upModel.getPileDistance()));
        } else {
            tvUpCamera.setVisibility(View.GONE);
        }
        if (downModel != null) {
            tvDownCamera.setVisibility(View.VISIBLE);
            tvDownCamera.setText(getString(R.string.pile_distance, downModel.getPileNo(), downModel.getPileDistance()));
        } else {
            tvDownCamera.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_zoom:
                // The sticky post comes before openActivity so MapZoomActivity can pick up the
                // position and the camera when it registers.
                EventUtil.postStickyEvent(new EventZoomMap("BUS_ZOOM_CAMERA_DETAIL", cameraLatLng, deviceModel));
                openActivity(MapZoomActivity.class);
                break;
            case R.id.btn_traffic:
                MapUtil.controlTrafficByClick(mContext, aMap, btnTraffic);
                break;
            // Switching to a neighbour redoes the whole display for the new deviceModel: labels,
            // marker, its own neighbours, then a fresh photo request. The label is only visible
            // when upModel is non-null.
            case R.id.tv_up_camera:
                deviceModel = upModel;
                setPileAndDirection();
                addCameraMark();
                showUpAndDownCameras();
                RequestHandler.getInstance().getDeviceSettingInfo(SPUtil.getToken(mContext), deviceModel.getDeviceUID(), new RefreshListener());
                break;
            case R.id.tv_down_camera:
                deviceModel = downModel;
                setPileAndDirection();
                addCameraMark();
                showUpAndDownCameras();
                RequestHandler.getInstance().getDeviceSettingInfo(SPUtil.getToken(mContext), deviceModel.getDeviceUID(), new RefreshListener());
                break;
        }
    }

    /**
     * Handles the settings response for the current camera, whose photos are in the device data
     * JSON as a VideoSetting. Because the header sits at adapter position 0, photos start at
     * position 1: with 3 old photos and 5 new, positions 1 to 3 are removed and 5 are inserted
     * from position 1. The old count is read before clear so the removed range matches. An empty
     * picture list clears the photos; a null result or a null VideoSetting leaves them as they
     * are.
     */
    class RefreshListener extends RequestListener<DeviceSettingInfo> {
        @Override
        public void onResponse(DeviceSettingInfo result) {
            if (result == null) {
                swipeRefresh.setRefreshing(false);
            } else {
                Logger.d("已经刷新");
                swipeRefresh.setRefreshing(false);
                String json = result.getDeviceData();
                VideoSetting videoSetting = JSON.parseObject(json, VideoSetting.class);
                if (videoSetting != null) {
                    if (videoSetting.getVideoPictures() != null && videoSetting.getVideoPictures().size() > 0) {
                        int count = cameraPhotoList.size();
                        cameraPhotoList.clear();
                        mAdapter.notifyItemRangeRemoved(1, count);
                        cameraPhotoList.addAll(videoSetting.getVideoPictures());
                        mAdapter.notifyItemRangeInserted(1, videoSetting.getVideoPictures().size());
                    } else {
                        int count = cameraPhotoList.size();
                        cameraPhotoList.clear();
                        mAdapter.notifyItemRangeRemoved(1, count);
                    }
                }
            }
        }

        @Override
        public void onError() {
            swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the traffic layer state to the map and its button through MapUtil before the
        // map view resumes.
        MapUtil.controlTraffic(mContext, aMap, btnTraffic);
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onDestroy() {
        // The map view is destroyed before the activity's own teardown runs.
        mMapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the map view save its state into the same bundle that is later passed to
        // mMapView.onCreate in initRecyclerView.
        mMapView.onSaveInstanceState(outState);
    }
}
