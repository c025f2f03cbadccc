/*
 * Central constants for the server endpoints and request parameter names used by the network code.
 * HOST is read from the system property "zhanglu.host" when the class initializes. Every URL below
 * is built from HOST by string concatenation: token requests go to port 8088, REST calls go to
 * port 8090 under /api, and push goes over a WebSocket on port 6070. The nested Params class holds
 * form field names, the fixed values for the token request, and a long list of strings named after
 * server operations. TokenRefreshInterceptor reads URL_GET_TOKEN, CODE_401 and the token-related
 * Params fields from here.
 */
package com.bravivo.zhanglu.network;

public class Api {

    /**
     * Evaluated once during static initialization, so setting the property after Api is loaded
     * changes neither HOST nor any URL derived from it. The value must be a bare host with no
     * scheme or port, because both are added below.
     */
    public static final String HOST = System.getProperty("zhanglu.host", "203.0.113.10");  //服务器地址
    public static final String SERVER_URL = "http://" + HOST + ":8088";
    /**
     * One endpoint serves both the password login and the refresh-token grant in
     * TokenRefreshInterceptor; the grant_type field tells them apart.
     */
    public static final String URL_GET_TOKEN = SERVER_URL + "/OAuth/Token";

    /**
     * Result codes kept as strings. TokenRefreshInterceptor compares CODE_401 with the entire
     * response body, so it matches only a body whose text is exactly "401", not a JSON body that
     * contains that code.
     */
    public static final String CODE_001 = "001";
    public static final String CODE_002 = "002";
    public static final String CODE_003 = "003";
    public static final String CODE_004 = "004";
    public static final String CODE_005 = "005";
    public static final String CODE_006 = "006";
    public static final String CODE_401 = "401";

    public static final String API_URL = "http://" + HOST + ":8090/api";
    public static final String API_APP_VERSION = API_URL + "/AppVersion";  //版本升级
    public static final String API_EVENT_DATA = API_URL + "/EventData"; //事件上报、事件接处警、快速事件
    public static final String API_DEVICE_DATA = API_URL + "/DeviceData"; //设备监测数据
    public static final String API_VEHICLE_DATA = API_URL + "/VehicleData"; //车辆监控数据
    public static final String API_USER_DATA = API_URL + "/SystemData";  //用户数据
    public static final String API_FILE = API_URL + "/File";  //文件访问
    public static final String API_IM = API_URL + "/IMData";  //即时通讯数据

    /**
     * Holds the same string as API_IM, so phone login and instant-messaging data requests go to
     * one URL.
     */
    public static final String API_PHONE_LOGIN = API_URL + "/IMData";  //手机号登录
    /**
     * Uses the plain ws scheme on port 6070. A string of this form is what
     * WebSocketConnector.getInstance expects as its address.
     */
    public static final String WS_URL = "ws://" + HOST + ":6070";  //推送
    /**
     * Groups field names and values for the token request, which TokenRefreshInterceptor.login
     * sends, together with the string constants named after server operations.
     */
    public static class Params {

        public static final String AUTHORIZATION = "Authorization";
        /**
         * The trailing space matters: the header value is built as VALUE_BEARER plus the token, so
         * a token "abc" gives "Bearer abc".
         */
        public static final String VALUE_BEARER = "Bearer ";
        public static final String CLIENT_ID = "client_id";
        /**
         * login() sends this as client_id together with VALUE_CLIENT_SECRET. refreshToken() writes
         * its own literal client id and secret instead of these fields.
         */
        public static final String VALUE_CLIENT_ID = "YOUR_CLIENT_ID";
        public static final String CLIENT_SECRET = "client_secret";
        public static final String VALUE_CLIENT_SECRET = "YOUR_CLIENT_SECRET";
        public static final String LOGIN_NAME = "LoginName";
        public static final String PASSWORD = "PassWord";
        public static final String SYSTEM_CODE = "SystemCode";
        public static final String GRANT_TYPE = "grant_type";
        public static final String REFRESH_TOKEN = "refresh_token";
        /**
         * Sent as grant_type by login(). VALUE_GRANT_TYPE_REFRESH holds the same text as the
         * literal that refreshToken() passes for its grant.
         */
        public static final String VALUE_GRANT_TYPE = "client_credentials";
        public static final String VALUE_GRANT_TYPE_REFRESH = "refresh_token";
        public static final String METHOD_NAME = "methodName";

