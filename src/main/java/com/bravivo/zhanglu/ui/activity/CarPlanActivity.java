/*
 * Shows a list of car plan records in a single vertical list, taking the records from a sticky
 * event rather than from an intent or a network call.
 */
package com.bravivo.zhanglu.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.adapter.CarPlanListAdapter;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.model.IntVclDrivedRecordInfo;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class CarPlanActivity extends BaseActivity{
    @BindView(R.id.recycler_common)
    RecyclerView recyclerCommon;
    CarPlanListAdapter planListAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.common_recycler;
    }

    @Override
    protected String setToolBarTitle() {
        return "用车计划";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        recyclerCommon.setLayoutManager(new LinearLayoutManager(mContext));
    }

    /**
     * Because the subscription is sticky, it still receives the list posted before this screen
     * opened. Removing the event afterwards keeps a later opening from seeing the same old list.
     * The adapter is only built once the list arrives, so the list is empty until then.
     */
    @Subscribe(sticky = true)
    public void getCarPlan(List<IntVclDrivedRecordInfo> result) {
        EventUtil.removeStickyEvent(result);
        planListAdapter = new CarPlanListAdapter(result);
        recyclerCommon.setAdapter(planListAdapter);
    }
}
