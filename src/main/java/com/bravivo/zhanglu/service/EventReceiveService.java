/*
 * Keeps a WebSocket connection to the push server while the service is started and authenticates
 * it with the stored token. It turns pushed messages into EventBus events, system notifications
 * and local contact-database updates. onStartCommand fetches a connector and connects on a worker
 * thread, and onClose schedules a reconnect 15 seconds later. Each Code-001 message carries a
 * DataValue whose first character is a tag that selects how the rest is parsed. EventBus
 * subscriptions let other components switch bus and vehicle pushes on and off. They also reset the
 * alarm counters, lists and first-alert flags that tag-5 messages build up.
 */
package com.bravivo.zhanglu.service;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.ecsdk.IMHandler;
import com.bravivo.zhanglu.ecsdk.entity.IMContactsInfo;
import com.bravivo.zhanglu.ecsdk.storage.ContactsRequestSqlHelper;
import com.bravivo.zhanglu.ecsdk.storage.IMContactsSqlHelper;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.eventbus.event.EventClearAlarmCount;
import com.bravivo.zhanglu.eventbus.event.EventRefreshAlarm;
import com.bravivo.zhanglu.eventbus.event.EventSendSocketMessage;
import com.bravivo.zhanglu.eventbus.event.EventSocketBusDanger;
import com.bravivo.zhanglu.eventbus.event.EventSocketCar;
import com.bravivo.zhanglu.eventbus.event.EventSocketDangerOut;
import com.bravivo.zhanglu.eventbus.event.EventSocketEvent;
import com.bravivo.zhanglu.eventbus.observer.NotifyCenter;
import com.bravivo.zhanglu.model.AMAlarmInfo;
import com.bravivo.zhanglu.model.BusDangerousDynamicData;
import com.bravivo.zhanglu.model.ContactsRequestInfo;
import com.bravivo.zhanglu.model.EventInfoModel;
import com.bravivo.zhanglu.model.IntVclDynamicHistory;
import com.bravivo.zhanglu.model.SocketPushBusDanger;
import com.bravivo.zhanglu.network.Api;
import com.bravivo.zhanglu.network.WebSocketConnector;
import com.bravivo.zhanglu.ui.activity.AlarmActivity;
import com.bravivo.zhanglu.ui.home.MainActivity;
import com.bravivo.zhanglu.ui.im.ChattingActivity;
import com.bravivo.zhanglu.ui.im.NewFriendActivity;
import com.bravivo.zhanglu.utils.NotificationUtil;
import com.bravivo.zhanglu.utils.SPUtil;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EventReceiveService extends Service implements WebSocketConnector.OnEventListener {
    /**
     * Server address taken from Api and passed to WebSocketConnector.getInstance on every connect.
     */
    public static final String WS_ADDRESS = Api.WS_URL;
    /**
     * WebSocket
     */
    private WebSocketConnector mConnector;
    /**
     * 授权令牌
     */
    private String mToken;

    /**
     * 是否是第一次推送
     */
    private boolean isFirstBusNotify = true;
    /**
     * Per-category first-alert flags. True means the next alarm notification in that category uses
     * the default sound, vibration and lights. Once one is shown, the flag stays false until a
     * clear event resets it.
     */
    private boolean isFirstVehicleNotify = true;

    /**
     * Set by each EventClearAlarmCount. While true, tag-5 alarm batches are not parsed, counted or
     * notified, though the refresh event is still posted.
     */
    private boolean isAlarmActivityShow = false;

    /**
     * Alarm totals since the last clear for each category. They grow in step with the matching
     * lists and set the notification number.
     */
    private int busDangerAlarmCount;
    private int vehicleAlarmCount;

    /**
     * Alarms collected since the last clear. Only the last element is shown in a notification, and
     * only onClearAlarmCountEvent empties these lists.
     */
    private List<AMAlarmInfo> busDangerAlarmList = new ArrayList<>();
    private List<AMAlarmInfo> vehicleAlarmList = new ArrayList<>();

    @Override
    public IBinder onBind(Intent intent) {
        // No binding is offered, so the service is driven only through onStartCommand.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registration lets the Subscribe methods below receive events, and onDestroy unregisters
        // to match.
        EventUtil.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventUtil.unregister(this);
        // Pending reconnect runnables are removed first. Otherwise a delayed reconnect scheduled
        // by onClose could reopen the socket after the service is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        closeWebSocket();
    }

    /**
     * 获取需要推送消息
     *
     * @param messageEvent
     */
    @Subscribe
    public void onSendMessageEvent(EventSendSocketMessage messageEvent) {
        // Event type 1 selects the BusDangerous push and 2 the InternalVehicle push. Message type
        // 1 turns a push on and 2 turns it off. Any other value does nothing.
        int type = messageEvent.getEventType();
        int messageType = messageEvent.getMessageType();
        switch (type) {
            case 1://推送两客一危
                controlBusDangerPush(messageType);
                break;
            case 2://推送内部车辆
                controlCarPush(messageType);
                break;
        }
    }

    /**
     * 控制车辆推送
     *
     * @param messageType 是否开启推送
     */
    private void controlCarPush(int messageType) {
        //开启推送
        if (messageType == 1) {
            // Commands go out only while the socket is open. A toggle requested while disconnected
            // is dropped, not queued, and is not replayed after a reconnect.
            if (mConnector.isOpen()) {
                mConnector.send("InternalVehicle=True");
                Logger.e("内部车辆推送开启");
            }
            //停止推送
        } else if (messageType == 2) {
            if (mConnector.isOpen()) {
                mConnector.send("InternalVehicle=False");
                Logger.e("内部车辆推送关闭");
            }
        }
    }

    /**
     * 控制两客一危车辆推送
     *
     * @param messageType 是否开启推送
     */
    private void controlBusDangerPush(int messageType) {
        //开启推送
        if (messageType == 1) {
            if (mConnector.isOpen()) {
                Logger.e("两客一危推送开启");
                mConnector.send("BusDangerous=True");
            }
            //停止推送
        } else if (messageType == 2) {
            if (mConnector.isOpen()) {
                Logger.e("两客一危推送关闭");
                mConnector.send("BusDangerous=False");
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.e("Service onStartCommand");
        // Every start command closes any current connector and begins a new connection.
        connectWebSocket();
        return super.onStartCommand(intent, flags, startId);
    }

    private void connectWebSocket() {
        // Closing first detaches this service from the previous connector before an instance is
        // fetched again.
        closeWebSocket();
        mConnector = WebSocketConnector.getInstance(WS_ADDRESS, WebSocketConnector.DraftMode.Draft_76);
        if (mConnector != null) {
            mConnector.setOnEventListener(EventReceiveService.this);
            // The token is read again on every connect, so a reconnect uses whatever token is
            // stored at that moment. The connection runs on a new thread because connectBlocking
            // waits for the handshake.
            mToken = SPUtil.getToken(this);
            //连接Socket
            new Thread(connectRunnable).start();
        }
    }

    /**
     * Closes the socket this service opened, if any, and stops listening to it.
     */
    private void closeWebSocket() {
        if (mConnector != null) {
            mConnector.setOnEventListener(null);
            mConnector.close();
        }
    }

    /**
     * 连接Socket线程
     */
    Runnable connectRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // connectBlocking holds this worker thread until the handshake ends. Its boolean
                // result decides whether the identity message is sent.
                boolean connSuccess = mConnector.connectBlocking();
                //连接成功的话发送身份参数
                if (connSuccess) {
                    // The identity message is the first frame after a successful handshake,
                    // written as a query string holding the system code and token. Nothing is sent
                    // if the connection fails.
                    mConnector.send("SystemCode=ZhangLu&Token=" + mToken);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Created on the thread that constructs the service, so delayed reconnects run on that
     * thread's looper.
     */
    private Handler mHandler = new Handler();

    @Override
    public void onOpen() {
        Logger.e("onOpen");
    }

    @Override
    public void onClose(int closeCode) {
        Logger.e("onClose");
        // Each close schedules one reconnect after 15000 ms. connectWebSocket then closes the old
        // connector and starts a fresh connection.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Logger.d("reConnect");
                connectWebSocket();
            }
        }, 15000);
    }

    @Override
    public synchronized void onMessage(String jsonString) {
        Logger.e("onMessage：" + jsonString);
        JSONObject jsonObject = JSON.parseObject(jsonString);
        String code = jsonObject.getString("Code");
        String dataValue = jsonObject.getString("DataValue");

        // Only Code 001 carries push data. Other codes and an empty DataValue are ignored.
        if (TextUtils.equals(code, Api.CODE_001)) {
            if (!TextUtils.isEmpty(dataValue)) {
                // The first character of DataValue is a one-digit tag, and the content starts at
                // index 2, after one separator character. For example, a DataValue beginning with
                // 4 sends the JSON from index 2 onward to the event case. Tags other than 1 to 8
                // fall through the switch.
                int tag = Integer.parseInt(dataValue.substring(0, 1));
                String content = dataValue.substring(2);
                switch (tag) {
                    case 1://两客一危进入
                        List<BusDangerousDynamicData> busDangerousDynamicDataList =
                                JSON.parseArray(content, BusDangerousDynamicData.class);
                        EventUtil.postEvent(new EventSocketBusDanger(busDangerousDynamicDataList));
                        Logger.e("两客一危进入了");
                        break;
                    case 2://两客一危离开
                        List<SocketPushBusDanger> socketPushBusDangers =
                                JSON.parseArray(content, SocketPushBusDanger.class);
                        EventUtil.postEvent(new EventSocketDangerOut(socketPushBusDangers));
                        Logger.e("两客一危离开了");
                        break;
                    case 3://车辆动态
                        List<IntVclDynamicHistory> carList = JSON.parseArray(content, IntVclDynamicHistory.class);
                        EventUtil.postEvent(new EventSocketCar(carList));
                        break;
                    case 4://事件信息
                        List<EventInfoModel> eventInfoModelList = JSON.parseArray(content, EventInfoModel.class);
                        // Unlike the bus and vehicle cases, this list goes through
                        // postStickyEvent. The notification shows only the size of this batch, not
                        // a running total.
                        EventUtil.postStickyEvent(new EventSocketEvent(eventInfoModelList));
                        showNotification(eventInfoModelList.size());
                        break;
                    case 5://车辆告警信息
                        // The refresh event is posted before the visibility check, so it goes out
                        // even while alarm notifications are suppressed.
                        EventUtil.postStickyEvent(new EventRefreshAlarm());
                        if (!isAlarmActivityShow) {
                            List<AMAlarmInfo> amAlarmInfos = JSON.parseArray(content, AMAlarmInfo.class);

                            // vehicleType 1 goes to the bus list and 2 to the internal-vehicle
                            // list. Any other type is dropped without being counted.
                            for (AMAlarmInfo info : amAlarmInfos) {
                                int vehicleType = info.getVehicleType();
                                //两客一危接收
                                if (vehicleType == 1) {
                                    busDangerAlarmCount++;
                                    busDangerAlarmList.add(info);
                                } else if (vehicleType == 2) {
                                    vehicleAlarmCount++;
                                    vehicleAlarmList.add(info);
                                }
                            }
                            //推送
                            if (busDangerAlarmList.size() > 0) {
                                showBusDangerNotification(busDangerAlarmList.get(busDangerAlarmList.size() - 1));
                                isFirstBusNotify = false;
                            }
                            if (vehicleAlarmList.size() > 0) {
                                showVehicleNotification(vehicleAlarmList.get(vehicleAlarmList.size() - 1));
                                isFirstVehicleNotify = false;
                            }

                            Logger.json(content);
                        }
                        break;
                    case 6: {//收到新的好友请求
                        ContactsRequestInfo requestData = JSON.parseObject(
                                content, ContactsRequestInfo.class);
                        if (requestData != null) {
                            // SINGLE_TOP together with CLEAR_TOP brings an existing
                            // NewFriendActivity forward instead of stacking a new one.
                            Intent newFriend = new Intent(this, NewFriendActivity.class);
                            newFriend.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            newFriend.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            // Notification id 10086 is shared with the friend-response case, so
                            // each of these notifications replaces the other on screen.
                            PendingIntent pendingIntent = PendingIntent.getActivity(this, 10086,
                                    newFriend, PendingIntent.FLAG_UPDATE_CURRENT);
                            String tickerText = getString(R.string.im_receiver_friend_request);
                            String contentTitle = getString(R.string.im_text_friend_request, requestData.getContactUserName());
                            String contentText = requestData.getContent();
                            Notification notification = NotificationUtil.buildNotification(
                                    this, -1, false,
                                    tickerText, contentTitle, contentText, pendingIntent);
                            notification.flags |= Notification.FLAG_AUTO_CANCEL;
                            NotificationManager nm = (NotificationManager)
                                    getSystemService(NOTIFICATION_SERVICE);
                            nm.notify(10086, notification);
                            //更新未读消息数量
                            ContactsRequestSqlHelper.insertOrReplaceRequestCount(
                                    requestData.getContactMobileNo(), false);
                            //插入/更新通知内容
                            ContactsRequestSqlHelper.insertOrReplaceContactsRequest(requestData);
                            //通知UI层更新数据
                            NotifyCenter.getInstance().showFriendRequestUnreadCount();
                        }
                        break;
                    }
                    case 7: {//我发送的好友请求被回复了
                        IMContactsInfo responseData = JSON.parseObject(
                                content, IMContactsInfo.class);
                        if (responseData != null) {
                            Intent responseIntent = new Intent(this, ChattingActivity.class);
                            // The chat screen opens on the responding contact, keyed by mobile
                            // number, with the nickname passed for display.
                            responseIntent.putExtra("contactsId", responseData.getContactMobileNo());
                            responseIntent.putExtra("nickName", responseData.getNickName());
                            responseIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            responseIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            PendingIntent pendingIntent = PendingIntent.getActivity(this, 10086,
                                    responseIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                            Notification notification = NotificationUtil.buildNotification(
                                    this, -1, false,
                                    getString(R.string.im_receiver_friend_request1),
                                    getString(R.string.im_text_friend_response, responseData.getNickName()),
                                    "", pendingIntent);
                            notification.flags |= Notification.FLAG_AUTO_CANCEL;
                            NotificationManager nm = (NotificationManager)
                                    getSystemService(NOTIFICATION_SERVICE);
                            nm.notify(10086, notification);
                            //更新一好友数据
                            IMContactsSqlHelper.insertOrReplaceContacts(responseData);
                            //通知UI层更新数据
                            NotifyCenter.getInstance().notifyFriendResponse();
                        }
                        break;
                    }
                    case 8://删除好友
                        IMContactsInfo contactsInfo = JSON.parseObject(
                                content, IMContactsInfo.class);
                        if (contactsInfo != null) {
                            // Deletion only updates local data through IMHandler, and no
                            // notification is shown.
                            IMHandler.deleteFriendData(contactsInfo.getContactMobileNo());
                        }
                        break;
                }
            }
        }
    }

    /**
     * Binary frames are ignored; pushes arrive as text frames.
     */
    @Override
    public void onMessage(ByteBuffer bytes) {
    }

    @Override
    public void onError(Exception ex) {
        // Errors are only logged, and reconnecting is left to onClose.
        Logger.e("onError");
    }

    @Override
    public void onRealityWrite(byte[] data) {

    }

    /**
     * Posts or replaces the internal-vehicle alarm notification under id 2. It shows the given
     * alarm's plate, speed and alarm name, uses the running vehicle count as its number, and opens
     * AlarmActivity with alarm type 2.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void showVehicleNotification(AMAlarmInfo info) {
        NotificationManager manager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = new Intent(this, AlarmActivity.class);
        intent.putExtra("extraAlarmType", "2");
        Notification.Builder builder = new Notification.Builder(this);
        builder.setAutoCancel(true);
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setContentTitle("内部车辆告警");
        builder.setTicker("有新的内部车辆告警");
        builder.setContentText("车牌号：" + info.getVehicleNo() + "\n速度：" + info.getSpeed() + "\n" + info.getAlarmName());
        // Request code 2 differs from the bus notification's 1. Both intents target AlarmActivity
        // and differ only in extras, so a shared code would let FLAG_UPDATE_CURRENT overwrite one
        // with the other.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 2, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);
        builder.setNumber(vehicleAlarmCount);
        Notification notification;
        // The first notification after a clear uses all default alerts. Later ones are built
        // without defaults and marked FLAG_INSISTENT.
        if (isFirstVehicleNotify) {
            notification = builder.setDefaults(Notification.DEFAULT_ALL).build();
        } else {
            notification = builder.build();
            notification.flags |= Notification.FLAG_INSISTENT;
        }

        manager.notify(2, notification); // 发起通知
    }

    /**
     * Bus counterpart of showVehicleNotification, using id 1, request code 1, alarm type 1 and the
     * bus count.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void showBusDangerNotification(AMAlarmInfo info) {
        NotificationManager manager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = new Intent(this, AlarmActivity.class);
        intent.putExtra("extraAlarmType", "1");
        Notification.Builder builder = new Notification.Builder(this);
        builder.setAutoCancel(true);
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setContentTitle("两客一危告警");
        builder.setTicker("有新的两客一危车辆告警");
        builder.setContentText("车牌号：" + info.getVehicleNo() + "\n速度：" + info.getSpeed() + "\n" + info.getAlarmName());
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);
        builder.setNumber(busDangerAlarmCount);
        Notification notification;
        if (isFirstBusNotify) {
            notification = builder.setDefaults(Notification.DEFAULT_ALL).build();
        } else {
            notification = builder.build();
            notification.flags |= Notification.FLAG_INSISTENT;
        }

        manager.notify(1, notification); // 发起通知
    }

    /**
     * Posts the new-event notification under id 0, replacing the previous one, and tapping it
     * opens MainActivity.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void showNotification(int count) {
        NotificationManager manager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = new Intent(this, MainActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
        Notification notification = new Notification.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("新事件")
                .setContentText("总数：" + count)
                .setTicker("新事件来了")
                .setDefaults(Notification.DEFAULT_ALL)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .build();
        manager.notify(0, notification);
    }

    /**
     * 接收清空数量事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public synchronized void onClearAlarmCountEvent(EventClearAlarmCount eventModel) {
        // This handler and onMessage both synchronize on the service, so a clear cannot run in the
        // middle of counting a tag-5 batch. The visibility flag is updated on every event,
        // whatever its type.
        isAlarmActivityShow = eventModel.getIsAlarmShow();
        // Type 1 resets the bus state. Any other value, null included, resets the internal-vehicle
        // state, and the next alarm in that category alerts as a first one again.
        if (TextUtils.equals(eventModel.getAlarmType(), "1")) {
            busDangerAlarmCount = 0;
            busDangerAlarmList.clear();
            isFirstBusNotify = true;
        } else {
            vehicleAlarmCount = 0;
            vehicleAlarmList.clear();
            isFirstVehicleNotify = true;
        }
    }
}
