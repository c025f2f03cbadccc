/*
 * Static map helpers that turn project models into AMap overlays: a road outline polyline built
 * from stored pile coordinates, event and vehicle markers with type-specific icons, and a pick of
 * the nearest device by straight-line distance. Each marker carries its source model through
 * setObject, so marker-click code can read the model back from the Marker. loadCarIntoMap clears
 * the whole map first, so anything drawn before it, including the outline and event markers, is
 * gone unless it is drawn again afterwards.
 */
package com.bravivo.zhanglu.ui;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.greendao.helper.PileInfoHelper;
import com.bravivo.zhanglu.model.DeviceBaseModel;
import com.bravivo.zhanglu.model.EventInfoModel;
import com.bravivo.zhanglu.model.IntVclDynamicHistory;
import com.bravivo.zhanglu.model.PileInfo;
import com.bravivo.zhanglu.utils.MapUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 本项目地图相关的业务方法，方便直接调用以及统一管理<br/>
 * 说明：<br/>
 * 1.此类方法使用本项目相关业务model<br/>
 */
public class BusinessBox {

    /**
     * 按桩号位置在地图上绘制路段轮廓线
     *
     * @param context 上下文
     * @param aMap    地图
     */
    public static void loadPileIntoMap(Context context, AMap aMap) {

        // Pile rows are joined in the order the helper returns them, and that order decides how
        // the outline's vertices connect; a null or empty result leaves the list empty, and an
        // empty polyline is still added.
        List<PileInfo> listPile = PileInfoHelper.queryPileInfoList();
        List<LatLng> listPolyLine = new ArrayList<LatLng>();

        if (listPile != null && listPile.size() > 0) {
            for (PileInfo item : listPile) {
                listPolyLine.add(new LatLng(item.getLatitude(), item.getLongitude()));
            }
        }

        //获取轮廓线并绘制
        PolylineOptions polyline = new PolylineOptions();
        polyline.addAll(listPolyLine);
        polyline.width(40);
        polyline.color(context.getResources().getColor(R.color.color_transparent_black));
        aMap.addPolyline(polyline);
    }

    /**
     * 在地图上添加事件标记，ParentType为3的事件为施工，按是否匝道区分图标；<br/>
     * 其他事件使用事故图标。
     *
     * @param context   上下文
     * @param aMap      地图
     * @param eventList 事件列表
     */
    public static void loadEventIntoMap(Context context, AMap aMap, List<EventInfoModel> eventList) {

        // Each icon is built once before the loop and shared by every marker of that kind, rather
        // than rebuilt for each event.
        BitmapDescriptor constructionIcon = MapUtil.getMarkerIcon(context, R.drawable.marker_record_construction);
        BitmapDescriptor accidentIcon = MapUtil.getMarkerIcon(context, R.drawable.marker_accident);
        BitmapDescriptor rampIcon = MapUtil.getMarkerIcon(context, R.drawable.marker_ramp_construction);

        for (EventInfoModel eventInfo : eventList) {
            MarkerOptions markerOptions = new MarkerOptions();

            // Any parent type other than 3 takes this branch, so an unrecognised event kind also
            // shows the accident icon.
            if (eventInfo.getIncidentParentType() != 3) {
                markerOptions.title(eventInfo.getIncidentTypeName());
                markerOptions.icon(accidentIcon);
            } else {
                //施工事件：匝道施工与路段施工使用不同图标
                if (eventInfo.getIsRamp()) {
                    markerOptions.icon(rampIcon);
                    markerOptions.title(eventInfo.getIncidentTypeName());
                } else {
                    markerOptions.icon(constructionIcon);
                    markerOptions.title(eventInfo.getIncidentTypeName());
                }
            }

            //无经纬度时按起始桩号定位
            if (eventInfo.getLatitude() != 0 && eventInfo.getLongitude() != 0) {
                markerOptions.position(new LatLng(eventInfo.getLatitude(), eventInfo.getLongitude()));
            } else if (!TextUtils.isEmpty(eventInfo.getBeginPile())) {
                // The pile lookup is scoped by the event's road UID, so the same pile number on
                // another road resolves to a different point; a null result leaves the options
                // without a position.
                LatLng latLng = PileInfoHelper.queryPileLatLng(context, eventInfo.getRoadUID(), eventInfo.getBeginPile());
                if (latLng != null) {
                    markerOptions.position(latLng);
                }
            }

            Marker marker = aMap.addMarker(markerOptions);
            // The event model is attached to the marker so click handling can recover it with
            // getObject.
            marker.setObject(eventInfo);
        }
    }

