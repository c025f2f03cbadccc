/*
 * Shows the user's organization-join applications. initView sends the list request with the saved
 * token. The listener shows a loading dialog before the request and hides it on response or error.
 * A non-empty result fills the RecyclerView through a new adapter; an empty one only shows a
 * toast.
 */
package com.bravivo.zhanglu.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.adapter.StateQueryListAdapter;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.interfaces.RequestListener;
import com.bravivo.zhanglu.model.SysSystemJoinApplyInfo;
import com.bravivo.zhanglu.network.RequestHandler;
import com.bravivo.zhanglu.utils.SPUtil;
import com.bravivo.zhanglu.utils.ToastUtil;
import com.bravivo.zhanglu.widget.EmptyLayout;

import java.util.List;

public class StateQueryListActivity extends BaseActivity {


    @BindView(R.id.recycler_common)
    RecyclerView recyclerCommon;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.fl_context)
    FrameLayout flContext;

    private StateQueryListAdapter queryListAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_state_query_list;
    }

    @Override
    protected String setToolBarTitle() {
        return "申请记录";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The request starts as soon as the views are set up; the listener's onBefore puts up the
        // loading dialog.
        RequestHandler.getInstance().getSystemApplyList(SPUtil.getToken(mContext),new SysSystemJoinApplyInfoListener());
    }

    private class SysSystemJoinApplyInfoListener extends RequestListener<SysSystemJoinApplyInfo> {
        @Override
        public void onResponse(List<SysSystemJoinApplyInfo> result) {
            super.onResponse(result);
            hideLoadingDialog();
            if (result == null || result.size() == 0){
                ToastUtil.showShortToast("暂时没数据，请稍后再试");
            }else {
                // Each response builds a fresh adapter and replaces whatever the RecyclerView held
                // before.
                queryListAdapter = new StateQueryListAdapter(result);
                recyclerCommon.setAdapter(queryListAdapter);
            }
        }

        @Override
        public void onBefore() {
            super.onBefore();
            showLoadingDialog(R.string.dialog_request_network);
        }

        @Override
        public void onError() {
            super.onError();
            // The dialog is hidden before the toast, so a failed request does not leave the screen
            // blocked.
            hideLoadingDialog();
            ToastUtil.showShortToast("请求失败，请稍后再试");
        }
    }
}
