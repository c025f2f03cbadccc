/*
 * Shows the list of camera devices handed over by the launching screen and opens a camera detail
 * screen when one is tapped. initView calls initRecyclerView, which sets a linear layout, attaches
 * a tap listener and fills an adapter from the intent's parcelable list. The tapped camera is
 * passed on in a sticky event posted just before the detail activity starts, not as an intent
 * extra.
 */
package com.bravivo.zhanglu.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.adapter.DeviceListAdapter;
import com.bravivo.zhanglu.base.BaseSwipeBackActivity;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.eventbus.event.EventCameraDetail;
import com.bravivo.zhanglu.model.DeviceBaseModel;
import com.bravivo.zhanglu.widget.EmptyLayout;

import java.util.List;

/**
 * 描述：摄像机列表
 */
public class DeviceListCameraActivity extends BaseSwipeBackActivity {

    public static final String EXTRA_LATLNG = "EXTRA_LATLNG";
    /**
     * Key for the parcelable ArrayList of DeviceBaseModel that the launcher must supply; it is
     * read once in initRecyclerView.
     */
    public static final String EXTRA_CAMERA_LIST = "EXTRA_CAMERA_LIST";
    public static final String EXTRA_CAMERA_MODEL = "EXTRA_CAMERA_MODEL";
    public static final String EXTRA_DEVICE_ID = "EXTRA_DEVICE_ID";

    @BindView(R.id.recycler_common)
    RecyclerView recyclerCommon;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.common_list_page;
    }

    @Override
    protected String setToolBarTitle() {
        return "摄像枪列表";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initRecyclerView();
    }

    private void initRecyclerView() {
        recyclerCommon.setLayoutManager(new LinearLayoutManager(this));
        recyclerCommon.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast holds only while the adapter's items are DeviceBaseModel; position is
                // the tapped row's index.
                DeviceBaseModel cameraModel = (DeviceBaseModel) adapter.getItem(position);
                EventCameraDetail eventCameraDetail = new EventCameraDetail();
                eventCameraDetail.setCameraModel(cameraModel);
                // The direction is copied from the same model, so the event carries both the
                // camera and its direction type.
                eventCameraDetail.setDirectionType(cameraModel.getDirection());
                // A sticky event stays on the bus after posting, so a subscriber that registers
                // once the new activity starts can still receive it; that is why it is posted
                // before the activity opens.
                EventUtil.postStickyEvent(eventCameraDetail);
                openActivity(DeviceCameraDetailActivity.class);
            }
        });
        // The list is read once and never refreshed, and emptyLayout is not used in this class, so
        // no empty or error state is shown here.
        List<DeviceBaseModel> cameraList = getIntent().getParcelableArrayListExtra(EXTRA_CAMERA_LIST);

        DeviceListAdapter cameraListAdapter = new DeviceListAdapter(cameraList);
        recyclerCommon.setAdapter(cameraListAdapter);

    }
}
