/*
 * Holds the constants shared by the IM code: SDK app credentials, the session id used for system
 * notices, string keys for passing values, engine-initialisation error codes, and integer codes
 * grouped by box, message status, message type, read state, refresh kind and confirmation need.
 */
package com.bravivo.zhanglu.ecsdk;

public class IMParams {
    public static final String APP_ID = "YOUR_APP_ID";
    public static final String APP_TOKEN = "YOUR_APP_TOKEN";
    /**
     * IMHandler.deleteSystemNotice removes the conversation with this id.
     */
    public static final String SYSTEM_NOTICE = "10089";

    public static final String NICK_NAME = "nickName";
    public static final String GROUP_ID = "groupId";
    public static final String SESSION_ID = "sessionId";
    public static final String CONTACTS_ID = "contactsId";
    public static final String CONTACTS_REQUEST_COUNT = "contactsRequestCount";

    public static final String ENTITY_MSG = "entityMsg";
    /*用于区分初始化引擎时的错误Code*/
    public static final int REGISTER_ERROR = -1;
    public static final int INIT_ERROR = -3;

    /**
     * Each nested class is an independent set of int codes. Values repeat across sets, so 1 is
     * DRAFT here but FAILED in MessageStatus.
     */
    public static class BoxType {
        public static final int DRAFT = 1;
        public static final int SEND = 2;
        public static final int RECEIVE = 3;
    }

    public static class MessageStatus {
        public static final int FAILED = 1;
        public static final int RECEIVE = 2;
        public static final int SENDING = 3;
        public static final int SUCCESS = 4;
    }

    public static class MessageType {
        public static final int TXT = 0;
        public static final int FILE = 1;
        public static final int IMAGE = 2;
        public static final int LOCATION = 3;
        public static final int VIDEO = 4;
        public static final int VOICE = 5;
        public static final int NONE = 6;
    }

    public static class ReadStatus {
        public static final int UNREAD = 0;
        public static final int READ = 1;
    }

    public static class RefreshType {
        public static final int TYPE_DELETE_GROUP = 1;
        public static final int TYPE_DELETE_CONTACTS = 2;
    }

    public static class ConfirmStatus {
        public static final int NEED_CONFIRM = 0;
        public static final int NOT_NEED_CONFIRM = 1;
    }
}
