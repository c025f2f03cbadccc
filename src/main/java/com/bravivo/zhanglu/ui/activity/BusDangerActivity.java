/*
 * Shows live positions of passenger coaches and dangerous-goods vehicles as markers on an AMap
 * map, with a count of each kind. A server request, sent with the last update time, fills
 * resultData and the shared AppContext cache, and addMarkerToMap draws whatever list it is given
 * and splits it into the two kinds. Socket push events add, replace or remove vehicles in
 * resultData by plate number and then post EventComputerPushCar, whose handler redraws the map.
 * The search dialog narrows resultData by vehicle type, direction and a road polygon built from
 * pile records. Lifecycle and history actions post EventSendSocketMessage with code 1 or 2.
 */
package com.bravivo.zhanglu.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.orhanobut.logger.Logger;
import com.bravivo.zhanglu.AppContext;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseMapActivity;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.eventbus.event.EventComputerPushCar;
import com.bravivo.zhanglu.eventbus.event.EventSendSocketMessage;
import com.bravivo.zhanglu.eventbus.event.EventSocketBusDanger;
import com.bravivo.zhanglu.eventbus.event.EventSocketDangerOut;
import com.bravivo.zhanglu.greendao.helper.PileInfoHelper;
import com.bravivo.zhanglu.interfaces.RequestListener;
import com.bravivo.zhanglu.model.BusDangerousDynamicData;
import com.bravivo.zhanglu.model.PileInfo;
import com.bravivo.zhanglu.model.SocketPushBusDanger;
import com.bravivo.zhanglu.network.RequestHandler;
import com.bravivo.zhanglu.utils.BusinessUtil;
import com.bravivo.zhanglu.utils.CommonUtil;
import com.bravivo.zhanglu.utils.DateFormatUtil;
import com.bravivo.zhanglu.utils.MapUtil;
import com.bravivo.zhanglu.utils.SPUtil;
import com.bravivo.zhanglu.utils.ToastUtil;
import com.bravivo.zhanglu.widget.EmptyLayout;
import com.bravivo.zhanglu.widget.dialog.HistoryDataPopDialog;
import com.bravivo.zhanglu.widget.dialog.SearchCarTypeDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the search dialog's callback and as the map's click and load listener. Marker taps
 * arrive through onMarkerClick.
 */
