/*
 * Stores group notices in the MyGroupNoticeDao table and makes sure each notice's session exists
 * in the conversation store. insertGroupNotice first creates a session through
 * IMConversationSqlHelper when none exists. It then inserts the notice, or updates it if a notice
 * with the same id is already stored. queryGroupNoticeList returns all stored notices sorted by
 * MyGroupNotice's own ordering. clearTable empties the table.
 */
package com.bravivo.zhanglu.ecsdk.storage;

import com.bravivo.zhanglu.AppContext;
import com.bravivo.zhanglu.ecsdk.entity.MyGroupNotice;
import com.bravivo.zhanglu.greendao.gen.MyGroupNoticeDao;
import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.im.ECTextMessageBody;

import java.util.Collections;
import java.util.List;

public class GroupNoticeDaoHelper {

    public static MyGroupNoticeDao getDao(){
        return AppContext.getAppContext().getDaoSession().getMyGroupNoticeDao();
    }

    public static void insertGroupNotice(MyGroupNotice notice){
        // A null notice causes no write at all.
        if (notice!=null){
            // The first notice for a session also stores a text message from the sender as a new
            // conversation of that session, so the notice shows up in the session list.
            boolean hasSession = IMConversationSqlHelper.hasSession(notice.getSessionId());
            if (!hasSession){
                ECMessage noticeMsg = ECMessage.createECMessage(ECMessage.Type.NONE);
                noticeMsg.setFrom(notice.getSender());
                noticeMsg.setSessionId(notice.getSessionId());
                noticeMsg.setBody(new ECTextMessageBody(notice.getContent()));
                IMConversationSqlHelper.insertSession(noticeMsg);
            }

            // The existence check runs before writing. A notice id that is already stored takes
            // the update path instead of being inserted a second time.
            if (!hasGroupNotice(notice.getNoticeId())){
                getDao().insert(notice);
            }else{
                notice.setNoticeId("");
                getDao().update(notice);
            }

        }
    }

    /**
     * Any number of matching rows counts as present. A null or empty query result gives false.
     */
    public static boolean hasGroupNotice(String noticeId){
        List<MyGroupNotice> list = getDao().queryBuilder().where(MyGroupNoticeDao.Properties.NoticeId.eq(noticeId)).list();
        if (list!=null&&list.size()>0){
            return true;
        }
        return false;
    }


    public static List<MyGroupNotice> queryGroupNoticeList(){

        List<MyGroupNotice> myGroupNotices = getDao().loadAll();
        // An empty list skips sorting and is returned as it came from loadAll.
        if (myGroupNotices != null && myGroupNotices.size()>0){
            Collections.sort(myGroupNotices);
        }
        return myGroupNotices;
    }

    public static void clearTable(){
        getDao().deleteAll();
    }

}
