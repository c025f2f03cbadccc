/*
 * Shows one service area's details and its place on the map. initData reads the UID from the
 * EXTRA_SERVICE_UID extra and requests the details. RequestServiceDetailListener switches
 * emptyLayout between loading, error and no-data states. On success it fills the text views, adds
 * a map marker, moves the camera and appends one photo per picture URL. Tapping the empty layout
 * repeats the request with the stored UID, and the zoom button passes the stored position and
 * details on through a sticky EventZoomMap.
 */
package com.bravivo.zhanglu.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.bumptech.glide.Glide;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseMapActivity;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.eventbus.event.EventZoomMap;
import com.bravivo.zhanglu.interfaces.RequestListener;
import com.bravivo.zhanglu.model.DMServiceAreaInfo;
import com.bravivo.zhanglu.network.RequestHandler;
import com.bravivo.zhanglu.utils.DensityUtil;
import com.bravivo.zhanglu.utils.MapUtil;
import com.bravivo.zhanglu.utils.SPUtil;
import com.bravivo.zhanglu.widget.EmptyLayout;

import java.util.List;

public class ServiceAreaDetailActivity extends BaseMapActivity {

    @BindView(R.id.tv_service_name)
    TextView tvServiceName;
    @BindView(R.id.tv_service_device)
    TextView tvServiceDevice;
    @BindView(R.id.tv_pile)
    TextView tvPile;
    @BindView(R.id.tv_direction)
    TextView tvDirection;
    @BindView(R.id.tv_oil_station)
    TextView tvOilStation;
    @BindView(R.id.tv_camera_pile)
    TextView tvCameraPile;
    @BindView(R.id.tv_oil_type)
    TextView tvOilType;
    @BindView(R.id.tv_park_num)
    TextView tvParkNum;
    @BindView(R.id.tv_park)
    TextView tvPark;
    @BindView(R.id.btn_zoom)
    ImageButton btnZoom;
    @BindView(R.id.img_oil_station)
    ImageView imgOilStation;
    @BindView(R.id.img_park)
    ImageView imgPark;
    @BindView(R.id.img_mark)
    ImageView imgMark;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.ll_photo_container)
    LinearLayout llPhotoContainer;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;

    /**
     * Read once in initData and reused by the emptyLayout retry. getStringExtra gives null when
     * the extra is absent.
     */
    private String serviceUID;
    /**
     * Set only from a successful response, and passed on by clickMapZoom.
     */
    private DMServiceAreaInfo serviceAreaInfo;
    private LatLng serviceLatLng;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_area_detail;
    }

    @Override
    protected String setToolBarTitle() {
        return "服务区详情";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // A retry sends the same request with a new listener, so the loading, error and success
        // handling below apply again.
        emptyLayout.setOnEmptyClickListener(new EmptyLayout.OnEmptyClickListener() {
            @Override
            public void onEmptyClick() {
                RequestHandler.getInstance().getServiceAreaDetail(SPUtil.getToken(mContext), serviceUID, new RequestServiceDetailListener());
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        serviceUID = getIntent().getStringExtra("EXTRA_SERVICE_UID");
        RequestHandler.getInstance().getServiceAreaDetail(SPUtil.getToken(mContext), serviceUID, new RequestServiceDetailListener());
    }

    @OnClick(R.id.btn_zoom)
    public void clickMapZoom() {
        // serviceLatLng and serviceAreaInfo are set only by a successful response. Before that, the
        // sticky event carries nulls.
        EventUtil.postStickyEvent(new EventZoomMap("BUS_ZOOM_HIGH_WATCH_DETALL", serviceLatLng, serviceAreaInfo));
        // Because the event is sticky, it stays available after this method returns for a
        // subscriber that registers later.
        openActivity(MapZoomActivity.class);
    }

    /**
     * Drives emptyLayout through the request and fills the screen only on a non-null result.
     */
    private class RequestServiceDetailListener extends RequestListener<DMServiceAreaInfo> {

        @Override
        public void onBefore() {
            emptyLayout.setEmptyType(EmptyLayout.EMPTY_NETWORK_LOADING);
        }

        @Override
        public void onResponse(DMServiceAreaInfo result) {
            // A null result leaves emptyLayout in its no-data state, and none of the views below
            // change.
            if (result == null) {
                emptyLayout.setEmptyType(EmptyLayout.EMPTY_NO_DATA_CLICK);
            } else {
                emptyLayout.dismiss();
                serviceAreaInfo = result;
                tvServiceName.setText(result.getServiceAreaName());
                // The pile_distance string formats the pile number and distance together.
                tvPile.setText(getString(R.string.pile_distance,result.getPileNo(), result.getPileDistance()));
                tvOilType.setText("汽油：" + result.getGasoline()+ "  柴油：" + result.getDieselOil());
                tvParkNum.setText("大型停车位：" + result.getLargeParking() + "  小型停车位：" + result.getSmallParking());
                tvCity.setText(result.getZone());
                // Only 1 shows 上行; any other value shows 下行.
                if(result.getIsUpDown() == 1){
                    tvDirection.setText("上行");
                }else{
                    tvDirection.setText("下行");
                }

                // 添加服务区标记并移动镜头
                MarkerOptions options = new MarkerOptions();
                options.icon(MapUtil.getMarkerIcon(mContext, R.drawable.marker_service_area));
                // The position is kept in serviceLatLng so clickMapZoom can pass it on.
                serviceLatLng = new LatLng(result.getLatitude(), result.getLongitude());
                options.position(serviceLatLng);
                aMap.addMarker(options);
                // The camera moves to zoom level 15, centred on the marker.
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(options.getPosition(), 15));

                List<String> serviceAreaPictures = result.getServiceAreaPictures();
                // With no pictures the container's visibility is left unchanged; otherwise each
                // URL becomes one ImageView appended to it.
                if (serviceAreaPictures != null && serviceAreaPictures.size() > 0) {
                    llPhotoContainer.setVisibility(View.VISIBLE);
                    for (String serviceAreaPicture : serviceAreaPictures) {
                        ImageView img = new ImageView(mContext);
                        LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        // The WRAP_CONTENT height set above is replaced by a fixed 200dp. The
                        // width fills the container, with 8dp margins on the left, right and
                        // bottom.
                        imgParams.height = DensityUtil.dp2px(mContext, 200);
                        imgParams.leftMargin = DensityUtil.dp2px(mContext, 8);
                        imgParams.rightMargin = DensityUtil.dp2px(mContext, 8);
                        imgParams.bottomMargin = DensityUtil.dp2px(mContext, 8);
                        img.setLayoutParams(imgParams);
                        // Glide.with(Activity) ties the load to this activity's lifecycle.
                        Glide.with(mContext).load(serviceAreaPicture).centerCrop().into(img);
                        llPhotoContainer.addView(img);
                    }
                }
            }
        }

        @Override
        public void onError() {
            // On error emptyLayout switches to its network-error state, and no other view changes.
            emptyLayout.setEmptyType(EmptyLayout.EMPTY_NETWORK_ERROR);
        }
    }
}
