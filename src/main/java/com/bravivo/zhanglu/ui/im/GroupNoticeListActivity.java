/*
 * Lists the stored group notices read through GroupNoticeDaoHelper in a vertical RecyclerView. The
 * layout's tv_ok view is relabelled as a clear button, and tapping it deletes the notices through
 * IMHandler and closes the screen.
 */
package com.bravivo.zhanglu.ui.im;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.adapter.GroupNoticeListAdapter;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.ecsdk.IMHandler;
import com.bravivo.zhanglu.ecsdk.storage.GroupNoticeDaoHelper;

public class GroupNoticeListActivity extends BaseActivity {

    @BindView(R.id.recycler_common)
    RecyclerView mRcv;

    @BindView(R.id.tv_ok)
    TextView mTvOk;
    @BindView(R.id.mCreateGroupTv)
    TextView mCreateGroupTv;
    private GroupNoticeListAdapter mAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.common_recycler;
    }

    @Override
    protected String setToolBarTitle() {
        return "系统通知";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // The shared common_recycler layout's tv_ok view is given a label and shown here as the
        // clear action.
        mTvOk.setText("清空");
        mTvOk.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        super.initData();

        setupGroupNoticeList();
    }

    private void setupGroupNoticeList() {

        mRcv.setLayoutManager(new LinearLayoutManager(mContext));

        // The list is read once when the screen opens and is not refreshed while it stays open.
        mAdapter = new GroupNoticeListAdapter(GroupNoticeDaoHelper.queryGroupNoticeList());
        mRcv.setAdapter(mAdapter);
    }

    @OnClick(R.id.tv_ok)
    void doClearGroupNotice(){
        // Finishing right after the delete means the adapter's old list is never shown again.
        IMHandler.deleteSystemNotice();
        finish();
    }
}
