/*
 * Shows the user's vehicles split across three swipeable tabs and opens a detail screen for a
 * tapped vehicle. initView builds one list per page, each with an adapter over one of three
 * instance lists. initData asks the server for all vehicles, and the callback sorts them into
 * those lists by vehicle type. A toolbar action fetches the vehicle plan and hands it to
 * CarPlanActivity through a sticky event. The flEmpty overlay is shared by all pages, so both the
 * page-change listener and the data callback set it from the list of the page currently shown.
 */
package com.bravivo.zhanglu.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.flyco.tablayout.SlidingTabLayout;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.adapter.CarSearchListAdapter;
import com.bravivo.zhanglu.adapter.CarSearchPagerAdapter;
import com.bravivo.zhanglu.base.BaseSwipeBackActivity;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.interfaces.RequestListener;
import com.bravivo.zhanglu.model.IntVclBaseInfo;
import com.bravivo.zhanglu.model.IntVclDrivedRecordInfo;
import com.bravivo.zhanglu.network.RequestHandler;
import com.bravivo.zhanglu.utils.SPUtil;
import com.bravivo.zhanglu.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class CarSearchActivity extends BaseSwipeBackActivity {
    @BindView(R.id.tab_car)
    SlidingTabLayout tabCar;
    @BindView(R.id.pager_event)
    ViewPager pagerEvent;
    @BindView(R.id.fl_empty)
    FrameLayout flEmpty;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    /**
     * Order matters here: the pager adapter and the index lookup in the data callback both treat
     * position 0 as the xz list, 1 as lz and 2 as jy.
     */
    private List<RecyclerView> recyclerViews = new ArrayList<>();
    private CarSearchListAdapter xzListAdapter;
    private CarSearchListAdapter lzListAdapter;
    private CarSearchListAdapter jyListAdapter;
    /**
     * These lists are filled only by GetCarBaseInfoResult, so each page shows no items until that
     * response arrives.
     */
    private List<IntVclBaseInfo> xzCarList = new ArrayList<>();
    private List<IntVclBaseInfo> lzCarList = new ArrayList<>();
    private List<IntVclBaseInfo> jyCarList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_search;
    }

    @Override
    protected String setToolBarTitle() {
        return "车辆查询";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        tvOk.setVisibility(View.VISIBLE);
        tvOk.setText("用车计划");
        initRecyclerView();
    }

    private void initRecyclerView() {
        // The same layout is inflated three times so that each page gets its own list; the cast
        // assumes the root of that layout is a RecyclerView.
        RecyclerView xzListView = (RecyclerView) LayoutInflater.from(mContext).inflate(R.layout.single_recycler_view, null);
        RecyclerView lzListView = (RecyclerView) LayoutInflater.from(mContext).inflate(R.layout.single_recycler_view, null);
        RecyclerView jyListView = (RecyclerView) LayoutInflater.from(mContext).inflate(R.layout.single_recycler_view, null);
        xzListView.setLayoutManager(new LinearLayoutManager(mContext));
        lzListView.setLayoutManager(new LinearLayoutManager(mContext));
        jyListView.setLayoutManager(new LinearLayoutManager(mContext));
        xzListAdapter = new CarSearchListAdapter(xzCarList);
        xzListView.setAdapter(xzListAdapter);
        lzListAdapter = new CarSearchListAdapter(lzCarList);
        lzListView.setAdapter(lzListAdapter);
        jyListAdapter = new CarSearchListAdapter(jyCarList);
        jyListView.setAdapter(jyListAdapter);
        recyclerViews.add(xzListView);
        recyclerViews.add(lzListView);
        recyclerViews.add(jyListView);
        CarSearchPagerAdapter pagerAdapter = new CarSearchPagerAdapter(recyclerViews);
        // With three pages, a limit of 3 keeps every page alive, so no list is torn down and
        // rebuilt as the user swipes.
        pagerEvent.setOffscreenPageLimit(3);
        pagerEvent.setAdapter(pagerAdapter);
        pagerEvent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        if (xzCarList.size() == 0) {
                            flEmpty.setVisibility(View.VISIBLE);
                        } else {
                            flEmpty.setVisibility(View.GONE);
                        }
                        break;
                    case 1:
                        if (lzCarList.size() == 0) {
                            flEmpty.setVisibility(View.VISIBLE);
                        } else {
                            flEmpty.setVisibility(View.GONE);
                        }
                        break;
                    case 2:
                        if (jyCarList.size() == 0) {
                            flEmpty.setVisibility(View.VISIBLE);
                        } else {
                            flEmpty.setVisibility(View.GONE);
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The tab strip takes its tabs from the pager's adapter, so it is attached only after
        // setAdapter.
        tabCar.setViewPager(pagerEvent);
        // The three item listeners differ only in their list. Each reads the tapped item from its
        // adapter by position and passes the vehicle number and type to CarDetailActivity. The two
        // EXTRA_ keys must match the names that CarDetailActivity reads.
        xzListView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                IntVclBaseInfo carData = (IntVclBaseInfo) baseQuickAdapter.getItem(i);
                String carNumber = carData.getVehicleNo();
                int carType = carData.getVehicleType();
                Bundle xzbun = new Bundle();
                xzbun.putString("EXTRA_CAR_NUMBER", carNumber);
                xzbun.putInt("EXTRA_CAR_INT_TYPE", carType);
                openActivity(CarDetailActivity.class, xzbun);
            }
        });
        lzListView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                IntVclBaseInfo carData = (IntVclBaseInfo) baseQuickAdapter.getItem(i);
                String carNumber = carData.getVehicleNo();
                int carType = carData.getVehicleType();
                Bundle lzbun = new Bundle();
                lzbun.putString("EXTRA_CAR_NUMBER", carNumber);
                lzbun.putInt("EXTRA_CAR_INT_TYPE", carType);
                openActivity(CarDetailActivity.class, lzbun);
            }
        });
        jyListView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                IntVclBaseInfo carData = (IntVclBaseInfo) baseQuickAdapter.getItem(i);
                String carNumber = carData.getVehicleNo();
                int carType = carData.getVehicleType();
                Bundle jybun = new Bundle();
                jybun.putString("EXTRA_CAR_NUMBER", carNumber);
                jybun.putInt("EXTRA_CAR_INT_TYPE", carType);
                openActivity(CarDetailActivity.class, jybun);
            }
        });
    }

    @Override
    protected void initData() {
        // The stored token is sent with the request, and GetCarBaseInfoResult handles the reply.
        RequestHandler.getInstance().getCarBaseInfo(SPUtil.getToken(mContext), new GetCarBaseInfoResult());
    }

    @OnClick(R.id.tv_ok)
    public void onClick() {
        RequestHandler.getInstance().getCarPlan(SPUtil.getToken(mContext), new GetCarPlanResult());
    }

    /**
     * Shows a loading dialog for the plan request and hides it before showing a toast or moving
     * on, whatever the outcome.
     */
    private class GetCarPlanResult extends RequestListener<IntVclDrivedRecordInfo> {
        @Override
        public void onBefore() {
            showLoadingDialog(R.string.dialog_loading);
        }

        @Override
        public void onResponse(List<IntVclDrivedRecordInfo> result) {
            hideLoadingDialog();
            // A null list and an empty list are handled the same way: both keep the user here and
            // show a toast.
            if (result == null || result.size() <= 0) {
                ToastUtil.showShortToast(R.string.temporary_no_plan);
            } else {
                // The sticky post comes before opening CarPlanActivity, whose sticky subscriber
                // picks up the list once it registers.
                EventUtil.postStickyEvent(result);
                openActivity(CarPlanActivity.class);
            }
        }

        @Override
        public void onError() {
            ToastUtil.showShortToast(R.string.toast_request_error);
            hideLoadingDialog();
        }
    }

    /**
     * Sorts the returned vehicles into the three tab lists and refreshes the overlay. onBefore and
     * onError only defer to the base listener, so a failed request shows no dialog or toast from
     * this class.
     */
    private class GetCarBaseInfoResult extends RequestListener<IntVclBaseInfo> {
        @Override
        public void onBefore() {
            super.onBefore();
        }

        @Override
        public void onResponse(List<IntVclBaseInfo> result) {
            if (result != null && result.size() > 0) {
                for (IntVclBaseInfo intVclBaseInfo : result) {
                    int carType = intVclBaseInfo.getVehicleType();
                    // Type 1 goes to lz, 2 to jy and 5 to xz; any other type is dropped and
                    // appears on no tab. For example, types 5, 1 and 3 give one xz item, one lz
                    // item and nothing for the 3.
                    switch (carType) {
                        case 1:
                            lzCarList.add(intVclBaseInfo);
                            break;
                        case 2:
                            jyCarList.add(intVclBaseInfo);
                            break;
                        case 5:
                            xzCarList.add(intVclBaseInfo);
                            break;
                    }
                }
                // The adapters are notified only after the whole loop, so each list redraws once
                // rather than once per item.
                lzListAdapter.notifyDataSetChanged();
                jyListAdapter.notifyDataSetChanged();
                xzListAdapter.notifyDataSetChanged();
                // The overlay follows the list of the page shown now, as onPageSelected does.
                if (((CarSearchListAdapter) recyclerViews.get(pagerEvent.getCurrentItem()).getAdapter()).getData().size() == 0) {
                    flEmpty.setVisibility(View.VISIBLE);
                } else {
                    flEmpty.setVisibility(View.GONE);
                }
            } else {
                // A null or empty response shows the overlay whatever page is current, and the
                // lists stay as they were.
                flEmpty.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onError() {
            super.onError();
        }
    }
}
