/*
 * Shows the user's conversations in a RecyclerView that has a network-warning banner as its
 * header, and refreshes that list from many triggers. Tapping the system-notice session opens the
 * group-notice list, and tapping any other session opens a chat. A long press asks for
 * confirmation before deleting a session. Sticky connection-state events, onResume, message
 * reports, refresh events and three notify types each re-run the adapter's initSessionColumn, and
 * each one checks first that the adapter exists. The banner text always follows the SDK's current
 * connection state, not the contents of the event.
 */
package com.bravivo.zhanglu.ui.home;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseFragment;
import com.bravivo.zhanglu.ecsdk.IMChattingHelper;
import com.bravivo.zhanglu.ecsdk.IMHandler;
import com.bravivo.zhanglu.ecsdk.IMParams;
import com.bravivo.zhanglu.ecsdk.SDKCoreHelper;
import com.bravivo.zhanglu.ecsdk.chat.ConversationAdapter;
import com.bravivo.zhanglu.ecsdk.entity.IMConversationInfo;
import com.bravivo.zhanglu.ecsdk.event.EventConnectState;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.eventbus.RefreshConversationEvent;
import com.bravivo.zhanglu.eventbus.observer.NotifyInfo;
import com.bravivo.zhanglu.eventbus.observer.NotifyType;
import com.bravivo.zhanglu.ui.im.ChattingActivity;
import com.bravivo.zhanglu.ui.im.GroupNoticeListActivity;
import com.bravivo.zhanglu.utils.SnackbarUtil;
import com.bravivo.zhanglu.widget.NetWarnBannerView;
import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.ECMessage;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 主页面消息Fragment
 */
public class MainConversationFragment extends BaseFragment implements IMChattingHelper.OnMessageReportCallback {

    @BindView(R.id.recycler_message)
    RecyclerView recyclerMessage;

    private ConversationAdapter mAdapter;
    private NetWarnBannerView mBannerView;

    public static final String EXTRA_NICK_NAME = "EXTRA_NICK_NAME";
    public static final String EXTRA_SESSION_ID = "EXTRA_SESSION_ID";

