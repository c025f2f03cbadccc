/*
 * Builds and sends every HTTP call the app makes to its backend through one lazily created
 * instance. Most methods pack their arguments into a list of ParamModel name/value pairs and
 * serialise it as the "dataValue" form field. They add a "methodName" that selects the server
 * operation, plus a system code and an "UpdatedTime", post the form with OkHttpUtils, and return
 * at once. Responses reach the caller's RequestListener later through CommonModelCallback or
 * CommonListCallBack (given the model class to parse into), TokenCallBack, or a raw
 * StringCallback. Authenticated calls send a Bearer header, taken either from a token argument or
 * from the token stored by SPUtil, which refreshToken rewrites. refreshToken is the one blocking
 * call; it cancels all other in-flight calls and signals success or forced re-login through
 * EventUtil events.
 */
package com.bravivo.zhanglu.network;

import com.alibaba.fastjson.JSON;
import com.orhanobut.logger.Logger;
import com.bravivo.zhanglu.AppContext;
import com.bravivo.zhanglu.ecsdk.entity.IMContactsInfo;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.eventbus.event.EventRefreshToken;
import com.bravivo.zhanglu.eventbus.event.EventToLogin;
import com.bravivo.zhanglu.interfaces.RequestListener;
import com.bravivo.zhanglu.model.AMAlarmInfo;
import com.bravivo.zhanglu.model.AccidentEventDetailInfo;
import com.bravivo.zhanglu.model.BDHistoryTrajectory;
import com.bravivo.zhanglu.model.BasicDataChangeModel;
import com.bravivo.zhanglu.model.BusDangerDetail;
import com.bravivo.zhanglu.model.BusDangerousDynamicData;
import com.bravivo.zhanglu.model.ConstructionEventDetailInfo;
import com.bravivo.zhanglu.model.ContactsRequestInfo;
import com.bravivo.zhanglu.model.DMServiceAreaInfo;
import com.bravivo.zhanglu.model.DeviceBaseModel;
import com.bravivo.zhanglu.model.DeviceSettingInfo;
import com.bravivo.zhanglu.model.EditedResultInfo;
import com.bravivo.zhanglu.model.EventInfoModel;
import com.bravivo.zhanglu.model.HighWayRoadRecord;
import com.bravivo.zhanglu.model.HighwayMergeRoadRecord;
import com.bravivo.zhanglu.model.IntVclBaseInfo;
import com.bravivo.zhanglu.model.IntVclDetailInfo;
import com.bravivo.zhanglu.model.IntVclDrivedRecordInfo;
import com.bravivo.zhanglu.model.IntVclDynamicHistory;
import com.bravivo.zhanglu.model.ParamModel;
import com.bravivo.zhanglu.model.PileInfo;
import com.bravivo.zhanglu.model.SearchContactsForAPP;
import com.bravivo.zhanglu.model.SysAppVersionControlInfo;
import com.bravivo.zhanglu.model.SysHomePageManageInfo;
import com.bravivo.zhanglu.model.SysPersonalSettingInfo;
import com.bravivo.zhanglu.model.SysSystemJoinApplyInfo;
import com.bravivo.zhanglu.model.SysUserInfo;
import com.bravivo.zhanglu.model.SysUserPageInfo;
import com.bravivo.zhanglu.model.TokenModel;
import com.bravivo.zhanglu.model.TollEventDetailInfo;
import com.bravivo.zhanglu.model.TollStationDetailModel;
import com.bravivo.zhanglu.model.TollStationEventInfo;
import com.bravivo.zhanglu.model.TollStationModel;
import com.bravivo.zhanglu.network.callbacks.CommonListCallBack;
import com.bravivo.zhanglu.network.callbacks.CommonModelCallback;
import com.bravivo.zhanglu.network.callbacks.TokenCallBack;
import com.bravivo.zhanglu.utils.CommonUtil;
import com.bravivo.zhanglu.utils.SPUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络请求事物处理
 */
public class RequestHandler {
    public static final String TAG = "RequestHandler";

    /**
     * The single shared instance. It stays null until the first getInstance call creates it, and
     * is never replaced after that.
     */
    private static RequestHandler impl = null;

    /**
     * Private so that instances can only come from getInstance.
     */
    private RequestHandler() {
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call. The
     * class holds no other per-instance state, so all callers share only this object.
     */
    public static RequestHandler getInstance() {
        if (impl == null) {
            impl = new RequestHandler();
        }
        return impl;
    }

    /**
     * 登陆并且获得Token
     *
     * @param userName 登陆用户名
     * @param password 登陆密码
     * @param listener 回调函数
     * @param loginType 登录类型
     */
    @SuppressWarnings("unchecked")
    public void login(String userName, String password, String loginType, final RequestListener<TokenModel> listener) {
        // Posts the user's credentials together with a fixed client id and secret, using
        // grant_type client_credentials, to the same token endpoint that refreshToken uses. No
        // Authorization header is sent because no token exists yet. Unlike every other request
        // here it has no "cancelRequest" tag, so cancelling by that tag leaves it running; the
        // cancelAll in refreshToken would still stop it. The TokenModel goes straight to the
        // listener, and this method stores nothing in SPUtil itself.
        OkHttpUtils.post()
                .url(Api.URL_GET_TOKEN) // 接口
                .addParams("LoginName", userName)
                .addParams("PassWord", password)
                .addParams("LoginType", loginType)
                .addParams("grant_type", "client_credentials")
                .addParams("client_id", "YOUR_APP_CLIENT_ID")
                .addParams("client_secret", "YOUR_APP_CLIENT_SECRET")
                .build()
                .execute(new TokenCallBack() {
                    // Forwards the library's before-send hook so the caller can show progress
                    // before the request goes out.
                    @Override
                    public void onBefore(Request request, int id) {
                        listener.onBefore();
                    }

                    // Only the fact of failure is passed on; the Call and Exception are dropped,
                    // so the listener cannot tell a network error from a server error or a parse
                    // error.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onError();
                    }

                    // TokenCallBack has already turned the body into a TokenModel, so the listener
                    // receives the parsed object rather than raw JSON.
                    @Override
                    public void onResponse(TokenModel response, int id) {
                        listener.onResponse(response);
                    }
                });
    }

    /**
     * 刷新Token
     */
    public synchronized String refreshToken() {
        // Reads the refresh token saved by an earlier login or refresh. The method is synchronized
        // on the singleton, so concurrent callers run one after another. For example, if two
        // requests hit an expired token together, the second caller waits and then sends the
        // refresh token that the first caller has just stored, instead of racing it.
        String refreshToken = SPUtil.getRefreshToken(AppContext.getAppContext());
        // Builds a refresh_token grant with its own client id and secret, which differ from those
        // in login. The "cancelRequest" tag puts this request in the same group as the ordinary
        // calls.
        RequestCall requestCall = OkHttpUtils.post()
                .url(Api.URL_GET_TOKEN) // 接口
                .tag("cancelRequest")//请求标识，可取消
                .addParams("refresh_token", refreshToken)
                .addParams("grant_type", "refresh_token")
                .addParams("client_id", "YOUR_REFRESH_CLIENT_ID")
                .addParams("client_secret", "YOUR_REFRESH_CLIENT_SECRET")
                .build();

        // Both stay null unless the success branch runs. A null return therefore covers an invalid
        // grant, any other server failure, and an IOException alike.
        Response response = null;
        String token = null;
        try {
            // execute() is synchronous and blocks the calling thread until the server answers, so
            // callers must not run this on the Android main thread. Right after it returns, the
            // shared client's dispatcher cancels every other queued and running call. Those calls
            // were sent with the old token, and their listeners then receive onError. The refresh
            // call itself has already completed, so cancelAll does not affect it.
            response = requestCall.execute();
            // 取消所有正在进行的请求
            OkHttpUtils.getInstance().getOkHttpClient().dispatcher().cancelAll();

            // The body can be read only once, so it is kept in jsonData for both the success test
            // and the invalid_grant test below.
            String jsonData = response.body().string();
            // Success needs both a 2xx status and the absence of the text "invalid_grant" anywhere
            // in the body. A 200 reply that mentions invalid_grant falls through to the branch
            // below.
            if (response.isSuccessful() && !jsonData.contains("invalid_grant")) {
                // Parses the same TokenModel shape that login receives, so access and refresh
                // tokens come from the same getters.
                TokenModel tokenModel = JSON.parseObject(jsonData, TokenModel.class);
                // Stores both new tokens, so every later method that calls SPUtil.getToken sends
                // the new access token. Methods that take a token argument keep using whatever
                // their caller passed.
                SPUtil.putTokenAndRefreshToken(AppContext.getAppContext(), tokenModel.getAccess_token(), tokenModel.getRefresh_token());
                // Tells subscribers the refresh succeeded and hands them the new TokenModel, so
                // screens holding their own token copy can replace it.
                EventUtil.postEvent(new EventRefreshToken(tokenModel));
                Logger.d("Token刷新成功");
                // The new access token is returned for the caller to retry with. Any request
                // cancelled above has to be sent again by its owner.
                token = tokenModel.getAccess_token();
            } else if (jsonData.contains("invalid_grant")) { // 其他错误（如服务器出错）时Token不变
                // Reached when the body contains invalid_grant, whatever the HTTP status. Any
                // other failure, such as a 500 without that text, skips both branches and leaves
                // the stored tokens as they were.
                Logger.d("Token刷新失败");
                // Both tokens are overwritten with empty strings. Until the next login, methods
                // that read SPUtil send "Bearer " with nothing after it.
                SPUtil.putTokenAndRefreshToken(AppContext.getAppContext(), "", "");
                // Asks the UI through the event bus to return to the login screen. The method does
                // not navigate on its own.
                EventUtil.postEvent(new EventToLogin());
            }
        } catch (IOException e) {
            // An IOException from execute or from reading the body is printed and logged. The
            // stored tokens stay as they were, no event is posted, and the method returns null.
            e.printStackTrace();
            Logger.d(e);
        }
        return token;
    }

