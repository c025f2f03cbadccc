/*
 * Shows the signed-in user's contact list, with a header that links to new-friend requests and
 * groups and carries an unread request count. On start it fetches contacts from the server, stores
 * any non-empty result in the local contacts table, then always redraws from that table, so a
 * failed or empty fetch still shows stored contacts. Tapping a contact opens a chat, and a long
 * press asks to delete it on the server, after which local friend data is removed. Notify events
 * and onResume refresh the badge and the list, either from local storage or with a new server
 * fetch.
 */
package com.bravivo.zhanglu.ui.home;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.adapter.ContactsListAdapter;
import com.bravivo.zhanglu.base.BaseFragment;
import com.bravivo.zhanglu.ecsdk.IMHandler;
import com.bravivo.zhanglu.ecsdk.entity.IMContactsInfo;
import com.bravivo.zhanglu.ecsdk.storage.ContactsRequestSqlHelper;
import com.bravivo.zhanglu.ecsdk.storage.IMContactsSqlHelper;
import com.bravivo.zhanglu.eventbus.observer.NotifyInfo;
import com.bravivo.zhanglu.eventbus.observer.NotifyType;
import com.bravivo.zhanglu.interfaces.RequestListener;
import com.bravivo.zhanglu.model.EditedResultInfo;
import com.bravivo.zhanglu.network.RequestHandler;
import com.bravivo.zhanglu.ui.im.ChattingActivity;
import com.bravivo.zhanglu.ui.im.MyGroupActivity;
import com.bravivo.zhanglu.ui.im.NewFriendActivity;
import com.bravivo.zhanglu.utils.SnackbarUtil;

import java.util.ArrayList;
import java.util.List;

public class MainContactFragment extends BaseFragment {

    @BindView(R.id.recycler_contacts)
    RecyclerView mRecyclerContacts;

    private ContactsListAdapter mContactsAdapter;
    /**
     * Assigned from the header view in initContactsList, so queryUnreadRequestCount can only run
     * after initView.
     */
    TextView mTvUnreadCount;

