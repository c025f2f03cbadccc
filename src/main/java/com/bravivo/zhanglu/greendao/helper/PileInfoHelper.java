/*
 * Wraps the pile table's DAO to save PileInfo rows in bulk and read them back by road UID and pile
 * number. Bulk saves run in one transaction. List queries return what greenDAO yields with no
 * extra sorting, and the coordinate lookup turns one matching row into an AMap LatLng.
 */
package com.bravivo.zhanglu.greendao.helper;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.maps.model.LatLng;
import com.bravivo.zhanglu.AppContext;
import com.bravivo.zhanglu.greendao.gen.PileInfoDao;
import com.bravivo.zhanglu.model.PileInfo;

import java.util.List;

public class PileInfoHelper {

    public static PileInfoDao getPileInfoDao(){
        return AppContext.getAppContext().getDaoSession().getPileInfoDao();
    }

    public static void insertPileInfoList(List<PileInfo> pileInfoList){
        // The whole list is written in one transaction, and a row whose primary key already exists
        // is overwritten.
        getPileInfoDao().insertOrReplaceInTx(pileInfoList);
    }

    public static List<PileInfo> queryPileInfoList(){
        return getPileInfoDao().queryBuilder().list();
    }

    public static List<PileInfo> queryPileByNOList(String roadUID, List<String> pileNOList){
        // Matches piles on one road whose number is any of the given ones; numbers with no stored
        // pile simply drop out of the result.
        return getPileInfoDao().queryBuilder().where(PileInfoDao.Properties.RoadUID.eq(roadUID), PileInfoDao.Properties.PileNo.in(pileNOList)).list();
    }

    /**
     * Never returns null. An empty road UID, an empty pile number or no matching pile all give
     * (0, 0), so callers must read (0, 0) as "not found".
     */
    public static LatLng queryPileLatLng(Context context, String roadUID, String pileNO){
        LatLng latLng;
            if (TextUtils.isEmpty(roadUID)) {
                latLng = new LatLng(0, 0);
            } else if (TextUtils.isEmpty(pileNO)) {
                latLng = new LatLng(0, 0);
            } else {
                // Both the road UID and the pile number must match, and unique() throws if more
                // than one row does.
                PileInfo pileInfo = getPileInfoDao().queryBuilder().where(PileInfoDao.Properties.RoadUID.eq(roadUID), PileInfoDao.Properties.PileNo.eq(pileNO)).unique();
                if (pileInfo == null) {
                    latLng = new LatLng(0, 0);
                } else {
                    latLng = new LatLng(pileInfo.getLatitude(), pileInfo.getLongitude());
                }
            }

        return latLng;
    }

    public static List<PileInfo> queryPileListByRoadUID(String roadUID){
        // Returns every pile stored for the road, or an empty list when it has none.
        return getPileInfoDao().queryBuilder().where(PileInfoDao.Properties.RoadUID.eq(roadUID)).list();
    }

}