    /**
     * 选择事件发生地附近地摄像头进行播放
     *
     * @param context         上下文
     * @param eventLatLng     事件发生地经纬度
     * @param nearDeviceInfos 附近的设备集合
     * @return 设备对象
     */
    public static DeviceBaseModel chooseNearCameraToMap(Context context, LatLng eventLatLng, List<DeviceBaseModel> nearDeviceInfos) {

        // Stays null for a null or empty list, so callers must handle a null result.
        DeviceBaseModel resultModel = null;
        //判断附近摄像头集是否为空
        if (nearDeviceInfos == null || nearDeviceInfos.size() == 0) {
            //为空直接跳过
        } else if (nearDeviceInfos.size() == 1) {
            resultModel = nearDeviceInfos.get(0);
        } else {
            // A linear scan keeps the index of the closest device so far, and only a strictly
            // smaller distance replaces it, so ties keep the earlier device; for example,
            // distances of 120 m, 80 m and 80 m give index 1.
            int minDeviceIndex = 0;
            for (int i = 1; i < nearDeviceInfos.size(); i++) {
                LatLng minDeviceLatLong = new LatLng(nearDeviceInfos.get(minDeviceIndex).getLatitude(), nearDeviceInfos.get(minDeviceIndex).getLongitude());
                LatLng curDeviceLatLong = new LatLng(nearDeviceInfos.get(i).getLatitude(), nearDeviceInfos.get(i).getLongitude());
                // Both values are straight-line distances in metres from AMapUtils, with no road
                // routing involved.
                float minDistance = AMapUtils.calculateLineDistance(eventLatLng, minDeviceLatLong);
                float curDistance = AMapUtils.calculateLineDistance(eventLatLng, curDeviceLatLong);
                if (curDistance < minDistance) {
                    minDeviceIndex = i;
                }
            }
            resultModel = nearDeviceInfos.get(minDeviceIndex);
        }
        return resultModel;
    }

    /**
     * 加载车辆到地图上
     *
     * @param context 上下文
     * @param aMap    地图
     * @param carList 车辆列表
     */
    public static void loadCarIntoMap(Context context, AMap aMap, List<IntVclDynamicHistory> carList) {
        // Clearing removes every overlay on the map, not only earlier car markers, so each call
        // redraws the full vehicle set from carList.
        aMap.clear();
        BitmapDescriptor ykMarkerIcon = MapUtil.getMarkerIcon(context, R.drawable.marker_yh);
        BitmapDescriptor zjMarkerIcon = MapUtil.getMarkerIcon(context, R.drawable.marker_zj);
        BitmapDescriptor lzMarkerIcon = MapUtil.getMarkerIcon(context, R.drawable.marker_lz);
        BitmapDescriptor xzMarkerIcon = MapUtil.getMarkerIcon(context, R.drawable.marker_xz);

        for (IntVclDynamicHistory curCar : carList) {
            MarkerOptions markerOptions = new MarkerOptions();
            //车图标
            int vehicleType = curCar.getVehicleType();
            // Vehicle types other than 1, 2, 3 and 5 get no icon call here, so those markers carry
            // no custom icon.
            switch (vehicleType) {
                case 2:
                    markerOptions.icon(zjMarkerIcon);
                    break;
                case 1:
                    markerOptions.icon(lzMarkerIcon);
                    break;
                case 5:
                    markerOptions.icon(xzMarkerIcon);
                    break;
                case 3:
                    markerOptions.icon(ykMarkerIcon);
                    break;
                default:
                    break;
            }
            //车牌号
            markerOptions.title(curCar.getVehicleNo());
            //设置标注覆盖的位置
            markerOptions.position(new LatLng(curCar.getLatitude(), curCar.getLongitude()));
            //添加标注
            Marker carMarker = aMap.addMarker(markerOptions);
            // Attaching the car model lets marker clicks recover its plate number and position.
            carMarker.setObject(curCar);
        }
    }

}