        /**
         * System code values. login() always sends CODE_ZHANGLU in the SystemCode field.
         */
        public static final String CODE_RUNONE = "runone";
        public static final String CODE_GUANGLE = "GuangleHighway";
        public static final String CODE_ZHANGLU = "ZhangLu";

        public static final String SAVE_PERSON_SETTING_INFO = "SaveSysPersonalSettingInfo";
        public static final String GET_PERSON_SETTING_INFO = "GetSysPersonalSettingInfo";
        public static final String GET_USER_INFO = "GetUserInfo";

        public static final String SAVE_SELECTED_MODULE = "SaveSysUserPage";  //保存模块
        public static final String GET_SELECT_MODULE_INFO = "GetSelectedPageInfo";  //获取已选模块
        public static final String GET_CURRENT_DUTY_PERSONAL_NAME = "GetCurrentDutyPersonalName";  //获取值班人员信息
        public static final String SAVE_DUTY_RECORD_NAME = "SaveSysDutyRecordInfo";  //保存接班或者交班
        public static final String SAVE_COMMENT_RECORD_INFO = "SaveSysCommentRecordInfo";  //保存备注记录
        public static final String GET_JOB_MODEL = "GetSysPageManageInfo";  //获取页面管理信息
        public static final String GET_TOLL_EVENT_PAGE = "GetAllTollStationEventByPage";  //获取收费站页面数据
        public static final String GET_CURRENT_EVENT_PAGE = "GetAllCurrentEventByPage";  //获取事件页面数据
        public static final String GET_HISTORY_EVENT_PAGE = "GetAllHistoryEventByPage";  //获取历史事件页面数据
        public static final String GET_SUBMIT_EVENT_PAGE = "GetAllConstructEventByPage";  //上报事件页面数据
        public static final String GET_ROAD_INFO = "GetAllHighWayRoadInfo";  //获取道路信息
        public static final String GET_CONSTRUCT_EVENT_REPORT = "ReportConstructionEventDetailInfo";  //日常事件上报
        public static final String GET_ACCIDENT_EVENT_UP = "ReportAccidentEventDetailInfo";  //交通事件上报
        public static final String GET_OTHER_EVENT_UP = "ReportOtherEventBaseDetailInfo";  //其他事件上报
        public static final String GET_CONSTRUCTION_EVENT_DETAIL = "GetConstructionEventDetailInfo";  //日常事件详情
        public static final String GET_ACCIDENT_EVENT_DETAIL = "GetAccidentEventDetailInfo";  //交通事件
        public static final String GET_BUS_DANGER_DETAIL = "GetBDVehicleDetailInfo";  //危运车辆
        public static final String GET_PARENT_EVENT_TYPE = "GetParentEventType";  //获取父级事件类型

        public static final String GET_SERVICE_AREA_DETAIL = "GetServerAreaDetailInfo";  //获取服务区信息