    /**
     * 获取最新APP版本信息
     */
    public void getAppVersionInfo(final RequestListener<SysAppVersionControlInfo> listener) {
        // Works without authentication, because no Authorization header is added, so it can run
        // before login. No arguments are needed, so dataValue is sent as an empty string. The
        // reply is parsed into a single SysAppVersionControlInfo.
        OkHttpUtils
                .post()
                .url(Api.API_APP_VERSION) // 接口
                .tag("cancelRequest")//请求标识，可取消
                .addParams("methodName", "GetLatestSysAppVersionInfo")
                .addParams("UpdatedTime", "")//增量更新新的数据时间
                .addParams("SystemCode", "ZhangLu")//系统标识
                .addParams("dataValue", "")
                .build()
                .execute(new CommonModelCallback(listener, SysAppVersionControlInfo.class));
    }

    /**
     * 用户注册
     *
     * @param nickName    昵称
     * @param passWord    密码
     * @param phoneNumber 电话号
     * @param listener    回调接口
     */
    public void getRegisterUserLogin(String nickName, String passWord, String phoneNumber, String verify, final RequestListener<EditedResultInfo> listener) {
        // Registration data, including the code the user received, goes to the same
        // unauthenticated endpoint as the version check. getCreateVerificationCode posts a
        // MobileNo field to that endpoint too. No Bearer header is sent, and the result comes back
        // as an EditedResultInfo.
        List<ParamModel> list = new ArrayList<>();
        list.add(new ParamModel("UserName", nickName));
        list.add(new ParamModel("Password", passWord));
        list.add(new ParamModel("MobileNo", phoneNumber));
        list.add(new ParamModel("VerificationCode", verify));
        OkHttpUtils
                .post()
                .url(Api.API_APP_VERSION) // 接口
                .tag("cancelRequest")//请求标识，可取消
                .addParams("methodName", "RegisterUser")
                .addParams("UpdatedTime", "")//增量更新新的数据时间
                .addParams("dataValue", CommonUtil.getJson(list))
                .addParams("SystemCode", "ZhangLu")//系统标识
                .build()
                .execute(new CommonModelCallback(listener, EditedResultInfo.class));

    }

    //获取当前所有事件的列表信息
    public void getAllCurrentEvent(String methodName, final RequestListener<EventInfoModel> listener) {
        // The caller supplies methodName, so one request shape serves several server list
        // operations. The token is read from SPUtil at call time, so a refresh that finished
        // earlier is picked up automatically.
        OkHttpUtils
                .post()
                .url(Api.API_EVENT_DATA)
                .tag("cancelRequest")//请求标识，可取消
                .addParams("methodName", methodName)
                .addParams("SystemCode", "ZhangLu")//系统标识
                .addParams("UpdatedTime", "")//最新更新时间
                .addParams("dataValue", "")
                .addHeader("Authorization", "Bearer " + SPUtil.getToken(AppContext.getAppContext()))
                .build()
                .execute(new CommonListCallBack(listener, EventInfoModel.class));
    }

    //获取当前所有事件的列表信息通过分页
    public void getEventByPager(String token, String methodName, String LastEventUID, int PageIndex, int PageSize, final RequestListener<EventInfoModel> listener) {
        // The paging values are turned into strings before serialising; for example, PageIndex 2
        // and PageSize 20 are sent as "2" and "20". The built JSON is written at error log level
        // before sending. Unlike getAllCurrentEvent, the token comes from the caller.
        List<ParamModel> list = new ArrayList<>();
        list.add(new ParamModel("LastEventUID", LastEventUID));
        list.add(new ParamModel("PageIndex", String.valueOf(PageIndex)));
        list.add(new ParamModel("PageSize", String.valueOf(PageSize)));
        Logger.e(CommonUtil.getJson(list));
        OkHttpUtils
                .post()
                .url(Api.API_EVENT_DATA)
                .tag("cancelRequest")//请求标识，可取消
                .addParams("methodName", methodName)
                .addParams("SystemCode", "ZhangLu")//系统标识
                .addParams("UpdatedTime", "")//最新更新时间
                .addParams("dataValue", CommonUtil.getJson(list))
                .addHeader("Authorization", "Bearer " + token)
                .build()
                .execute(new CommonListCallBack(listener, EventInfoModel.class));
    }

    //获取当前所有收费站事件的列表信息通过分页
    public void getTollEventByPager(String token, String LastEventUID, int PageIndex, int PageSize, final RequestListener<TollStationEventInfo> listener) {
        // Same fields and paging conversion as getEventByPager, but methodName is fixed and the
        // reply is parsed as TollStationEventInfo.
        List<ParamModel> list = new ArrayList<>();
        list.add(new ParamModel("LastEventUID", LastEventUID));
        list.add(new ParamModel("PageIndex", String.valueOf(PageIndex)));
        list.add(new ParamModel("PageSize", String.valueOf(PageSize)));
        OkHttpUtils
                .post()
                .url(Api.API_EVENT_DATA)
                .tag("cancelRequest")//请求标识，可取消
                .addParams("methodName", "GetAllTollStationEventByPage")
                .addParams("SystemCode", "ZhangLu")//系统标识
                .addParams("UpdatedTime", "")//最新更新时间
                .addParams("dataValue", CommonUtil.getJson(list))
                .addHeader("Authorization", "Bearer " + token)
                .build()
                .execute(new CommonListCallBack(listener, TollStationEventInfo.class));
    }

    //获取事故事件的详细信息
    public void getAccidentEventDetail(String token, String EventUID, final RequestListener<AccidentEventDetailInfo> listener) {
        // Sends only the event's EventUID and parses the reply into one AccidentEventDetailInfo
        // with CommonModelCallback.
        List<ParamModel> list = new ArrayList<>();
        list.add(new ParamModel("EventUID", EventUID));
        OkHttpUtils
                .post()
                .url(Api.API_EVENT_DATA)
                .tag("cancelRequest")//请求标识，可取消
                .addParams("methodName", "GetAccidentEventDetailInfo")
                .addParams("SystemCode", "ZhangLu")//系统标识
                .addParams("UpdatedTime", "")//最新更新时间
                .addParams("dataValue", CommonUtil.getJson(list))
                .addHeader("Authorization", "Bearer " + token)
                .build()
                .execute(new CommonModelCallback(listener, AccidentEventDetailInfo.class));
    }

    //获取施工事件的详细信息
    public void getConstructionEventDetail(String token, String EventUID, final RequestListener<ConstructionEventDetailInfo> listener) {
        // Same request as the accident lookup, with a different methodName and
        // ConstructionEventDetailInfo as the parse target.
        List<ParamModel> list = new ArrayList<>();
        list.add(new ParamModel("EventUID", EventUID));
        OkHttpUtils
                .post()
                .url(Api.API_EVENT_DATA)
                .tag("cancelRequest")//请求标识，可取消
                .addParams("methodName", "GetConstructionEventDetailInfo")
                .addParams("SystemCode", "ZhangLu")//系统标识
                .addParams("UpdatedTime", "")//最新更新时间
                .addParams("dataValue", CommonUtil.getJson(list))
                .addHeader("Authorization", "Bearer " + token)
                .build()
                .execute(new CommonModelCallback(listener, ConstructionEventDetailInfo.class));
    }

    //获取收费站事件的详细信息
    public void getTollEventDetail(String token, String EventUID, final RequestListener<TollEventDetailInfo> listener) {
        // Same EventUID-only request, this time aimed at the toll-station event detail operation.
        List<ParamModel> list = new ArrayList<>();
        list.add(new ParamModel("EventUID", EventUID));
        OkHttpUtils
                .post()
                .url(Api.API_EVENT_DATA)
                .tag("cancelRequest")//请求标识，可取消
                .addParams("methodName", "GetTollStationEventDetailInfo")
                .addParams("SystemCode", "ZhangLu")//系统标识
                .addParams("UpdatedTime", "")//最新更新时间
                .addParams("dataValue", CommonUtil.getJson(list))
                .addHeader("Authorization", "Bearer " + token)
                .build()
                .execute(new CommonModelCallback(listener, TollEventDetailInfo.class));
    }

