/*
 * Static helpers for JSON request parameters, string formatting, color lookup, connectivity,
 * neighbours in ordered lists and pile ranges. The up and down lookups share one path: a linear
 * index search by UID, then getNeighbor steps one position back or forward. An unknown UID gives
 * index -1 and a null result, as does stepping past either end of the list.
 */
package com.bravivo.zhanglu.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.bravivo.zhanglu.model.DeviceBaseModel;
import com.bravivo.zhanglu.model.ParamModel;
import com.bravivo.zhanglu.model.TollStationModel;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 通用工具类
 */
public class CommonUtil {

    /**
     * 请求参数转为 dataValue 的JSON：[{"name":..,"value":..}, ...]
     */
    public static String getJson(List<ParamModel> list) {
        return JSON.toJSONString(list);
    }

    /**
     * 用字符串资源格式化参数
     */
    public static String strFormat(Context context, int resId, Object... args) {
        return String.format(context.getString(resId), args);
    }

    public static int getColorInt(Context context, int colorId) {
        return ContextCompat.getColor(context, colorId);
    }

    /**
     * 网络是否连接
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and no active network are both reported as not connected.
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    /**
     * 按道路顺序排列的收费站中，前一个为上一站，没有时返回null
     */
    public static TollStationModel getUpTollStation(List<TollStationModel> list, String tollStationUID) {
        return getNeighbor(list, indexOfTollStation(list, tollStationUID), -1);
    }

    public static TollStationModel getDownTollStation(List<TollStationModel> list, String tollStationUID) {
        return getNeighbor(list, indexOfTollStation(list, tollStationUID), 1);
    }

    /**
     * 排好序的摄像头中，前一个为上一个摄像头，没有时返回null
     */
    public static DeviceBaseModel getUpCamera(List<DeviceBaseModel> list, String deviceUID) {
        return getNeighbor(list, indexOfDevice(list, deviceUID), -1);
    }

    public static DeviceBaseModel getDownCamera(List<DeviceBaseModel> list, String deviceUID) {
        return getNeighbor(list, indexOfDevice(list, deviceUID), 1);
    }

    private static int indexOfTollStation(List<TollStationModel> list, String uid) {
        for (int i = 0; i < list.size(); i++) {
            // TextUtils.equals treats two nulls as equal, so a null uid matches the first entry
            // whose UID is null.
            if (TextUtils.equals(list.get(i).getTollStationUID(), uid)) {
                return i;
            }
        }
        // The first match wins when UIDs repeat; -1 means the UID was not found.
        return -1;
    }

    private static int indexOfDevice(List<DeviceBaseModel> list, String uid) {
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.equals(list.get(i).getDeviceUID(), uid)) {
                return i;
            }
        }
        return -1;
    }

    private static <T> T getNeighbor(List<T> list, int index, int step) {
        int i = index + step;
        // The index >= 0 check stops an unknown UID (-1 + 1 = 0) from returning the first element;
        // in a list of 3, index 2 with step 1 gives i = 3, which fails i < 3 and returns null.
        return index >= 0 && i >= 0 && i < list.size() ? list.get(i) : null;
    }

    /**
     * 两个桩号（整公里数字）之间含两端的所有桩号，如 "3","1" 得到 K1,K2,K3；只填一个时只有该桩号
     */
    public static List<String> getMinBetweenMaxPileList(String pileFirst, String pileSecond) {
        // An empty side copies the other, so ("", "5") makes both 5 and the result is [K5].
        int first = Integer.parseInt(TextUtils.isEmpty(pileFirst) ? pileSecond : pileFirst);
        int second = Integer.parseInt(TextUtils.isEmpty(pileSecond) ? pileFirst : pileSecond);
        List<String> list = new ArrayList<>();
        // Argument order does not matter, and both ends are included: "10" and "7" give 4 entries,
        // K7 through K10.
        for (int i = Math.min(first, second); i <= Math.max(first, second); i++) {
            list.add("K" + i);
        }
        return list;
    }
}