        public static final String GET_STATION_DETAIL = "GetTollStationDetailInfo";  //获取收费站信息
        public static final String GET_CHARGE_EVENT_UP = "ReportTollStationEventDetailInfo";  //收费站事件上报
        public static final String GET_SEARVH_EVENT_LIST = "SearchEvent";  //搜索事件列表
        public static final String GET_EDIT_EVENT_UP = "AddConstructionEventDeal";  //编辑处理结果事件
        public static final String STOP_CONSTRUCTION_EVENT= "StopOrCancelConstructionEvent";  //挂起，销毁事件
        public static final String GET_INT_VCL_BASE_INFO= "GetIntVclBaseInfo";  //获取所有车辆基础信息
        public static final String GET_CAR_DETAIL= "GetIntVclDetailInfo";  //获取车辆信息
        public static final String GET_BASIC_DATA_CHANGE_STATE= "GetBasicDataChangeState";  //基础数据更新状态
        public static final String GET_SYSTEM_APPLY_LIST= "GetSystemApplyList";  //申请加入系统列表
        public static final String GET_JOIN_SYSTEM_APPLY= "JoinSystemApply";  //申请加入系统

        public static final String SET_USER_NAME_AND_PICTURE= "SetUserNameAndPhoto";  //设置用户名和头像


        public static final String GET_ALL_CAR_DATA= "GetAllInternalVehicleDynamicData";
        public static final String GET_ALL_TWO_ONE= "GetAllLastestVehicleDynamic";

        public static final String GET_CAR_PLAN= "GetIntVclDrivedRecordInfo";
        public static final String GET_CAR_HISTORY_DETAILS= "GetIntVclDynamicHistoryList";
        public static final String GET_CAR_HISTORY_RECORD= "SearchHistoryTrajectory";
        public static final String GET_CAR_HISTORY_QUERY= "SearchIntVclDrivedRecordInfoList";
        public static final String GET_CAR_ALL_NO= "GetUseExecCarInfo";
        public static final String SUBMIT_USE_CAR_PLAN= "InputIntVclDrivedRecordInfo";

        public static final String GET_FACILITY_LIST= "GetNewAllHighWayRoadInfo";  //获取设施列表信息

        public static final String GET_SINGLE_MONITORING= "GetTollStationCameraInfo";

        public static final String GET_DEVICE_SETTING= "GetDeviceSettingInfo";  //获取设备设置信息

        public static final String GET_REGISTER_USER= "RegisterUser";
        public static final String GET_LOGIN_FORGET_PASS= "CreateVerificationCode";
        public static final String GET_RESET_PASS_WORD= "ResetPassword";
        public static final String UPDATE_USER_PASSWORD= "UpdateUserPassword";
        public static final String UPDATE_TIME = "UpdatedTime";
        public static final String DATA_VALUE = "dataValue";


        public static final String GET_ALL_CURRENT_EVENT= "GetAllCurrentEvent";
        public static final String GET_ALL_DEVICE= "GetAllDeviceBaseInfo";
        public static final String GET_ALL_PILE_INFO= "GetAllPileInfo";

        public static final String GET_ALARM_INFO= "GetAMAlarmInfo";
        public static final String GET_VIDEO_HISTORY_SETTING= "GetVideoHistorySetting";

        public static final String APP_VERSION_UPDATE= "GetLatestSysAppVersionInfo";  //app更新
        public static final String APP_POWER_ALLOCATION= "GetSysRightGroupCode";  //权限组信息

        public static final String SEND_CONTACTS_REQUEST= "SendContactsRequest";  //好友申请
        public static final String SEARCH_CONTACTS_LIST= "SearchContactsBy";  //搜索好友List
        public static final String GET_CONTACTS_LIST= "GetContactsList";  //好友LIST
        public static final String GET_CONTACTS_REQUEST_LIST= "GetContactsRequestList";
        public static final String ADD_CONTACTS_BY_PHONE= "AddContactsByMobileNo";
        public static final String DELETE_CONTACTS_BY_PHONE= "DeleteContactsByMobileNo";

        public static final String GET_HIGH_WAY_ROAD_LIST= "GetHighWayRoadList";

        public static final String GET_ALL_SERVICE_AREA = "GetAllServerAreaInfo"; //得到所有服务区信息
        public static final String GET_ALL_STATION= "GetAllTollStationInfo";  //得到所有收费站信息
    }

}
