/*
 * Shows one toll station on the map along with its details, and lets the user step to the
 * neighbouring stations. A sticky event delivers the chosen station and the full station list.
 * From these the activity adds a marker, fills the up/down buttons and requests the station's
 * details. RequestStationDetailResult then fills the text views and photo list from the response.
 * The up/down buttons make a neighbour the current station and repeat the same marker, buttons and
 * request steps. emptyLayout shows the loading, empty or error state.
 */
package com.bravivo.zhanglu.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.bravivo.zhanglu.eventbus.event.EventRedirectToStationDetail;
import com.bravivo.zhanglu.eventbus.event.EventZoomMap;
import com.bravivo.zhanglu.interfaces.RequestListener;
import com.bravivo.zhanglu.model.TollStationDetailModel;
import com.bravivo.zhanglu.model.TollStationModel;
import com.bravivo.zhanglu.network.RequestHandler;
import com.bravivo.zhanglu.utils.CommonUtil;
import com.bravivo.zhanglu.utils.DensityUtil;
import com.bravivo.zhanglu.utils.MapUtil;
import com.bravivo.zhanglu.utils.SPUtil;
import com.bravivo.zhanglu.utils.ToastUtil;
import com.bravivo.zhanglu.widget.EmptyLayout;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 收费站详情页
 */
public class TollStationDetailActivity extends BaseMapActivity {
    /**
     * Bundle keys under which the monitoring screen receives the station name and UID.
     */
    public final static String EXTRA_TOLL_UID = "EXTRA_TOLL_UID";
    public final static String EXTRA_TOLL_NAME = "EXTRA_TOLL_NAME";

