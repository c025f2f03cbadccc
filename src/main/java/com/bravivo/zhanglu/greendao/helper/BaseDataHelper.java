/*
 * Stores strings under fixed keys in the BaseData table and turns the JSON kept under some keys
 * into model objects. Every method reaches the table through getBaseDataDao, which fetches the DAO
 * from the application's session on each call. Writes replace any row that has the same primary
 * key. Reads give null when the key has no row or its value is empty.
 */
package com.bravivo.zhanglu.greendao.helper;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.bravivo.zhanglu.AppContext;
import com.bravivo.zhanglu.greendao.entity.BaseData;
import com.bravivo.zhanglu.greendao.gen.BaseDataDao;
import com.bravivo.zhanglu.model.HighwayMergeRoadRecord;
import com.bravivo.zhanglu.model.SysUserInfo;

import java.util.List;

public class BaseDataHelper {
    /**
     * Each key names one row of the table; within this class only the user-info and highway-list
     * keys are read or written.
     */
    public static final String KEY_USER_INFO = "keyUserInfo";
    public static final String KEY_DEFAULT_ROAD = "keyDefaultRoad";
    public static final String KEY_HIGHWAY_LIST = "keyHighwayList";
    public static final String KEY_UP_CAMERA = "keyUpCamera";
    public static final String KEY_DOWN_CAMERA = "keyDownCamera";
    public static final String KEY_BOTH_CAMERA = "keyBothCamera";
    public static final String KEY_TOLL_STATION = "keyTollStation";
    public static final String KEY_SERVICE_AREA = "keyServiceArea";

    public static BaseDataDao getBaseDataDao(){
        return AppContext.getAppContext().getDaoSession().getBaseDataDao();
    }

    public static void insertBaseData(BaseData baseData){
        getBaseDataDao().insertOrReplace(baseData);
    }

    /**
     * unique() expects at most one row per key, and greenDAO throws if the query matches more than
     * one.
     */
    public static String getBaseDataByKey(String key){
        BaseData unique = getBaseDataDao().queryBuilder().where(BaseDataDao.Properties.Key.eq(key)).unique();
        return unique != null ? unique.getValue() : null;
    }

    public static List<HighwayMergeRoadRecord> getHighwayMergeRoadRecordList(){
        String dataJson = getBaseDataByKey(KEY_HIGHWAY_LIST);
        // Both a missing row and an empty string give null rather than an empty list, so callers
        // must check for null.
        return !TextUtils.isEmpty(dataJson) ? JSON.parseArray(dataJson, HighwayMergeRoadRecord.class) : null;
    }

    public static void insertUserInfo(String dataJson){
        insertBaseData(new BaseData(KEY_USER_INFO, dataJson));
    }

    public static SysUserInfo getUserInfo(){
        String dataJson = getBaseDataByKey(KEY_USER_INFO);
        return !TextUtils.isEmpty(dataJson) ? JSON.parseObject(dataJson, SysUserInfo.class) : null;
    }

    public static String getUserPhone(){
        SysUserInfo userInfo = getUserInfo();
        // When no user info is stored this gives an empty string, not null.
        return userInfo != null ? userInfo.getMobilePhone() : "";
    }
}