public class BusDangerActivity extends BaseMapActivity implements SearchCarTypeDialog.OnSearchCarTypeListener,
    AMap.OnMapClickListener, AMap.OnMapLoadedListener {

  private ArrayList<MarkerOptions> markerOptionsList;

  private SearchCarTypeDialog carTypeDialog;

  private ArrayList<Marker> markerList;
  private List<BusDangerousDynamicData> searchList;
  /**
   * Last marker tapped. onMapClick uses it to hide that marker's info window.
   */
  private Marker currentClickMarker;

  /**
   * Passed to RequestBusDangerResult for manual refreshes. With it, the loading layout and the
   * no-data toast are skipped, and addMarkerToMap receives it after socket pushes.
   */
  public static final int TYPE_REFRESH = 10086;

  /**
   * busData and dangerData are rebuilt on each addMarkerToMap call from the list being drawn.
   * resultData is the full current vehicle set that searches filter and socket pushes update.
   */
  private List<BusDangerousDynamicData> busData;
  private List<BusDangerousDynamicData> dangerData;
  private List<BusDangerousDynamicData> resultData;

  /**
   * Bundle keys read by HistoryRecordBusDangerActivity for the history query.
   */
  public static final String TWO_ONE_CAR_NUMBER = "TWO_ONE_CAR_NUMBER";
  public static final String TWO_ONE_BEGIN_TIME = "TWO_ONE_BEGIN_TIME";
  public static final String TWO_ONE_END_TIME = "TWO_ONE_END_TIME";
  public static final String TWO_ONE_CAR_TYPE = "TWO_ONE_CAR_TYPE";

  public static final String EXTRA_CAR_LATLNG = "carLatLng";
  public static final String EXTRA_CAR_DIRECTION = "carDirection";
  public static final String EXTRA_CAR_TRANSTYPE = "transType";


  @BindView(R.id.toolbar)
  Toolbar toolbar;

  @BindView(R.id.tv_bus)
  TextView tvBus;
  @BindView(R.id.tv_danger)
  TextView tvDanger;

  @BindView(R.id.btn_refresh)
  ImageButton btnRefresh;

  @BindView(R.id.emptyLayout)
  EmptyLayout emptyLayout;


  @BindView(R.id.rl_bottom_content)
  RelativeLayout rlBottomContent;//弹窗
  @BindView(R.id.tv_car_direction)
  TextView tvCarDirection;
  @BindView(R.id.tv_car_type)
  TextView tvCarType;
  @BindView(R.id.tv_car_number)
  TextView tvCarNumber;

  /**
   * Bound to the tv_car_phone view, but onMarkerClick fills it with the vehicle speed.
   */
  @BindView(R.id.tv_car_phone)
  TextView tvCarSpeed;

  @BindView(R.id.img_car_logo)
  ImageView imgCarLogo;

  @BindView(R.id.rl_two_one)
  RelativeLayout rlTwoOne;
  @BindView(R.id.tv_two_one)
  TextView tvTwoOne;

  /**
   * Road polygon drawn by the latest search. onOkClick tests vehicle positions against it.
   */
  private Polygon mPolygon;

  /**
   * Permission codes saved at login. Checks look for the code followed by a comma, "P0201,",
   * inside this string.
   */
  private String permissionStr;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_bus_danger;
  }

  @Override
  protected String setToolBarTitle() {
    return "两客一危";
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    super.initView(savedInstanceState);
    // Created once and reused for every search. Confirming it calls back into onOkClick.
    carTypeDialog = new SearchCarTypeDialog(mContext);
    carTypeDialog.setOnSearchCarTypeListener(this);
  }


  @Override
  protected void initData() {
    // The lists are created before the request is sent, because the response callbacks and push
    // handlers use them.
    markerOptionsList = new ArrayList<>();
    markerList = new ArrayList<>();
    busData = new ArrayList<>();
    dangerData = new ArrayList<>();
    resultData = new ArrayList<>();
    searchList = new ArrayList<>();
    permissionStr = SPUtil.getString(mContext,"LoginActivityAllPower","");
    // Resets the shared timestamp to a fixed early value so the first request asks the server for
    // the complete vehicle set.
    AppContext.updateTime = "2000-01-01 00:00:00";
    RequestHandler.getInstance().getBusDangerousDynamicData(SPUtil.getToken(mContext), AppContext.updateTime, new RequestBusDangerResult());
  }


  /**
   * Does not clear the map; every caller calls aMap.clear() first. On null or empty input it
   * returns before touching the counters, so those keep their previous text. Each marker carries
   * its data object, which lets onMarkerClick show the details without a lookup.
   */
  private void addMarkerToMap(List<BusDangerousDynamicData> list,int type){
    if (list == null || list.size() == 0){
      return;
    }
    markerList.clear();
    busData.clear();
    dangerData.clear();
    BitmapDescriptor markerBus = MapUtil.getMarkerIcon(mContext, R.drawable.marker_bus);
    BitmapDescriptor markerDanger = MapUtil.getMarkerIcon(mContext, R.drawable.marker_danger);

    for (BusDangerousDynamicData model : list) {
      MarkerOptions options = new MarkerOptions();
      // BusinessUtil.isDangerCar on the transport type decides both the icon and which counter
      // list a vehicle joins.
      if (BusinessUtil.isDangerCar(model.getTransType())){
        dangerData.add(model);
        options.icon(markerDanger);
      }else{
        busData.add(model);
        options.icon(markerBus);
      }
      options.title(model.getVehicleNo());
      options.position(new LatLng(model.getLatitude(), model.getLongitude()));
      Marker marker = aMap.addMarker(options);
      marker.setObject(model);
    }

    // The counters show the sizes of the list just drawn, so after a search they count only the
    // matching vehicles, not all of resultData.
    if (busData.size() == 0) {
      tvBus.setText(CommonUtil.strFormat(mContext, R.string.car_type_bus_count, 0));
    } else {
      tvBus.setText(CommonUtil.strFormat(mContext, R.string.car_type_bus_count, busData.size()));
    }
    if (dangerData.size() == 0) {
      tvDanger.setText(CommonUtil.strFormat(mContext, R.string.car_type_danger_count, 0));
    } else {
      tvDanger.setText(CommonUtil.strFormat(mContext, R.string.car_type_danger_count, dangerData.size()));
    }
  }

  /**
   * carType 3 means all vehicles, 2 dangerous goods and 1 coaches. carDirection 1 or 2 keeps only
   * that direction, and any other value keeps both. Example: with carType 2 and carDirection 1, a
   * dangerous-goods vehicle with direction 2 is added and then removed again, and coaches are
   * never added.
   */
  @Override
  public void onOkClick(String roadUID, int carType, int carDirection, String pileFirst, String pileSecond) {
    // Must run first, because it sets mPolygon, which the containment test below reads.
    queryPileList(roadUID, pileFirst, pileSecond);
    List<BusDangerousDynamicData> carTypeList = new ArrayList<>();
    List<BusDangerousDynamicData> searchResultList = new ArrayList<>();
    for (BusDangerousDynamicData car : resultData) {
      if (carType == 3) {
        carTypeList.add(car);
        if (carDirection == 1) {
          if(!(car.getDirection() == 1)){
            carTypeList.remove(car);
          }
        } else if (carDirection == 2) {
          if(!(car.getDirection() == 2)){
            carTypeList.remove(car);
          }
        }
      } else if (BusinessUtil.isDangerCar(car.getTransType())) {  //危化品
        if (carType == 2) {
          carTypeList.add(car);
          if (carDirection == 1) {
            if(!(car.getDirection() == 1)){
              carTypeList.remove(car);
            }
          } else if (carDirection == 2) {
            if(!(car.getDirection() == 2)){
              carTypeList.remove(car);
            }
          }
        }
      } else {//客车
        if (carType == 1) {
          carTypeList.add(car);
          if (carDirection == 1) {
            if(!(car.getDirection() == 1)){
              carTypeList.remove(car);
            }
          } else if (carDirection == 2) {
            if(!(car.getDirection() == 2)){
              carTypeList.remove(car);
            }
          }
        }
      }
    }

    // Only vehicles whose current position falls inside the searched road polygon survive.
    for (BusDangerousDynamicData data : carTypeList) {
      boolean contains = mPolygon.contains(new LatLng(data.getLatitude(), data.getLongitude()));
      if (contains) {
        searchResultList.add(data);
      }
    }
    if (searchResultList.size() > 0) {
      aMap.clear();
      addMarkerToMap(searchResultList, 0);
    } else {
      // With no match the map is emptied and both counters are set to zero before the toast.
      aMap.clear();
      clearCarCount();
      ToastUtil.showShortToast(R.string.toast_history_data);
    }
    carTypeDialog.dismiss();
  }

  /**
   * Chooses the pile records that outline the search area. "all" takes every pile; two empty pile
   * numbers take the whole road; otherwise the piles between the two given numbers are used, as
   * listed by CommonUtil.getMinBetweenMaxPileList.
   */
  private void queryPileList(final String roadUID, String pileFirst, String pileSecond) {
    List<PileInfo> list = new ArrayList<>();
    List<PileInfo> pileInfoList = new ArrayList<>();
    if (TextUtils.equals(roadUID,"all")) {
      pileInfoList = PileInfoHelper.queryPileInfoList();
      addPolygonToMap(pileInfoList);
    }else{
      if (TextUtils.isEmpty(pileFirst)&&pileSecond.isEmpty()){
        pileInfoList = PileInfoHelper.queryPileListByRoadUID(roadUID);
        addPolygonToMap(pileInfoList);
      }else{

        List<String> pileNoList = CommonUtil.getMinBetweenMaxPileList(pileFirst,pileSecond);
        list = PileInfoHelper.queryPileByNOList(roadUID, pileNoList);
        addPolygonToMap(list);
      }
    }
  }

  /**
   * Builds a closed outline: left-edge points in list order, then right-edge points in reverse.
   * Example: piles A, B, C give the ring A-left, B-left, C-left, C-right, B-right, A-right.
   * Collections.reverse reorders the caller's list in place.
   */
  private void addPolygonToMap(List<PileInfo> pileInfoList) {
    List<LatLng> polygonPoint = new ArrayList<>();
    for (PileInfo model : pileInfoList) {
      polygonPoint.add(new LatLng(model.getLeftLatitude(), model.getLeftLongitude()));
    }
    Collections.reverse(pileInfoList);
    for (PileInfo model : pileInfoList) {
      polygonPoint.add(new LatLng(model.getRightLatitude(), model.getRightLongitude()));
    }

    PolygonOptions options = new PolygonOptions();
    options.fillColor(getResources().getColor(R.color.colorPrimaryDark));
    options.strokeColor(getResources().getColor(R.color.color_transparent_black));
    options.addAll(polygonPoint);

    // Kept so that onOkClick can test vehicle positions against this polygon.
    mPolygon = aMap.addPolygon(options);
  }

  @OnClick({R.id.btn_zoom_big, R.id.btn_zoom_small, R.id.btn_refresh})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.btn_zoom_big:
        aMap.animateCamera(CameraUpdateFactory.zoomIn());
        break;
      case R.id.btn_zoom_small:
        aMap.animateCamera(CameraUpdateFactory.zoomOut());
        break;
      // Zoom buttons only move the camera; refresh sends a new data request.
      case R.id.btn_refresh:
        doClickRefresh();
        break;
    }
  }

  /**
   * Used when a search finds nothing, so the counters match the empty map.
   */
  private void clearCarCount() {
    tvBus.setText(CommonUtil.strFormat(mContext, R.string.car_type_bus_count, 0));
    tvDanger.setText(CommonUtil.strFormat(mContext, R.string.car_type_danger_count, 0));
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.menu_bus_danger, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Handle action bar item clicks here.
    int id = item.getItemId();

    switch (id) {
      case R.id.action_search:
        doClickSearch();
        break;
      case R.id.action_history:
        // The history lookup needs the "P0201," code; search checks the same code in
        // doClickSearch.
        if(permissionStr.contains("P0201,")){
          doClickHistory();
        }else{
          ToastUtil.showShortToast(R.string.no_permission);
        }
        break;
      case R.id.action_alarm:
        doClickAlarm();
        break;
    }

    // The super result is returned even when the item was handled here.
    return super.onOptionsItemSelected(item);
  }

  /**
   * Vehicle type label sent to the history screen. It is set only when a vehicle is selected, so
   * otherwise it keeps its earlier value, which starts as null.
   */
  private String typeCar;

  private void doClickHistory() {
    // When a marker has been tapped, the dialog opens with that vehicle's plate number filled in;
    // otherwise it passes null.
    String carNum = null;
    if(currBDData!=null){
      carNum = currBDData.getVehicleNo();
      if (BusinessUtil.isDangerCar(currBDData.getTransType())){
        typeCar = "危化品车";
      }else{
        typeCar = "营运客车";
      }
    }
    final HistoryDataPopDialog dialog = new HistoryDataPopDialog(mContext, carNum);
    dialog.show();
    dialog.setOnOkListener(new HistoryDataPopDialog.OnOkClickListener() {
      @Override
      public void onOkClick(String carNumber, String beginTime, String endTime) {
        Logger.d("carNumber:" + carNumber + ",beginTime:" + beginTime + ",endTime:" + endTime);
        // Plate number and both times must be non-empty before the history screen opens.
        if (TextUtils.isEmpty(carNumber)) {
          ToastUtil.showShortToast("车牌号码不能为空");
        } else if (TextUtils.isEmpty(beginTime) || TextUtils.isEmpty(endTime)) {
          ToastUtil.showShortToast("开始时间或结束时间不能为空");
        } else {
          Bundle bundle = new Bundle();
          bundle.putString(TWO_ONE_CAR_NUMBER, carNumber);
          bundle.putString(TWO_ONE_BEGIN_TIME, beginTime);
          bundle.putString(TWO_ONE_END_TIME, endTime);
          bundle.putString(TWO_ONE_CAR_TYPE,typeCar);
          openActivity(HistoryRecordBusDangerActivity.class, bundle);
          dialog.dismiss();
          // Posts the same socket message code as onPause. onResume and a successful load post
          // code 1.
          EventUtil.postEvent(new EventSendSocketMessage(1, 2));
        }
      }
    });
  }

  /**
   * The no-argument constructor leaves type at 0, used for the first load. TYPE_REFRESH marks a
   * refresh-button request.
   */
  private class RequestBusDangerResult extends RequestListener<BusDangerousDynamicData> {

    private int type;

    public RequestBusDangerResult() {
    }

    public RequestBusDangerResult(int type) {
      this.type = type;
    }

    @Override
    public void onBefore() {
      // The refresh button stays disabled until one of the result callbacks enables it again,
      // which blocks overlapping requests.
      btnRefresh.setClickable(false);
      if (type != TYPE_REFRESH) {
        emptyLayout.setEmptyType(EmptyLayout.EMPTY_NETWORK_LOADING);
      }
    }

    /**
     * Nothing new on the server, so the map is cleared and markers are redrawn from the shared
     * cached list. UI work is posted to the main thread.
     */
    @Override
    public void onDataNoChange() {
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          btnRefresh.setClickable(true);
          resultData = AppContext.busDangerDataList;
          aMap.clear();
          addMarkerToMap(resultData, type);
          ToastUtil.showShortToast(R.string.toast_data_no_change);
        }
      });
    }

    /**
     * Clearing isFirstEnter lets onResume post the socket message from now on.
     */
    @Override
    public void onResponse(List<BusDangerousDynamicData> result) {
      isFirstEnter = false;
      btnRefresh.setClickable(true);
      emptyLayout.dismiss();
      // An empty result leaves the markers and resultData unchanged.
      if(result==null||result.size()==0){
        if (type != TYPE_REFRESH) {
          ToastUtil.showShortToast(R.string.toast_no_data);
        }
      }else{
        EventUtil.postEvent(new EventSendSocketMessage(1, 1));
        // resultData and the shared cache point to the same list, so later push merges also change
        // the cached copy that onDataNoChange redraws.
        AppContext.busDangerDataList = result;
        resultData = result;
        // The next request sends this time, so the server can answer with onDataNoChange when
        // nothing has changed since.
        AppContext.updateTime = DateFormatUtil.getCurrentTimeStr();
        aMap.clear();
        addMarkerToMap(resultData,type);
      }
    }

    @Override
    public void onError() {
      btnRefresh.setClickable(true);
      emptyLayout.dismiss();
      ToastUtil.showShortToast(R.string.toast_request_error);
    }
  }

  /**
   * Without a cached list the timestamp is reset, so this request asks for everything. Otherwise
   * only changes since the last successful load are asked for.
   */
  private void doClickRefresh() {
    if (AppContext.busDangerDataList == null) {
      AppContext.updateTime = "2000-01-01 00:00:00";
    }
    RequestHandler.getInstance().getBusDangerousDynamicData(SPUtil.getToken(mContext), AppContext
        .updateTime, new RequestBusDangerResult(TYPE_REFRESH));
  }

  private void doClickSearch() {
    // With an empty permission string nothing happens at all, not even the no-permission toast.
    if(!TextUtils.isEmpty(permissionStr)) {
      if (!permissionStr.contains("P0201,")) {
        ToastUtil.showShortToast(R.string.no_permission);
      }else{
        carTypeDialog.show();
      }
    }
  }

  /**
   * Opens the alarm list filtered to coach alarms.
   */
  private void doClickAlarm() {
    Intent intent = new Intent(mContext, AlarmActivity.class);
    intent.putExtra(AlarmActivity.EXTRA_ALARM_TYPE, AlarmActivity.ALARM_TYPE_BUS);
    mContext.startActivity(intent);
  }

  /**
   * Returns true, which tells AMap the tap is handled here, so the info window is shown explicitly
   * above.
   */
  @Override
  public boolean onMarkerClick(Marker marker) {
    currentClickMarker = marker;
    marker.showInfoWindow();
    // The enter animation replays on every tap, even when the panel is already visible.
    if (rlBottomContent.getVisibility() == View.GONE) {
      rlBottomContent.setVisibility(View.VISIBLE);
      rlBottomContent.startAnimation(AnimationUtils.loadAnimation(mContext,R.anim.anim_enter));
    } else {
      rlBottomContent.startAnimation(AnimationUtils.loadAnimation(mContext,R.anim.anim_enter));
    }
    currBDData = (BusDangerousDynamicData) marker.getObject();
    if (currBDData != null) {
      tvCarSpeed.setText(CommonUtil.strFormat(mContext, R.string.car_speed, currBDData.getLocator_Rate()) + "km/h");
      tvCarNumber.setText(currBDData.getVehicleNo());
      // Direction 1 selects one label, and any other value selects the second.
      if(currBDData.getDirection()==1){
        tvCarDirection.setText("往广州方向");
      }else{
        tvCarDirection.setText("往湖南方向");
      }
      if (BusinessUtil.isDangerCar(currBDData.getTransType())) {
        tvCarType.setText(R.string.car_type_danger);
        imgCarLogo.setBackgroundResource(R.drawable.ic_danger);
      } else {
        tvCarType.setText(R.string.car_type_bus);
        imgCarLogo.setBackgroundResource(R.drawable.ic_bus);
      }
    }
    return true;
  }

  /**
   * Data of the last tapped vehicle. doClickHistory reads it; tapping the map does not clear it.
   */
  private BusDangerousDynamicData currBDData;

  /**
   * Tapping empty map hides the details panel and the info window of the last tapped marker.
   */
  @Override
  public void onMapClick(LatLng latLng) {
    rlBottomContent.setVisibility(View.GONE);
    if (currentClickMarker != null && currentClickMarker.isInfoWindowShown()) {
      currentClickMarker.hideInfoWindow();
    }
  }


