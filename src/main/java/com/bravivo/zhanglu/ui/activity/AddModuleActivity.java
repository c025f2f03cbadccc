/*
 * Lets the user pick home-page modules from a server list and save the selection. On start, and
 * again whenever the empty view is tapped, it requests all modules; the result either fills the
 * adapter or switches the empty view to a no-data or error state. The confirm button joins the
 * adapter's selected page UIDs into one comma-separated string and posts it. On success, a sticky
 * refresh event tells the main screen to reload, and then this screen finishes.
 */
package com.bravivo.zhanglu.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.adapter.AddModuleListAdapter;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.eventbus.event.EventRefreshJob;
import com.bravivo.zhanglu.interfaces.RequestListener;
import com.bravivo.zhanglu.model.EditedResultInfo;
import com.bravivo.zhanglu.model.SysHomePageManageInfo;
import com.bravivo.zhanglu.network.RequestHandler;
import com.bravivo.zhanglu.utils.SPUtil;
import com.bravivo.zhanglu.utils.ToastUtil;
import com.bravivo.zhanglu.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 模块选择列表
 */
public class AddModuleActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler_module)
    RecyclerView recyclerModule;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.tv_ok)
    TextView tvOk;

    private AddModuleListAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_module;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        tvOk.setVisibility(View.VISIBLE);
        initRecyclerView();

        // Tapping the empty view retries the same module request, which is how the user recovers
        // from a no-data or network-error state.
        emptyLayout.setOnEmptyClickListener(new EmptyLayout.OnEmptyClickListener() {
            @Override
            public void onEmptyClick() {
                RequestHandler.getInstance().getSysPageManageInfo(SPUtil.getToken(mContext), new RequestAllModuleListener());
            }
        });
    }

    private void initRecyclerView() {
        recyclerModule.setLayoutManager(new LinearLayoutManager(mContext));
        // The list starts empty; data arrives only through setNewData once the module request
        // succeeds.
        mAdapter = new AddModuleListAdapter(new ArrayList<>());
        recyclerModule.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        RequestHandler.getInstance().getSysPageManageInfo(SPUtil.getToken(mContext), new RequestAllModuleListener());
    }

    @Override
    protected String setToolBarTitle() {
        return "模块选择";
    }

    @OnClick(R.id.tv_ok)
    public void doClickOk() {
        List<String> pageUIDList = mAdapter.getPageUIDList();
        // An empty selection is still saved, sent as an empty UID string rather than skipped.
        if (pageUIDList.size() == 0) {
            RequestHandler.getInstance().saveSelectedModuleInfo(SPUtil.getToken(mContext), "", new SaveSelectedModuleListener());
        } else {
            StringBuilder sb = new StringBuilder();
            for (String s : pageUIDList) {
                sb.append(s + ",");
            }
            // Drops the trailing comma left by the loop; for example, UIDs a and b build "a,b,"
            // and become "a,b". This needs at least one UID, which the size check above
            // guarantees.
            String uidStr = TextUtils.substring(sb.toString(), 0, sb.toString().length() - 1);
            RequestHandler.getInstance().saveSelectedModuleInfo(SPUtil.getToken(mContext), uidStr, new SaveSelectedModuleListener());
        }
    }

    private class RequestAllModuleListener extends RequestListener<SysHomePageManageInfo> {

        @Override
        public void onBefore() {
            emptyLayout.setEmptyType(EmptyLayout.EMPTY_NETWORK_LOADING);
        }

        @Override
        public void onResponse(List<SysHomePageManageInfo> result) {
            // A null or empty list shows the click-to-retry empty state, which re-runs this
            // request through the empty-view listener.
            if (result == null || result.size() == 0) {
                emptyLayout.setEmptyType(EmptyLayout.EMPTY_NO_DATA_CLICK);
            } else {
                emptyLayout.dismiss();
                mAdapter.setNewData(result);
            }
        }

        @Override
        public void onError() {
            emptyLayout.setEmptyType(EmptyLayout.EMPTY_NETWORK_ERROR);
        }
    }

    private class SaveSelectedModuleListener extends RequestListener<EditedResultInfo> {

        @Override
        public void onBefore() {
            showLoadingDialog(R.string.dialog_request_network);
        }

        @Override
        public void onResponse(EditedResultInfo result) {
            // The loading dialog opened in onBefore is hidden on both the response path and the
            // error path, so it never stays over the screen.
            hideLoadingDialog();
            // A state of 0 is treated as failure, and any other value counts as success.
            if (result.getState() == 0) {
                ToastUtil.showShortToast(R.string.toast_request_error);
            } else {
                //成功后刷新主界面数据
                EventUtil.postStickyEvent(new EventRefreshJob());
                finish();
            }
        }

        @Override
        public void onError() {
            hideLoadingDialog();
            ToastUtil.showShortToast(R.string.toast_request_error);
        }
    }
}
