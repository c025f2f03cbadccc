/*
 * Shows vehicles on an AMap map and lets the user filter them by category, inspect one, and open
 * related screens. A full vehicle list is fetched on start, refresh, or a double-tap event. The
 * fetched list becomes commonCarList, which is drawn through BusinessBox and split into four
 * per-category lists by filterCarByType. Socket pushes arriving as EventSocketCar are merged into
 * commonCarList by plate number, and the merge then posts EventComputerPushCar(2), whose handler
 * redraws the map and rebuilds the category lists. Clicking a marker fills a bottom panel from the
 * marker's attached record, and clicking the panel opens the detail screen for that car.
 */
package com.bravivo.zhanglu.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.orhanobut.logger.Logger;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseMapActivity;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.eventbus.event.EventComputerPushCar;
import com.bravivo.zhanglu.eventbus.event.EventDoubleTapRefresh;
import com.bravivo.zhanglu.eventbus.event.EventSendSocketMessage;
import com.bravivo.zhanglu.eventbus.event.EventSocketCar;
import com.bravivo.zhanglu.interfaces.RequestListener;
import com.bravivo.zhanglu.model.IntVclDynamicHistory;
import com.bravivo.zhanglu.network.RequestHandler;
import com.bravivo.zhanglu.ui.BusinessBox;
import com.bravivo.zhanglu.utils.CommonUtil;
import com.bravivo.zhanglu.utils.SPUtil;
import com.bravivo.zhanglu.utils.ToastUtil;
import com.bravivo.zhanglu.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CarControlActivity extends BaseMapActivity
        implements AMap.OnMarkerClickListener, AMap.OnMapClickListener {

    // 小车
    public static final String EXTRA_CAR_LANG = "EXTRA_CAR_LANG";
    public static final String EXTRA_CAR_LONG = "EXTRA_CAR_LONG";
    /**
     * Bundle key for the plate number that the bottom-panel click passes to CarDetailActivity.
     */
    public static final String EXTRA_CAR_NUMBER = "EXTRA_CAR_NUMBER";
    /**
     * Bundle key for the integer vehicle type passed to CarDetailActivity together with the plate
     * number.
     */
    public static final String EXTRA_CAR_INT_TYPE = "EXTRA_CAR_INT_TYPE";
    public static final String EXTRA_SPEED = "EXTRA_SPEED";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    // 车辆控制按钮
    @BindView(R.id.btn_more)
    ImageButton btnMore;
    @BindView(R.id.btn_car_yh)
    ImageButton btnCarYh;
    @BindView(R.id.btn_car_jy)
    ImageButton btnCarJy;
    @BindView(R.id.btn_car_lz)
    ImageButton btnCarLz;
    @BindView(R.id.btn_car_xz)
    ImageButton btnCarXz;
    @BindView(R.id.btn_car_refresh)
    ImageButton btnCarRefresh;
    @BindView(R.id.btn_car_record)
    ImageButton btnCarRecord;
    @BindView(R.id.btn_car_search)
    ImageButton btnCarSearch;
    @BindView(R.id.btn_zoom_big)
    ImageButton btnZoomBig;
    @BindView(R.id.btn_zoom_small)
    ImageButton btnZoomSmall;

    @BindView(R.id.layout_left)
    LinearLayout layoutLeft;
    @BindView(R.id.layout_below)
    LinearLayout layoutBelow;

    @BindView(R.id.emptyLayout)
    EmptyLayout mEmptyLayout;

    @BindView(R.id.layout_event)
    LinearLayout layoutEvent;

    // 底部内容
    @BindView(R.id.layout_bottom_container)
    RelativeLayout layoutBottomContainer;
    @BindView(R.id.tv_speed)
    TextView tvSpeed;
    @BindView(R.id.tv_car_number)
    TextView tvCarNumber;
    @BindView(R.id.tv_car_type)
    TextView tvCarType;
    @BindView(R.id.tv_car_direction)
    TextView tvCarDirection;
    @BindView(R.id.tv_power)
    TextView tvPower;
    @BindView(R.id.fl_power)
    FrameLayout flPower;

    /**
     * Last marker the user clicked; onMapClick and hideInfoWindowAndBottom use it to close its
     * info window, and both check it for null because no marker may have been clicked yet.
     */
    private Marker currentClickMarker; // 点击的marker

    /**
     * Record attached to the last clicked marker; the bottom-panel click reads its plate number
     * and type, so it must have been set by onMarkerClick first.
     */
    private IntVclDynamicHistory carData; // 点击的车实体类
    /**
     * The four category lists are cleared and refilled by filterCarByType from commonCarList, so
     * they always reflect the last fetch or merge.
     */
    private List<IntVclDynamicHistory> yhCarList = new ArrayList<>(); // 养护车
    private List<IntVclDynamicHistory> jyCarList = new ArrayList<>(); // 救援车
    private List<IntVclDynamicHistory> lzCarList = new ArrayList<>(); // 路政车
    private List<IntVclDynamicHistory> xzCarList = new ArrayList<>(); // 行政车

    /**
     * Comma-terminated permission codes read once in initView; carPowers tests it for each control
     * button.
     */
    private String power; // 权限

    /**
     * Starts empty in initData, is replaced by the fetched list on a successful response, and is
     * then edited in place by socket merges.
     */
    private List<IntVclDynamicHistory> commonCarList; // 最终的内存中的数据

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_control;
    }

    @Override
    protected String setToolBarTitle() {
        return "车辆管理";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Falls back to an empty string, so with no stored permissions carPowers hides all five
        // permission-gated buttons.
        power = SPUtil.getString(mContext, "LoginActivityAllPower", ""); // 用户所有权限

        carPowers(); // 根据权限进行车辆控制
    }

    @Override
    protected void initData() {
        super.initData();

        // socket推送
        commonCarList = new ArrayList<>();

        //请求全部的车辆信息
        RequestHandler.getInstance().getAllCarData(SPUtil.getToken(mContext), new AllCarDataListener());
    }

    /**
     * Each code only counts when followed by a comma, so for "P0301,P0303," the
     * road-administration and rescue buttons show while maintenance, administrative and record
     * buttons are gone.
     */
    private void carPowers() {
        if (power.contains("P0301,")) { // 路政
            btnCarLz.setVisibility(View.VISIBLE);
        } else {
            btnCarLz.setVisibility(View.GONE);
        }
        if (power.contains("P0302,")) { // 养护
            btnCarYh.setVisibility(View.VISIBLE);
        } else {
            btnCarYh.setVisibility(View.GONE);
        }
        if (power.contains("P0303,")) { // 救援
            btnCarJy.setVisibility(View.VISIBLE);
        } else {
            btnCarJy.setVisibility(View.GONE);
        }
        if (power.contains("P0304,")) { // 行政
            btnCarXz.setVisibility(View.VISIBLE);
        } else {
            btnCarXz.setVisibility(View.GONE);
        }
        if (power.contains("P0306,")) { // 记录卡
            btnCarRecord.setVisibility(View.VISIBLE);
        } else {
            btnCarRecord.setVisibility(View.GONE);
        }
    }

    // 请求完后按照类型分类车辆
    private void filterCarByType(List<IntVclDynamicHistory> result) {
        lzCarList.clear();
        jyCarList.clear();
        yhCarList.clear();
        xzCarList.clear();
        for (IntVclDynamicHistory model : result) {
            int type = model.getVehicleType();
            switch (type) {
                case 1:
                    lzCarList.add(model);
                    break;
                case 2:
                    jyCarList.add(model);
                    break;
                case 3:
                    yhCarList.add(model);
                    break;
                case 5:
                    xzCarList.add(model);
                    break;
                default:
                    break;
            }
        }
    }

    // 点击车辆的时候回调
    @Override
    public boolean onMarkerClick(Marker marker) {
        currentClickMarker = marker; // 赋值点击的marker
        // Returning true below marks the click as handled by this listener, so the info window is
        // shown here explicitly.
        marker.showInfoWindow();

        // Assumes every marker placed on this map carries an IntVclDynamicHistory as its object;
        // another object type would fail this cast.
        carData = (IntVclDynamicHistory) marker.getObject(); // 获取到实体类

        // A hidden panel is simply shown; an already visible panel replays the enter animation so
        // switching between cars is visible.
        if (layoutBottomContainer.getVisibility() == View.GONE) {
            layoutBottomContainer.setVisibility(View.VISIBLE);
        } else
            layoutBottomContainer.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.anim_enter));
        // 动态设置控件的值
        tvSpeed.setText(getString(R.string.car_speed, carData.getOD_Rate()) + " km/h");
        tvCarNumber.setText(carData.getVehicleNo());
        int direction = carData.getDirection();
        // Only direction 1 gives the Guangzhou text; every other value, including 0 or 2, gives
        // the Hunan text.
        if (direction == 1)
            tvCarDirection.setText("往广州方向");
        else
            tvCarDirection.setText("往湖南方向");

        // 车辆类型
        int carType = carData.getVehicleType();
        // The type labels use the same numbering as filterCarByType; for a type outside 1, 2, 3
        // and 5 the label keeps the text from the previously clicked car.
        switch (carType) {
            case 1:
                tvCarType.setText("路政车辆");
                break;
            case 2:
                tvCarType.setText("救援车辆");
                break;
            case 3:
                tvCarType.setText("养护车辆");
                break;
            case 5:
                tvCarType.setText("行政车辆");
                break;
        }
        return true;
    }

    //点击非车辆部位的时候
    @Override
    public void onMapClick(LatLng latLng) {
        layoutBottomContainer.setVisibility(View.GONE);
        if (currentClickMarker != null && currentClickMarker.isInfoWindowShown())
            currentClickMarker.hideInfoWindow();
    }

    @OnClick({R.id.btn_more, R.id.btn_car_yh, R.id.btn_car_jy, R.id.btn_car_lz, R.id.btn_car_xz,
            R.id.btn_car_refresh, R.id.btn_car_record, R.id.btn_car_search,R.id.btn_zoom_big,
            R.id.btn_zoom_small, R.id.layout_bottom_container})

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_more:
                controlVisible();
                break;
            // Each category button posts the same socket message, then either clears the whole map
            // when its list is empty or hides the bottom panel and hands its list to BusinessBox.
            case R.id.btn_car_yh: // 养护车辆
                EventUtil.postEvent(new EventSendSocketMessage(2,2));
                if (yhCarList.size() == 0) {
                    ToastUtil.showShortToast(R.string.toast_no_date);
                    // Clearing the map removes every marker, so after an empty category no cars of
                    // any type remain drawn until another category or a refresh redraws them.
                    aMap.clear();
                    layoutBottomContainer.setVisibility(View.GONE);
                } else {
                    // 点击时隐藏底部根控制
                    layoutBottomContainer.setVisibility(View.GONE);
                    BusinessBox.loadCarIntoMap(mContext, aMap, yhCarList);
                }
                break;
            case R.id.btn_car_jy: // 救援车辆
                EventUtil.postEvent(new EventSendSocketMessage(2,2));
                if (jyCarList.size() == 0) {
                    ToastUtil.showShortToast(R.string.toast_no_date);
                    aMap.clear();
                    layoutBottomContainer.setVisibility(View.GONE);
                } else {
                    layoutBottomContainer.setVisibility(View.GONE);
                    BusinessBox.loadCarIntoMap(mContext, aMap, jyCarList);
                }
                break;
            case R.id.btn_car_lz: // 路政车辆
                EventUtil.postEvent(new EventSendSocketMessage(2,2));
                if (lzCarList.size() == 0) {
                    ToastUtil.showShortToast(R.string.toast_no_date);
                    aMap.clear();
                    layoutBottomContainer.setVisibility(View.GONE);
                } else {
                    layoutBottomContainer.setVisibility(View.GONE);
                    BusinessBox.loadCarIntoMap(mContext, aMap, lzCarList);
                }
                break;
            case R.id.btn_car_xz: // 行政车辆
                EventUtil.postEvent(new EventSendSocketMessage(2,2));
                if (xzCarList.size() == 0) {
                    ToastUtil.showShortToast(R.string.toast_no_date);
                    aMap.clear();
                    layoutBottomContainer.setVisibility(View.GONE);
                } else {
                    layoutBottomContainer.setVisibility(View.GONE);
                    BusinessBox.loadCarIntoMap(mContext, aMap, xzCarList);
                }
                break;
            case R.id.btn_car_refresh: // 刷新车辆
                // Refresh goes through the same listener as initData, so a successful response
                // replaces commonCarList and redraws everything.
                RequestHandler.getInstance().getAllCarData(SPUtil.getToken(mContext), new AllCarDataListener());
                break;
            case R.id.btn_car_record: // 记录卡
                openActivity(RecordCarPlanActivity.class);
                break;
            case R.id.btn_car_search: // 车辆搜索
                openSwipeActivity(CarSearchActivity.class);
                break;
            case R.id.btn_zoom_big: // 地图放大
                // zoomIn and zoomOut move the camera by one zoom level per click, animated.
                aMap.animateCamera(CameraUpdateFactory.zoomIn());
                break;
            case R.id.btn_zoom_small: // 地图缩小
                aMap.animateCamera(CameraUpdateFactory.zoomOut());
                break;
            case R.id.layout_bottom_container: // 点击进入小车详情
                // Relies on carData being set; the panel is only made visible from onMarkerClick,
                // which assigns carData first.
                String carNumber = carData.getVehicleNo(); // 车牌号

                int carType = carData.getVehicleType();//车辆类型
                Bundle bundle = new Bundle();
                bundle.putString(EXTRA_CAR_NUMBER, carNumber);
                bundle.putInt(EXTRA_CAR_INT_TYPE, carType);
                openActivity(CarDetailActivity.class, bundle);
                break;
        }
    }

    // 显示隐藏控制
    private void controlVisible() {
        // The below layout's state alone decides the toggle, and both layouts are then given the
        // same visibility so they always show or hide together.
        int visibility = layoutBelow.getVisibility();
        if (visibility == View.VISIBLE) {
            layoutLeft.setVisibility(View.GONE);
            layoutBelow.setVisibility(View.GONE);
        } else {
            layoutLeft.setVisibility(View.VISIBLE);
            layoutBelow.setVisibility(View.VISIBLE);
        }
    }

    // 点击其他的时候，隐藏资讯和控制
    private void hideInfoWindowAndBottom() {
        // 隐藏底部内容和infoWindow
        layoutBottomContainer.setVisibility(View.GONE);
        // Same closing logic as onMapClick, reused when a double-tap refresh starts so the panel
        // does not describe a car that may change.
        if (currentClickMarker != null && currentClickMarker.isInfoWindowShown())
            currentClickMarker.hideInfoWindow();
    }

    /**
     * 显示顶部右侧的菜单
     *
     * @param menu
     * @return
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_car_control, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // After the alarm screen is opened, the item still goes to the superclass handler.
            case R.id.action_alarm:
                doClickAlarm();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * 点击警告按钮
     */
    private void doClickAlarm() {
        Intent intent = new Intent(mContext, AlarmActivity.class);
        // Both extras are constants of AlarmActivity, so it receives the alarm type and which
        // button index opened it.
        intent.putExtra(AlarmActivity.EXTRA_ALARM_TYPE, AlarmActivity.ALARM_TYPE_VEHICLE);
        // 这块要区分哪种按钮发出的警报，即我要知道哪种类型的按钮被点击了，所以要传下标后去
        intent.putExtra(AlarmActivity.EXTRA_ALARM_INDEX, AlarmActivity.INDEX_CAR); //事件按钮的下标
        mContext.startActivity(intent);
    }

    /**
     * As a sticky subscriber it also receives a double-tap event posted before this activity
     * registered.
     */
    @Subscribe(sticky = true)
    public void doubleTapRefresh(EventDoubleTapRefresh doubleTapRefresh) {
        // Only type 3 is handled here; events of other types are left in place and not removed.
        if (doubleTapRefresh.getDoubleTapType() == 3) {

            hideInfoWindowAndBottom();

            // Removing the sticky event keeps it from being delivered again on a later
            // registration and triggering another fetch.
            EventUtil.removeStickyEvent(doubleTapRefresh);
            RequestHandler.getInstance().getAllCarData(SPUtil.getToken(mContext), new AllCarDataListener());
        }
    }

    /**
     * This reads commonCarList and is also called from the merge in onSocketPushEvent.
     */
    public ArrayList<String> getOriginCarNo() {
        // Plate numbers come out in the same order as commonCarList, so an index in this list is
        // also an index into commonCarList.
        ArrayList<String> originCarNo = new ArrayList<>();
        for (IntVclDynamicHistory intVclDynamicHistory : commonCarList) {
            originCarNo.add(intVclDynamicHistory.getVehicleNo());
        }
        return originCarNo;
    }

    /**
     * Index i of the result matches list.get(i), which the merge relies on when it pairs plate
     * numbers with pushed records.
     */
    public ArrayList<String> getPushCarNo(List<IntVclDynamicHistory> list) {
        ArrayList<String> pushCarNo = new ArrayList<>();
        for (IntVclDynamicHistory intVclDynamicHistory : list) {
            pushCarNo.add(intVclDynamicHistory.getVehicleNo());
        }
        return pushCarNo;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSocketPushEvent(final EventSocketCar msg) {
        final List<IntVclDynamicHistory> list = msg.getCarList();
        // An empty or null push changes nothing and posts no recompute event.
        if (list == null || list.size() == 0) {
            return;
        }
        Logger.e("推送车辆数：" + list.size());
        // The merge runs on the main thread, as every other use of commonCarList does, and posts
        // EventComputerPushCar(2) when done; redrawing the map and rebuilding the category lists
        // happens in computeSuccessEvent.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 对比相同的车牌号
                ArrayList<String> originCarNoList = getOriginCarNo();
                ArrayList<String> pushCarNoList = getPushCarNo(list);
                // With no cars loaded yet there is nothing to match against, so the whole push is
                // dropped, including new cars that would otherwise be appended.
                if (originCarNoList == null || originCarNoList.size() == 0) {
                    return;
                }
                for (int i = 0; i < pushCarNoList.size(); i++) {
                    String pushStr = pushCarNoList.get(i);
                    IntVclDynamicHistory model = list.get(i);
                    // State 2 means remove; any other state means update or add. Example: stored
                    // plates [A,B,C] with push B(state 2), D(state 1), A(state 1) removes index 1
                    // giving [A,C], appends D giving [A,C,D], then replaces A at index 0.
                    if (model.getState() == 2) { //要删除
                        if (originCarNoList.contains(pushStr)) { // 包含车辆
                            int originIndex = originCarNoList.indexOf(pushStr);
                            Logger.e("删除：" + originIndex);
                            // Removing from both lists at the same index keeps originCarNoList
                            // aligned with commonCarList for the later indexOf lookups in this
                            // loop.
                            commonCarList.remove(originIndex);  // 删除对应的位置
                            originCarNoList.remove(originIndex);
                        }
                    } else {
                        if (originCarNoList.contains(pushStr)) { // 之前有这辆车
                            // indexOf returns the first match, so if a plate appears twice only
                            // its first entry is replaced or removed.
                            int originIndex = originCarNoList.indexOf(pushStr);
                            commonCarList.set(originIndex, model);
                        } else {
                            commonCarList.add(model);
                            // The new plate is appended too, so a later entry for the same car in
                            // this push updates it instead of adding a duplicate.
                            originCarNoList.add(model.getVehicleNo());
                        }
                    }
                }
                Logger.e("内部车辆总数：" + commonCarList.size());

                // Posting instead of redrawing here routes the redraw through computeSuccessEvent.
                EventUtil.postEvent(new EventComputerPushCar(2));
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void computeSuccessEvent(EventComputerPushCar msg) {
        // Only type 2 triggers the redraw and the category rebuild; other types are ignored by
        // this activity.
        if(msg.getType() == 2) {
            BusinessBox.loadCarIntoMap(mContext, aMap, commonCarList);
            filterCarByType(commonCarList);
        }
    }


    /**
     * The same listener class serves the initial fetch, the refresh button and the double-tap
     * refresh.
     */
    private class AllCarDataListener extends RequestListener<IntVclDynamicHistory> {
        @Override
        public void onBefore() { //开始
            // Shows the loading state until onResponse dismisses it or onError replaces it with
            // the error state.
            mEmptyLayout.setEmptyType(EmptyLayout.EMPTY_NETWORK_LOADING);
        }

        @Override
        public void onResponse(List<IntVclDynamicHistory> result) {
            mEmptyLayout.dismiss();
            // A null or empty result leaves commonCarList, the category lists and the map as they
            // were and only shows a toast.
            if (result != null && result.size() != 0) {
                // commonCarList becomes the result list object itself, so later socket merges
                // modify this same list.
                commonCarList = result;
                BusinessBox.loadCarIntoMap(mContext, aMap, result);
                filterCarByType(commonCarList);
                // Posted only after a successful load; the error path posts (2, 2) instead.
                EventUtil.postEvent(new EventSendSocketMessage(2, 1));
            } else {
                ToastUtil.showShortToast(R.string.toast_request_date_wrong);
            }
        }

        @Override
        public void onError() {
            super.onError();
            EventUtil.postEvent(new EventSendSocketMessage(2, 2));
            // The toast tells a failed request apart from having no network connection.
            if (CommonUtil.isConnected(mContext)) {
                ToastUtil.showShortToast(R.string.toast_request_error);
            } else {
                ToastUtil.showShortToast(R.string.toast_no_network);
            }
            mEmptyLayout.setEmptyType(EmptyLayout.EMPTY_NETWORK_ERROR);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume posts (2, 1) and onPause posts (2, 2), the same pair of values used after a
        // successful and a failed fetch.
        EventUtil.postEvent(new EventSendSocketMessage(2, 1));
    }

    @Override
    public void onPause() {
        super.onPause();
        EventUtil.postEvent(new EventSendSocketMessage(2, 2));
    }
}
