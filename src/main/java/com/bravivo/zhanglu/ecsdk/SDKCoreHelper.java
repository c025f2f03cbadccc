/*
 * Drives the IM SDK's start-up, login and connection tracking through one lazily created instance
 * that acts as both the SDK's init listener and its connection listener. initSDK records the login
 * mode and context, then either starts SDK initialization or, when the SDK is already initialized,
 * calls onInitialized at once. onInitialized installs notify options and listeners, builds login
 * parameters from the user stored in preferences, and logs in. onConnectState records the latest
 * state and the kick-off flag, posts events, sends the user's nickname and, on success, loads
 * groups. initSDK must run first, since onInitialized reads preferences through the context it
 * stores.
 */
package com.bravivo.zhanglu.ecsdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.ecsdk.event.EventConnectState;
import com.bravivo.zhanglu.ecsdk.event.EventKickOff;
import com.bravivo.zhanglu.ecsdk.event.EventSdkConnect;
import com.bravivo.zhanglu.ecsdk.storage.IMGroupSqlHelper;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.model.SysUserInfo;
import com.bravivo.zhanglu.utils.SPUtil;
import com.yuntongxun.ecsdk.ECChatManager;
import com.yuntongxun.ecsdk.ECChatManager.OnSetPersonInfoListener;
import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECDevice.ECConnectState;
import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.ECGroupManager;
import com.yuntongxun.ecsdk.ECInitParams;
import com.yuntongxun.ecsdk.ECInitParams.LoginMode;
import com.yuntongxun.ecsdk.ECNotifyOptions;
import com.yuntongxun.ecsdk.PersonInfo;

/**
 * 包含IM所有业务处理的类
 * <p>
 */
