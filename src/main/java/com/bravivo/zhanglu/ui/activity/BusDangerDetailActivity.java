/*
 * Shows one alerted vehicle on a map: its position marker, the camera nearest to it, and owner and
 * contact data fetched from the server. initView reads the vehicle number, position, transport
 * type and direction from the launching intent's extras. It then places the marker, adds a circle
 * around the vehicle, and calls addNearCameraToMap, which keeps only the cameras of the matching
 * direction that lie inside that circle. The server request, answered through
 * BusDangerDetailListener, fills the text views separately from the map work. Clicks on the zoom
 * button, the camera-pile line or a camera marker open other screens.
 */
package com.bravivo.zhanglu.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.orhanobut.logger.Logger;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseMapActivity;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.eventbus.event.EventCameraDetail;
import com.bravivo.zhanglu.eventbus.event.EventZoomMap;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.interfaces.RequestListener;
import com.bravivo.zhanglu.model.BusDangerDetail;
import com.bravivo.zhanglu.model.DeviceBaseModel;
import com.bravivo.zhanglu.network.RequestHandler;
import com.bravivo.zhanglu.ui.BusinessBox;
import com.bravivo.zhanglu.utils.CommonUtil;
import com.bravivo.zhanglu.utils.MapUtil;
import com.bravivo.zhanglu.utils.SPUtil;
import com.bravivo.zhanglu.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BusDangerDetailActivity extends BaseMapActivity implements AMap.OnMarkerClickListener {


    /**
     * Radius, in metres, of the circle that selects nearby cameras.
     */
    private static final int CAMERA_RADIUS = 2000;
    private String carNumber;
    private LatLng carLatLng;
    private int carTransType;
    private int carDirection;


    /**
     * Stays null until BusinessBox.chooseNearCameraToMap returns a camera.
     */
    private DeviceBaseModel bestNearCamera;
    /**
     * The circle is used only for its contains test, and it is never created when the extras carry
     * no position.
     */
    private Circle circle;
    @BindView(R.id.tv_car_number)
    TextView tvCarNumber;
    @BindView(R.id.tv_car_type)
    TextView tvCarType;
    @BindView(R.id.tv_bd_company)
    TextView tvBdCompany;
    @BindView(R.id.tv_bd_contact)
    TextView tvBdContact;
    @BindView(R.id.tv_bd_phone)
    TextView tvBdPhone;
    @BindView(R.id.btn_zoom)
    ImageButton btnZoom;
    @BindView(R.id.tv_camera_pile)
    TextView tvCameraPile;
    @BindView(R.id.tv_licence_code)
    TextView tvLicenceCode;
    ArrayList<MarkerOptions> nearCameraList;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_bus_danger_detail;
    }


    @Override
    protected String setToolBarTitle() {
        return "告警详情";
    }

    /**
     * cameraList holds every camera for the vehicle's direction, and nearDeviceList holds the
     * subset inside the circle.
     */
    List<DeviceBaseModel> cameraList;
    List<DeviceBaseModel> nearDeviceList;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        aMap.setOnMarkerClickListener(this);
        cameraList = new ArrayList<>();
        nearCameraList = new ArrayList<>();
        nearDeviceList=new ArrayList<>();
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        carNumber = bundle.getString("EXTRA_CAR_NUMBER");
        String carLatLngStr = bundle.getString("carLatLng");
        // Both values default to 0 when absent, which selects the bus icon and the down-direction
        // cameras.
        carTransType = bundle.getInt("transType", 0);
        carDirection = bundle.getInt("carDirection", 0);

        tvCarNumber.setText(CommonUtil.strFormat(mContext, R.string.car_number, carNumber));
        // The position arrives as "latitude,longitude", so "30.5,114.3" gives LatLng(30.5, 114.3).
        // Without it, no marker, circle or camera search happens and carLatLng stays null.
        if (!TextUtils.isEmpty(carLatLngStr)) {
            String[] strs = carLatLngStr.split(",");
            carLatLng = new LatLng(Double.parseDouble(strs[0]), Double.parseDouble(strs[1]));
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(carLatLng);
            // Transport type 2 gets the danger icon; every other value gets the bus icon.
            if (carTransType == 2) {
                markerOptions.icon(MapUtil.getMarkerIcon(mContext, R.drawable.marker_danger));
            } else {
                markerOptions.icon(MapUtil.getMarkerIcon(mContext, R.drawable.marker_bus));
            }
            aMap.addMarker(markerOptions);
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(carLatLng, 13f));
            // invisible circle around the vehicle, used to pick the cameras nearby
            CircleOptions circleOptions=new CircleOptions();
            circleOptions.center(carLatLng);
            circleOptions.strokeColor(Color.TRANSPARENT);
            circleOptions.radius(CAMERA_RADIUS);
            circle = aMap.addCircle(circleOptions);
            // This must run after the circle is added, because the camera filter calls
            // circle.contains.
            addNearCameraToMap();
        }
        // The detail request is skipped when no vehicle number was passed.
        if (!TextUtils.isEmpty(carNumber))
            RequestHandler.getInstance().getBusDangerDetail(SPUtil.getToken(this), carNumber, new BusDangerDetailListener());

    }


    /**
     * Parses the camera list stored under the direction's key, keeps the cameras inside the
     * circle, and shows the pile number and distance of the camera BusinessBox picks. carDirection
     * 1 reads keyUpCamera; any other value, including 0, reads keyDownCamera.
     */
    private void addNearCameraToMap() {
        String deviceStr;
        if (carDirection == 1)
            deviceStr=BaseDataHelper.getBaseDataByKey("keyUpCamera");
        else
            deviceStr = BaseDataHelper.getBaseDataByKey("keyDownCamera");
        cameraList = JSON.parseArray(deviceStr, DeviceBaseModel.class);
        // A null or empty list leaves nearDeviceList empty, and that empty list is still passed to
        // BusinessBox.
        if(cameraList!=null&&cameraList.size()>0) {
            for (DeviceBaseModel model : cameraList){
                LatLng latLng=new LatLng(model.getLatitude(),model.getLongitude());
                if (circle.contains(latLng)){
                    nearDeviceList.add(model);
                }
            }
        }
        if(cameraList!=null){
            Logger.d("摄像枪数据"+cameraList.size());
        }
        Logger.d("最近的摄像枪"+nearDeviceList.size());
        bestNearCamera= BusinessBox.chooseNearCameraToMap(mContext,carLatLng,nearDeviceList);
        if (bestNearCamera!= null) {
            tvCameraPile.setVisibility(View.VISIBLE);
            tvCameraPile.setText(getString(R.string.pile_distance, bestNearCamera.getPileNo(), bestNearCamera.getPileDistance()));
        }

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        if (cameraList != null) {
            Collections.sort(cameraList);
        }
        DeviceBaseModel markerModel = (DeviceBaseModel) marker.getObject();
        if (markerModel != null) {
            Bundle bun = new Bundle();
            bun.putParcelable("EXTRA_CAMERA_MODEL", markerModel);
            // The cast only succeeds if the parsed list is an ArrayList at runtime.
            bun.putParcelableArrayList("EXTRA_CAMERA_LIST", (ArrayList<? extends Parcelable>) cameraList);
            openActivity(DeviceCameraDetailActivity.class, bun);
        }
        return false;
    }

    @OnClick({R.id.btn_zoom, R.id.tv_camera_pile})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_zoom:
                // The event is posted before MapZoomActivity opens without a bundle, so the
                // position and transport type reach it only through this event.
                EventUtil.postStickyEvent(new EventZoomMap("BUS_ZOOM_TWO_ONE_DETAIL", carLatLng, carTransType));
                openActivity(MapZoomActivity.class);
                break;
            case R.id.tv_camera_pile:
                // bestNearCamera is set before addNearCameraToMap makes this view visible. The
                // event carries that camera, index 0 and the camera's own direction.
                EventUtil.postStickyEvent(new EventCameraDetail(bestNearCamera, 0,bestNearCamera.getDirection()));
                openActivity(DeviceCameraDetailActivity.class);
                break;
        }
    }

    /**
     * Callbacks for the detail request: onBefore opens the loading dialog, and both onResponse and
     * onError close it.
     */
    private class BusDangerDetailListener extends RequestListener<BusDangerDetail> {

        @Override
        public void onBefore() {
            super.onBefore();
            showLoadingDialog(R.string.dialog_request_network);
        }

        @Override
        public void onResponse(BusDangerDetail result) {
            // Each null field is formatted with an empty string so its label still appears. A null
            // result leaves the views unchanged but still closes the dialog.
            if (result != null) {
                if (result.getVehicleType() == null) {
                    tvCarType.setText(CommonUtil.strFormat(mContext, R.string.car_type, ""));
                } else {
                    tvCarType.setText(CommonUtil.strFormat(mContext, R.string.car_type, result.getVehicleType()));
                }
                if (result.getOwnerName() == null) {
                    tvBdCompany.setText(CommonUtil.strFormat(mContext, R.string.car_company, ""));
                } else {
                    tvBdCompany.setText(CommonUtil.strFormat(mContext, R.string.car_company, result.getOwnerName()));
                }
                if (result.getPrincipalName() == null) {
                    tvBdContact.setText(CommonUtil.strFormat(mContext, R.string.car_contact, ""));
                } else {
                    tvBdContact.setText(CommonUtil.strFormat(mContext, R.string.car_contact, result.getPrincipalName()));
                }
                if (result.getPrincipalTelephone() == null) {
                    tvBdPhone.setText(CommonUtil.strFormat(mContext, R.string.car_phone, ""));
                } else {
                    tvBdPhone.setText(CommonUtil.strFormat(mContext, R.string.car_phone, result.getPrincipalTelephone()));
                }
                if (result.getLicenseCode() == null) {
                    tvLicenceCode.setText(CommonUtil.strFormat(mContext, R.string.car_licence_code, ""));
                } else {
                    tvLicenceCode.setText(CommonUtil.strFormat(mContext, R.string.car_licence_code, result.getLicenseCode()));
                }
            }
            hideLoadingDialog();
        }

        @Override
        public void onError() {
            super.onError();
            ToastUtil.showShortToast(R.string.toast_request_error);
            hideLoadingDialog();
        }
    }
}
