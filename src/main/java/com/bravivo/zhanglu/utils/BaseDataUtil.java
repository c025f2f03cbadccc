/*
 * Holds two unrelated pieces of state. The first is the last base-data sync time, stored as a
 * key/value row through BaseDataHelper. The second is the id of the chat session currently open,
 * kept only in a static field for the life of the process. isChatting compares against that field,
 * so after putChattingId(null) no session matches.
 */
package com.bravivo.zhanglu.utils;

import android.text.TextUtils;

import com.bravivo.zhanglu.greendao.entity.BaseData;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;

/**
 * @describe 基础数据同步时间与当前聊天会话
 */
public class BaseDataUtil {

    private static final String KEY_BASE_DATA_UPDATE_TIME = "keyBaseDataUpdateTime";
    private static final String DEFAULT_UPDATE_TIME = "2000-01-01 00:00:00";

    /**
     * 当前打开的聊天会话ID，没有时为null
     */
    private static String chattingId;

    /**
     * 基础数据上次同步时间，与基础数据存在同一张表；未同步过时返回 2000-01-01 00:00:00
     */
    public static String getBaseDataUpdateTime() {
        String time = BaseDataHelper.getBaseDataByKey(KEY_BASE_DATA_UPDATE_TIME);
        return TextUtils.isEmpty(time) ? DEFAULT_UPDATE_TIME : time;
    }

    public static void putBaseDataUpdateTime(String updateTime) {
        // Written under the same key that getBaseDataUpdateTime reads; an empty value reads back
        // as the default time.
        BaseDataHelper.insertBaseData(new BaseData(KEY_BASE_DATA_UPDATE_TIME, updateTime));
    }

    public static void putChattingId(String sessionId) {
        chattingId = sessionId;
    }

    public static boolean isChatting(String sessionId) {
        return chattingId != null && chattingId.equals(sessionId);
    }
}