    //获取事件的搜索列表
    public void getSearchEventList(String token, String LastEventUID, int PageIndex, int PageSize, int EventClass, int SearchWay, String SearchContent, final RequestListener<EventInfoModel> listener) {
        // Packs the paging cursor, the search filters and the free-text SearchContent, turning
        // every int with String.valueOf. For example, EventClass 1 and SearchWay 0 become "1" and
        // "0". The JSON is logged at debug level before the request.
        List<ParamModel> list = new ArrayList<>();
        list.add(new ParamModel("LastEventUID", LastEventUID));
        list.add(new ParamModel("PageIndex", String.valueOf(PageIndex)));
        list.add(new ParamModel("PageSize", String.valueOf(PageSize)));
        list.add(new ParamModel("EventClass", String.valueOf(EventClass)));
        list.add(new ParamModel("SearchWay", String.valueOf(SearchWay)));
        list.add(new ParamModel("SearchContent", SearchContent));
        Logger.d(CommonUtil.getJson(list));
        OkHttpUtils
                .post()
                .url(Api.API_EVENT_DATA)
                .tag("cancelRequest")//请求标识，可取消
                .addParams("methodName", "SearchEvent")
                .addParams("SystemCode", "ZhangLu")//系统标识
                .addParams("UpdatedTime", "")//最新更新时间
                .addParams("dataValue", CommonUtil.getJson(list))
                .addHeader("Authorization", "Bearer " + token)

                .build()
                .execute(new CommonListCallBack(listener, EventInfoModel.class));
    }

    //获取收费站事件的搜索列表
    public void getSearchTollEventList(String token, String LastEventUID, int PageIndex, int PageSize, int EventClass, int SearchWay, String SearchContent, final RequestListener<TollStationEventInfo> listener) {
        // Sends the same methodName and the same six fields as getSearchEventList. Only the class
        // the reply is parsed into (TollStationEventInfo) differs, and nothing is logged.
        List<ParamModel> list = new ArrayList<>();
        list.add(new ParamModel("LastEventUID", LastEventUID));
        list.add(new ParamModel("PageIndex", String.valueOf(PageIndex)));
        list.add(new ParamModel("PageSize", String.valueOf(PageSize)));
        list.add(new ParamModel("EventClass", String.valueOf(EventClass)));
        list.add(new ParamModel("SearchWay", String.valueOf(SearchWay)));
        list.add(new ParamModel("SearchContent", SearchContent));
        OkHttpUtils
                .post()
                .url(Api.API_EVENT_DATA)
                .tag("cancelRequest")//请求标识，可取消
                .addParams("methodName", "SearchEvent")
                .addParams("SystemCode", "ZhangLu")//系统标识
                .addParams("UpdatedTime", "")//最新更新时间
                .addParams("dataValue", CommonUtil.getJson(list))
                .addHeader("Authorization", "Bearer " + token)
                .build()
                .execute(new CommonListCallBack(listener, TollStationEventInfo.class));
    }

    //设备业务***********************************************************************
    //获取所有桩号信息
    public void getAllPileInfo(final RequestListener<PileInfo> listener) {
        // Reads the stored token, sends no arguments, and sends a fixed constant UpdatedTime
        // instead of the empty string that most methods use. The reply is parsed with PileInfo.
        OkHttpUtils
                .post()
                .url(Api.API_DEVICE_DATA)
                .tag("cancelRequest")//请求标识，可取消
                .addParams("methodName", "GetAllPileInfo")
                .addParams("SystemCode", "ZhangLu")//系统标识
                .addParams("UpdatedTime", "2000-01-01 00:00:00")//最新更新时间
                .addParams("dataValue", "")
                .addHeader("Authorization", "Bearer " + SPUtil.getToken(AppContext.getAppContext()))
                .build()
                .execute(new CommonListCallBack(listener, PileInfo.class));
    }

    //获得所有收费站信息列表
    public void getAllTollStationInfo(final RequestListener<TollStationModel> listener) {
        // Same fixed UpdatedTime and stored-token header as getAllPileInfo, with the reply parsed
        // as TollStationModel.
        OkHttpUtils
                .post()
                .url(Api.API_DEVICE_DATA)
                .tag("cancelRequest")//请求标识，可取消
                .addParams("methodName", "GetAllTollStationInfo")
                .addParams("SystemCode", "ZhangLu")//系统标识
                .addParams("UpdatedTime", "2000-01-01 00:00:00")//最新更新时间
                .addParams("dataValue", "")
                .addHeader("Authorization", "Bearer " + SPUtil.getToken(AppContext.getAppContext()))
                .build()
                .execute(new CommonListCallBack(listener, TollStationModel.class));
    }

    //获得收费站的详情
    public void getTollStationDetailInfo(String token, String TollStationUID, final RequestListener<TollStationDetailModel> listener) {
        // Looks up one toll station by TollStationUID with the caller's token and parses a single
        // TollStationDetailModel.
        List<ParamModel> list = new ArrayList<>();
        list.add(new ParamModel("TollStationUID", TollStationUID));
        OkHttpUtils
                .post()
                .url(Api.API_DEVICE_DATA)
                .tag("cancelRequest")//请求标识，可取消
                .addParams("methodName", "GetTollStationDetailInfo")
                .addParams("SystemCode", "ZhangLu")//系统标识
                .addParams("UpdatedTime", "")//最新更新时间
                .addParams("dataValue", CommonUtil.getJson(list))
                .addHeader("Authorization", "Bearer " + token)
                .build()
                .execute(new CommonModelCallback(listener, TollStationDetailModel.class));
    }

    //获取设备基本信息
    public void getAllDeviceBaseInfo(final RequestListener<DeviceBaseModel> listener) {
        // Always sends the same fixed DeviceType value, so the caller cannot change the filter.
        // Like the other bulk lookups it sends the fixed UpdatedTime and the stored token.
        List<ParamModel> list = new ArrayList<>();
        list.add(new ParamModel("DeviceType", "4"));
        OkHttpUtils
                .post()
                .url(Api.API_DEVICE_DATA)
                .tag("cancelRequest")//请求标识，可取消
                .addParams("methodName", "GetAllDeviceBaseInfo")
                .addParams("SystemCode", "ZhangLu")//系统标识
                .addParams("UpdatedTime", "2000-01-01 00:00:00")//最新更新时间
                .addParams("dataValue", CommonUtil.getJson(list))
                .addHeader("Authorization", "Bearer " + SPUtil.getToken(AppContext.getAppContext()))
                .build()
                .execute(new CommonListCallBack(listener, DeviceBaseModel.class));
    }

    /**
     * Unlike the other bulk lookups, UpdatedTime comes from the caller and is sent as given,
     * together with the caller's token.
     */
    public void getAllHighWayRoadInfo(String token, String UpdatedTime, final RequestListener<HighWayRoadRecord> listener) {
        OkHttpUtils
                .post()
                .url(Api.API_DEVICE_DATA)
                .tag("cancelRequest")//请求标识，可取消
                .addParams("methodName", "GetAllHighWayRoadInfo")
                .addParams("SystemCode", "ZhangLu")//系统标识
                .addParams("UpdatedTime", UpdatedTime)//最新更新时间
                .addParams("dataValue", "")
                .addHeader("Authorization", "Bearer " + token)
                .build()
                .execute(new CommonListCallBack(listener, HighWayRoadRecord.class));
    }

    //获取对应摄像头设备的详情
    public void getDeviceSettingInfo(String token, String DeviceUID, final RequestListener<DeviceSettingInfo> listener) {
        // Besides DeviceUID, sends a fixed Minutes value and a fixed comma-separated
        // selectPicIndex list, neither of which the caller can change. The JSON is logged with
        // Logger.json before sending.
        List<ParamModel> list = new ArrayList<>();
        list.add(new ParamModel("DeviceUID", DeviceUID));
        list.add(new ParamModel("Minutes", "120"));
        list.add(new ParamModel("selectPicIndex", "1,2,3,5,10,15,30,45,60,100"));
        Logger.json(CommonUtil.getJson(list));
        OkHttpUtils
                .post()
                .url(Api.API_DEVICE_DATA)
                .tag("cancelRequest")//请求标识，可取消
                .addParams("methodName", "GetDeviceSettingInfo")
                .addParams("SystemCode", "ZhangLu")//系统标识
                .addParams("UpdatedTime", "")//最新更新时间
                .addParams("dataValue", CommonUtil.getJson(list))
                .addHeader("Authorization", "Bearer " + token)
                .build()
                .execute(new CommonModelCallback(listener, DeviceSettingInfo.class));
    }

    //获取对应摄像头历史设备的详情
    public void getCameraHistoryPic(String token, String DeviceUID, String LastPictureName, final RequestListener<DeviceSettingInfo> listener) {
        // Sends DeviceUID and LastPictureName to a different operation, but parses the reply into
        // the same DeviceSettingInfo class as getDeviceSettingInfo, so both replies must fit that
        // model.
        List<ParamModel> list = new ArrayList<>();
        list.add(new ParamModel("DeviceUID", DeviceUID));
        list.add(new ParamModel("LastPictureName", LastPictureName));
        OkHttpUtils
                .post()
                .url(Api.API_DEVICE_DATA)
                .tag("cancelRequest")//请求标识，可取消
                .addParams("methodName", "GetVideoHistorySetting")
                .addParams("SystemCode", "ZhangLu")//系统标识
                .addParams("UpdatedTime", "")//最新更新时间
                .addParams("dataValue", CommonUtil.getJson(list))
                .addHeader("Authorization", "Bearer " + token)
                .build()
                .execute(new CommonModelCallback(listener, DeviceSettingInfo.class));
    }
    //车辆***********************************************************************

