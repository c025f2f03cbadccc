/*
 * Helpers for an AMap map. The traffic pair share the "isTraffic" preference: controlTraffic only
 * applies the stored value, and controlTrafficByClick flips it and saves it.
 * addMarkerAndComputeCamera clears the map and draws the event marker and a circle. It then reads
 * stored camera JSON through BaseDataHelper, keeps the cameras inside that circle and passes them
 * to BusinessBox. The remaining methods build markers and convert between coordinate types.
 */
package com.bravivo.zhanglu.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.orhanobut.logger.Logger;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.model.DeviceBaseModel;
import com.bravivo.zhanglu.ui.BusinessBox;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 地图相关工具类
 */

public class MapUtil {
    /**
     * 控制交通状况的显示和隐藏
     */
    public static void controlTraffic(Context context, AMap aMap, ImageButton v) {
        // A missing preference counts as true, so traffic shows until the user first turns it off.
        boolean isTraffic = SPUtil.getBoolean(context, "isTraffic", true);
        if (isTraffic) {
            aMap.setTrafficEnabled(true);// 显示实时路况图层，aMap是地图控制器对象。
            v.setBackgroundResource(R.drawable.btn_traffic_visibly);
        } else {
            aMap.setTrafficEnabled(false);// 隐藏实时路况图层，aMap是地图控制器对象。
            v.setBackgroundResource(R.drawable.btn_traffic_gone);
        }
    }

    /**
     * 点击切换交通状况的显示和隐藏
     */
    public static void controlTrafficByClick(Context context, AMap aMap, ImageButton v) {
        // The inverted value is saved first, so a later controlTraffic call restores what the user
        // just chose. For example, a stored true becomes false, and the layer and the button both
        // switch to hidden.
        boolean isTraffic = SPUtil.getBoolean(context, "isTraffic", true);
        if (isTraffic) {
            SPUtil.putBoolean(context, "isTraffic", false);
            aMap.setTrafficEnabled(false);
            v.setBackgroundResource(R.drawable.btn_traffic_gone);
        } else {
            SPUtil.putBoolean(context, "isTraffic", true);
            aMap.setTrafficEnabled(true);
            v.setBackgroundResource(R.drawable.btn_traffic_visibly);
        }
    }

    /**
     * 生成地图 marker 图标
     */
    public static BitmapDescriptor getMarkerIcon(Context context, int resId) {
        // The drawable is wrapped in an ImageView because BitmapDescriptorFactory.fromView renders
        // a view into the marker bitmap.
        ImageView markerView = new ImageView(context);
        markerView.setImageResource(resId);
        return BitmapDescriptorFactory.fromView(markerView);
    }

