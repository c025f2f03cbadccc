/*
 * Shows one internal vehicle: it fetches the vehicle's detail by car number, puts a marker on the
 * map, fills the trip labels and adds the vehicle's photos below them. A panel for picking a start
 * and end time is shown only when the stored permission string matches the car type; its query
 * checks the range and then requests the track history. The detail response stores the
 * coordinates, speed and record UID in fields that the zoom and history-record clicks read later,
 * so those clicks send zeros or null until it arrives. Each history result goes to the next screen
 * as a sticky event, not in the bundle.
 */
package com.bravivo.zhanglu.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.bumptech.glide.Glide;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseMapActivity;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.eventbus.car.CarRefreshUser;
import com.bravivo.zhanglu.interfaces.RequestListener;
import com.bravivo.zhanglu.model.IntVclDetailInfo;
import com.bravivo.zhanglu.model.IntVclDrivedRecordInfo;
import com.bravivo.zhanglu.model.IntVclDynamicHistory;
import com.bravivo.zhanglu.model.IntVclUserInfo;
import com.bravivo.zhanglu.network.RequestHandler;
import com.bravivo.zhanglu.utils.DateFormatUtil;
import com.bravivo.zhanglu.utils.DensityUtil;
import com.bravivo.zhanglu.utils.MapUtil;
import com.bravivo.zhanglu.utils.SPUtil;
import com.bravivo.zhanglu.utils.ToastUtil;
import com.bravivo.zhanglu.widget.EmptyLayout;
import com.bravivo.zhanglu.widget.dialog.DataPickerPopWindow;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import me.iwf.photopicker.PhotoPreview;

import org.greenrobot.eventbus.Subscribe;

/**
 * Implements the picker listener so the shared date picker hands its chosen text back through
 * onDatePicked.
 */
public class CarDetailActivity extends BaseMapActivity implements DataPickerPopWindow.OnDatePickedListener {