    //获取所有车辆的最新动态
    public void getBusDangerousDynamicData(String token, String UpdatedTime, final RequestListener<BusDangerousDynamicData> listener) {
        // The caller passes UpdatedTime along with the token. No other arguments are sent, and the
        // reply is parsed with BusDangerousDynamicData.
        OkHttpUtils
                .post()
                .url(Api.API_VEHICLE_DATA)
                .tag("cancelRequest")//请求标识，可取消
                .addParams("methodName", "GetAllLastestVehicleDynamic")
                .addParams("SystemCode", "ZhangLu")//系统标识
                .addParams("UpdatedTime", UpdatedTime)//最新更新时间
                .addParams("dataValue", "")
                .addHeader("Authorization", "Bearer " + token)
                .build()
                .execute(new CommonListCallBack(listener, BusDangerousDynamicData.class));
    }

    //获取车辆详情信息
    public void getBusDangerDetail(String token, String VehicleNo, final RequestListener<BusDangerDetail> listener) {
        // Looks up one vehicle by VehicleNo and parses a single BusDangerDetail.
        List<ParamModel> list = new ArrayList<>();
        list.add(new ParamModel("VehicleNo", VehicleNo));
        OkHttpUtils
                .post()
                .url(Api.API_VEHICLE_DATA)
                .tag("cancelRequest")//请求标识，可取消
                .addParams("methodName", "GetBDVehicleDetailInfo")
                .addParams("SystemCode", "ZhangLu")//系统标识
                .addParams("UpdatedTime", "")//最新更新时间
                .addParams("dataValue", CommonUtil.getJson(list))
                .addHeader("Authorization", "Bearer " + token)
                .build()
                .execute(new CommonModelCallback(listener, BusDangerDetail.class));
    }

    //车辆历史轨迹查询
    public void getSearchHistoryTrajectory(String token, String VehicleNo, String BegineTime, String EndTime, final RequestListener<BDHistoryTrajectory> listener) {
        // Time-window query. The key "BegineTime" is sent exactly as spelled here, so renaming it
        // changes what the server receives. The JSON is logged first, and the reply is parsed with
        // BDHistoryTrajectory.
        List<ParamModel> listCar = new ArrayList<>();
        listCar.add(new ParamModel("VehicleNo", VehicleNo));
        listCar.add(new ParamModel("BegineTime", BegineTime));
        listCar.add(new ParamModel("EndTime", EndTime));
        Logger.d(CommonUtil.getJson(listCar));
        OkHttpUtils
                .post()
                .url(Api.API_VEHICLE_DATA)
                .tag("cancelRequest")//请求标识，可取消
                .addParams("methodName", "SearchHistoryTrajectory")
                .addParams("SystemCode", "ZhangLu")//系统标识
                .addParams("UpdatedTime", "")//最新更新时间
                .addParams("dataValue", CommonUtil.getJson(listCar))
                .addHeader("Authorization", "Bearer " + token)
                .build()
                .execute(new CommonListCallBack(listener, BDHistoryTrajectory.class));
    }
    //交通事件上报接口：@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@


    //上报施工事件的详情
    public void getReportConstructionEventDetailInfo(String token, String modelJson, final RequestListener<EditedResultInfo> listener) {
        // The report arrives already serialised as modelJson and is wrapped as one pair under
        // "ConstructionEventDetailInfo". dataValue therefore holds a JSON string nested inside the
        // outer JSON. No files are attached.
        List<ParamModel> list = new ArrayList<>();
        list.add(new ParamModel("ConstructionEventDetailInfo", modelJson));
        Logger.d(CommonUtil.getJson(list));
        OkHttpUtils
                .post()
                .url(Api.API_EVENT_DATA)
                .tag("cancelRequest")//请求标识，可取消
                .addParams("methodName", "ReportConstructionEventDetailInfo")
                .addParams("SystemCode", "ZhangLu")//系统标识
                .addParams("UpdatedTime", "")//最新更新时间
                .addParams("dataValue", CommonUtil.getJson(list))
                .addHeader("Authorization", "Bearer " + token)
                .build()
                .execute(new CommonModelCallback(listener, EditedResultInfo.class));
    }

    //上报施工事件的详情图片
    public void getReportConstructionEventDetailInfo(String token, String modelJson, Map<String, File> fileMap, final RequestListener<EditedResultInfo> listener) {
        // Overload of the same operation that also attaches each File in fileMap under the part
        // name "mFile". Apart from the attachments, the form fields match the version above.
        List<ParamModel> list = new ArrayList<>();
        list.add(new ParamModel("ConstructionEventDetailInfo", modelJson));
        Logger.d(CommonUtil.getJson(list));
        OkHttpUtils
                .post()
                .url(Api.API_EVENT_DATA)
                .tag("cancelRequest")//请求标识，可取消
                .files("mFile", fileMap)
                .addParams("methodName", "ReportConstructionEventDetailInfo")
                .addParams("SystemCode", "ZhangLu")//系统标识
                .addParams("UpdatedTime", "")//最新更新时间
                .addParams("dataValue", CommonUtil.getJson(list))
                .addHeader("Authorization", "Bearer " + token)
                .build()
                .execute(new CommonModelCallback(listener, EditedResultInfo.class));
    }

    //处理施工事件的详情图片
    public void getAddConstructionEventDeal(String token, String incidentUID, String dealDetail, Map<String, File> fileMap, final RequestListener<EditedResultInfo> listener) {
        // Sends the incident id and the handling text plus files under "mFile". The field names
        // are the same ones stopConstructionEvent uses, but this method calls a different server
        // operation.
        List<ParamModel> list = new ArrayList<>();
        list.add(new ParamModel("IncidentUID", incidentUID));
        list.add(new ParamModel("DealDetail", dealDetail));
        Logger.d(CommonUtil.getJson(list));
        OkHttpUtils
                .post()
                .url(Api.API_EVENT_DATA)
                .tag("cancelRequest")//请求标识，可取消
                .files("mFile", fileMap)
                .addParams("methodName", "AddConstructionEventDeal")
                .addParams("SystemCode", "ZhangLu")//系统标识
                .addParams("UpdatedTime", "")//最新更新时间
                .addParams("dataValue", CommonUtil.getJson(list))
                .addHeader("Authorization", "Bearer " + token)
                .build()
                .execute(new CommonModelCallback(listener, EditedResultInfo.class));
    }

    //上报收费站事件的详情
    public void getReportTollStationEventDetailInfo(String token, String modelJson, Map<String, File> fileMap, final RequestListener<EditedResultInfo> listener) {
        // The toll-station report is wrapped under "TollStationEventInfo" and sent with files
        // under "mFile". No log is written before sending.
        List<ParamModel> listJson = new ArrayList<>();
        listJson.add(new ParamModel("TollStationEventInfo", modelJson));
        OkHttpUtils
                .post()
                .url(Api.API_EVENT_DATA)
                .tag("cancelRequest")//请求标识，可取消
                .files("mFile", fileMap)
                .addParams("methodName", "ReportTollStationEventDetailInfo")
                .addParams("SystemCode", "ZhangLu")//系统标识
                .addParams("UpdatedTime", "")//最新更新时间
                .addParams("dataValue", CommonUtil.getJson(listJson))
                .addHeader("Authorization", "Bearer " + token)
                .build()
                .execute(new CommonModelCallback(listener, EditedResultInfo.class));
    }

    //上报其他交通事件的详情
    public void getReportOtherEventBaseDetailInfo(String token, String modelJson, Map<String, File> fileMap, final RequestListener<EditedResultInfo> listener) {
        // Other event types are wrapped under "EventBaseInfo" and sent with their files in the
        // same way as the construction and toll-station reports.
        List<ParamModel> list = new ArrayList<>();
        list.add(new ParamModel("EventBaseInfo", modelJson));
        Logger.d(CommonUtil.getJson(list));
        OkHttpUtils
                .post()
                .url(Api.API_EVENT_DATA)
                .tag("cancelRequest")//请求标识，可取消
                .files("mFile", fileMap)
                .addParams("methodName", "ReportOtherEventBaseDetailInfo")
                .addParams("SystemCode", "ZhangLu")//系统标识
                .addParams("UpdatedTime", "")//最新更新时间
                .addParams("dataValue", CommonUtil.getJson(list))
                .addHeader("Authorization", "Bearer " + token)
                .build()
                .execute(new CommonModelCallback(listener, EditedResultInfo.class));
    }