// EventBus 处理//////////////////////////////////////////////////////////////////////////////////////

  private boolean isFirstEnter = true;

  /**
   * Built in resultData order, so an indexOf result here is also that vehicle's position in
   * resultData.
   */
  public ArrayList<String> getOriginCarNo() {
    ArrayList<String> originCarNo = new ArrayList<>();
    for (BusDangerousDynamicData car : resultData) {
      originCarNo.add(car.getVehicleNo());
    }
    return originCarNo;
  }

  public ArrayList<String> getPushCarNo(List<BusDangerousDynamicData> list) {
    ArrayList<String> pushCarNo = new ArrayList<>();
    for (BusDangerousDynamicData car : list) {
      pushCarNo.add(car.getVehicleNo());
    }
    return pushCarNo;
  }

  /**
   * Vehicles leaving are matched by their vin, compared against the plate numbers taken from
   * resultData.
   */
  public ArrayList<String> getPushOutCarNo(List<SocketPushBusDanger> list) {
    ArrayList<String> pushCarNo = new ArrayList<>();
    for (SocketPushBusDanger car : list) {
      pushCarNo.add(car.getVin());
    }
    return pushCarNo;
  }

  /**
   * Merges pushed vehicles into resultData by plate number, replacing known ones and adding new
   * ones. Example: resultData [A, B] with push [B', C] becomes [A, B', C].
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onSocketPushEvent(EventSocketBusDanger msg) {
    final List<BusDangerousDynamicData> list = msg.getBusDangerList();
    if (list == null || list.size() == 0) {
      return;
    }
    Logger.e("推送两客一危数量：" + list.size());
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        ArrayList<String> originCarNo = getOriginCarNo();
        ArrayList<String> pushCarNo = getPushCarNo(list);
        // Before any vehicles are loaded, pushes are dropped rather than merged.
        if (originCarNo == null || originCarNo.size() == 0) {
          return;
        }
        // pushCarNo and list share indexes, so index i of each names the same vehicle.
        for(int i = 0; i < pushCarNo.size(); i++){
          String pushStr = pushCarNo.get(i);
          BusDangerousDynamicData pushModel = list.get(i);
          if (originCarNo.contains(pushStr)) {
            int originIndex = originCarNo.indexOf(pushStr);
            resultData.set(originIndex, pushModel);
          }else {
            resultData.add(pushModel);
            // Adding the plate here keeps originCarNo aligned with resultData, so a repeated plate
            // later in the same push replaces the entry instead of adding it again.
            originCarNo.add(pushModel.getVehicleNo());
          }
        }
        // The merge runs on the main thread, as every other use of resultData does; the map is
        // redrawn via an event.
        EventUtil.postEvent(new EventComputerPushCar(1));
      }
    });
  }

  /**
   * Only type 1 triggers a redraw. The whole merged resultData is drawn again, and any search
   * filter in effect is dropped.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void computeSuccessEvent(EventComputerPushCar msg) {
    if (msg.getType() == 1) {
      Logger.e("两客一危总数：" + resultData.size());
      //刷新地图
      aMap.clear();
      addMarkerToMap(resultData,TYPE_REFRESH);
    }
  }

  /**
   * Removes departing vehicles from resultData. Example: [A, B, C] with B leaving becomes [A, C].
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onSocketPushCarOut(EventSocketDangerOut dangerOut){
    final List<SocketPushBusDanger> list = dangerOut.getModel();
    if (list == null || list.size() == 0) {
      return;
    }
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        ArrayList<String> originCarNo = getOriginCarNo();
        ArrayList<String> pushCarNo = getPushOutCarNo(list);
        if (originCarNo == null || originCarNo.size() == 0) {
          return;
        }
        for(int i = 0; i < pushCarNo.size(); i++){
          String pushStr = pushCarNo.get(i);
          if (originCarNo.contains(pushStr)) {
            int originIndex = originCarNo.indexOf(pushStr);
            resultData.remove(originIndex);
            // Removing from both lists at the same index keeps them aligned for the next departing
            // vehicle.
            originCarNo.remove(originIndex);
          }
        }
        EventUtil.postEvent(new EventComputerPushCar(1));
      }
    });
  }

  @Override
  public void onPause() {
    super.onPause();
    Logger.d("Bus onPause");
    // Socket message code 2 is posted whenever the screen leaves the foreground.
    EventUtil.postEvent(new EventSendSocketMessage(1, 2));
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Skipped on the first resume before any data has loaded; onResponse posts code 1 itself once
    // data arrives.
    if(!isFirstEnter){
      EventUtil.postEvent(new EventSendSocketMessage(1, 1));
    }
  }
}
