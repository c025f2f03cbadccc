/*
 * Keeps one update-time row per data code under a single fixed system code, so each kind of data
 * has its own stored time. initInsertUpdateTime resets the table to six seed rows. queryUpdateTime
 * reads one row back by its data code, and the insert and update methods write a changed row back.
 */
package com.bravivo.zhanglu.greendao.helper;

import com.bravivo.zhanglu.AppContext;
import com.bravivo.zhanglu.greendao.gen.UpdateTimeModelDao;
import com.bravivo.zhanglu.model.UpdateTimeModel;

import java.util.ArrayList;
import java.util.List;

public class UpdateTimeHelper {

    public static UpdateTimeModelDao getUpdateTimeDao(){
        return AppContext.getAppContext().getDaoSession().getUpdateTimeModelDao();
    }

    public static void initInsertUpdateTime(){
        // Each seed row gets its own id from 1 to 6 and a data code from 001 to 006. All six share
        // the same system code and the same start-time string, and one field is left null.
        UpdateTimeModel bridgeNoticeUpdate = new UpdateTimeModel(1L, "GuangleHighway", "001", null, "2000-01-01 00:00:00");
        UpdateTimeModel disasterUpdate = new UpdateTimeModel(2L, "GuangleHighway", "002", null, "2000-01-01 00:00:00");
        UpdateTimeModel tunnelUpdate = new UpdateTimeModel(3L, "GuangleHighway", "003", null, "2000-01-01 00:00:00");
        UpdateTimeModel eventGuidUpdate = new UpdateTimeModel(4L, "GuangleHighway", "004", null, "2000-01-01 00:00:00");
        UpdateTimeModel emergencyEventUpdate = new UpdateTimeModel(5L, "GuangleHighway", "005", null, "2000-01-01 00:00:00");
        UpdateTimeModel weatherUpdate = new UpdateTimeModel(6L, "GuangleHighway", "006", null, "2000-01-01 00:00:00");
        List<UpdateTimeModel> list = new ArrayList<>();
        list.add(bridgeNoticeUpdate);
        list.add(disasterUpdate);
        list.add(tunnelUpdate);
        list.add(eventGuidUpdate);
        list.add(emergencyEventUpdate);
        list.add(weatherUpdate);
        // Clearing the table first leaves exactly these six rows and drops any other rows.
        getUpdateTimeDao().deleteAll();
        getUpdateTimeDao().insertOrReplaceInTx(list);
    }

    public static UpdateTimeModel queryUpdateTime(String dataCode){
        // Rows under any other system code are ignored, and unique() throws if two rows share this
        // data code.
        return getUpdateTimeDao().queryBuilder()
                .where(UpdateTimeModelDao.Properties.SystemCode.eq("GuangleHighway")
                        , UpdateTimeModelDao.Properties.DataCode.eq(dataCode)).unique();
    }

    public static void insertTwoOneUpdateTime(UpdateTimeModel updateTimeModel){
        getUpdateTimeDao().insertOrReplace(updateTimeModel);
    }

    public static void updateUpdateTime(UpdateTimeModel updateTimeModel){
        // update writes the row that matches the entity's key, and refresh then reloads the entity
        // from the table so it holds the stored values.
        getUpdateTimeDao().update(updateTimeModel);
        getUpdateTimeDao().refresh(updateTimeModel);
    }

}
