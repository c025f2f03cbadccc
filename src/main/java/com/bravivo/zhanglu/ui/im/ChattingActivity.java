/*
 * Shows one chat session, named by the CONTACTS_ID extra, as a list of text messages, and sends
 * new text messages to it. initData loads the stored history into the adapter as outgoing
 * (ITEM_TO) or incoming (ITEM_FROM) rows and clears the session's unread count. New messages are
 * appended from three places: the IMChattingHelper report callback, the ECMessage event subscriber
 * and MSG_CHANGE notices in onChange. Each of these drops messages for other session ids. Sending
 * first checks the local contact or group tables, then builds an ECMessage and hands it to
 * IMChattingHelper. The session id is published through BaseDataUtil while the screen is shown.
 */
package com.bravivo.zhanglu.ui.im;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.adapter.ChattingListAdapter;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.ecsdk.IMChattingHelper;
import com.bravivo.zhanglu.ecsdk.IMParams;
import com.bravivo.zhanglu.ecsdk.NotificationHelper;
import com.bravivo.zhanglu.ecsdk.chat.base.EmojiconEditText;
import com.bravivo.zhanglu.ecsdk.entity.MessageColumn;
import com.bravivo.zhanglu.ecsdk.entity.MyGroup;
import com.bravivo.zhanglu.ecsdk.entity.MyMessage;
import com.bravivo.zhanglu.ecsdk.storage.IMContactsSqlHelper;
import com.bravivo.zhanglu.ecsdk.storage.IMConversationSqlHelper;
import com.bravivo.zhanglu.ecsdk.storage.IMGroupSqlHelper;
import com.bravivo.zhanglu.ecsdk.storage.IMMessageSqlHelper;
import com.bravivo.zhanglu.eventbus.observer.NotifyInfo;
import com.bravivo.zhanglu.eventbus.observer.NotifyType;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.utils.BaseDataUtil;
import com.bravivo.zhanglu.utils.ToastUtil;
import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.im.ECTextMessageBody;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 会话详情Activity
 */

public class ChattingActivity extends BaseActivity implements IMChattingHelper.OnMessageReportCallback {


    @BindView(R.id.recycler_chat)
    RecyclerView recyclerChat;

    @BindView(R.id.et_message)
    EmojiconEditText etMessage;

    @BindView(R.id.tv_send)
    TextView tvSend;

    @BindView(R.id.btn_smile)
    ImageButton btnFace;

