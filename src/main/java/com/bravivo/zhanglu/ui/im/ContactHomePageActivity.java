/*
 * Shows one person's profile (avatar, name and mobile number) and a single button that either
 * opens a chat with them or sends a friend request. The profile comes from a sticky
 * SearchContactsForAPP event or from a search made with the CONTACTS_ID extra. Whichever of the
 * two arrives last sets mContact, and the button does nothing until one has. For a contact the
 * button opens ChattingActivity with the mobile number as session id; otherwise it asks for a
 * reason in a dialog and sends the request. Contacts-change and delete-friend notices keep the
 * button label in step with the local contacts table.
 */
package com.bravivo.zhanglu.ui.im;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.ecsdk.IMParams;
import com.bravivo.zhanglu.ecsdk.storage.IMContactsSqlHelper;
import com.bravivo.zhanglu.eventbus.observer.NotifyInfo;
import com.bravivo.zhanglu.eventbus.observer.NotifyType;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.interfaces.RequestListener;
import com.bravivo.zhanglu.model.EditedResultInfo;
import com.bravivo.zhanglu.model.SearchContactsForAPP;
import com.bravivo.zhanglu.model.SysUserInfo;
import com.bravivo.zhanglu.network.RequestHandler;
import com.bravivo.zhanglu.utils.ImageUtils;
import com.bravivo.zhanglu.utils.ToastUtil;

import org.greenrobot.eventbus.Subscribe;

/**
 * 个人详细资料页
 */
public class ContactHomePageActivity extends BaseActivity {

    @BindView(R.id.mAvatarImg)
    ImageView mAvatarImg;

    @BindView(R.id.mUserNameTv)
    TextView mUserNameTv;

    @BindView(R.id.mPhoneTv)
    TextView mPhoneTv;

    @BindView(R.id.mAddFriendTv)
    TextView mAddFriendTv;

    private boolean isContacts;