    @BindView(R.id.emptyLayout)
    EmptyLayout mEmptyLayout;
    @BindView(R.id.tv_speed)
    TextView tvSpeed;
    @BindView(R.id.tv_use_people)
    TextView tvUsePeople;
    @BindView(R.id.tv_driver)
    TextView tvDriver;
    @BindView(R.id.tv_back_time)
    TextView tvBackTime;
    @BindView(R.id.tv_starting)
    TextView tvStarting;
    @BindView(R.id.tv_destination)
    TextView tvDestination;
    @BindView(R.id.tv_begin_time)
    TextView tvBeginTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.bt_OK)
    Button btOK;
    @BindView(R.id.btn_history)
    Button btnHistory;
    @BindView(R.id.btn_zoom)
    ImageButton btnZoom;
    @BindView(R.id.btn_traffic)
    ImageButton btnTraffic;
    @BindView(R.id.btn_video)
    ImageButton btnVideo;
    @BindView(R.id.ll_lay)
    LinearLayout lllay;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.ll)
    LinearLayout llCar;
    @BindView(R.id.rl)
    RelativeLayout mains;

    /**
     * Read from the launching intent and sent with every request made by this screen.
     */
    private String carNumber;
    /**
     * Read with default 0; only 1, 2, 3 and 5 match a permission branch or a marker case, so 0
     * hides the panel and adds no marker.
     */
    private int carType;
    /**
     * Permission text saved at login; an empty default makes every contains check fail and hides
     * the panel.
     */
    private String power;
    private double lon;
    private double lat;
    /**
     * Taken from getOD_Rate in the detail response; 0 selects the stopped marker icon.
     */
    private int carSpeed;
    /**
     * Filled by the sticky CarRefreshUser event.
     */
    private List<IntVclDrivedRecordInfo> recordInfos;
    /**
     * Bundle keys for the zoom screen, which gets latitude under EXTRA_CAR_LANG and longitude
     * under EXTRA_CAR_LONG.
     */
    public static final String EXTRA_CAR_NUMBER = "EXTRA_CAR_NUMBER";
    public static final String EXTRA_CAR_SPEED = "EXTRA_CAR_SPEED";
    public static final String EXTRA_CAR_LANG = "EXTRA_CAR_LANG";
    public static final String EXTRA_CAR_LONG = "EXTRA_CAR_LONG";
    public static final String EXTRA_CAR_INT = "EXTRA_CAR_INT";

    private LatLng latLng;
    /**
     * UID of the current drive record, set by the detail response and sent with the history-record
     * request; it is null before that.
     */
    private String recordUID;

    /**
     * Created on the first start or end click and reused by both, so the start and end pickers are
     * the same window.
     */
    private DataPickerPopWindow dataPickerPopWindow;
    /**
     * 1 routes the next picked date to the start field, 2 to the end field, and 0 to neither.
     */
    int fieldToFill;
    /**
     * Kept as the picker returned them, because the history request sends these strings and the
     * range check parses them.
     */
    private String beginTime;
    private String endTime;
    private Calendar calendar1;

    /**
     * Current date parts, used only as the picker's initial values when it is first built.
     */
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    private int second;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // getExtras is read without a null check, so the launching intent has to carry extras.
        Intent in = getIntent();
        Bundle bundle = in.getExtras();
        carNumber = bundle.getString(EXTRA_CAR_NUMBER);
        carType = bundle.getInt("EXTRA_CAR_INT_TYPE", 0);
        // Starts the detail load as soon as the view exists; everything map-related waits for
        // IntVclDetailInfoListener.onResponse.
        RequestHandler.getInstance().getCarDetailInfo(SPUtil.getToken(mContext), carNumber, new IntVclDetailInfoListener());
    }

    @Override
    protected void initData() {
        super.initData();
        MapUtil.controlTraffic(mContext, aMap, btnTraffic);
        // The permission string has to be loaded before initCarPower, which searches it.
        power = SPUtil.getString(mContext, "LoginActivityAllPower", "");
        initCarPower();
    }

    private void initCarPower() {
        // the panel is shown when the user holds the permission matching the car type
        boolean visible = (power.contains("P030103,") && carType == 1)
                || (power.contains("P030302,") && carType == 2)
                || (power.contains("P030202,") && carType == 3)
                || (power.contains("P030402,") && carType == 5);
        if (visible) {
            lllay.setVisibility(View.VISIBLE);
        } else {
            lllay.setVisibility(View.GONE);
        }
    }


    /**
     * btn_video is bound here but has no case, so its clicks do nothing in this method.
     */
    @OnClick({R.id.btn_zoom, R.id.btn_history, R.id.rl_start_time, R.id.rl_end_time, R.id.bt_OK
            , R.id.btn_video})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_zoom:
                // Sends the last values from the detail response; before it arrives these are 0.
                Bundle bundle = new Bundle();
                bundle.putDouble(EXTRA_CAR_LANG, lat);
                bundle.putDouble(EXTRA_CAR_LONG, lon);
                bundle.putInt(EXTRA_CAR_INT, carType);
                bundle.putInt(EXTRA_CAR_SPEED, carSpeed);
                openActivity(MapZoomActivity.class, bundle);
                break;
            case R.id.btn_history:
                historyRecord();
                break;

            case R.id.rl_start_time:
                carStartTime();
                break;
            case R.id.rl_end_time:
                carEndTime();
                break;
            case R.id.bt_OK:
                carHistoryQuery();
                break;
        }
    }

    private void historyRecord() {
        // The result is handled by IntVclDrivedRecordListener, which opens the record screen.
        RequestHandler.getInstance().getCarHistoryRecordInfoList(SPUtil.getToken(mContext), carNumber,
                recordUID, 10, new IntVclDrivedRecordListener());
    }

    @Override
    protected String setToolBarTitle() {
        return "内部车辆详情";
    }

    /**
     * Needs latLng, so it runs only from the detail response after latLng is set.
     */
    private void addCarMarker() {
        BitmapDescriptor yhIcon = MapUtil.getMarkerIcon(mContext, R.drawable.marker_yh);
        BitmapDescriptor zjIcon = MapUtil.getMarkerIcon(mContext, R.drawable.marker_zj);
        BitmapDescriptor lzIcon = MapUtil.getMarkerIcon(mContext, R.drawable.marker_lz);
        BitmapDescriptor xzIcon = MapUtil.getMarkerIcon(mContext, R.drawable.marker_xz);
        BitmapDescriptor yhIconStop = MapUtil.getMarkerIcon(mContext, R.drawable.marker_yh_stop);
        BitmapDescriptor zjIconStop = MapUtil.getMarkerIcon(mContext, R.drawable.marker_zj_stop);
        BitmapDescriptor lzIconStop = MapUtil.getMarkerIcon(mContext, R.drawable.marker_lz_stop);
        BitmapDescriptor xzIconStop = MapUtil.getMarkerIcon(mContext, R.drawable.marker_xz_stop);
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        // Each handled type has a moving and a stopped icon; any other type adds no marker and
        // leaves the camera where it was.
        switch (carType) {
            case 1:
                if (carSpeed == 0) {
                    markerOptions.icon(lzIconStop);
                } else {
                    markerOptions.icon(lzIcon);
                }
                aMap.addMarker(markerOptions);
                // Centres on the new marker at zoom level 12.
                aMap.animateCamera(CameraUpdateFactory
                        .newLatLngZoom(markerOptions.getPosition(), 12));
                break;
            case 2:
                if (carSpeed == 0) {
                    markerOptions.icon(zjIconStop);
                } else {
                    markerOptions.icon(zjIcon);
                }
                aMap.addMarker(markerOptions);
                aMap.animateCamera(CameraUpdateFactory
                        .newLatLngZoom(markerOptions.getPosition(), 12));
                break;
            case 3:
                if (carSpeed == 0) {
                    markerOptions.icon(yhIconStop);
                } else {
                    markerOptions.icon(yhIcon);
                }
                aMap.addMarker(markerOptions);
                aMap.animateCamera(CameraUpdateFactory
                        .newLatLngZoom(markerOptions.getPosition(), 12));
                break;
            case 5:
                if (carSpeed == 0) {
                    markerOptions.icon(xzIconStop);
                } else {
                    markerOptions.icon(xzIcon);
                }
                aMap.addMarker(markerOptions);
                aMap.animateCamera(CameraUpdateFactory
                        .newLatLngZoom(markerOptions.getPosition(), 12));
                break;
        }
    }

    /**
     * Parsed forms of beginTime and endTime, held in fields so the checks below can compare them.
     */
    private Date beginDate;
    private Date endDate;
    private long beginTimeLong;
    private long endTimeLong;

    /**
     * The checks run in a fixed order and show one toast for the first that fails: missing time,
     * start after end, end not before now, and span over one day; a request is sent only if all of
     * them pass.
     */
    private void carHistoryQuery() {
        long current = 0L;
        // Parse errors are printed and not rethrown, so the checks below still run with whatever
        // the longs hold.
        try {
            beginDate = DateFormatUtil.parseDateSecond(beginTime);
            endDate = DateFormatUtil.parseDateSecond(endTime);
            current = System.currentTimeMillis();
            beginTimeLong = beginDate.getTime();
            endTimeLong = endDate.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Either time still unpicked stops the query here, before any range check.
        if (TextUtils.isEmpty(beginTime) || TextUtils.isEmpty(endTime)) {
            ToastUtil.showShortToast("请选择时间");
            return;
        }
        if (beginTimeLong > endTimeLong) {
            ToastUtil.showShortToast(R.string.toast_end_big_begin_time);
        } else if (endTimeLong >= current) {
            ToastUtil.showShortToast(R.string.toast_end_notbig_current);
        } else if (endTimeLong > beginTimeLong + 24 * 60 * 60 * 1000) {
            ToastUtil.showShortToast("只能查任一天时间内的轨迹，请检查");
        } else {
            // The raw picker strings are sent, not the parsed values.
            RequestHandler.getInstance().getIntVclDynamicHistoryList(SPUtil.getToken(mContext),
                    carNumber, beginTime, endTime, new IntVclDrivedHistoryInfoListener());
        }
    }


    /**
     * Same as carStartTime except for the value of fieldToFill.
     */
    private void carEndTime() {
        // Tells onDatePicked to fill the end field.
        fieldToFill = 2;
        calendar1 = Calendar.getInstance();
        calendar1.setTimeInMillis(System.currentTimeMillis());
        year = calendar1.get(Calendar.YEAR); // 获取年
        month = calendar1.get(Calendar.MONTH);   // 获取月份，0表示1月份
        day = calendar1.get(Calendar.DAY_OF_MONTH); // 获取当前天数
        hour = calendar1.get(Calendar.HOUR_OF_DAY); // 获取当前小时
        minute = calendar1.get(Calendar.MINUTE);    // 获取当前分钟
        second = calendar1.get(Calendar.SECOND);    // 获取当前秒数
        // Only the first click's date parts reach the constructor; later clicks show the existing
        // window with its own state.
        if (dataPickerPopWindow == null) {
            dataPickerPopWindow = new DataPickerPopWindow(mContext, year, month, day, hour, minute, second);
            dataPickerPopWindow.setOnDatePickedListener(this);
        }
        // Anchored to the root layout and shown at the bottom, centred horizontally.
        dataPickerPopWindow.showAtLocation(mains, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void carStartTime() {
        // Tells onDatePicked to fill the start field.
        fieldToFill = 1;
        calendar1 = Calendar.getInstance();
        calendar1.setTimeInMillis(System.currentTimeMillis());
        year = calendar1.get(Calendar.YEAR); // 获取年
        month = calendar1.get(Calendar.MONTH);   // 获取月份，0表示1月份
        day = calendar1.get(Calendar.DAY_OF_MONTH); // 获取当前天数
        hour = calendar1.get(Calendar.HOUR_OF_DAY); // 获取当前小时
        minute = calendar1.get(Calendar.MINUTE);    // 获取当前分钟
        second = calendar1.get(Calendar.SECOND);    // 获取当前秒数
        if (dataPickerPopWindow == null) {
            dataPickerPopWindow = new DataPickerPopWindow(mContext, year, month, day, hour, minute, second);
            dataPickerPopWindow.setOnDatePickedListener(this);
        }
        dataPickerPopWindow.showAtLocation(mains, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void onDatePicked(String dateTime) {
        // The label and the field are set together, so the text shown always matches the value the
        // query will use.
        if (fieldToFill == 1) {
            tvBeginTime.setText(dateTime);
            beginTime = dateTime;
        }
        if (fieldToFill == 2) {
            tvEndTime.setText(dateTime);
            endTime = dateTime;
        }
        // Resetting means a later callback with no click before it changes neither field.
        fieldToFill = 0;
    }

    /**
     * Drives the empty layout: loading before the request, no-data for a null result, error on
     * failure, and dismissed after a successful fill.
     */
    public class IntVclDetailInfoListener extends RequestListener<IntVclDetailInfo> {

        @Override
        public void onBefore() {
            super.onBefore();

            mEmptyLayout.setEmptyType(EmptyLayout.EMPTY_NETWORK_LOADING);
        }

        @Override
        public void onResponse(IntVclDetailInfo result) {
            super.onResponse(result);
            if (result == null) {
                mEmptyLayout.setEmptyType(EmptyLayout.EMPTY_NO_DATA_CLICK);
            } else {
                IntVclDrivedRecordInfo recordInfo = result.getDrivedRecordInfo();
                // The speed and position are stored before addCarMarker, which reads carSpeed and
                // latLng.
                carSpeed = result.getOD_Rate();
                lon = result.getLongitude();
                lat = result.getLatitude();
                // LatLng takes latitude first, and lat holds the latitude.
                latLng = new LatLng(lat, lon);
                addCarMarker();
                tvSpeed.setText("车速：" + carSpeed + "km/h");
                // Without record info, the user, driver, time and place labels keep their layout
                // text and recordUID stays null.
                if (recordInfo != null) {
                    recordUID = recordInfo.getRecordUID();//车辆用解uid
                    List<IntVclUserInfo> list = recordInfo.getIntVclUserInfoList();
                    ArrayList<String> userNames = new ArrayList<>();
                    // Names are joined with commas after the label prefix, for example A, B, C
                    // gives the prefix followed by "A,B,C"; an empty or null list leaves the label
                    // unchanged.
                    if (list != null && list.size() != 0) {
                        for (IntVclUserInfo model : list) {
                            userNames.add(model.getVclUserName());
                        }
                        StringBuilder users = new StringBuilder("用车人：");
                        for (int i = 0; i < userNames.size(); i++) {
                            users.append(userNames.get(i));
                            if (i != userNames.size() - 1) {
                                users.append(",");
                            }
                        }
                        tvUsePeople.setText(users.toString());
                    }
                    tvDriver.setText("司    机：" + recordInfo.getDriver());
                    // Only a non-null return time is shown; the driver, origin and destination are
                    // shown even when null.
                    if (recordInfo.getPlanReturnTime() != null) {
                        tvBackTime.setText("返程时间：" + recordInfo.getPlanReturnTime());
                    }
                    tvStarting.setText("出发地：" + recordInfo.getOrigin());
                    tvDestination.setText("目的地：" + recordInfo.getDestination());

                }
                // Final copy so each click listener below can open the preview over the whole
                // list.
                final ArrayList<String> picList = new ArrayList<>();
                final List<String> listPic = result.getPicturePath();
                if (listPic != null && listPic.size() > 0) {
                    picList.addAll(listPic);
                }
                if (picList.size() > 0) {
                    for (int i = 0; i < picList.size(); i++) {
                        final String pic = picList.get(i);
                        // Captured per image so a tap opens the preview at that image's own index.
                        final int position = i;
                        ImageView img = new ImageView(mContext);
                        LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        // Each image fills the width, is 200dp tall and has 8dp margins on the
                        // left, right and bottom.
                        imgParams.height = DensityUtil.dp2px(mContext, 200);
                        imgParams.leftMargin = DensityUtil.dp2px(mContext, 8);
                        imgParams.rightMargin = DensityUtil.dp2px(mContext, 8);
                        imgParams.bottomMargin = DensityUtil.dp2px(mContext, 8);
                        img.setLayoutParams(imgParams);
                        // Loading uses the activity context, cast from mContext.
                        Glide.with((Activity) mContext).load(pic).centerCrop().into(img);

                        img.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PhotoPreview.builder().setPhotos(picList).setCurrentItem(position).start(mContext);
                            }
                        });
                        llContainer.addView(img);
                    }
                }

                // The empty layout is dismissed only after the marker, labels and images are in
                // place.
                mEmptyLayout.dismiss();
            }
        }

        @Override
        public void onError() {
            super.onError();

            mEmptyLayout.setEmptyType(EmptyLayout.EMPTY_NETWORK_ERROR);
        }
    }

    /**
     * Sticky, so an event posted before this screen subscribed is still delivered.
     */
    @Subscribe(sticky = true)
    public void onEvent(CarRefreshUser refreshUser) {
        // Removing the sticky event stops it being delivered again to later subscribers.
        EventUtil.removeStickyEvent(refreshUser);
        recordInfos = refreshUser.getInfo();
    }

    /**
     * Shows a loading dialog while the record list loads, then hands any non-null result to the
     * history record screen.
     */
    private class IntVclDrivedRecordListener extends RequestListener<IntVclDrivedRecordInfo> {

        @Override
        public void onBefore() {
            super.onBefore();
            showLoadingDialog(R.string.dialog_upload_data);
        }

        @Override
        public void onResponse(List<IntVclDrivedRecordInfo> result) {
            super.onResponse(result);
            // The dialog is hidden on both success and error, so a null result only closes it.
            hideLoadingDialog();
            if (result != null) {
                // Posted before the screen opens; the bundle carries only the car number.
                EventUtil.postStickyEvent(result);
                Bundle bundle = new Bundle();
                bundle.putString(EXTRA_CAR_NUMBER, carNumber);
                openActivity(HistoryRecordActivity.class, bundle);
            }
        }

        @Override
        public void onError() {
            super.onError();
            hideLoadingDialog();
        }
    }

    /**
     * Same flow as the record listener, but for the time-range query, and it opens the track
     * screen.
     */
    private class IntVclDrivedHistoryInfoListener extends RequestListener<IntVclDynamicHistory> {

        @Override
        public void onBefore() {
            super.onBefore();
            showLoadingDialog(R.string.dialog_upload_data);
        }

        @Override
        public void onResponse(List<IntVclDynamicHistory> result) {
            super.onResponse(result);
            hideLoadingDialog();
            if (result != null) {
                // The track points go as a sticky event; the bundle carries only the tag value 2
                // under CAR_TAG_HISTORY.
                EventUtil.postStickyEvent(result);
                Bundle bundle = new Bundle();
                bundle.putInt("CAR_TAG_HISTORY", 2);
                openActivity(HistoryTrackActivity.class, bundle);
            }
        }

        @Override
        public void onError() {
            super.onError();
            hideLoadingDialog();
        }
    }
}
