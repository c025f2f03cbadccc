/*
 * Searches public IM groups while the user types and lists the matches. initData reads the search
 * type from the intent: 1 means an exact search by group id, any other value means a fuzzy search
 * by name, and the field's hint follows that choice. Each non-empty text change calls
 * doSearchGroup. It builds an ECGroupMatch, asks the SDK group manager, and replaces the adapter
 * list with the groups returned. Tapping a group posts it as a sticky event, not an intent extra,
 * and then opens GroupDetailActivity.
 */
package com.bravivo.zhanglu.ui.im;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.adapter.MyJoinGroupListAdapter;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.ecsdk.SDKCoreHelper;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.utils.ToastUtil;
import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.ECGroupManager;
import com.yuntongxun.ecsdk.im.ECGroup;
import com.yuntongxun.ecsdk.im.ECGroupMatch;

import java.util.List;

public class SearchGroupActivity extends BaseActivity {

    @BindView(R.id.mSearchGroupEdit)
    EditText mSearchGroupEdit;
    @BindView(R.id.mGroupRcv)
    RecyclerView mGroupRcv;

    private MyJoinGroupListAdapter mAdapter;

    /**
     * Set in initData and read by doSearchGroup. A value of 1 selects id search; any other value
     * selects name search.
     */
    private int searchType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_group;
    }

    @Override
    protected String setToolBarTitle() {
        return "群组查找";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setListener();
        initGroupListRcv();
    }

    private void initGroupListRcv() {
        mGroupRcv.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new MyJoinGroupListAdapter(null);
        mGroupRcv.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        super.initData();

        // Bundle.getInt returns 0 when the key is absent, and 0 selects the name search.
        searchType = getIntent().getExtras().getInt(MyGroupActivity.SEARCH_TYPE);

        if(searchType == 1){
            mSearchGroupEdit.setHint("群组ID（精确查询）");
        }else{
            mSearchGroupEdit.setHint("群组名称（模糊查询）");
        }
    }

    /**
     * One request is sent per call, with no delay between keystrokes. Typing "abc" sends searches
     * for "a", "ab" and "abc", and each response replaces the list when it arrives.
     */
    private void doSearchGroup(String str){
        ECGroupMatch ecGroupMatch;
        if(searchType == 1){
            ecGroupMatch = new ECGroupMatch(ECGroupMatch.SearchType.GROUPID);
        }else{
            ecGroupMatch = new ECGroupMatch(ECGroupMatch.SearchType.GROUPNAME);
        }
        ecGroupMatch.setKeywords(str);

        ECGroupManager manager = SDKCoreHelper.getECGroupManager();
        manager.searchPublicGroups(ecGroupMatch, new ECGroupManager.OnSearchPublicGroupsListener() {
            @Override
            public void onSearchPublicGroupsComplete(ECError error, List<ECGroup> groups) {
                // A code other than 200 or a null list shows the not-found toast and returns
                // early, leaving the current list unchanged.
                if(error.errorCode != 200 || groups ==null){
                    ToastUtil.showShortToast("未查询到群组");
                    return;
                }

                // The list is replaced before the size check, so an empty result clears the
                // earlier rows and also shows the toast.
                mAdapter.setNewData(groups);

                if(groups.size() == 0){
                    ToastUtil.showShortToast("未查询到群组");
                }
            }
        });
    }

    private void setListener() {
        mSearchGroupEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Clearing the field starts no search, so the last results stay on screen.
                if(charSequence.length() > 0){
                    doSearchGroup(charSequence.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mGroupRcv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                ECGroup group = (ECGroup) baseQuickAdapter.getItem(position);
                // Posted as a sticky event, so the group is still available to a subscriber that
                // registers after GroupDetailActivity starts.
                EventUtil.postStickyEvent(group);
                openActivity(GroupDetailActivity.class);
            }
        });

    }
}
