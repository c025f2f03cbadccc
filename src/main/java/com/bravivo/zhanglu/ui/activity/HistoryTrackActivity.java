/*
 * Draws a vehicle's past route on the map from one of three sticky events: an internal vehicle
 * history list, a wrapped history list from the record list, or one passenger or dangerous-goods
 * trajectory segment. Each subscriber removes its sticky event, turns the records into points, and
 * passes them to drawTrack(). Points whose latitude or longitude is 0 are skipped. drawTrack()
 * clears the map, then draws a polyline with green start and red end markers and fits the camera
 * to all points, or only shows a toast when no point remains.
 */
package com.bravivo.zhanglu.ui.activity;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.PolylineOptions;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseMapActivity;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.eventbus.event.EventToHistoryTrackActivity;
import com.bravivo.zhanglu.model.BDHistoryTrajectory;
import com.bravivo.zhanglu.model.BusDangerousDynamicData;
import com.bravivo.zhanglu.model.IntVclDynamicHistory;
import com.bravivo.zhanglu.utils.MapUtil;
import com.bravivo.zhanglu.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 历史轨迹：把收到的位置点按顺序连成线，并标出起点和终点
 */
public class HistoryTrackActivity extends BaseMapActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history_track;
    }

    @Override
    protected String setToolBarTitle() {
        return "历史轨迹";
    }

    /**
     * 车辆详情传来的内部车辆历史动态（粘性List）
     */
    @Subscribe(sticky = true)
    public void onEvent(List<IntVclDynamicHistory> list) {
        //移除sticky
        EventUtil.removeStickyEvent(list);
        drawCarTrack(list);
    }

    /**
     * 轨迹列表（HistoryRecordActivity）传来的历史动态
     */
    @Subscribe(sticky = true)
    public void onEvent(EventToHistoryTrackActivity event) {
        // Removed for the same reason, so an old route is not redrawn later.
        EventUtil.removeStickyEvent(event);
        drawCarTrack(event.getList());
    }

    /**
     * 两客一危的一段历史轨迹（HistoryRecordBusDangerActivity）
     */
    @Subscribe(sticky = true)
    public void onEvent(BDHistoryTrajectory trajectory) {
        EventUtil.removeStickyEvent(trajectory);
        List<LatLng> points = new ArrayList<>();
        // Missing dynamic data leaves the point list empty, and drawTrack() then shows the no-data
        // toast.
        if (trajectory.getVehicleDynamicData() != null) {
            for (BusDangerousDynamicData data : trajectory.getVehicleDynamicData()) {
                addPoint(points, data.getLatitude(), data.getLongitude());
            }
        }
        drawTrack(points);
    }

    private void drawCarTrack(List<IntVclDynamicHistory> list) {
        List<LatLng> points = new ArrayList<>();
        // A null list gives no points, which leads to the same toast.
        if (list != null) {
            for (IntVclDynamicHistory history : list) {
                addPoint(points, history.getLatitude(), history.getLongitude());
            }
        }
        drawTrack(points);
    }

    /**
     * 经纬度为0的点视为无定位，不加入轨迹
     */
    private void addPoint(List<LatLng> points, double latitude, double longitude) {
        // Either coordinate being exactly 0 drops the point, e.g. (0, 113.2) is skipped.
        if (latitude != 0 && longitude != 0) {
            points.add(new LatLng(latitude, longitude));
        }
    }

    private void drawTrack(List<LatLng> points) {
        // The map is cleared even when no points remain, so the previous route never lingers.
        aMap.clear();
        if (points.size() == 0) {
            ToastUtil.showShortToast(R.string.toast_history_data);
            return;
        }
        //轨迹线
        PolylineOptions polyline = new PolylineOptions();
        polyline.addAll(points);
        // The line is 12 pixels wide in the theme's primary color.
        polyline.width(12);
        polyline.color(getResources().getColor(R.color.colorPrimary));
        aMap.addPolyline(polyline);
        //起点、终点
        aMap.addMarker(MapUtil.getMarker(points.get(0)).title("起点")
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN)));
        // With a single point, the start and end markers sit on the same spot.
        aMap.addMarker(MapUtil.getMarker(points.get(points.size() - 1)).title("终点")
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)));
        //缩放到整条轨迹
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng point : points) {
            builder.include(point);
        }
        // The bounds cover every point, with 100 pixels of padding at the screen edges.
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 100));
    }
}