    /**
     * Set on a long press and read again when the delete response arrives, to remove the same
     * contact's local data.
     */
    private String deleteContactsPhone;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contact;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initContactsList();
    }

    private void initContactsList() {
        mRecyclerContacts.setLayoutManager(new LinearLayoutManager(mContext));
        mContactsAdapter = new ContactsListAdapter(new ArrayList<>());
        mRecyclerContacts.setAdapter(mContactsAdapter);

        View headView = View.inflate(mContext, R.layout.head_contacts_list, null);
        RelativeLayout mFriendContainer = headView.findViewById(R.id.mFriendContainer);
        RelativeLayout mGroupContainer = headView.findViewById(R.id.mGroupContainer);
        mTvUnreadCount = headView.findViewById(R.id.mTvUnreadCount);

        // The header holds the new-friend and group entries and the unread request badge, above
        // the contact rows.
        mContactsAdapter.addHeaderView(headView);

        mFriendContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(NewFriendActivity.class);
            }
        });

        mGroupContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(MyGroupActivity.class);
            }
        });

        mRecyclerContacts.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                IMContactsInfo imContactsInfo = (IMContactsInfo) adapter.getItem(position);
                // The contact's mobile number is passed to ChattingActivity as contactsId,
                // together with the nickname.
                String contactsId = imContactsInfo.getContactMobileNo();
                String nickName = imContactsInfo.getNickName();

                Bundle bundle = new Bundle();
                bundle.putString("contactsId", contactsId);
                bundle.putString("nickName", nickName);
                openActivity(ChattingActivity.class, bundle);
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                IMContactsInfo imContactsInfo = (IMContactsInfo) adapter.getItem(position);
                deleteContactsPhone = imContactsInfo.getContactMobileNo();
                new MaterialDialog.Builder(mContext).title(R.string.dialog_title_hint).content(R.string.dialog_content_delete_friend)
                        .positiveColorRes(android.R.color.holo_red_light).positiveText(R.string.dialog_positive_text)
                        .negativeText(R.string.dialog_negative_text).onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Deletion happens only after the user confirms; the local data is removed
                        // later in DeleteContactsListener, and only on a successful response.
                        RequestHandler.getInstance().deleteContactsByMobileNo(deleteContactsPhone, new DeleteContactsListener());
                    }
                }).onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                }).show();


            }
        });
    }

    @Override
    protected void initData() {
        super.initData();

        RequestHandler.getInstance().getContactsList(new RequestContactsListListener());
    }

    @Override
    protected String[] getNotifyTypes() {
        return new String[]{NotifyType.EVENT_CONTACTS_UNREAD_CHANGE, NotifyType.EVENT_CONTACTS_CHANGE,
                NotifyType.EVENT_DELETE_FRIEND};
    }


    @Override
    protected void onChange(NotifyInfo notifyInfo) {
        String type = notifyInfo.getNotifyType();
        // A contacts change refetches the list from the server, while a deleted friend only
        // reloads from the local table, which IMHandler.deleteFriendData has already updated.
        if (type.equals(NotifyType.EVENT_CONTACTS_UNREAD_CHANGE)) {
            queryUnreadRequestCount();
        } else if (type.equals(NotifyType.EVENT_CONTACTS_CHANGE)) {
            RequestHandler.getInstance().getContactsList(new RequestContactsListListener());
        } else if (type.equals(NotifyType.EVENT_DELETE_FRIEND)) {
            mContactsAdapter.setNewData(IMContactsSqlHelper.queryContactsList());
        }
    }

    private void queryUnreadRequestCount() {
        int unreadCount = ContactsRequestSqlHelper.queryRequestCount();
        // A count of 0 hides the header badge; any other count, for example 2, is shown as text on
        // the badge.
        if (unreadCount == 0) {
            mTvUnreadCount.setVisibility(View.GONE);
        } else {
            mTvUnreadCount.setVisibility(View.VISIBLE);
            mTvUnreadCount.setText(String.valueOf(unreadCount));
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        queryUnreadRequestCount();
        // The list is reloaded from local storage on every resume, so contacts stored by other
        // screens appear without a network call.
        mContactsAdapter.setNewData(IMContactsSqlHelper.queryContactsList());
    }

    /**
     * The loading dialog opened in onBefore is closed in both response branches and on error.
     */
    private class DeleteContactsListener extends RequestListener<EditedResultInfo> {
        @Override
        public void onBefore() {
            super.onBefore();
            showLoadingDialog(R.string.dialog_request_network);
        }

        @Override
        public void onResponse(EditedResultInfo editedResultInfo) {
            super.onResponse(editedResultInfo);
            // A state of 1 counts as success; any other state shows the failure message and leaves
            // local data unchanged.
            if (editedResultInfo.getState() == 1) {
                hideLoadingDialog();
                SnackbarUtil.showShortSnackbar(getView(), R.string.toast_delete_friend_success);
                IMHandler.deleteFriendData(deleteContactsPhone);
            } else {
                hideLoadingDialog();
                SnackbarUtil.showShortSnackbar(getView(), R.string.toast_delete_friend_failed);
            }
        }

        @Override
        public void onError() {
            super.onError();
            hideLoadingDialog();
            SnackbarUtil.showShortSnackbar(getView(), R.string.toast_delete_friend_failed);
        }
    }

    private class RequestContactsListListener extends RequestListener<IMContactsInfo> {

        @Override
        public void onResponse(List<IMContactsInfo> imContactsInfoList) {
            hideLoadingDialog();
            // Only a non-empty list is written to the local table; the adapter is then always
            // refilled from that table, so an empty reply keeps the contacts already stored.
            if (imContactsInfoList != null && imContactsInfoList.size() > 0) {
                IMContactsSqlHelper.insertContactsList(imContactsInfoList);
            }
            mContactsAdapter.setNewData(IMContactsSqlHelper.queryContactsList());
        }

        @Override
        public void onError() {
            super.onError();
            hideLoadingDialog();
            // On a network error the list still falls back to the contacts already stored locally.
            mContactsAdapter.setNewData(IMContactsSqlHelper.queryContactsList());
        }
    }


}
