/*
 * Saves highway road rows and looks one up by its road UID, parsing the JSON stored in that row
 * into a HighwayMergeRoadRecord.
 */
package com.bravivo.zhanglu.greendao.helper;

import com.alibaba.fastjson.JSON;
import com.bravivo.zhanglu.AppContext;
import com.bravivo.zhanglu.greendao.entity.HighWayRoad;
import com.bravivo.zhanglu.greendao.gen.HighWayRoadDao;
import com.bravivo.zhanglu.model.HighwayMergeRoadRecord;

public class HighWayRoadHelper {
    public static HighWayRoadDao getHighWayRoadDao(){
        return AppContext.getAppContext().getDaoSession().getHighWayRoadDao();
    }

    public static void insertHighWayRoad(HighWayRoad highWayRoad){
        getHighWayRoadDao().insertOrReplace(highWayRoad);
    }

    public static HighwayMergeRoadRecord getHighWayRoadByUID(String uid){
        // unique() throws if more than one row shares the UID; when no row matches, the method
        // returns null.
        HighWayRoad highWayRoad = getHighWayRoadDao().queryBuilder().where(HighWayRoadDao.Properties.RoadUID.eq(uid)).unique();
        return highWayRoad != null ? JSON.parseObject(highWayRoad.getRoadJson(), HighwayMergeRoadRecord.class) : null;
    }
}