    @BindView(R.id.tv_toll_name)
    TextView tvTollName;
    @BindView(R.id.tv_pile)
    TextView tvPile;
    @BindView(R.id.tv_station_header)
    TextView tvStationHeader;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.btn_up_station)
    Button btnUpStation;
    @BindView(R.id.btn_down_station)
    Button btnDownStation;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.tv_auto_card_lane)
    TextView tvAutoCardLane;
    @BindView(R.id.tv_person_car_lane)
    TextView tvPersonCarLane;
    @BindView(R.id.tv_etc_entrance)
    TextView tvEtcEntrance;
    @BindView(R.id.tv_person_exit)
    TextView tvPersonExit;
    @BindView(R.id.tv_weigh_lane)
    TextView tvWeighLane;
    @BindView(R.id.tv_etc_exit)
    TextView tvEtcExit;
    @BindView(R.id.ll_photo_container)
    LinearLayout llPhotoContainer;
    @BindView(R.id.ll_square_picture)
    LinearLayout llSquarePicture;


    /**
     * Station currently shown; null until the sticky event arrives, and replaced when the user
     * steps to a neighbour.
     */
    private TollStationModel tollStationModel;
    /**
     * Neighbours of the current station, recomputed by showUpAndDownStations and read by the
     * up/down click handlers.
     */
    private TollStationModel upStationModel;
    private TollStationModel downStationModel;

    /**
     * Taken from the last non-null detail response, not from tollStationModel, so the monitoring
     * button passes the values of the last successful load.
     */
    private String tollStationUID;
    private String tollName;
    /**
     * Position of the current marker, also handed to the zoom screen; null until addMarker runs.
     */
    private LatLng stationLatLng;

    private List<TollStationModel> tollStationModelList;
    /**
     * Stays true until the first non-null response, so the loading indicator is shown only before
     * anything has been displayed and later reloads keep the old content visible.
     */
    private boolean isFirstEnter = true;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_station_detail;
    }

    @Override
    protected String setToolBarTitle() {
        return "收费站详情";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Tapping the empty/error layout repeats the detail request for the station currently held
        // in tollStationModel.
        emptyLayout.setOnEmptyClickListener(new EmptyLayout.OnEmptyClickListener() {
            @Override
            public void onEmptyClick() {
                RequestHandler.getInstance().getTollStationDetailInfo(SPUtil.getToken(mContext),
                        tollStationModel.getTollStationUID(), new RequestStationDetailResult());
            }
        });
    }

    /**
     * Sticky delivery means an event posted before this activity subscribes is still received.
     * Removing it at once keeps it from being delivered again later.
     */
    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    public void onRedirectToStationDetail(EventRedirectToStationDetail eventObj) {
        EventUtil.removeStickyEvent(eventObj);
        tollStationModel = eventObj.getTollStationModel();
        tollStationModelList = eventObj.getTollStationModelList();
        // Both the station and the list are needed to place the marker and find neighbours; if
        // either is missing, only a toast is shown and nothing is requested.
        if (tollStationModel != null && tollStationModelList != null) {
            addMarker();
            showUpAndDownStations();
            RequestHandler.getInstance().getTollStationDetailInfo(SPUtil.getToken(this),
                    tollStationModel.getTollStationUID(), new RequestStationDetailResult());
        } else {
            ToastUtil.showShortToast("暂时无数据，请稍后再试");
        }
    }

    /**
     * Places the station marker and animates the camera to it at zoom level 13. It does not remove
     * earlier markers, so callers switching stations clear the map first.
     */
    private void addMarker() {
        if (tollStationModel != null) {
            MarkerOptions markerOptions = new MarkerOptions();
            stationLatLng = new LatLng(tollStationModel.getLatitude(), tollStationModel.getLongitude());
            markerOptions.position(stationLatLng);
            markerOptions.icon(MapUtil.getMarkerIcon(mContext, R.drawable.marker_toll_station));
            aMap.addMarker(markerOptions);
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(markerOptions.getPosition(), 13));
        }
    }

    /**
     * The neighbours are looked up by the current station's UID within the list through
     * CommonUtil. Each button is hidden when there is no neighbour on that side, otherwise it
     * shows the neighbour's name. The method does nothing if either input is null.
     */
    public void showUpAndDownStations() {
        if (tollStationModelList != null && tollStationModel != null) {
            upStationModel = CommonUtil.getUpTollStation(tollStationModelList, tollStationModel.getTollStationUID());
            downStationModel = CommonUtil.getDownTollStation(tollStationModelList, tollStationModel.getTollStationUID());
            if (upStationModel != null) {
                btnUpStation.setVisibility(View.VISIBLE);
                btnUpStation.setText(upStationModel.getTollStationName());
            } else {
                btnUpStation.setVisibility(View.GONE);
            }
            if (downStationModel != null) {
                btnDownStation.setVisibility(View.VISIBLE);
                btnDownStation.setText(downStationModel.getTollStationName());
            } else {
                btnDownStation.setVisibility(View.GONE);
            }
        }
    }

    @OnClick(R.id.btn_monitoring)
    public void doClickMonitoring() {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_TOLL_NAME, tollName);
        bundle.putString(EXTRA_TOLL_UID, tollStationUID);
        openActivity(DeviceListMonitoringActivity.class, bundle);
    }

    /**
     * The up neighbour becomes the current station before the null check. The button is normally
     * hidden when there is none, and the toast covers that case.
     */
    @OnClick(R.id.btn_up_station)
    public void clickUpStation() {
        tollStationModel = upStationModel;
        if (tollStationModel == null) {
            ToastUtil.showShortToast("暂时无数据，请稍后再试");
        } else {
            // Clearing the map first leaves only the new station's marker, since addMarker does
            // not remove old ones.
            aMap.clear();
            addMarker();
            showUpAndDownStations();
            RequestHandler.getInstance().getTollStationDetailInfo(SPUtil.getToken(this),
                    tollStationModel.getTollStationUID(), new RequestStationDetailResult());
        }
    }

    @OnClick(R.id.btn_down_station)
    public void clickDownStation() {
        // Mirror of clickUpStation using the down neighbour.
        tollStationModel = downStationModel;
        if (tollStationModel == null) {
            ToastUtil.showShortToast("暂时无数据，请稍后再试");
        } else {
            aMap.clear();
            addMarker();
            showUpAndDownStations();
            RequestHandler.getInstance().getTollStationDetailInfo(SPUtil.getToken(this),
                    tollStationModel.getTollStationUID(), new RequestStationDetailResult());
        }
    }

    @OnClick(R.id.btn_zoom)
    public void clickMapZoom() {
        // Posted as sticky before the zoom screen opens, so that screen can read the position and
        // station once it subscribes.
        EventUtil.postStickyEvent(new EventZoomMap("BUS_ZOOM_STATION_DETAIL", stationLatLng, tollStationModel));
        openActivity(MapZoomActivity.class);
    }

    /**
     * 收费站详情请求回调
     */
    private class RequestStationDetailResult extends RequestListener<TollStationDetailModel> {
        @Override
        public void onBefore() {
            if (isFirstEnter) {
                emptyLayout.setEmptyType(EmptyLayout.EMPTY_NETWORK_LOADING);
            }
        }

        @Override
        public void onResponse(TollStationDetailModel model) {
            // A null model switches to the clickable no-data state, which lets the user retry
            // through the empty-layout listener.
            if (model == null) {
                emptyLayout.setEmptyType(EmptyLayout.EMPTY_NO_DATA_CLICK);
            } else {
                isFirstEnter = false;
                emptyLayout.dismiss();
                tollName = model.getTollStationName();
                tollStationUID = model.getTollStationUID();
                //显示数据
                tvTollName.setText(tollName);
                tvPile.setText(CommonUtil.strFormat(mContext, R.string.detail_pile_distance,
                        model.getPileNo(), model.getPileDistance()));
                tvAutoCardLane.setText(CommonUtil.strFormat(mContext, R.string.detail_auto_card,
                        model.getAutoLaneCount()));
                tvPersonCarLane.setText(CommonUtil.strFormat(mContext, R.string.detail_person_card,
                        model.getEntranceLaneCount()));
                tvEtcEntrance.setText(CommonUtil.strFormat(mContext, R.string.detail_etc_entrance,
                        model.getETCEntranceCount()));
                tvEtcExit.setText(CommonUtil.strFormat(mContext, R.string.detail_etc_exit,
                        model.getETCExitCount()));
                // Formatted through the activity's getString rather than CommonUtil.strFormat,
                // with the count filled into the string resource's placeholder.
                tvWeighLane.setText(getString(R.string.detail_weigh_exit,
                        model.getWeightLaneCount()));
                tvPersonExit.setText(getString(R.string.detail_person_exit,
                        model.getExitLaneCount()));
                // An empty duty person name or phone still shows the label, with an empty string
                // as its value.
                if (!TextUtils.isEmpty(model.getDutyPersonName())) {
                    tvStationHeader.setText(CommonUtil.strFormat(mContext, R.string.detail_header_name,
                            model.getDutyPersonName()));
                } else {
                    tvStationHeader.setText(CommonUtil.strFormat(mContext, R.string.detail_header_name, ""));
                }
                if (!TextUtils.isEmpty(model.getMobilePhone())) {
                    tvPhone.setText(CommonUtil.strFormat(mContext, R.string.detail_header_phone,
                            model.getMobilePhone()));
                } else {
                    tvPhone.setText(CommonUtil.strFormat(mContext, R.string.detail_header_phone, ""));
                }

                //显示图片
                if (llPhotoContainer.getChildCount() > 0) {
                    llPhotoContainer.removeAllViews();
                }
                // A null or empty picture list hides the whole picture section.
                if (model.getTollStationPictures() != null && model.getTollStationPictures().size() != 0) {
                    llSquarePicture.setVisibility(View.VISIBLE);
                    for (String path : model.getTollStationPictures()) {
                        ImageView img = new ImageView(mContext);
                        LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        // Each photo spans the container's width at a fixed height of 200 dp, with
                        // 8 dp margins on the left, right and bottom, converted by DensityUtil.
                        imgParams.height = DensityUtil.dp2px(mContext, 200);
                        imgParams.leftMargin = DensityUtil.dp2px(mContext,8);
                        imgParams.rightMargin = DensityUtil.dp2px(mContext,8);
                        imgParams.bottomMargin = DensityUtil.dp2px(mContext,8);

                        img.setLayoutParams(imgParams);
                        // Glide loads the image asynchronously and centre-crops it to fill the
                        // fixed-height box.
                        Glide.with(mContext).load(path).centerCrop().into(img);
                        llPhotoContainer.addView(img);
                    }
                } else {
                    llSquarePicture.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onError() {
            // A failed request shows the network error state; the retry click listener set in
            // initView can then reload.
            emptyLayout.setEmptyType(EmptyLayout.EMPTY_NETWORK_ERROR);
        }
    }
}