    @BindView(R.id.btn_add)
    ImageButton btnAdd;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.root_view)
    RelativeLayout mRootView;

    @BindView(R.id.mChattingDetailImg)
    ImageView mChattingDetailImg;

    /**
     * Holds the rows shown in recyclerChat. It is created empty in initView, filled by initData,
     * then appended to by the report and notice handlers.
     */
    private ChattingListAdapter mAdapter;

    private LinearLayoutManager linearLayoutManager;

    /**
     * Session id read from the CONTACTS_ID extra. An id starting with "g" is handled as a group,
     * and every incoming message is matched against this id before it is shown.
     */
    private String contactsId;
    private String nickName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chatting;
    }

    @Override
    protected String setToolBarTitle() {
        return "会话";
    }

    /**
     * Set by an EVENT_DELETE_FRIEND notice. Once true, the next send attempt shows a toast and
     * closes the screen instead of sending.
     */
    private boolean isDelete = false;
    private int bottomStatusHeight = 0;
    private int listSlideHeight = 0;

    /**
     * Clears the current-chat id that initData and onResume store from contactsId once the screen
     * is no longer visible.
     */
    @Override
    protected void onStop() {
        super.onStop();
        BaseDataUtil.putChattingId(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Publishes this session as the open chat again each time the screen returns, since onStop
        // cleared it.
        BaseDataUtil.putChattingId(contactsId);
        //查看时移除所有通知
        NotificationHelper.getInstance().removeAllNotification();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null drops the callback registered in initView, so reports stop reaching this
        // activity.
        IMChattingHelper.setOnMessageReportCallback(null);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerChat.setLayoutManager(linearLayoutManager);
        mAdapter = new ChattingListAdapter(new ArrayList<MyMessage>());
        recyclerChat.setAdapter(mAdapter);
        // Any touch on the list hides the keyboard. Returning false leaves the event to the
        // RecyclerView, so scrolling still works.
        recyclerChat.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideSoftKeyboard();
                return false;
            }
        });
        // Registers this activity for send and receive reports, which arrive in onMessageReport,
        // until it is destroyed.
        IMChattingHelper.setOnMessageReportCallback(this);
        etMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the send button in place of the add button while the field holds text, and
                // switches back when it is empty, for example after a SEND report clears it.
                if (s.length() > 0) {
                    btnAdd.setVisibility(View.GONE);
                    tvSend.setVisibility(View.VISIBLE);
                } else {
                    btnAdd.setVisibility(View.VISIBLE);
                    tvSend.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        super.initData();

        contactsId = getIntent().getExtras().getString(IMParams.CONTACTS_ID);
        nickName = getIntent().getExtras().getString(IMParams.NICK_NAME);
        BaseDataUtil.putChattingId(contactsId);
        IMConversationSqlHelper.clearUnreadCount(contactsId);
        // With no nickname extra, the raw session id is used as the title.
        if (TextUtils.isEmpty(nickName)) {
            toolbar.setTitle(contactsId);
        } else {
            toolbar.setTitle(nickName);
        }
        if (isGroup(contactsId)) {
            mChattingDetailImg.setBackgroundResource(R.drawable.ic_group_detail);
        }
        // Stored rows are mapped by box type: the SEND direction's ordinal gives an outgoing row
        // and the RECEIVE ordinal an incoming row, while a row matching neither is left out. A
        // null or empty result gives an empty list.
        List<MessageColumn> messageColumns = IMMessageSqlHelper.queryMessageBySession(contactsId);
        List<MyMessage> myMessages = new ArrayList<>();
        if (messageColumns != null && messageColumns.size() > 0) {
            for (MessageColumn messageColumn : messageColumns) {
                if (messageColumn.getBoxType() == ECMessage.Direction.SEND.ordinal()) {
                    myMessages.add(new MyMessage(messageColumn, ChattingListAdapter.ITEM_TO));
                } else if (messageColumn.getBoxType() == ECMessage.Direction.RECEIVE.ordinal()) {
                    myMessages.add(new MyMessage(messageColumn, ChattingListAdapter.ITEM_FROM));
                }
            }
        }
        mAdapter.setNewData(myMessages);
        recyclerChat.scrollToPosition(mAdapter.getItemCount() - 1);
    }

    /**
     * A report for another session is ignored. A received message is appended as ITEM_FROM. A sent
     * one first clears the input and is then appended as ITEM_TO. In both cases the list jumps to
     * the last item.
     */
    @Override
    public void onMessageReport(ECError error, ECMessage message) {
        if (TextUtils.equals(message.getSessionId(), contactsId)) {
            if (message.getDirection() == ECMessage.Direction.RECEIVE) {
                //收到消息
                List<MyMessage> list = new ArrayList<>();
                list.add(new MyMessage(IMMessageSqlHelper.packageMyMessage(message), ChattingListAdapter.ITEM_FROM));
                mAdapter.addData(list);
            } else if (message.getDirection() == ECMessage.Direction.SEND) {
                //发消息
                etMessage.setText("");
                List<MyMessage> list = new ArrayList<>();
                list.add(new MyMessage(IMMessageSqlHelper.packageMyMessage(message), ChattingListAdapter.ITEM_TO));
                mAdapter.addData(list);

            }
            recyclerChat.scrollToPosition(mAdapter.getItemCount() - 1);
        }
    }

    @Override
    public void onPushMessage(String sessionId, List<ECMessage> msgs) {

    }

    /**
     * EventBus subscriber. A message for this session is appended as incoming (ITEM_FROM) whatever
     * its direction, and the list scrolls smoothly instead of jumping.
     */
    @Subscribe
    public void onReceiveMessageEvent(ECMessage message) {
        if (TextUtils.equals(message.getSessionId(), contactsId)) {
            List<MyMessage> list = new ArrayList<>();
            list.add(new MyMessage(IMMessageSqlHelper.packageMyMessage(message), ChattingListAdapter.ITEM_FROM));
            mAdapter.addData(list);
            recyclerChat.smoothScrollToPosition(mAdapter.getItemCount() - 1);
        }
    }

    /**
     * Uses the focused view's window token. Nothing happens when no view has focus or the focused
     * view is not attached to a window.
     */
    public void hideSoftKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            View view = getCurrentFocus();
            if (view != null && view.getWindowToken() != null) {
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * An id starting with "g" is a group and any other id is a one-to-one chat. The id must not be
     * null.
     */
    private boolean isGroup(String sessionId) {
        return sessionId.startsWith("g");
    }

    /**
     * 打开详情页面
     */
    @OnClick(R.id.mChattingDetailImg)
    public void doOpenDetail() {
        // For a one-to-one session the tap does nothing.
        if (isGroup(contactsId)) {
            Bundle bundle = new Bundle();
            bundle.putString(IMParams.SESSION_ID, contactsId);
            openActivity(GroupHomepageActivity.class, bundle);
        }
    }

    /**
     * 发送消息
     */
    @OnClick(R.id.tv_send)
    public void doSendMessage() {
        // A one-to-one send needs the peer in the local contacts table, and a group send needs the
        // group row in the local group table. Otherwise a toast is shown and nothing is sent.
        if (!isGroup(contactsId)) {
            if (!IMContactsSqlHelper.hasContacts(contactsId)) {
                ToastUtil.showShortToast("不是好友，无法发送消息");
                return;
            }
        } else {
            MyGroup myGroup = IMGroupSqlHelper.queryGroup(contactsId);
            if (myGroup == null) {
                ToastUtil.showShortToast("您不是群成员，无法发送消息");
                return;
            }
        }
        // This flag is checked after the table lookups, so it still blocks sending while the
        // contacts table keeps the deleted peer.
        if (isDelete) {
            ToastUtil.showShortToast("不是好友，无法发送消息");
            finish();
        } else {
            String textMsg = etMessage.getText().toString();
            // Only a zero-length string is rejected; text made only of spaces is sent.
            if (TextUtils.isEmpty(textMsg)) {
                ToastUtil.showShortToast("消息不能为空");
            } else {
                // Builds a text message from the current user's phone number to the session id,
                // stamped with the current time and status SENDING. The input is not cleared here;
                // the SEND branches of onMessageReport and onChange clear it.
                ECMessage msg = ECMessage.createECMessage(ECMessage.Type.TXT);
                ECTextMessageBody textMessageBody = new ECTextMessageBody(textMsg);
                msg.setFrom(BaseDataHelper.getUserPhone());
                msg.setTo(contactsId);
                msg.setSessionId(contactsId);
                msg.setBody(textMessageBody);
                msg.setMsgTime(System.currentTimeMillis());
                msg.setMsgStatus(ECMessage.MessageStatus.SENDING);
                // This local shadows the nickName field and comes from the contacts table. It is
                // set on the message only when non-empty.
                String nickName = IMContactsSqlHelper.queryContactsName(contactsId);
                if (!TextUtils.isEmpty(nickName)) {
                    msg.setNickName(nickName);
                }
                IMChattingHelper.sendMessage(msg);
            }
        }
    }

    @Override
    protected String[] getNotifyTypes() {
        return new String[]{NotifyType.EVENT_MSG_CHANGE, NotifyType.EVENT_DELETE_FRIEND,
                NotifyType.EVENT_DISMISS_GROUP, NotifyType.EVENT_CHANGE_MSG_STATUS};
    }

    @Override
    protected void onChange(NotifyInfo notifyInfo) {
        // A message-change notice is handled like onMessageReport, except that the ECMessage is
        // read from the notice bundle and a null one is skipped.
        String type = notifyInfo.getNotifyType();
        if (type.equals(NotifyType.EVENT_DELETE_FRIEND)) {
            isDelete = true;
        } else if (type.equals(NotifyType.EVENT_MSG_CHANGE)) {
            ECMessage message = notifyInfo.getBundle().getParcelable(IMParams.ENTITY_MSG);
            if (message != null) {
                if (TextUtils.equals(message.getSessionId(), contactsId)) {
                    if (message.getDirection() == ECMessage.Direction.RECEIVE) {
                        //收到消息
                        List<MyMessage> list = new ArrayList<>();
                        list.add(new MyMessage(IMMessageSqlHelper.packageMyMessage(message), ChattingListAdapter.ITEM_FROM));
                        mAdapter.addData(list);
                    } else if (message.getDirection() == ECMessage.Direction.SEND) {
                        //发消息
                        etMessage.setText("");
                        List<MyMessage> list = new ArrayList<>();
                        list.add(new MyMessage(IMMessageSqlHelper.packageMyMessage(message), ChattingListAdapter.ITEM_TO));
                        mAdapter.addData(list);
                    }
                    recyclerChat.scrollToPosition(mAdapter.getItemCount() - 1);
                }
            }
        } else if (type.equals(NotifyType.EVENT_DISMISS_GROUP)) {
            // Closes the chat on any group-dismissal notice; the notice is not compared with
            // contactsId.
            finish();
        } else if (type.equals(NotifyType.EVENT_CHANGE_MSG_STATUS)) {
            if (mAdapter != null && TextUtils.equals(notifyInfo.getBundleString(IMParams.CONTACTS_ID), contactsId)) {
                // Reloads the adapter when the notice is for this screen's session.
                mAdapter.initData(notifyInfo.getBundleString(IMParams.CONTACTS_ID));
            }
        }
    }
}
