/*
 * A search screen for finding a contact by keyword. Opening it clears the stored contacts-request
 * count and posts a sticky ShowContactsRequestCountEvent. While the field holds text, that text is
 * mirrored into a tappable row; tapping the row or any editor action runs the search. A non-null
 * result is posted as a sticky event before ContactHomePageActivity opens, and a null result shows
 * the "no friend" label.
 */
package com.bravivo.zhanglu.ui.im;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.ecsdk.storage.ContactsRequestSqlHelper;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.eventbus.ShowContactsRequestCountEvent;
import com.bravivo.zhanglu.interfaces.RequestListener;
import com.bravivo.zhanglu.model.SearchContactsForAPP;
import com.bravivo.zhanglu.network.RequestHandler;
import com.bravivo.zhanglu.utils.ToastUtil;

/**
 * Description：添加朋友界面
 */
public class AddNewFriendActivity extends BaseActivity {

    @BindView(R.id.et_search_friend)
    EditText mEtSearch;

    @BindView(R.id.mSearchContainer)
    RelativeLayout mSearchContainer;

    @BindView(R.id.tv_search_content)
    TextView tvSearchContent;

    @BindView(R.id.mTvNoFriend)
    TextView mTvNoFriend;

    /**
     * Raw, untrimmed field text kept by the watcher; doSearchFriend reads the field itself
     * instead.
     */
    private String mSearchContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_friend;
    }

    @Override
    protected String setToolBarTitle() {
        return "添加朋友";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The count is cleared before the event is posted, so the event follows the reset.
        ContactsRequestSqlHelper.clearRequestCount();
        EventUtil.postStickyEvent(new ShowContactsRequestCountEvent());
        initListener();
    }

    private void initListener() {
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mSearchContent = s.toString();
                tvSearchContent.setText(s);
                // Clearing the field also hides a stale "no friend" label; typing more text leaves
                // that label as it is.
                if (mSearchContent.length() > 0) {
                    mSearchContainer.setVisibility(View.VISIBLE);
                } else {
                    mSearchContainer.setVisibility(View.GONE);
                    mTvNoFriend.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Every action id runs the search, and returning true consumes the action.
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                doSearchFriend();
                return true;
            }
        });
    }

    @OnClick({R.id.mSearchContainer})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mSearchContainer:
                doSearchFriend();
                break;
        }
    }

    /**
     * 搜索
     */
    private void doSearchFriend() {
        // Trimmed, so input made only of spaces gets the empty-keyword toast and sends no request.
        String searchContent = mEtSearch.getText().toString().trim();
        if (TextUtils.isEmpty(searchContent)) {
            ToastUtil.showShortToast("关键字不能为空");
        } else {
            RequestHandler.getInstance().searchContactsList(searchContent, new SearchFriendListListener());
        }
    }

    /**
     * 搜索好友结果
     */
    private class SearchFriendListListener extends RequestListener<SearchContactsForAPP> {

        @Override
        public void onBefore() {
            showLoadingDialog("正在搜索...");
        }

        /**
         * A failed search only hides the dialog; no message is shown.
         */
        @Override
        public void onError() {
            hideLoadingDialog();
        }

        @Override
        public void onResponse(SearchContactsForAPP result) {
            super.onResponse(result);
            hideLoadingDialog();
            if (result == null) {
                mTvNoFriend.setVisibility(View.VISIBLE);
            } else {
                mTvNoFriend.setVisibility(View.GONE);
                // Posted as a sticky event before the activity opens, so the result stays
                // available to the new screen after this call returns.
                EventUtil.postStickyEvent(result);
                openActivity(ContactHomePageActivity.class);
            }
        }

    }
}