    //上报事故事件的详情
    public void getReportAccidentEventBaseDetailInfo(String token, String EventUID, Map<String, File> fileMap, final RequestListener<EditedResultInfo> listener) {
        // Unlike the other reports, this one carries no model JSON, only the EventUID and the
        // files. The event data has to exist on the server already under that id.
        List<ParamModel> list = new ArrayList<>();
        list.add(new ParamModel("EventUID", EventUID));
        Logger.d(CommonUtil.getJson(list));
        OkHttpUtils
                .post()
                .url(Api.API_EVENT_DATA)
                .tag("cancelRequest")//请求标识，可取消
                .files("mFile", fileMap)
                .addParams("methodName", "ReportAccidentEventDetailInfo")
                .addParams("SystemCode", "ZhangLu")//系统标识
                .addParams("UpdatedTime", "")//最新更新时间
                .addParams("dataValue", CommonUtil.getJson(list))
                .addHeader("Authorization", "Bearer " + token)
                .build()
                .execute(new CommonModelCallback(listener, EditedResultInfo.class));
    }

    /**
     * 关闭施工事件的详情
     * @param key 施工事件UID
     * @param text 处理结果
     */
    public void stopConstructionEvent(String token,String key,String text,Map<String, File> fileMap,final RequestListener<EditedResultInfo> listener){
        // Uses the same IncidentUID and DealDetail pair and "mFile" attachments as
        // getAddConstructionEventDeal, but sends methodName "StopOrCancelConstructionEvent". The
        // listener receives an EditedResultInfo.
        List<ParamModel> list = new ArrayList<>();
        list.add(new ParamModel("IncidentUID", key));
        list.add(new ParamModel("DealDetail", text));
        Logger.d(CommonUtil.getJson(list));
        OkHttpUtils
                .post()
                .url(Api.API_EVENT_DATA)
                .tag("cancelRequest")//请求标识，可取消
                .files("mFile", fileMap)
                .addParams("methodName", "StopOrCancelConstructionEvent")
                .addParams("SystemCode", "ZhangLu")//系统标识
                .addParams("UpdatedTime", "")//最新更新时间
                .addParams("dataValue", CommonUtil.getJson(list))
                .addHeader("Authorization", "Bearer " + token)
                .build()
                .execute(new CommonModelCallback(listener, EditedResultInfo.class));
    }

    //系统@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@

    /**
     * 获取用户信息
     */
    public void getUserInfo(final RequestListener<SysUserInfo> listener) {
        // Sends the same request as getUserInfos, except that the token is read from SPUtil at
        // call time instead of being passed in.
        OkHttpUtils
                .post()
                .url(Api.API_USER_DATA)
                .tag("cancelRequest")//请求标识，可取消
                .addParams("methodName", "GetUserInfo")
                .addParams("SystemCode", "ZhangLu")//系统标识
                .addParams("UpdatedTime", "")//最新更新时间
                .addParams("dataValue", "")
                .addHeader("Authorization", "Bearer " + SPUtil.getToken(AppContext.getAppContext()))
                .build()
                .execute(new CommonModelCallback(listener, SysUserInfo.class));
    }

    //获取个人账户信息
    public void getUserInfos(String token, final RequestListener<SysUserInfo> listener) {
        // Identical to getUserInfo except that the caller supplies the token. This lets a caller
        // use a token it holds before or apart from the stored one.
        OkHttpUtils
                .post()
                .url(Api.API_USER_DATA)
                .tag("cancelRequest")//请求标识，可取消
                .addParams("methodName", "GetUserInfo")
                .addParams("SystemCode", "ZhangLu")//系统标识
                .addParams("UpdatedTime", "")//最新更新时间
                .addParams("dataValue", "")
                .addHeader("Authorization", "Bearer " + token)
                .build()
                .execute(new CommonModelCallback(listener, SysUserInfo.class));
    }


    //获取个人设置信息
    public void getSysPersonalSettingInfo(String token, final RequestListener<SysPersonalSettingInfo> listener) {
        // Argument-free fetch of the personal settings with the caller's token, parsed into one
        // SysPersonalSettingInfo.
        OkHttpUtils
                .post()
                .url(Api.API_USER_DATA)
                .tag("cancelRequest")//请求标识，可取消
                .addParams("methodName", "GetSysPersonalSettingInfo")
                .addParams("SystemCode", "ZhangLu")//系统标识
                .addParams("UpdatedTime", "")//最新更新时间
                .addParams("dataValue", "")
                .addHeader("Authorization", "Bearer " + token)
                .build()
                .execute(new CommonModelCallback(listener, SysPersonalSettingInfo.class));
    }

    /**
     * Saves settings that the caller has already serialised, wrapped under
     * "SysPersonalSettingInfo". The token is read from SPUtil, so no token parameter exists here,
     * unlike getSysPersonalSettingInfo.
     */
    public void saveSysPersonalSettingInfo(String modelJson, final RequestListener<EditedResultInfo> listener) {
        List<ParamModel> list = new ArrayList<>();
        list.add(new ParamModel("SysPersonalSettingInfo", modelJson));
        Logger.d(CommonUtil.getJson(list));
        OkHttpUtils
                .post()
                .url(Api.API_USER_DATA)
                .tag("cancelRequest")//请求标识，可取消
                .addParams("methodName", "SaveSysPersonalSettingInfo")
                .addParams("SystemCode", "ZhangLu")//系统标识
                .addParams("UpdatedTime", "")//最新更新时间
                .addParams("dataValue", CommonUtil.getJson(list))
                .addHeader("Authorization", "Bearer " + SPUtil.getToken(AppContext.getAppContext()))
                .build()
                .execute(new CommonModelCallback(listener, EditedResultInfo.class));
    }

