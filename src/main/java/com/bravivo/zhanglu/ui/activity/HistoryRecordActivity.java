/*
 * Lists a vehicle's driving records. When one is tapped, it fetches the vehicle's dynamic history
 * between that record's planned departure and arrival times and hands it to the history track
 * screen. The record list arrives as a sticky bus event, while the car number comes from the
 * intent extra. A tap indexes infoList, so it relies on that event having arrived first. A
 * non-null response is posted as a sticky event, and then HistoryTrackActivity is opened with tag
 * 2.
 */
package com.bravivo.zhanglu.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.adapter.HistoryRecordAdapter;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.eventbus.car.CarHistoryUser;
import com.bravivo.zhanglu.eventbus.event.EventToHistoryTrackActivity;
import com.bravivo.zhanglu.interfaces.OnRecyclerItemClickListener;
import com.bravivo.zhanglu.interfaces.RequestListener;
import com.bravivo.zhanglu.model.IntVclDrivedRecordInfo;
import com.bravivo.zhanglu.model.IntVclDynamicHistory;
import com.bravivo.zhanglu.network.RequestHandler;
import com.bravivo.zhanglu.utils.SPUtil;
import com.bravivo.zhanglu.utils.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 历史记录
 */
public class HistoryRecordActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler_history)
    RecyclerView recyclerHistory;
    private List<IntVclDrivedRecordInfo> infoList;
    private List<IntVclDynamicHistory> historyInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history_record;
    }

    @Override
    protected String setToolBarTitle() {
        return "轨迹列表";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        //接收历史记录车牌号码
        final String carNumber = getIntent().getStringExtra("EXTRA_CAR_NUMBER");

        //历史记录列表
        recyclerHistory.setLayoutManager(new LinearLayoutManager(this));
        // Uses the tapped row's layout position as the index into infoList. This holds because the
        // adapter is built from that same list.
        recyclerHistory.addOnItemTouchListener(new OnRecyclerItemClickListener(recyclerHistory) {
            @Override
            protected void onItemClick(RecyclerView.ViewHolder vh) {
                String beginTime = infoList.get(vh.getLayoutPosition()).getPlanDepartureTime();
                String endTime = infoList.get(vh.getLayoutPosition()).getPlanArrivalTime();
                // The car number captured from the intent and the record's two times bound the
                // history query.
                RequestHandler.getInstance().getIntVclDynamicHistoryList(SPUtil.getToken(mContext), carNumber, beginTime, endTime,new IntVclDynamicHistoryListener());
            }
        });
    }

    @Subscribe(sticky = true)
    public void onEvent(List<IntVclDrivedRecordInfo> info) {
        //移除sticky
        EventUtil.removeStickyEvent(info);
        // infoList is replaced before the empty check, so a null or empty event still overwrites
        // any earlier list.
        infoList = info;
        Logger.d("info--->" + info);
        //判断返回的info是否为空
        if(info == null || info.size() ==0){
            // On empty data only a toast is shown, and no adapter is set.
            ToastUtil.showShortToast(R.string.toast_history_data);
            return;
        }
        HistoryRecordAdapter adapter = new HistoryRecordAdapter(mContext, info);
        recyclerHistory.setAdapter(adapter);
    }

    @Subscribe(sticky = true)
    public void onEvent(CarHistoryUser carHistory) {
        //移除sticky
        EventUtil.removeStickyEvent(carHistory);
        // Keeps the info carried by the history event; a successful response later overwrites it.
        historyInfo = carHistory.getInfo();
    }

    public class IntVclDynamicHistoryListener extends RequestListener<IntVclDynamicHistory> {
        @Override
        public void onBefore() {
            super.onBefore();
            showLoadingDialog(R.string.dialog_loading);
        }

        @Override
        public void onResponse(List<IntVclDynamicHistory> result) {
            super.onResponse(result);
            hideLoadingDialog();
            // A null result only closes the dialog. An empty list is not null, so it still
            // navigates.
            if(result != null){
                historyInfo = result;
                //传递车辆历史动态数据
                EventUtil.postStickyEvent(new EventToHistoryTrackActivity(result));
                //跳转到历史轨迹界面
                Bundle bundle = new Bundle();
                // Tag 2 is passed to the track screen along with the sticky history data.
                bundle.putInt("CAR_TAG_HISTORY", 2);
                openActivity(HistoryTrackActivity.class, bundle);
            }
        }

        @Override
        public void onError() {
            super.onError();
            hideLoadingDialog();
        }
    }
}
