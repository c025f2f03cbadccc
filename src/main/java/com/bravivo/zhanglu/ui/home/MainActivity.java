/*
 * Hosts the app's four-tab home screen and kicks off the background work a signed-in session
 * needs. initView builds the tabs and pager and starts the messaging SDK in auto-login mode.
 * initData then asks the server which base-data groups changed since the stored update time,
 * fetches the user profile and starts EventReceiveService. The nested listeners store each fetched
 * group as JSON, and any empty or failed group resets the stored update time. Unread badges on the
 * message and contact tabs are refreshed on resume and on notify events, and kick-off or
 * login-expiry events send the user back to LoginActivity.
 */
package com.bravivo.zhanglu.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.orhanobut.logger.Logger;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.adapter.MainPagerAdapter;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.ecsdk.NotificationHelper;
import com.bravivo.zhanglu.ecsdk.SDKCoreHelper;
import com.bravivo.zhanglu.ecsdk.event.EventConnectState;
import com.bravivo.zhanglu.ecsdk.event.EventKickOff;
import com.bravivo.zhanglu.ecsdk.event.EventSdkConnect;
import com.bravivo.zhanglu.ecsdk.storage.ContactsRequestSqlHelper;
import com.bravivo.zhanglu.ecsdk.storage.IMConversationSqlHelper;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.eventbus.event.EventToLogin;
import com.bravivo.zhanglu.eventbus.observer.NotifyInfo;
import com.bravivo.zhanglu.eventbus.observer.NotifyType;
import com.bravivo.zhanglu.greendao.entity.BaseData;
import com.bravivo.zhanglu.greendao.entity.HighWayRoad;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.greendao.helper.HighWayRoadHelper;
import com.bravivo.zhanglu.greendao.helper.PileInfoHelper;
import com.bravivo.zhanglu.interfaces.RequestListener;
import com.bravivo.zhanglu.model.BasicDataChangeModel;
import com.bravivo.zhanglu.model.DMServiceAreaInfo;
import com.bravivo.zhanglu.model.DeviceBaseModel;
import com.bravivo.zhanglu.model.HighwayMergeRoadRecord;
import com.bravivo.zhanglu.model.PileInfo;
import com.bravivo.zhanglu.model.SysUserInfo;
import com.bravivo.zhanglu.model.TabEntity;
import com.bravivo.zhanglu.model.TollStationModel;
import com.bravivo.zhanglu.network.RequestHandler;
import com.bravivo.zhanglu.service.EventReceiveService;
import com.bravivo.zhanglu.ui.activity.LoginActivity;
import com.bravivo.zhanglu.utils.BaseDataUtil;
import com.bravivo.zhanglu.utils.DateFormatUtil;
import com.bravivo.zhanglu.utils.SPUtil;
import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECInitParams;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends BaseActivity {

    /**
     * Page order here must match the order of mTitles and the icon arrays, since tab index i
     * drives pager item i.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    @BindView(R.id.vp_main)
    ViewPager vpMain;
    @BindView(R.id.tab_main)
    CommonTabLayout tabMain;

    /**
     * mTitles, mIconUnSelectIds and mIconSelectIds are parallel arrays indexed by tab position,
     * and initTabAndViewPager loops over mTitles.length, so all three must keep the same length.
     */
    private String[] mTitles = {"消息", "联系人", "工作", "我的"};
    private int[] mIconUnSelectIds = {
            R.drawable.main_tab_message_normal, R.drawable.main_tab_contact_normal,
            R.drawable.main_tab_job_normal, R.drawable.main_tab_mine_normal};
    private int[] mIconSelectIds = {
            R.drawable.main_tab_message_press, R.drawable.main_tab_contact_press,
            R.drawable.main_tab_job_press, R.drawable.main_tab_mine_press};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected boolean isShowBacking() {
        return false;
    }

    @Override
    protected String setToolBarTitle() {
        return "";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Must run before anything touches tabMain, because the badge queries in onResume write to
        // tabs 0 and 1 of the data set here.
        initTabAndViewPager();
        setExit(true);
        // Connection results come back asynchronously as EventSdkConnect and EventKickOff, which
        // the subscribers below handle.
        SDKCoreHelper.initSDK(mContext, ECInitParams.LoginMode.AUTO);
    }

    private void initTabAndViewPager() {
        mFragments.add(new MainConversationFragment());
        mFragments.add(new MainContactFragment());
        mFragments.add(new MainJobFragment());
        mFragments.add(new MainMineFragment());
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i],
                    mIconSelectIds[i], mIconUnSelectIds[i]));
        }
        tabMain.setTabData(mTabEntities);

        // The tab listener and the page listener below each set the other's position, so a tap on
        // a tab and a swipe on the pager stay in sync.
        tabMain.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vpMain.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        MainPagerAdapter pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        pagerAdapter.setFragments(mFragments);
        pagerAdapter.setTitles(mTitles);
        // With four pages, a limit of 4 on each side keeps every fragment alive, so switching tabs
        // does not rebuild a page or reload its data.
        vpMain.setOffscreenPageLimit(4);
        vpMain.setAdapter(pagerAdapter);
        vpMain.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabMain.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        vpMain.setCurrentItem(0);
    }

    @Override
    protected void initData() {
        super.initData();
        // Sends the last stored update time; RequestBaseDataChange overwrites it with the current
        // time once a response arrives.
        requestBaseDataState(BaseDataUtil.getBaseDataUpdateTime());
        Logger.d(BaseDataUtil.getBaseDataUpdateTime());
        requestUserInfo();

        Intent intent = new Intent(mContext, EventReceiveService.class);
        startService(intent);
    }

    private void requestBaseDataState(String lastUpdateTime) {
        RequestHandler.getInstance().getBasicDataChangeState(lastUpdateTime, new RequestBaseDataChange());
    }

    private void requestUserInfo() {
        RequestHandler.getInstance().getUserInfo(new RequestUserInfo());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Every new intent clears all notifications from NotificationHelper, whether or not it
        // leads to login.
        NotificationHelper.getInstance().removeAllNotification();
        int toLogin = intent.getIntExtra("toLogin", 0);
        // Only an explicit toLogin extra of 1003 redirects to login; an intent without the extra
        // reads the default 0 and leaves this screen in place.
        if (toLogin == 1003) {
            openActivity(LoginActivity.class);
            finish();
        }

    }

    @Override
    public void onLoginExpired(EventToLogin data) {
        openActivity(LoginActivity.class);
        finish();
    }

    @Subscribe
    public void onSdkConnectEvent(EventSdkConnect eventSdkConnect) {
        int errorCode = eventSdkConnect.getErrorCode();
        // Both checks must pass: the SDK must report CONNECT_SUCCESS and the event must carry
        // error code 200; otherwise no EventConnectState is posted.
        if (SDKCoreHelper.getECConnectState() == ECDevice.ECConnectState.CONNECT_SUCCESS
                && errorCode == 200) {
            doInitAction();
            EventUtil.postEvent(new EventConnectState());
        }
    }

    private void doInitAction() {
    }


    @Subscribe(sticky = true)
    public void onKickOffEvent(EventKickOff eventKickOff) {
        // Removing the sticky event first means a later re-registration of this subscriber will
        // not receive it again and show a second dialog.
        EventUtil.removeStickyEvent(eventKickOff);
        String errorMsg = eventKickOff.getErrorMsg();
        handleKickOff(errorMsg);
    }

    /**
     * 处理被踢下线的事件
     */
    private void handleKickOff(String errorMsg) {
        // The dialog cannot be cancelled, so the positive button is the only way out: it shuts
        // down the SDK, clears both tokens and the stored user JSON, then opens login and
        // finishes.
        new MaterialDialog.Builder(mContext)
                .title("警告")
                .content(errorMsg)
                .cancelable(false)
                .positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        ECDevice.unInitial();
                        SPUtil.putTokenAndRefreshToken(mContext, "", "");
                        SPUtil.putUserJson(mContext, "");
                        openActivity(LoginActivity.class);
                        finish();
                    }
                }).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Badges are recomputed from local storage each time the screen returns, covering changes
        // made while another activity was in front.
        queryUnreadMsgCount();
        queryUnreadRequestCount();
    }

    @Override
    protected String[] getNotifyTypes() {
        return new String[]{NotifyType.EVENT_CONTACTS_UNREAD_CHANGE, NotifyType.EVENT_QUERY_CONVERSATION_UNREAD};
    }

    @Override
    protected void onChange(NotifyInfo notifyInfo) {
        String type = notifyInfo.getNotifyType();
        // Each notify type listed in getNotifyTypes maps to one badge: contact-request changes
        // refresh tab 1, conversation unread changes refresh tab 0.
        if (type.equals(NotifyType.EVENT_CONTACTS_UNREAD_CHANGE)) {
            queryUnreadRequestCount();
        } else if (type.equals(NotifyType.EVENT_QUERY_CONVERSATION_UNREAD)) {
            queryUnreadMsgCount();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(true);
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * 查询所有会话的未读消息
     */
    private void queryUnreadMsgCount() {
        int unreadCount = IMConversationSqlHelper.queryAllUnreadCount();
        // A count of 0 or less hides the tab 0 badge, so only a positive total is ever shown.
        if (unreadCount > 0) {
            tabMain.showMsg(0, unreadCount);
        } else {
            tabMain.hideMsg(0);
        }
    }

    private void queryUnreadRequestCount() {
        int unreadCount = ContactsRequestSqlHelper.queryRequestCount();
        // Unlike the message badge, only exactly 0 hides tab 1; any other value, such as 3, is
        // shown as the badge number.
        if (unreadCount == 0) {
            tabMain.hideMsg(1);
        } else {
            tabMain.showMsg(1, unreadCount);
        }
    }

    @Override
    public void onBackPressed() {
        moveTaskToBack(true);
        super.onBackPressed();
    }

    /**
     * Like the other base-data listeners below, an empty, null or failed result writes the fixed
     * reset timestamp back as the update time, which initData passes to the change-state request
     * on the next start.
     */
    private class RequestPileInfoListener extends RequestListener<PileInfo> {
        @Override
        public void onResponse(List<PileInfo> pileInfoList) {
            if (pileInfoList == null || pileInfoList.size() == 0) {
                BaseDataUtil.putBaseDataUpdateTime("2000-01-01 00:00:00");
                return;
            }

            // Pile records go to their own table through PileInfoHelper rather than into the keyed
            // BaseData store used by the other listeners.
            PileInfoHelper.insertPileInfoList(pileInfoList);
        }

        @Override
        public void onError() {
            BaseDataUtil.putBaseDataUpdateTime("2000-01-01 00:00:00");
        }
    }

    private class RequestHighWayRoadListListener extends RequestListener<HighwayMergeRoadRecord> {
        @Override
        public void onResponse(List<HighwayMergeRoadRecord> highwayList) {
            if (highwayList == null || highwayList.size() == 0) {
                BaseDataUtil.putBaseDataUpdateTime("2000-01-01 00:00:00");
                return;
            }

            // The whole list is kept as one JSON value under keyHighwayList, and each record is
            // also stored on its own row keyed by road UID and type.
            BaseDataHelper.insertBaseData(new BaseData("keyHighwayList", JSON.toJSONString(highwayList)));
            for (HighwayMergeRoadRecord highwayMergeRoadRecord : highwayList) {
                String roadUID = highwayMergeRoadRecord.getRoadUID();
                byte roadType = highwayMergeRoadRecord.getRoadType();
                String highwayJson = JSON.toJSONString(highwayMergeRoadRecord);
                HighWayRoadHelper.insertHighWayRoad(new HighWayRoad(roadUID, roadType, highwayJson));
                // Each record with road type 1 triggers an insert of its UID under keyDefaultRoad,
                // so when several qualify they are written in list order.
                if (highwayMergeRoadRecord.getRoadType() == 1) {
                    BaseDataHelper.insertBaseData(new BaseData("keyDefaultRoad", highwayMergeRoadRecord.getRoadUID()));
                }

            }
        }

        @Override
        public void onError() {
            BaseDataUtil.putBaseDataUpdateTime("2000-01-01 00:00:00");
        }
    }

    private class RequestTollStationListener extends RequestListener<TollStationModel> {
        @Override
        public void onResponse(List<TollStationModel> tollStationList) {
            if (tollStationList == null || tollStationList.size() == 0) {
                BaseDataUtil.putBaseDataUpdateTime("2000-01-01 00:00:00");
                return;
            }

            BaseDataHelper.insertBaseData(new BaseData("keyTollStation", JSON.toJSONString(tollStationList)));
        }

        @Override
        public void onError() {
            BaseDataUtil.putBaseDataUpdateTime("2000-01-01 00:00:00");
        }
    }

    private class RequestServiceAreaListener extends RequestListener<DMServiceAreaInfo> {
        @Override
        public void onResponse(List<DMServiceAreaInfo> serviceAreaList) {
            if (serviceAreaList == null || serviceAreaList.size() == 0) {
                BaseDataUtil.putBaseDataUpdateTime("2000-01-01 00:00:00");
                return;
            }

            BaseDataHelper.insertBaseData(new BaseData("keyServiceArea", JSON.toJSONString(serviceAreaList)));
        }

        @Override
        public void onError() {
            BaseDataUtil.putBaseDataUpdateTime("2000-01-01 00:00:00");
        }
    }

    private class RequestCameraDeviceListener extends RequestListener<DeviceBaseModel> {
        @Override
        public void onResponse(List<DeviceBaseModel> cameraList) {
            if (cameraList == null || cameraList.size() == 0) {
                BaseDataUtil.putBaseDataUpdateTime("2000-01-01 00:00:00");
                return;
            }

            List<DeviceBaseModel> upCameraList = new ArrayList<>();
            List<DeviceBaseModel> downCameraList = new ArrayList<>();

            // Direction 3 puts a camera in both lists, 1 only in the up list and 2 only in the
            // down list. Any other value lands in neither split list but stays in keyBothCamera,
            // which stores the full input.
            for (DeviceBaseModel deviceBaseModel : cameraList) {
                int direction = deviceBaseModel.getDirection();
                if (direction == 3) {
                    // 上下行摄像头
                    upCameraList.add(deviceBaseModel);
                    downCameraList.add(deviceBaseModel);
                } else if (direction == 1) {
                    // 上行
                    upCameraList.add(deviceBaseModel);
                } else if (direction == 2) {
                    // 下行
                    downCameraList.add(deviceBaseModel);
                }
            }

            BaseDataHelper.insertBaseData(new BaseData("keyBothCamera", JSON.toJSONString(cameraList)));
            BaseDataHelper.insertBaseData(new BaseData("keyUpCamera", JSON.toJSONString(upCameraList)));
            BaseDataHelper.insertBaseData(new BaseData("keyDownCamera", JSON.toJSONString(downCameraList)));
        }

        @Override
        public void onError() {
            BaseDataUtil.putBaseDataUpdateTime("2000-01-01 00:00:00");
        }
    }

    private class RequestBaseDataChange extends RequestListener<BasicDataChangeModel> {
        @Override
        public void onResponse(BasicDataChangeModel basicDataChangeModel) {
            if (basicDataChangeModel == null) {
                return;
            }

            // The current time is saved before any group request is made, so it only lasts if none
            // of the listeners above later hits an empty or failed result and resets it.
            String currentTimeStr = DateFormatUtil.getCurrentTimeStr();

            BaseDataUtil.putBaseDataUpdateTime(currentTimeStr);
            if (basicDataChangeModel.isPileChange()) {
                RequestHandler.getInstance().getAllPileInfo(new RequestPileInfoListener());
            }

            if (basicDataChangeModel.isDeviceDataChange()) {
                // 获取摄像头
                RequestHandler.getInstance().getAllDeviceBaseInfo(new RequestCameraDeviceListener());
            }

            if (basicDataChangeModel.isTollStationChange()) {
                // 获取收費站
                RequestHandler.getInstance().getAllTollStationInfo(new RequestTollStationListener());
            }

            if (basicDataChangeModel.isServiceAreaChange()) {
                // 获取服务区
                RequestHandler.getInstance().getAllServiceArea(new RequestServiceAreaListener());
            }

            // The highway list is refetched when device, road or toll station data changed. For
            // example, a change only in toll stations triggers both the toll station request and
            // this one.
            if (basicDataChangeModel.isDeviceDataChange()
                    || basicDataChangeModel.isHighWayRoadChange()
                    || basicDataChangeModel.isTollStationChange()) {
                // 获取高速列表
                RequestHandler.getInstance().getFacilityWatchList(new RequestHighWayRoadListListener());
            }
        }
    }


    private class RequestUserInfo extends RequestListener<SysUserInfo> {
        @Override
        public void onResponse(SysUserInfo sysUserInfo) {
            if (sysUserInfo == null) {
                return;
            }

            // The profile JSON is written twice, to the local database and to shared preferences
            // under spUserInfo.
            BaseDataHelper.insertUserInfo(JSON.toJSONString(sysUserInfo));
            SPUtil.putString(mContext, "spUserInfo", JSON.toJSONString(sysUserInfo));
        }
    }
}
