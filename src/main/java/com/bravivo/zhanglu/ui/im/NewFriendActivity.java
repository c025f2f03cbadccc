/*
 * Shows the incoming contact requests and lets the user accept them. Each time the screen resumes,
 * it fetches the request list. GetContactsRequestListResult then either fills the adapter or
 * switches EmptyLayout to a loading, error or no-data state. When the view is first built, the
 * stored request count is cleared and a sticky event is posted. Tapping a row's confirm button
 * sends an add-contact call by mobile number. If that call returns state 1, the contact is written
 * locally, its home page is opened and a sticky friend-list refresh is posted. The menu's add
 * action opens AddNewFriendActivity.
 */
package com.bravivo.zhanglu.ui.im;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.adapter.NewFriendListAdapter;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.ecsdk.IMParams;
import com.bravivo.zhanglu.ecsdk.entity.IMContactsInfo;
import com.bravivo.zhanglu.ecsdk.storage.ContactsRequestSqlHelper;
import com.bravivo.zhanglu.ecsdk.storage.IMContactsSqlHelper;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.eventbus.RefreshFriendListEvent;
import com.bravivo.zhanglu.eventbus.ShowContactsRequestCountEvent;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.interfaces.RequestListener;
import com.bravivo.zhanglu.model.ContactsRequestInfo;
import com.bravivo.zhanglu.model.EditedResultInfo;
import com.bravivo.zhanglu.network.RequestHandler;
import com.bravivo.zhanglu.utils.DateFormatUtil;
import com.bravivo.zhanglu.utils.ToastUtil;
import com.bravivo.zhanglu.widget.EmptyLayout;

import java.util.Date;
import java.util.List;

public class NewFriendActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.mFriendRcv)
    RecyclerView mFriendRcv;
    @BindView(R.id.mEmptyLayout)
    EmptyLayout mEmptyLayout;

    /**
     * Created with no data in initFriendRcv and filled only through setNewData when a load returns
     * a non-empty list.
     */
    private NewFriendListAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_new_friend;
    }

    @Override
    protected String setToolBarTitle() {
        return "新的朋友";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only on first creation, so the list is reloaded whenever the
        // user comes back from another screen.
        RequestHandler.getInstance().getContactsRequestList(new GetContactsRequestListResult());
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The count is cleared before the event is posted, so any subscriber that reads the stored
        // count on receipt sees zero. Because the event is sticky, it also reaches subscribers
        // that register later.
        ContactsRequestSqlHelper.clearRequestCount();
        EventUtil.postStickyEvent(new ShowContactsRequestCountEvent());
        initFriendRcv();
    }

    private void initFriendRcv() {
        mFriendRcv.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new NewFriendListAdapter(null);
        mFriendRcv.setAdapter(mAdapter);
        mFriendRcv.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The row's request is taken from the adapter at the tapped position. Only a click
                // on the child with id tv_confirm acts; clicks on other child views are ignored.
                ContactsRequestInfo info = (ContactsRequestInfo) baseQuickAdapter.getItem(position);
                switch (view.getId()){
                    case R.id.tv_confirm:
                        doAddRequest(info);
                        break;
                }
            }

            private void doAddRequest(final ContactsRequestInfo info) {
                // Sends the requester's mobile number with an empty string as the second argument.
                // The loading dialog opened in onBefore is closed in both onError and onResponse.
                RequestHandler.getInstance().addContactsByMobileNo(info.getContactMobileNo(), "", new RequestListener<EditedResultInfo>() {
                    @Override
                    public void onBefore() {
                        super.onBefore();
                        showLoadingDialog(R.string.dialog_loading);
                    }

                    @Override
                    public void onError() {
                        super.onError();
                        hideLoadingDialog();
                        ToastUtil.showShortToast(R.string.toast_add_friend_fail);
                    }

                    @Override
                    public void onResponse(EditedResultInfo result) {
                        hideLoadingDialog();
                        // Only state 1 counts as success. Any other state gets the same failure
                        // toast as a network error.
                        if(result.getState() == 1){
                            // The local contact row gets the logged-in user's phone as owner and
                            // the current time formatted to seconds. Its number, nickname and
                            // photo URL are copied from the request.
                            IMContactsInfo imContactsInfo = new IMContactsInfo();
                            imContactsInfo.setMobileNo(BaseDataHelper.getUserPhone());
                            imContactsInfo.setBasCreateDate(DateFormatUtil.formatDateSecond(new Date(System.currentTimeMillis())));
                            imContactsInfo.setContactMobileNo(info.getContactMobileNo());
                            imContactsInfo.setNickName(info.getContactUserName());
                            imContactsInfo.setPhotoUrl(info.getContactPhotoUrl());
                            IMContactsSqlHelper.insertOrReplaceContacts(imContactsInfo);
                            Bundle bundle = new Bundle();
                            // The contact page is given the contact's mobile number under
                            // IMParams.CONTACTS_ID.
                            bundle.putString(IMParams.CONTACTS_ID, info.getContactMobileNo());
                            openActivity(ContactHomePageActivity.class, bundle);
                            // Posted as a sticky event, so a friend list that registers after this
                            // point still receives the refresh.
                            EventUtil.postStickyEvent(new RefreshFriendListEvent());
                        }else{
                            ToastUtil.showShortToast(R.string.toast_add_friend_fail);
                        }
                    }
                });

            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_add, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == R.id.action_add) {
            openActivity(AddNewFriendActivity.class);
        }
        // The add item and every other item also go on to the base class handling, and its result
        // is returned.
        return super.onOptionsItemSelected(item);
    }



    /**
     * Receives the request-list response and maps each callback onto an EmptyLayout state: loading
     * before the call, error on failure, then no data or the list.
     */
    private class GetContactsRequestListResult extends RequestListener<ContactsRequestInfo>{
        @Override
        public void onBefore() {
            super.onBefore();
            mEmptyLayout.setEmptyType(EmptyLayout.EMPTY_NETWORK_LOADING);
        }

        @Override
        public void onError() {
            super.onError();
            mEmptyLayout.setEmptyType(EmptyLayout.EMPTY_NETWORK_ERROR);
        }

        @Override
        public void onResponse(List<ContactsRequestInfo> result) {
            super.onResponse(result);
            // A null and an empty list are handled alike. The adapter is not touched in this
            // branch, so rows from an earlier load remain in it.
            if(result == null || result.size() == 0){
                mEmptyLayout.setEmptyType(EmptyLayout.EMPTY_NO_DATA,"没有新的朋友");
            }else{
                // The placeholder is hidden first, then the adapter's whole list is replaced with
                // the result.
                mEmptyLayout.dismiss();
                mAdapter.setNewData(result);
            }
        }
    }
}