    public static final String TAG = "MainConversationFragment：";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Registers this fragment as the static message-report callback before the adapter exists,
        // which is why onMessageReport checks mAdapter for null.
        IMChattingHelper.setOnMessageReportCallback(this);
        initRecyclerView();
    }

    private void initRecyclerView() {
        recyclerMessage.setLayoutManager(new LinearLayoutManager(mContext));


        // The adapter starts with no data; its rows are filled by initSessionColumn below.
        mAdapter = new ConversationAdapter(null);
        recyclerMessage.setAdapter(mAdapter);

        // mBannerView is null on the first run; if initView runs again on the same instance, the
        // old banner is removed so that only one header remains.
        if (mBannerView != null) {
            mAdapter.removeHeaderView(mBannerView);
        }
        mBannerView = new NetWarnBannerView(mContext);
        mAdapter.addHeaderView(mBannerView);

        mAdapter.initSessionColumn();

        recyclerMessage.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                IMConversationInfo wrapperSession = (IMConversationInfo) adapter.getItem(position);

                // The system-notice session has its own screen, and every other session opens a
                // chat identified by its session id.
                if (wrapperSession.getSessionId().equals(IMParams.SYSTEM_NOTICE)) {
                    openActivity(GroupNoticeListActivity.class);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("contactsId", wrapperSession.getSessionId());
                    bundle.putString("nickName", wrapperSession.getUsername());
                    openActivity(ChattingActivity.class, bundle);
                }

            }

            @Override
            public void onItemLongClick(final BaseQuickAdapter adapter, View view, final int position) {
                // Deletion happens only on the positive button; the negative button just closes
                // the dialog.
                new MaterialDialog.Builder(mContext)
                        .title("提示")
                        .content("要删除会话吗?")
                        .negativeText("取消")
                        .positiveText("确定")
                        .positiveColor(Color.RED)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // The item is read again when the user confirms, using the
                                // position captured at the long press; getItem returns null for an
                                // out-of-range position, and the null check then skips the delete.
                                IMConversationInfo conversationInfo = (IMConversationInfo) adapter.getItem(position);

                                if (conversationInfo != null) {
                                    //删除会话
                                    IMHandler.deleteConversation(conversationInfo.getSessionId());
                                    // The snackbar is shown without checking the delete result,
                                    // and the list is not reloaded here; it changes only when
                                    // another trigger calls initSessionColumn.
                                    SnackbarUtil.showShortSnackbar(getView(), "删除成功");
                                }
                            }
                        })
                        .show();
            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * Because this is a sticky subscription, the last posted state is delivered as soon as the
     * fragment registers; removing it stops the same event from being delivered again on the next
     * registration.
     */
    @Subscribe(sticky = true)
    public void onConnectStateEvent(EventConnectState event) {
        EventUtil.removeStickyEvent(event);

        // Returns early when the fragment is detached, because the code below touches the banner
        // view.
        if (!isAdded()) {
            return;
        }

        // The state comes from SDKCoreHelper, not from the event, so the event only acts as a
        // trigger; that is why onResume can pass a new empty EventConnectState.
        ECDevice.ECConnectState state = SDKCoreHelper.getECConnectState();
        // Only three states are handled; any other state leaves the banner as it was.
        if (state == ECDevice.ECConnectState.CONNECTING) {
            mBannerView.setNetWarnText("正在连接服务器");
            mBannerView.reconnect(true);
        } else if (state == ECDevice.ECConnectState.CONNECT_FAILED) {
            mBannerView.setNetWarnText("无法连接服务器");
            mBannerView.reconnect(false);
        } else if (state == ECDevice.ECConnectState.CONNECT_SUCCESS) {
            // On success the warning is hidden and the session list is reloaded, so conversations
            // that arrived while offline appear.
            mBannerView.hideWarnBannerView();
            if (mAdapter != null) {
                mAdapter.initSessionColumn();
            }
        }
    }

    /**
     * A group notice stored as the system-notice conversation.
     */
    @Subscribe
    public void onRefreshConversationEvent(RefreshConversationEvent event) {
        // The adapter exists only after initRecyclerView has run, so an event that arrives earlier
        // is ignored.
        if (mAdapter != null) {
            mAdapter.initSessionColumn();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (mAdapter != null) {
            mAdapter.initSessionColumn();
        }

        // Calls the handler directly, so the banner matches the current connection state each time
        // the fragment returns to the foreground.
        onConnectStateEvent(new EventConnectState());
    }

    @Override
    public void onMessageReport(ECError error, ECMessage msg) {
        if (mAdapter != null) {
            mAdapter.initSessionColumn();
        }
    }

    /**
     * Pushed messages are not handled here; the list updates through onMessageReport and the
     * events.
     */
    @Override
    public void onPushMessage(String sessionId, List<ECMessage> msgs) {

    }

    @Override
    protected String[] getNotifyTypes() {
        // These are the notify types this fragment listens for; onChange checks the same three, so
        // the two lists must change together.
        return new String[]{NotifyType.EVENT_DELETE_FRIEND, NotifyType.EVENT_QUERY_CONVERSATION_UNREAD, NotifyType.EVENT_DISMISS_GROUP};
    }

    @Override
    protected void onChange(NotifyInfo notifyInfo) {
        String type = notifyInfo.getNotifyType();
        // Each listed type has the same effect, which is to reload the session list.
        if (type.equals(NotifyType.EVENT_DELETE_FRIEND) || type.equals(NotifyType.EVENT_QUERY_CONVERSATION_UNREAD) ||
                type.equals(NotifyType.EVENT_DISMISS_GROUP)) {
            if (mAdapter != null) {
                mAdapter.initSessionColumn();
            }
        }
    }
}