    /**
     * 地图添加 marker并计算周围摄像头信息
     */
    public static DeviceBaseModel addMarkerAndComputeCamera(Context context, AMap aMap, LatLng latLng, int eventType, int roadDirection) {
        // Clearing removes earlier markers and circles, so repeated calls leave only the newest
        // event marker and its circle.
        aMap.clear();
        BitmapDescriptor constructionIcon = MapUtil.getMarkerIcon(context, R.drawable.marker_record_construction);
        BitmapDescriptor accidentIcon = MapUtil.getMarkerIcon(context, R.drawable.marker_accident);
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        //判断记录类型，不同类型事件选取不同marker
        if (eventType == 3) {
            // Event type 3 gets the construction icon; every other value, unexpected ones
            // included, falls back to the accident icon.
            markerOptions.icon(constructionIcon);
        } else {
            markerOptions.icon(accidentIcon);
        }
        aMap.addMarker(markerOptions);
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 12));

        //画圆圈计算附近摄像头
        final CircleOptions circleOptions = new CircleOptions();
        circleOptions.center(latLng);
        circleOptions.strokeColor(Color.TRANSPARENT);  //TRANSPARENT透明色
        // AMap circle radii are in meters, so a camera within 2000 m of the event point counts as
        // near.
        circleOptions.radius(2000);
        // The circle must be on the map because its contains check is what filters the cameras
        // below. Its stroke is transparent, so no outline is drawn.
        final Circle circle = aMap.addCircle(circleOptions);
        String cameraJsonContent;
        // Direction 1 reads the up-direction camera list and 2 the down-direction list; any other
        // value reads the list for both directions.
        if (roadDirection == 1) {
            cameraJsonContent = BaseDataHelper.getBaseDataByKey(BaseDataHelper.KEY_UP_CAMERA);
        } else if (roadDirection == 2) {
            cameraJsonContent = BaseDataHelper.getBaseDataByKey(BaseDataHelper.KEY_DOWN_CAMERA);
        } else {
            cameraJsonContent = BaseDataHelper.getBaseDataByKey(BaseDataHelper.KEY_BOTH_CAMERA);
        }
        if (TextUtils.isEmpty(cameraJsonContent)) {
            // With no stored camera data the method returns null, but the marker and circle have
            // already been drawn.
            return null;
        } else {
            List<DeviceBaseModel> cameraList = JSON.parseArray(cameraJsonContent,
                    DeviceBaseModel.class);
            List<DeviceBaseModel> nearDeviceList = new ArrayList<>();
            if (cameraList != null && cameraList.size() > 0) {
                for (DeviceBaseModel camera : cameraList) {
                    // A camera is skipped only when both coordinates are zero; one at (0, 121.5)
                    // is still tested against the circle.
                    if (camera.getLatitude() == 0 && camera.getLongitude() == 0) {
                        continue;
                    }
                    LatLng cameraLatlng = new LatLng(camera.getLatitude(),
                            camera.getLongitude());
                    if (circle.contains(cameraLatlng)) {
                        nearDeviceList.add(camera);
                    }
                }
                Logger.e("附近摄像枪数据：" + nearDeviceList.size());
            }
            // This is reached even when parsing yields null or no cameras; BusinessBox then
            // receives an empty list.
            return BusinessBox.chooseNearCameraToMap(context, latLng, nearDeviceList);
        }
    }

    /**
     * GPS坐标转换成高德坐标
     */
    public static LatLng convertGPSToGaoDe(Context context, LatLng latLng) {
        // Conversion runs only when both values are nonzero. A point such as (0, 116.4) is
        // returned unchanged.
        if (latLng.latitude != 0 && latLng.longitude != 0) {
            // 将该坐标转换为高德坐标系中的坐标
            CoordinateConverter converter = new CoordinateConverter(context);
            // CoordType.GPS 待转换坐标类型
            converter.from(CoordinateConverter.CoordType.GPS);
            // latLng待转换坐标点
            converter.coord(latLng);
            // 执行转换操作
            return converter.convert();
        }
        return latLng;
    }


    /**
     * 生成一个 MarkerOptions图层
     */
    public static MarkerOptions getMarker(double latitude, double longitude) {
        LatLng latLng = new LatLng(latitude, longitude);
        return new MarkerOptions().position(latLng);
    }

    public static MarkerOptions getMarker(LatLng latLng) {
        return new MarkerOptions().position(latLng);
    }

    public static MarkerOptions getMarkerOptions(Context context, LatLng currentLatLng, int resId) {
        return new MarkerOptions().position(currentLatLng).icon(MapUtil.getMarkerIcon(context, resId));
    }

    /**
     * LatLng到LatLonPoint坐标类型转化
     */
    public static LatLonPoint convertToLatLonPoint(LatLng latLng) {
        // Copies latitude and longitude into the search SDK's point type; convertToLatLng does the
        // reverse.
        return new LatLonPoint(latLng.latitude, latLng.longitude);
    }

    /**
     * LatLonPoint到LatLng坐标类型转化
     */
    public static LatLng convertToLatLng(LatLonPoint latLonPoint) {
        return new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
    }
}