    /**
     * The StationUID argument is sent under the key "TollStationUID". A plain StringCallback is
     * used, so the listener gets the raw response body with no model parsing.
     */
    public void getCurrentDutyPersonalName(String token, String StationUID, final RequestListener<String> listener) {
        List<ParamModel> list = new ArrayList<>();
        list.add(new ParamModel("TollStationUID", StationUID));
        OkHttpUtils
                .post()
                .url(Api.API_USER_DATA)
                .tag("cancelRequest")//请求标识，可取消
                .addParams("methodName", "GetCurrentDutyPersonalName")
                .addParams("SystemCode", "ZhangLu")//系统标识
                .addParams("UpdatedTime", "")//最新更新时间
                .addParams("dataValue", CommonUtil.getJson(list))
                .addHeader("Authorization", "Bearer " + token)
                .build()
                .execute(new StringCallback() {
                    // Forwards the before-send hook just as login does.
                    @Override
                    public void onBefore(Request request, int id) {
                        listener.onBefore();
                    }

                    // Failure details are dropped here too; the listener only learns that the
                    // request failed.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onError();
                    }

                    // The whole body string reaches the listener unchanged, so the caller has to
                    // interpret the server's format itself.
                    @Override
                    public void onResponse(String response, int id) {
                        listener.onResponse(response);
                    }
                });

    }

    /**
     * Saves a duty record serialised by the caller, wrapped under "SysDutyRecordInfo", and logs
     * the JSON first.
     */
    public void saveSysDutyRecordInfo(String token, String modelJson, final RequestListener<EditedResultInfo> listener) {
        List<ParamModel> list = new ArrayList<>();
        list.add(new ParamModel("SysDutyRecordInfo", modelJson));
        Logger.d(CommonUtil.getJson(list));
        OkHttpUtils
                .post()
                .url(Api.API_USER_DATA)
                .tag("cancelRequest")//请求标识，可取消
                .addParams("methodName", "SaveSysDutyRecordInfo")
                .addParams("SystemCode", "ZhangLu")//系统标识
                .addParams("UpdatedTime", "")//最新更新时间
                .addParams("dataValue", CommonUtil.getJson(list))
                .addHeader("Authorization", "Bearer " + token)
                .build()
                .execute(new CommonModelCallback(listener, EditedResultInfo.class));
    }

    /**
     * Same wrapping as the duty record, under "SysCommentRecordInfo", with no logging.
     */
    public void saveSysCommentRecordInfo(String token, String modelJson, final RequestListener<EditedResultInfo> listener) {
        List<ParamModel> list = new ArrayList<>();
        list.add(new ParamModel("SysCommentRecordInfo", modelJson));
        OkHttpUtils
                .post()
                .url(Api.API_USER_DATA)
                .tag("cancelRequest")//请求标识，可取消
                .addParams("methodName", "SaveSysCommentRecordInfo")
                .addParams("SystemCode", "ZhangLu")//系统标识
                .addParams("UpdatedTime", "")//最新更新时间
                .addParams("dataValue", CommonUtil.getJson(list))
                .addHeader("Authorization", "Bearer " + token)
                .build()
                .execute(new CommonModelCallback(listener, EditedResultInfo.class));
    }

    //修改用户的密码
    public void getUpdateUserPassword(String token, String oldPassword, String newPassWord, String type, final RequestListener<EditedResultInfo> listener) {
        // UpdType is passed through as the caller's string. Both the old and the new password are
        // placed in dataValue together.
        List<ParamModel> list = new ArrayList<>();
        list.add(new ParamModel("OldPassword", oldPassword));
        list.add(new ParamModel("NewPassword", newPassWord));
        list.add(new ParamModel("UpdType", type));
        OkHttpUtils
                .post()
                .url(Api.API_USER_DATA)
                .tag("cancelRequest")//请求标识，可取消
                .addParams("methodName", "UpdateUserPassword")
                .addParams("SystemCode", "ZhangLu")//系统标识
                .addParams("UpdatedTime", "")//最新更新时间
                .addParams("dataValue", CommonUtil.getJson(list))
                .addHeader("Authorization", "Bearer " + token)
                .build()
                .execute(new CommonModelCallback(listener, EditedResultInfo.class));
    }

    //重置账户密码
    public void getResetPassWord(String PhoneNumber, String Verify, String Password, final RequestListener<EditedResultInfo> listener) {
        // Like registration, this goes to the version endpoint with no Authorization header, so a
        // user who cannot log in can still use it. It needs the verification code sent to
        // MobileNo.
        List<ParamModel> list = new ArrayList<>();
        list.add(new ParamModel("MobileNo", PhoneNumber));
        list.add(new ParamModel("VerificationCode", Verify));
        list.add(new ParamModel("Password", Password));
        OkHttpUtils
                .post()
                .url(Api.API_APP_VERSION)
                .tag("cancelRequest")
                .addParams("methodName", "ResetPassword")
                .addParams("SystemCode", "ZhangLu")//系统标识
                .addParams("UpdatedTime", "")
                .addParams("dataValue", CommonUtil.getJson(list))
                .build()
                .execute(new CommonModelCallback(listener, EditedResultInfo.class));
    }


    //获取权限********************************************************
    public void getSysRightGroupCodes(String token, final RequestListener<String> listener) {
        // Returns the permission codes as raw text through a StringCallback. The overrides are
        // written in a different order from getCurrentDutyPersonalName, but each one forwards to
        // the same listener method.
        OkHttpUtils
                .post()
                .url(Api.API_USER_DATA)
                .tag("cancelRequest")//请求标识，可取消
                .addParams("methodName", "GetSysRightGroupCode")
                .addParams("SystemCode", "ZhangLu")//系统标识
                .addParams("UpdatedTime", "")//最新更新时间
                .addParams("dataValue", "")
                .addHeader("Authorization", "Bearer " + token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onError();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        listener.onResponse(response);
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        listener.onBefore();
                    }
                });
    }

    //获取验证码
    public void getCreateVerificationCode(String PhoneNumber, String Type, final RequestListener<EditedResultInfo> listener) {
        // Unauthenticated. It posts MobileNo and VerificationType to the version endpoint, where
        // registration and password reset later submit the code. The JSON is logged before
        // sending.
        List<ParamModel> list = new ArrayList<>();
        list.add(new ParamModel("MobileNo", PhoneNumber));
        list.add(new ParamModel("VerificationType", Type));
        Logger.d(CommonUtil.getJson(list));
        OkHttpUtils
                .post()
                .url(Api.API_APP_VERSION)
                .tag("cancelRequest")
                .addParams("methodName", "CreateVerificationCode")
                .addParams("UpdatedTime", "")
                .addParams("SystemCode", "ZhangLu")//系统标识
                .addParams("dataValue", CommonUtil.getJson(list))
                .build()
                .execute(new CommonModelCallback(listener, EditedResultInfo.class));
    }

    //获得所有车辆数据@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@
    public void getAllCarData(String token, final RequestListener<IntVclDynamicHistory> listener) {
        // Fetches all vehicle dynamic data with the caller's token and no arguments, parsed with
        // IntVclDynamicHistory.
        OkHttpUtils
                .post()
                .url(Api.API_VEHICLE_DATA)
                .tag("cancelRequest")//请求标识，可取消
                .addParams("methodName", "GetAllInternalVehicleDynamicData")

                .addParams("SystemCode", "ZhangLu")//系统标识
                .addParams("UpdatedTime", "")//最新更新时间
                .addParams("dataValue", "")
                .addHeader("Authorization", "Bearer " + token)
                .build()
                .execute(new CommonListCallBack(listener, IntVclDynamicHistory.class));
    }

    //获得车辆的详细信息
    public void getCarDetailInfo(String token, String VehicleNo, final RequestListener<IntVclDetailInfo> listener) {
        // Serialises the pairs with fastjson's JSON.toJSONString directly rather than
        // CommonUtil.getJson.
        List<ParamModel> list = new ArrayList<>();
        list.add(new ParamModel("VehicleNo", VehicleNo));
        OkHttpUtils
                .post()
                .url(Api.API_VEHICLE_DATA)
                .tag("cancelRequest")//请求标识，可取消
                .addParams("methodName", "GetIntVclDetailInfo")
                .addParams("SystemCode", "ZhangLu")//系统标识
                .addParams("UpdatedTime", "")//最新更新时间
                .addParams("dataValue", JSON.toJSONString(list))
                .addHeader("Authorization", "Bearer " + token)
                .build()
                .execute(new CommonModelCallback(listener, IntVclDetailInfo.class));
    }

    //用车计划申请
    public void submitUseCarPlan(String token, String modelJson, final RequestListener<EditedResultInfo> listener) {
        // The plan has already been serialised by the caller and is wrapped under
        // "IntVclDrivedRecordInfo". It is serialised twice with JSON.toJSONString, once for the
        // log and once for the form.
        List<ParamModel> list = new ArrayList<>();
        list.add(new ParamModel("IntVclDrivedRecordInfo", modelJson));
        Logger.d(JSON.toJSONString(list));
        OkHttpUtils
                .post()
                .url(Api.API_VEHICLE_DATA)
                .tag("cancelRequest")//请求标识，可取消
                .addParams("methodName", "InputIntVclDrivedRecordInfo")
                .addParams("SystemCode", "ZhangLu")//系统标识
                .addParams("UpdatedTime", "")//最新更新时间
                .addParams("dataValue", JSON.toJSONString(list))
                .addHeader("Authorization", "Bearer " + token)
                .build()
                .execute(new CommonModelCallback(listener, EditedResultInfo.class));
    }

    //获得车辆的基本信息
    public void getCarBaseInfo(String token, final RequestListener<IntVclBaseInfo> listener) {
        // Argument-free fetch of vehicle base data, parsed with IntVclBaseInfo.
        OkHttpUtils
                .post()
                .url(Api.API_VEHICLE_DATA)
                .tag("cancelRequest")//请求标识，可取消
                .addParams("methodName", "GetIntVclBaseInfo")
                .addParams("SystemCode", "ZhangLu")//系统标识
                .addParams("UpdatedTime", "")//最新更新时间
                .addParams("dataValue", "")
                .addHeader("Authorization", "Bearer " + token)
                .build()
                .execute(new CommonListCallBack(listener, IntVclBaseInfo.class));
    }

    //用车计划列表
    public void getCarPlan(String token, final RequestListener<IntVclDrivedRecordInfo> listener) {
        // Argument-free fetch of the plan records, parsed with the same IntVclDrivedRecordInfo
        // class that submitUseCarPlan wraps.
        OkHttpUtils
                .post()
                .url(Api.API_VEHICLE_DATA)
                .tag("cancelRequest")//请求标识，可取消
                .addParams("methodName", "GetIntVclDrivedRecordInfo")
                .addParams("SystemCode", "ZhangLu")//系统标识
                .addParams("UpdatedTime", "")//最新更新时间
                .addParams("dataValue", "")
                .addHeader("Authorization", "Bearer " + token)
                .build()
                .execute(new CommonListCallBack(listener, IntVclDrivedRecordInfo.class));
    }


    //获得车辆所有的历史信息
    public void getCarHistoryRecordInfoList(String token, String VehicleNo,String RecordUID,int PageSize, final RequestListener<IntVclDrivedRecordInfo> listener) {
        // Paged by RecordUID and PageSize, with PageSize turned into a string (20 becomes "20").
        // Unlike most methods here, SystemCode is sent as "GuangleHighway" instead of the value
        // the others use.
        List<ParamModel> list = new ArrayList<>();
        list.add(new ParamModel("VehicleNo", VehicleNo));
        list.add(new ParamModel("RecordUID", RecordUID));
        list.add(new ParamModel("PageSize", String.valueOf(PageSize)));
        Logger.d(CommonUtil.getJson(list));
        OkHttpUtils
                .post()
                .url(Api.API_VEHICLE_DATA)
                .tag("cancelRequest")//请求标识，可取消
                .addParams("methodName", "SearchIntVclDrivedRecordInfoList")
                .addParams("UpdatedTime", "")//最新更新时间
                .addParams("dataValue", CommonUtil.getJson(list))
                .addParams("SystemCode", "GuangleHighway")//系统标识
                .addHeader("Authorization", "Bearer " + token)
                .build()
                .execute(new CommonListCallBack(listener, IntVclDrivedRecordInfo.class));
    }

    //车辆历史动态
    public void getIntVclDynamicHistoryList(String token, String VehicleNo,String BeginTime,String EndTime, final RequestListener<IntVclDynamicHistory> listener) {
        // The BeginTime and EndTime parameters are sent under the keys "StartDate" and "EndDate".
        // This method shares the different SystemCode with getCarHistoryRecordInfoList.
        List<ParamModel> list = new ArrayList<>();
        list.add(new ParamModel("VehicleNo", VehicleNo));
        list.add(new ParamModel("StartDate", BeginTime));
        list.add(new ParamModel("EndDate", EndTime));
        Logger.d(CommonUtil.getJson(list));
        OkHttpUtils
                .post()
                .url(Api.API_VEHICLE_DATA)
                .tag("cancelRequest")//请求标识，可取消
                .addParams("methodName", "GetIntVclDynamicHistoryList")
                .addParams("UpdatedTime", "")//最新更新时间
                .addParams("dataValue", CommonUtil.getJson(list))
                .addParams("SystemCode", "GuangleHighway")//系统标识
                .addHeader("Authorization", "Bearer " + token)
                .build()
                .execute(new CommonListCallBack(listener, IntVclDynamicHistory.class));
    }

    //获取所有模块信息@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@
    public void getSysPageManageInfo(String token, final RequestListener<SysHomePageManageInfo> listener) {
        // Fetches every module definition with the caller's token, parsed with
        // SysHomePageManageInfo.
        OkHttpUtils
                .post()
                .url(Api.API_USER_DATA)
                .tag("cancelRequest")//请求标识，可取消
                .addParams("methodName", "GetSysPageManageInfo")
                .addParams("UpdatedTime", "")//最新更新时间
                .addParams("dataValue", "")
                .addParams("SystemCode", "ZhangLu")//系统标识
                .addHeader("Authorization", "Bearer " + token)
                .build()
                .execute(new CommonListCallBack(listener, SysHomePageManageInfo.class));
    }

    //获得已选模块@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@
    public void getSelectedModuleInfo(String token, final RequestListener<SysUserPageInfo> listener) {
        // Fetches the user's chosen modules, parsed with SysUserPageInfo. saveSelectedModuleInfo
        // writes them back.
        OkHttpUtils
                .post()
                .url(Api.API_USER_DATA)
                .tag("cancelRequest")//请求标识，可取消
                .addParams("methodName", "GetSelectedPageInfo")
                .addParams("UpdatedTime", "")//最新更新时间
                .addParams("dataValue", "")
                .addParams("SystemCode", "ZhangLu")//系统标识
                .addHeader("Authorization", "Bearer " + token)
                .build()
                .execute(new CommonListCallBack(listener, SysUserPageInfo.class));
    }

    //保存选择模块
    public void saveSelectedModuleInfo(String token, String moduleUID, final RequestListener<EditedResultInfo> listener) {
        // moduleUID is sent as given under "PageUserCollection". Whatever format the caller built,
        // for example several ids joined in one string, reaches the server unchanged.
        List<ParamModel> list = new ArrayList<>();
        list.add(new ParamModel("PageUserCollection", moduleUID));
        OkHttpUtils
                .post()
                .url(Api.API_USER_DATA)
                .tag("cancelRequest")//请求标识，可取消
                .addParams("methodName", "SaveSysUserPage")
                .addParams("UpdatedTime", "")//最新更新时间
                .addParams("dataValue", CommonUtil.getJson(list))
                .addParams("SystemCode", "ZhangLu")//系统标识
                .addHeader("Authorization", "Bearer " + token)
                .build()
                .execute(new CommonModelCallback(listener, EditedResultInfo.class));
    }

    /**
     * 设施看护列表
     *
     * @param listener 回调
     */
    public void getFacilityWatchList(final RequestListener<HighwayMergeRoadRecord> listener){
        // Uses the stored token and the fixed UpdatedTime, like the other bulk device lookups, and
        // parses with HighwayMergeRoadRecord.
        OkHttpUtils
                .post()
                .url(Api.API_DEVICE_DATA)
                .tag("cancelRequest")//请求标识，可取消
                .addParams("methodName", "GetNewAllHighWayRoadInfo")
                .addParams("SystemCode", "ZhangLu")//系统标识
                .addParams("UpdatedTime", "2000-01-01 00:00:00")//最新更新时间
                .addParams("dataValue", "")
                .addHeader("Authorization", "Bearer " + SPUtil.getToken(AppContext.getAppContext()))
                .build()
                .execute(new CommonListCallBack(listener, HighwayMergeRoadRecord.class));
    }

    /**
     * 获取车辆报警消息列表
     */
    public void getCarAlarmInfo(String token,String vehicleType,String alarmUID,final RequestListener<AMAlarmInfo> listener){
        // Page size is fixed at 20 here, and the alarm UID is sent as "VehicleAlarmInfoUID" next
        // to the vehicle type.
        List<ParamModel> list = new ArrayList<>();
        list.add(new ParamModel("VehicleType", vehicleType));
        list.add(new ParamModel("VehicleAlarmInfoUID", alarmUID));
        list.add(new ParamModel("PageSize", String.valueOf(20)));
        OkHttpUtils
                .post()
                .url(Api.API_VEHICLE_DATA)
                .tag("cancelRequest")//请求标识，可取消
                .addParams("methodName", "GetAMAlarmInfo")
                .addParams("SystemCode", "ZhangLu")//系统标识
                .addParams("UpdatedTime", "")//最新更新时间
                .addParams("dataValue", CommonUtil.getJson(list))
                .addHeader("Authorization", "Bearer " + token)
                .build()
                .execute(new CommonListCallBack(listener, AMAlarmInfo.class));
    }

    /**
     * 获取服务区的详细信息
     */
    public void getServiceAreaDetail(String token,String serviceAreaUID,final RequestListener<DMServiceAreaInfo> listener){
        // Looks up one service area by its UID with the caller's token and parses a single
        // DMServiceAreaInfo.
        List<ParamModel> list = new ArrayList<>();
        list.add(new ParamModel("ServiceAreaUID", serviceAreaUID));
        OkHttpUtils
                .post()
                .url(Api.API_DEVICE_DATA)
                .tag("cancelRequest")//请求标识，可取消
                .addParams("methodName", "GetServerAreaDetailInfo")
                .addParams("SystemCode", "ZhangLu")//系统标识
                .addParams("UpdatedTime", "")//最新更新时间
                .addParams("dataValue", CommonUtil.getJson(list))
                .addHeader("Authorization", "Bearer " + token)
                .build()
                .execute(new CommonModelCallback(listener, DMServiceAreaInfo.class));
    }

    /**
     * 获取当前所有的服务区列表
     */
    public void getAllServiceArea(final RequestListener<DMServiceAreaInfo> listener){
        // Unlike getServiceAreaDetail it uses the stored token and the fixed UpdatedTime, and it
        // parses with CommonListCallBack instead of CommonModelCallback, even though both use
        // DMServiceAreaInfo.
        OkHttpUtils
                .post()
                .url(Api.API_DEVICE_DATA)
                .tag("cancelRequest")//请求标识，可取消
                .addParams("methodName", "GetAllServerAreaInfo")
                .addParams("SystemCode", "ZhangLu")//系统标识
                .addParams("UpdatedTime", "2000-01-01 00:00:00")//最新更新时间
                .addParams("dataValue", "")
                .addHeader("Authorization", "Bearer " + SPUtil.getToken(AppContext.getAppContext()))
                .build()
                .execute(new CommonListCallBack(listener, DMServiceAreaInfo.class));
    }

    /**
     * 获取单个收费站摄像头
     *
     * @param tollUID 收费站的ID
     */
    public void getSingleTollCamera(String token, String tollUID, final RequestListener<DeviceBaseModel> listener) {
        // Parses with the same DeviceBaseModel as getAllDeviceBaseInfo, but restricts the request
        // to one TollStationUID and uses the caller's token.
        List<ParamModel> list = new ArrayList<>();
        list.add(new ParamModel("TollStationUID", tollUID));
        Logger.d(CommonUtil.getJson(list));
        OkHttpUtils
                .post()
                .url(Api.API_DEVICE_DATA)
                .tag("cancelRequest")//请求标识，可取消
                .addParams("methodName", "GetTollStationCameraInfo")
                .addParams("SystemCode", "ZhangLu")//系统标识
                .addParams("UpdatedTime", "2000-01-01 00:00:00")//最新更新时间
                .addParams("dataValue", CommonUtil.getJson(list))
                .addHeader("Authorization", "Bearer " + token)
                .build()
                .execute(new CommonListCallBack(listener, DeviceBaseModel.class));
    }

    /**
     * 获取道路列表
     */
    public void getHighWayRoadList(final RequestListener<HighWayRoadRecord> listener){
        // A different operation from getAllHighWayRoadInfo that parses into the same
        // HighWayRoadRecord class, with the stored token and the fixed UpdatedTime.
        OkHttpUtils
                .post()
                .url(Api.API_DEVICE_DATA)
                .tag("cancelRequest")//请求标识，可取消
                .addParams("methodName", "GetHighWayRoadList")
                .addParams("SystemCode", "ZhangLu")//系统标识
                .addParams("UpdatedTime", "2000-01-01 00:00:00")//最新更新时间
                .addParams("dataValue", "")
                .addHeader("Authorization", "Bearer " + SPUtil.getToken(AppContext.getAppContext()))
                .build()
                .execute(new CommonListCallBack(listener, HighWayRoadRecord.class));
    }

    /**
     * 判断各项基础数据是否需要更新
     * @param listener 回调
     */
    public void getBasicDataChangeState(String UpdatedTime,final RequestListener<BasicDataChangeModel> listener){
        // The caller's UpdatedTime is sent unchanged; the reply is one BasicDataChangeModel that
        // the caller reads to decide which bulk lookups to run again.
        OkHttpUtils
                .post()
                .url(Api.API_DEVICE_DATA)
                .tag("cancelRequest")//请求标识，可取消
                .addParams("methodName", "GetBasicDataChangeState")
                .addParams("SystemCode", "ZhangLu")//系统标识
                .addParams("UpdatedTime", UpdatedTime)//最新更新时间
                .addParams("dataValue", "")
                .addHeader("Authorization", "Bearer " + SPUtil.getToken(AppContext.getAppContext()))
                .build()
                .execute(new CommonModelCallback(listener,BasicDataChangeModel.class));
    }

    /**
     * 获取所有的联系人列表
     * @param listener 回调方法
     */
    public void getContactsList(final RequestListener<IMContactsInfo> listener){
        // All contact calls go to the IM endpoint and read the token from SPUtil. This one sends
        // no arguments and parses with IMContactsInfo.
        OkHttpUtils
                .post()
                .url(Api.API_IM)
                .tag("cancelRequest")//请求标识，可取消
                .addParams("methodName", "GetContactsList")
                .addParams("SystemCode", "ZhangLu")//系统标识
                .addParams("UpdatedTime", "")//最新更新时间
                .addParams("dataValue", "")
                .addHeader("Authorization", "Bearer " + SPUtil.getToken(AppContext.getAppContext()))
                .build()
                .execute(new CommonListCallBack(listener,IMContactsInfo.class));
    }

    /**
     * 查询联系人列表
     * @param listener 回调方法
     */
    public void searchContactsList(String searchContent,final RequestListener<SearchContactsForAPP> listener){
        // Sends the search text under "SearchContent" and parses a single SearchContactsForAPP.
        List<ParamModel> list = new ArrayList<>();
        list.add(new ParamModel("SearchContent", searchContent));
        OkHttpUtils
                .post()
                .url(Api.API_IM)
                .tag("cancelRequest")//请求标识，可取消
                .addParams("methodName", "SearchContactsBy")
                .addParams("SystemCode", "ZhangLu")//系统标识
                .addParams("UpdatedTime", "")//最新更新时间
                .addParams("dataValue", CommonUtil.getJson(list))
                .addHeader("Authorization", "Bearer " + SPUtil.getToken(AppContext.getAppContext()))
                .build()
                .execute(new CommonModelCallback(listener,SearchContactsForAPP.class));
    }

    /**
     * 获取增加好友的请求列表
     * @param listener 回调方法
     */
    public void getContactsRequestList(final RequestListener<ContactsRequestInfo> listener){
        // Argument-free fetch of pending contact requests, parsed with ContactsRequestInfo.
        OkHttpUtils
                .post()
                .url(Api.API_IM)
                .tag("cancelRequest")//请求标识，可取消
                .addParams("methodName", "GetContactsRequestList")
                .addParams("SystemCode", "ZhangLu")//系统标识
                .addParams("UpdatedTime", "")//最新更新时间
                .addParams("dataValue", "")
                .addHeader("Authorization", "Bearer " + SPUtil.getToken(AppContext.getAppContext()))
                .build()
                .execute(new CommonListCallBack(listener,ContactsRequestInfo.class));
    }

    /**
     * 发送添加联系人的请求
     * @param listener 回调
     */
    public void sendContactsRequest(String contactPhone,String requestInfo,final RequestListener<EditedResultInfo> listener){
        // The target is identified by phone number under "ContactMobileNo", and the message goes
        // under "RequestContent".
        List<ParamModel> list = new ArrayList<>();
        list.add(new ParamModel("ContactMobileNo", contactPhone));
        list.add(new ParamModel("RequestContent", requestInfo));
        OkHttpUtils
                .post()
                .url(Api.API_IM)
                .tag("cancelRequest")//请求标识，可取消
                .addParams("methodName", "SendContactsRequest")
                .addParams("SystemCode", "ZhangLu")//系统标识
                .addParams("UpdatedTime", "")//最新更新时间
                .addParams("dataValue", CommonUtil.getJson(list))
                .addHeader("Authorization", "Bearer " + SPUtil.getToken(AppContext.getAppContext()))
                .build()
                .execute(new CommonModelCallback(listener,EditedResultInfo.class));
    }

    /**
     * 通过手机号添加联系人
     * @param listener 回调
     */
    public void addContactsByMobileNo(String phone,String nickName,final RequestListener<EditedResultInfo> listener){
        // Uses the same "ContactMobileNo" key as sendContactsRequest, plus the nickname, but sends
        // a different methodName.
        List<ParamModel> list = new ArrayList<>();
        list.add(new ParamModel("ContactMobileNo", phone));
        list.add(new ParamModel("NickName", nickName));
        OkHttpUtils
                .post()
                .url(Api.API_IM)
                .tag("cancelRequest")//请求标识，可取消
                .addParams("methodName", "AddContactsByMobileNo")
                .addParams("SystemCode", "ZhangLu")//系统标识
                .addParams("UpdatedTime", "")//最新更新时间
                .addParams("dataValue", CommonUtil.getJson(list))
                .addHeader("Authorization", "Bearer " + SPUtil.getToken(AppContext.getAppContext()))
                .build()
                .execute(new CommonModelCallback(listener,EditedResultInfo.class));
    }

    /**
     * 删除联系人
     * @param phone 电话号
     * @param listener 回调
     */
    public void deleteContactsByMobileNo(String phone,final RequestListener<EditedResultInfo> listener){
        // Identifies the contact by phone number alone under "ContactMobileNo".
        List<ParamModel> list = new ArrayList<>();
        list.add(new ParamModel("ContactMobileNo", phone));
        OkHttpUtils
                .post()
                .url(Api.API_IM)
                .tag("cancelRequest")//请求标识，可取消
                .addParams("methodName", "DeleteContactsByMobileNo")
                .addParams("SystemCode", "ZhangLu")//系统标识
                .addParams("UpdatedTime", "")//最新更新时间
                .addParams("dataValue", CommonUtil.getJson(list))
                .addHeader("Authorization", "Bearer " + SPUtil.getToken(AppContext.getAppContext()))
                .build()
                .execute(new CommonModelCallback(listener,EditedResultInfo.class));
    }

    /**
     * 设置头像和昵称
     * @param token 认证
     * @param nickName 昵称
     * @param fileMap 图片集合
     * @param listener 回调
     */
    public void getSetUserNameAndPhoto(String token,String nickName,Map<String, File> fileMap,final RequestListener<EditedResultInfo> listener){
        // Attachments go under the part name "mFiles", unlike the "mFile" used by the event
        // reports, so each upload method has to keep its own part name. The nickname is sent as
        // "UserName".
        List<ParamModel> list = new ArrayList<>();
        list.add(new ParamModel("UserName", nickName));
        OkHttpUtils
                .post()
                .url(Api.API_USER_DATA)
                .tag("cancelRequest")//请求标识，可取消
                .files("mFiles", fileMap)
                .addParams("methodName", "SetUserNameAndPhoto")
                .addParams("SystemCode", "ZhangLu")//系统标识
                .addParams("UpdatedTime", "")//最新更新时间
                .addParams("dataValue", CommonUtil.getJson(list))
                .addHeader("Authorization", "Bearer " + token)
                .build()
                .execute(new CommonModelCallback(listener,EditedResultInfo.class));
    }

    /**
     * 申请加入新的团队
     * @param systemName 系统名称
     * @param applyContent 申请内容
     */
    public void getJoinSystemApply(String token,String systemName,String applyContent,final RequestListener<EditedResultInfo> listener){
        // Sends the system name and the application text under "SystemName" and "ApplyContent",
        // with the caller's token.
        List<ParamModel> list = new ArrayList<>();
        list.add(new ParamModel("SystemName", systemName));
        list.add(new ParamModel("ApplyContent", applyContent));
        OkHttpUtils
                .post()
                .url(Api.API_USER_DATA)
                .tag("cancelRequest")//请求标识，可取消
                .addParams("methodName", "JoinSystemApply")
                .addParams("UpdatedTime", "")
                .addParams("SystemCode", "ZhangLu")//系统标识
                .addParams("dataValue", CommonUtil.getJson(list))
                .addHeader("Authorization", "Bearer " + token)
                .build()
                .execute(new CommonModelCallback(listener,EditedResultInfo.class));
    }

    /**
     * 获取新添加团队选项卡的信息
     * @param token 验证
     * @param listener 回调
     */
    public void getSystemApplyList(String token,final RequestListener<SysSystemJoinApplyInfo> listener){
        // Fetches the list that backs the new team tab with the caller's token, parsed with
        // SysSystemJoinApplyInfo.
        OkHttpUtils
                .post()
                .url(Api.API_USER_DATA)
                .tag("cancelRequest")//请求标识，可取消
                .addParams("methodName", "GetSystemApplyList")
                .addParams("UpdatedTime", "")
                .addParams("SystemCode", "ZhangLu")//系统标识
                .addParams("dataValue", "")
                .addHeader("Authorization", "Bearer " + token)
                .build()
                .execute(new CommonListCallBack(listener,SysSystemJoinApplyInfo.class));
    }
}
