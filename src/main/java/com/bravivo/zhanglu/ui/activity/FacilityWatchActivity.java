/*
 * Shows a road's facilities as a list and lets the user open toll-station details or switch to a
 * connected road. initData sets up the RecyclerView and adapter first, then loads the road whose
 * UID is stored under the base-data key keyDefaultRoad, so the adapter exists before any data is
 * set. A child click on a toll-station row (view type 1) hands the tapped station plus all
 * stations of the list to TollStationDetailActivity. On a hub row (view type 2), it parses the
 * linked roads and reopens this activity with the chosen road's UID in ROAD_CODE, which
 * onNewIntent reads to replace the title and list.
 */
package com.bravivo.zhanglu.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.adapter.FacilityWatchListAdapter;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.eventbus.event.EventRedirectToStationDetail;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.greendao.helper.HighWayRoadHelper;
import com.bravivo.zhanglu.model.HighWayRoadRecordRelationInfo;
import com.bravivo.zhanglu.model.HighwayMergeInfo;
import com.bravivo.zhanglu.model.HighwayMergeRoadRecord;
import com.bravivo.zhanglu.model.TollStationModel;
import com.bravivo.zhanglu.utils.ToastUtil;
import com.bravivo.zhanglu.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

public class FacilityWatchActivity extends BaseActivity
{

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler_facility)
    RecyclerView recyclerFacility;

    /**
     * Extra key carrying the UID of the road to display; written by the hub click handlers and
     * read in onNewIntent.
     */
    public static final String ROAD_CODE = "roadCode";

    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;

    /**
     * Created once in initRecyclerView; setDefaultRoad and onNewIntent both replace its contents
     * with setNewData rather than creating a new adapter.
     */
    private FacilityWatchListAdapter mAdapter;

    private boolean isFirstEnter = true;

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_facility_watch;
    }

    @Override
    protected String setToolBarTitle()
    {
        return "设施查看";
    }

    @Override
    protected void initView(Bundle savedInstanceState)
    {
        super.initView(savedInstanceState);
    }

    @Override
    protected void initData()
    {
        // The adapter is built here, so this call has to come before setDefaultRoad, which writes
        // into it.
        initRecyclerView();
        setDefaultRoad();
    }

    private void setDefaultRoad()
    {
        // Looks up the stored default road UID, then the road record for it; if no record is found
        // the toolbar keeps its default title and the list stays empty.
        String roadUid = BaseDataHelper.getBaseDataByKey("keyDefaultRoad");
        HighwayMergeRoadRecord roadRecord = HighWayRoadHelper.getHighWayRoadByUID(roadUid);
        if (roadRecord != null)
        {
            toolbar.setTitle(roadRecord.getRoadName());
            mAdapter.setNewData(roadRecord.getMergeInfoList());
        }
    }

    /**
     * 初始化recyclerView
     */
    private void initRecyclerView()
    {
        // Starts with an empty list so the view has an adapter before any road is loaded.
        recyclerFacility.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new FacilityWatchListAdapter(new ArrayList<HighwayMergeInfo>());
        recyclerFacility.setAdapter(mAdapter);
        // Dispatches on the item view type of the tapped row; rows of any type other than 1 or 2
        // are ignored.
        recyclerFacility.addOnItemTouchListener(new OnItemChildClickListener()
        {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position)
            {
                // The row's merge JSON has a shape that depends on the type: a single toll-station
                // object for type 1, an array of road relations for type 2.
                HighwayMergeInfo mergeInfo = (HighwayMergeInfo) adapter.getItem(position);
                switch (adapter.getItemViewType(position))
                {
                    // toll station
                    case 1:
                        // Gathers every item of the current list whose merge type is 1 and parses
                        // each into a TollStationModel, so the detail screen receives all stations
                        // of this road in list order alongside the tapped one. For example, a list
                        // of station, hub, station yields a two-element stationList.
                        List<HighwayMergeInfo> mergeInfoList = adapter.getData();
                        List<TollStationModel> stationList = new ArrayList<TollStationModel>();
                        for (HighwayMergeInfo highwayMergeInfo : mergeInfoList)
                        {
                            if (highwayMergeInfo.getMergeType() == 1)
                            {
                                stationList.add(JSON.parseObject(highwayMergeInfo.getMergeJson(), TollStationModel.class));
                            }
                        }
                        TollStationModel currStation = JSON.parseObject(mergeInfo.getMergeJson(), TollStationModel.class);
                        controlStationChildClick(currStation, stationList, adapter, view, position);
                        break;
                    // hub
                    case 2:
                        List<HighWayRoadRecordRelationInfo> modelList = JSON.parseArray(mergeInfo.getMergeJson(), HighWayRoadRecordRelationInfo.class);
                        controlHubChildClick(modelList, adapter, view, position);
                        break;
                    default:
                        break;
                }
            }

            // Only a tap on btn_station_name acts; other child views in a station row fall through
            // the switch.
            private void controlStationChildClick(TollStationModel currStation, List<TollStationModel> stationList, BaseQuickAdapter adapter, View view, int position)
            {
                switch (view.getId())
                {
                    case R.id.btn_station_name:
                        // The event with the tapped station and the full station list is posted
                        // before the detail activity is opened, so the data is in place before
                        // that screen starts.
                        EventUtil.postStickyEvent(new EventRedirectToStationDetail(currStation, stationList));
                        openActivity(TollStationDetailActivity.class);
                        break;
                }
            }

            // Both hub buttons follow the same flow: with exactly one linked road, open it
            // directly unless its isUse flag is 0, in which case a toast says there is no data for
            // that route; otherwise show a single-choice dialog of the linked roads. The two lists
            // are final because the dialog callback reads them after this method returns.
            private void controlHubChildClick(final List<HighWayRoadRecordRelationInfo> modelList, BaseQuickAdapter adapter, View view, int position)
            {
                final ArrayList<String> crossNameList = new ArrayList<>();
                final ArrayList<String> crossUIDList = new ArrayList<>();
                switch (view.getId())
                {
                    case R.id.btn_left_hub:
                        // A list of any size other than one, including an empty one, goes to the
                        // dialog branch.
                        if (modelList.size() == 1)
                        {
                            if (modelList.get(0).getIsUse() == 0)
                            {
                                ToastUtil.showShortToast("无此路线数据");
                            }
                            else
                            {
                                Bundle bundle = new Bundle();
                                bundle.putString(ROAD_CODE, modelList.get(0).getCrossRoadUID());
                                openActivity(FacilityWatchActivity.class, bundle);
                            }
                        }
                        else
                        {
                            // Names and UIDs are appended in modelList order, so the dialog's
                            // index which picks the same road in modelList and crossUIDList; the
                            // left button labels entries with getCrossName.
                            for (HighWayRoadRecordRelationInfo info : modelList)
                            {
                                crossNameList.add(info.getCrossName());
                                crossUIDList.add(info.getCrossRoadUID());
                            }
                            // Starts with no entry preselected (initial index -1); the selection
                            // callback applies the same isUse check as the single-road case.
                            new MaterialDialog.Builder(mContext)
                                    .content("请选择")
                                    .items(crossNameList)
                                    .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice()
                                    {
                                        @Override
                                        public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text)
                                        {
                                            // A road with isUse 0 only shows the toast; any other
                                            // value reopens this activity with that road's UID.
                                            if (modelList.get(which).getIsUse() == 0)
                                            {
                                                ToastUtil.showShortToast("无此路线数据");
                                            }
                                            else
                                            {
                                                Bundle bundle = new Bundle();
                                                bundle.putString(ROAD_CODE, crossUIDList.get(which));
                                                openActivity(FacilityWatchActivity.class, bundle);
                                            }
                                            return false;
                                        }
                                    })

                                    .show();
                        }
                        break;
                    case R.id.btn_right_hub:
                        if (modelList.size() == 1)
                        {
                            if (modelList.get(0).getIsUse() == 0)
                            {
                                ToastUtil.showShortToast("无此路线数据");
                            }
                            else
                            {
                                Bundle bundle = new Bundle();
                                bundle.putString(ROAD_CODE, modelList.get(0).getCrossRoadUID());
                                openActivity(FacilityWatchActivity.class, bundle);
                            }
                        }
                        else
                        {
                            // Same as the left button except that entries are labelled with
                            // getCrossRoadName instead of getCrossName.
                            for (HighWayRoadRecordRelationInfo info : modelList)
                            {
                                crossNameList.add(info.getCrossRoadName());
                                crossUIDList.add(info.getCrossRoadUID());
                            }
                            new MaterialDialog.Builder(mContext)
                                    .content("请选择")
                                    .items(crossNameList)
                                    .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice()
                                    {
                                        @Override
                                        public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text)
                                        {
                                            if (modelList.get(which).getIsUse() == 0)
                                            {
                                                ToastUtil.showShortToast("无此路线数据");
                                            }
                                            else
                                            {
                                                Bundle bundle = new Bundle();
                                                bundle.putString(ROAD_CODE, crossUIDList.get(which));
                                                openActivity(FacilityWatchActivity.class, bundle);
                                            }
                                            return false;
                                        }
                                    })

                                    .show();
                        }
                        break;
                }
            }

        });
    }

    /**
     * Reloads title and list for the UID passed in ROAD_CODE, the same way setDefaultRoad does for
     * the stored default; an unknown UID leaves the current road on screen.
     */
    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        Bundle bundle = intent.getExtras();
        String roadUID = bundle.getString(ROAD_CODE);
        HighwayMergeRoadRecord roadRecord = HighWayRoadHelper.getHighWayRoadByUID(roadUID);
        if (roadRecord != null)
        {
            toolbar.setTitle(roadRecord.getRoadName());
            List<HighwayMergeInfo> mergeInfos = roadRecord.getMergeInfoList();
            mAdapter.setNewData(mergeInfos);
        }
    }
}