    /**
     * The profile on screen. Its isContact flag decides what the button does, and onChange keeps
     * that flag updated.
     */
    private SearchContactsForAPP mContact;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact_home_page;
    }

    @Override
    protected String setToolBarTitle() {
        return "详细资料";
    }

    /**
     * Sticky subscriber, so it also receives the last SearchContactsForAPP posted before this
     * activity subscribed. A null model is ignored. Otherwise the views are filled just as the
     * search response fills them, with the stock friend icon when the photo URL is empty.
     */
    @Subscribe(sticky = true)
    public void doSetContactDesc(SearchContactsForAPP model) {
        if (model != null) {
            mContact = model;
            if (TextUtils.isEmpty(model.getPhotoUrl())) {
                mAvatarImg.setImageResource(R.drawable.ic_my_friend);
            } else {
                ImageUtils.showCircleImage(mContext, model.getPhotoUrl(), mAvatarImg);
            }
            mUserNameTv.setText(model.getUserName());
            mPhoneTv.setText(model.getMobileNo());
            isContacts = model.isContact();
            if (isContacts) {
                mAddFriendTv.setText("发送消息");
            } else {
                mAddFriendTv.setText("添加好友");
            }
        }
    }

    @Override
    protected void initData() {
        super.initData();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The search runs only when the extra holds a non-empty id. A missing bundle or id
            // leaves the page to the sticky event.
            String phone = bundle.getString(IMParams.CONTACTS_ID);
            if (!TextUtils.isEmpty(phone)) {
                RequestHandler.getInstance().searchContactsList(phone, new SearchFriendListListener());
            }
        }
    }

    @OnClick(R.id.mAddFriendTv)
    public void onClick() {
        // mContact is set by the sticky event or by the search response; until then a tap does
        // nothing.
        if (mContact == null) {
            return;
        }
        if (mContact.isContact()) {
            doOpenSession();
        } else {
            doAddFriend();
        }
    }

    /**
     * 打开会话
     */
    private void doOpenSession() {
        // The mobile number serves as the chat session id and the user name as the title, matching
        // the extras ChattingActivity reads.
        String sessionId = mContact.getMobileNo();
        String nickName = mContact.getUserName();
        Bundle bundle = new Bundle();
        bundle.putString(IMParams.CONTACTS_ID, sessionId);
        bundle.putString(IMParams.NICK_NAME, nickName);
        openActivity(ChattingActivity.class, bundle);
    }

    /**
     * 执行添加好友操作
     */
    private void doAddFriend() {
        // userName stays empty when no user info is stored; it is still formatted into the default
        // reason.
        SysUserInfo userInfo = BaseDataHelper.getUserInfo();
        String userName = "";
        if (userInfo != null) {
            userName = userInfo.getUserName();
        }
        // The input is prefilled with the default reason built from userName. Confirming dismisses
        // the dialog and sends the entered text as the reason, addressed to mContact's mobile
        // number.
        new MaterialDialog.Builder(this)
                .title(R.string.dialog_title_add_reason)
                .inputType(InputType.TYPE_CLASS_TEXT)
                .input(getString(R.string.dialog_reason_hint), getString(R.string.dialog_reason_default, userName), new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        dialog.dismiss();
                        RequestHandler.getInstance().sendContactsRequest(mContact.getMobileNo(), input.toString(),
                                new SendContactsRequestResult());
                    }
                }).show();
    }

    @Override
    protected String[] getNotifyTypes() {
        return new String[]{NotifyType.EVENT_CONTACTS_CHANGE, NotifyType.EVENT_DELETE_FRIEND};
    }

    @Override
    protected void onChange(NotifyInfo notifyInfo) {
        String type = notifyInfo.getNotifyType();
        // A contacts-table change marks the shown contact as a friend once it is in the table, and
        // a delete-friend notice clears that once it is gone. The button label is updated to
        // match. Nothing is shown before a contact is loaded.
        if (mContact == null) {
            return;
        }
        // The table lookup runs on every notice. For example, a contacts change that has not added
        // this number leaves the button on add friend.
        boolean isFriend = IMContactsSqlHelper.hasContacts(mContact.getMobileNo());
        if (type.equals(NotifyType.EVENT_CONTACTS_CHANGE) && isFriend) {
            mContact.setIsContact(true);
            mAddFriendTv.setText("发送消息");
        } else if (type.equals(NotifyType.EVENT_DELETE_FRIEND) && !isFriend) {
            mContact.setIsContact(false);
            mAddFriendTv.setText("添加好友");
        }
    }

    /**
     * Loads the profile. A loading dialog spans the request, and a null result gives a
     * no-such-contact toast. A non-null result becomes mContact and fills the views, with the
     * label chosen from its isContact flag.
     */
    private class SearchFriendListListener extends RequestListener<SearchContactsForAPP> {

        @Override
        public void onBefore() {
            showLoadingDialog(R.string.dialog_loading);
        }

        @Override
        public void onError() {
            hideLoadingDialog();
        }

        @Override
        public void onResponse(SearchContactsForAPP result) {
            super.onResponse(result);
            hideLoadingDialog();
            if (result == null) {
                ToastUtil.showShortToast("无此联系人");
            } else {
                mContact = result;
                if (TextUtils.isEmpty(result.getPhotoUrl())) {
                    mAvatarImg.setImageResource(R.drawable.ic_my_friend);
                } else {
                    ImageUtils.showCircleImage(mContext, result.getPhotoUrl(), mAvatarImg);
                }
                mUserNameTv.setText(result.getUserName());
                mPhoneTv.setText(result.getMobileNo());
                if (result.isContact()) {
                    mAddFriendTv.setText("发送消息");
                } else {
                    mAddFriendTv.setText("添加好友");
                }
            }
        }
    }

    /**
     * Handles the friend-request reply. State 1 shows success, while any other state shows
     * failure, and so does a request error. A null result only closes the loading dialog.
     */
    private class SendContactsRequestResult extends RequestListener<EditedResultInfo> {

        @Override
        public void onBefore() {
            super.onBefore();
            showLoadingDialog("正在发送请求...");
        }

        @Override
        public void onError() {
            super.onError();
            hideLoadingDialog();
            ToastUtil.showShortToast("发送好友请求失败，请重新尝试");
        }

        @Override
        public void onResponse(EditedResultInfo result) {
            super.onResponse(result);
            hideLoadingDialog();
            if (result != null) {
                if (result.getState() == 1) {
                    ToastUtil.showShortToast("发送好友请求成功");
                } else {
                    ToastUtil.showShortToast("发送好友请求失败，请重新尝试");
                }
            }
        }
    }
}
