/*
 * Shows the business modules available to the user as a three-column grid, and opens the matching
 * screen when one is tapped. The list starts empty and is filled by a server request made from
 * lazy fetchData, from a tap on the empty layout, or from a sticky EventRefreshJob.
 * RequestJobModelResult moves the EmptyLayout through its states: loading before the request,
 * dismissed on success and error on failure. Each response gets an entry of item type 2 appended,
 * which the click listener turns into the add-module screen, while entries of type 1 open a screen
 * chosen by their page code.
 */
package com.bravivo.zhanglu.ui.home;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.adapter.JobGridAdapter;
import com.bravivo.zhanglu.base.BaseLazyLoadFragment;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.eventbus.event.EventRefreshJob;
import com.bravivo.zhanglu.interfaces.RequestListener;
import com.bravivo.zhanglu.model.SysUserPageInfo;
import com.bravivo.zhanglu.network.RequestHandler;
import com.bravivo.zhanglu.ui.activity.AddModuleActivity;
import com.bravivo.zhanglu.ui.activity.BusDangerActivity;
import com.bravivo.zhanglu.ui.activity.CarControlActivity;
import com.bravivo.zhanglu.ui.activity.FacilityWatchActivity;
import com.bravivo.zhanglu.ui.activity.HighWayWatchActivity;
import com.bravivo.zhanglu.ui.event.EventManageActivity;
import com.bravivo.zhanglu.utils.SPUtil;
import com.bravivo.zhanglu.utils.ToastUtil;
import com.bravivo.zhanglu.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 业务模块
 */
public class MainJobFragment extends BaseLazyLoadFragment implements EmptyLayout.OnEmptyClickListener {

    private String power;

    @BindView(R.id.recycler_job_model)
    RecyclerView mRecyclerJobModel;
    private JobGridAdapter jobGridAdapter;

    @BindView(R.id.emptyLayout)
    EmptyLayout mEmptyLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_job;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        power = SPUtil.getString(mContext, "LoginActivityAllPower", "");

        mEmptyLayout.setOnEmptyClickListener(this);

        List<SysUserPageInfo> modelList = new ArrayList<>();

        // Three cells per row.
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        mRecyclerJobModel.setLayoutManager(manager);

        jobGridAdapter = new JobGridAdapter(modelList);
        mRecyclerJobModel.setAdapter(jobGridAdapter);
        mRecyclerJobModel.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Type 2 is the trailing add entry built in onResponse, and type 1 is a module
                // page; any other type does nothing.
                int itemViewType = baseQuickAdapter.getItemViewType(position);
                if (itemViewType == 1) {
                    controlModuleItem(baseQuickAdapter, position);
                } else if (itemViewType == 2) {
                    controlAddItem();
                }
            }

            private void controlAddItem() {
                openActivity(AddModuleActivity.class);
            }

            private void controlModuleItem(BaseQuickAdapter baseQuickAdapter, int position) {
                SysUserPageInfo manageInfo = (SysUserPageInfo) baseQuickAdapter.getItem(position);
                String pageCode = manageInfo.getPageCode();
                // A null page code shows a toast and stops here, because a switch on a null String
                // would throw NullPointerException.
                if (pageCode == null) {
                    ToastUtil.showShortToast("服务器跟你开了一个玩笑，请稍后再试");
                    return;
                }
                // Each known page code opens one activity; any code not listed here is ignored
                // silently.
                switch (pageCode) {
                    case "Y001":
                        openActivity(HighWayWatchActivity.class);
                        break;
                    case "Y002":
                        openActivity(BusDangerActivity.class);
                        break;
                    case "Y003":
                        openActivity(CarControlActivity.class);
                        break;
                    case "Y005":
                        openActivity(FacilityWatchActivity.class);
                        break;
                    case "Y004":
                        openActivity(EventManageActivity.class);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void fetchData() {
        // The same request is sent from three places, and each call creates a new listener that
        // updates the grid and the empty layout.
        RequestHandler.getInstance().getSelectedModuleInfo(SPUtil.getToken(mContext), new RequestJobModelResult());
    }

    @Override
    public void onEmptyClick() {
        // The error state of the empty layout routes its tap here, so this acts as a retry.
        RequestHandler.getInstance().getSelectedModuleInfo(SPUtil.getToken(mContext), new RequestJobModelResult());
    }

    @Subscribe(sticky = true)
    public void onRefreshJobEvent(EventRefreshJob event) {
        EventUtil.removeStickyEvent(event);
        // The sticky event is removed first so that it triggers only one reload, even if the
        // fragment registers again.
        RequestHandler.getInstance().getSelectedModuleInfo(SPUtil.getToken(mContext), new RequestJobModelResult());
    }


    private class RequestJobModelResult extends RequestListener<SysUserPageInfo> {

        @Override
        public void onBefore() {
            // Shows the loading state until onResponse or onError replaces it.
            mEmptyLayout.setEmptyType(EmptyLayout.EMPTY_NETWORK_LOADING);
        }

        @Override
        public void onResponse(List<SysUserPageInfo> result) {
            // A null result becomes an empty list, so the add entry is still shown; for example,
            // two modules from the server give three cells, the last being the add entry, and null
            // gives one cell.
            if (result == null) {
                result = new ArrayList<>();
            }
            // trailing "add module" entry
            SysUserPageInfo addModuleEntry = new SysUserPageInfo();
            addModuleEntry.setItemType(2);
            // The add entry is appended to the list passed in by the request layer, so it always
            // comes last.
            result.add(addModuleEntry);

            // setNewData replaces the adapter's whole data set with this list rather than
            // appending to it.
            jobGridAdapter.setNewData(result);

            mEmptyLayout.dismiss();
        }

        @Override
        public void onError() {
            // Shows the error state, and a tap on it retries through onEmptyClick.
            mEmptyLayout.setEmptyType(EmptyLayout.EMPTY_NETWORK_ERROR);
        }
    }
}