public class SDKCoreHelper implements ECDevice.InitListener,
        ECDevice.OnECDeviceConnectListener {
    public static final String TAG = "SDKCoreHelper";

    private static SDKCoreHelper mInstance;

    /**
     * SDK通知服务参数
     **/
    private ECNotifyOptions mNotifyOptions;
    /**
     * SDK初始化参数
     **/
    private ECInitParams mInitParams;

    private Context mContext;

    /**
     * Reset to CONNECTING by initSDK and overwritten by each onConnectState; read through
     * getECConnectState.
     */
    private ECConnectState mConnectState = ECConnectState.CONNECTING;
    /**
     * FORCE_LOGIN until initSDK stores the caller's mode; onInitialized copies it into the login
     * parameters.
     */
    private ECInitParams.LoginMode mLoginMode = ECInitParams.LoginMode.FORCE_LOGIN;
    /**
     * 是否被踢下线
     **/
    private boolean mKickOff = false;

    /**
     * Notify options are built once here and handed to the SDK on every onInitialized.
     */
    private SDKCoreHelper() {
        initNotifyOptions();
    }

    public static SDKCoreHelper getInstance() {
        if (mInstance == null) {
            mInstance = new SDKCoreHelper();
        }
        return mInstance;
    }


    /**
     * SDK通知参数初始化
     **/
    private void initNotifyOptions() {
        if (mNotifyOptions == null) {
            mNotifyOptions = new ECNotifyOptions();
        }

        mNotifyOptions.setNewMsgNotify(true);
        mNotifyOptions.setSmallIcon(R.mipmap.ic_launcher);
        mNotifyOptions.setLargeIcon(R.mipmap.ic_launcher);

        // 防打扰
        mNotifyOptions.setSilenceEnable(false);
        // 23：00到早8：00
        mNotifyOptions.setSilenceTime(23, 0, 8, 0);
        // 铃声开关
        mNotifyOptions.enableSound(true);
        // 震动开关
        mNotifyOptions.enableShake(true);
    }

    /**
     * 开启SDK初始化逻辑、注册
     *
     * @param context  上下文
     * @param loginMode ECInitParams.LoginMode 注册模式 （正常、强制覆盖登陆模式）
     */
    public static void initSDK(Context context,
                               LoginMode loginMode) {
        Log.d(TAG, "开始初始化SDK");
        // 被踢下线的标志位
        getInstance().mKickOff = false;

        // Stored before initializing, because onInitialized reads the mode later, possibly from an
        // SDK callback.
        getInstance().mLoginMode = loginMode;

        // Must be set before onInitialized runs, which reads the stored user JSON through it.
        getInstance().mContext = context;

        // Fresh start: the state goes back to CONNECTING and the sticky event tells subscribers;
        // the result then arrives in onInitialized or onError.
        if (!ECDevice.isInitialized()) {
            getInstance().mConnectState = ECConnectState.CONNECTING;
            // SDK未初始化，进行SDK初始化
            ECDevice.initial(context, getInstance());
            postConnectNotify();

        } else {
            // Already initialized: onInitialized runs right away on this thread, reinstalling
            // listeners and logging in again with the new mode.
            Log.d(TAG, "已经初始化SDK，直接进行注册");
            // 如果已开启服务未改变注册方式，直接开启注册
            getInstance().onInitialized();
        }
    }

    /**
     * The event carries no data; subscribers read getECConnectState, and being sticky it also
     * reaches subscribers registered later.
     */
    private static void postConnectNotify() {
        EventUtil.postStickyEvent(new EventConnectState());
    }

    /****************************
     * 连接& 登陆 代码
     ******************************/

    @Override
    public void onInitialized() {
        Log.d(TAG, "初始化SDK成功");
        // SDK已经初始化成功
        ECDevice.setNotifyOptions(mNotifyOptions);
        // The chat manager is prepared before IMChattingHelper is registered to receive messages.
        IMChattingHelper.getInstance().initChatManager();
        // SDK连接成功监听处理
        ECDevice.setOnChatReceiveListener(IMChattingHelper
                .getInstance());
        ECDevice.setOnDeviceConnectListener(getInstance());

        if (mInitParams == null)
            mInitParams = ECInitParams.createParams();

        // Created once and reset on each login, so values from an earlier login don't carry over.
        mInitParams.reset();

        String json = SPUtil.getString(mContext, "spUserInfo", "");
        // With no stored JSON an empty SysUserInfo supplies the user id, and validate decides
        // whether login goes ahead.
        SysUserInfo userInfo = new SysUserInfo();
        if (!TextUtils.isEmpty(json))
            userInfo = JSON.parseObject(json, SysUserInfo.class);


        // 设置登陆用户帐号
        mInitParams.setUserid(userInfo.getMobilePhone());
        // 设置SDK服务器认证APPkey
        mInitParams.setAppKey("YOUR_APP_KEY");
        // 设置SDK服务器认证APPToken
        mInitParams.setToken("YOUR_APP_TOKEN");
        // 设置SDK注册模式
        mInitParams.setMode(getInstance().mLoginMode);

        // -1 tells EventSdkConnect subscribers that the params failed validation; no login is
        // attempted then.
        if (!mInitParams.validate()) {
            EventUtil.postEvent(new EventSdkConnect(IMParams.REGISTER_ERROR));
            return;
        }

        // The outcome comes back through onConnectState.
        ECDevice.login(mInitParams);
    }

    @Override
    public void onError(Exception exception) {
        Log.d(TAG, "初始化SDK失败：" + exception.getMessage());
        // SDK初始化失败
        EventUtil.postEvent(new EventSdkConnect(IMParams.INIT_ERROR));
        // Uninitializing after a failure means the next initSDK takes the fresh-initialization
        // branch again.
        ECDevice.unInitial();
    }

    @Override
    public void onConnect() {
    }

    @Override
    public void onDisconnect(ECError error) {

    }

    @Override
    public void onConnectState(ECConnectState state, ECError error) {
        // Per the comment below, error 175004 sets mKickOff and posts a sticky EventKickOff with
        // the server's message.
        if (state == ECConnectState.CONNECT_FAILED) {
            // 175004：账号异地登陆
            if (error.errorCode == 175004) {
                mKickOff = true;
                EventUtil.postStickyEvent(new EventKickOff(error.errorMsg));
                Log.d(TAG, "登录失败，已异地登录");
            }
        }
        // Recorded for every state, failures included; error is read on every call, so it must not
        // be null.
        getInstance().mConnectState = state;
        EventUtil.postEvent(new EventSdkConnect(error.errorCode));
        postConnectNotify();
        Log.d(TAG, "ConnectState:" + state.name());
        // Nickname and user id are sent on every state change whenever a user is stored, not only
        // after success.
        SysUserInfo userInfo = BaseDataHelper.getUserInfo();
        if (null != userInfo) {
            // 登陆后设置个人昵称和签名
            PersonInfo personInfo = new PersonInfo();
            // 个人昵称
            personInfo.setNickName(userInfo.getUserName());
            // 成员账号 根据第三方成员账号填写
            personInfo.setUserId(userInfo.getMobilePhone());
            ECDevice.setPersonInfo(personInfo, new OnSetPersonInfoListener() {
                @Override
                public void onSetPersonInfoComplete(ECError error, int reason) {
                    if (200 == error.errorCode) {
                        // 设置成功
                    }
                }
            });
        }

        // Groups are loaded and synced only once a connection succeeds.
        if (state == ECConnectState.CONNECT_SUCCESS) {
            // 加载群组
            IMGroupSqlHelper.queryGroupList();
            GroupHandler.syncGroupsAndMembers();
        }

    }

    public static ECChatManager getECChatManager() {
        ECChatManager manager = ECDevice.getECChatManager();
        Log.d(TAG, "ECChatManager : " + manager);
        return manager;
    }

    public static ECGroupManager getECGroupManager() {

        return ECDevice.getECGroupManager();
    }

    public static ECConnectState getECConnectState() {
        return getInstance().mConnectState;
    }

    /**
     * Stays true after a 175004 failure until the next initSDK clears it.
     */
    public static boolean isKickOff() {
        return getInstance().mKickOff;
    }
}
