/*
 * Reports an "other" event: road and direction come from spinners fed by locally stored road
 * records, the location comes from the map picker through a sticky event, pile, metres and
 * description come from text fields, and attached files come from the parent's getFileMap.
 * initView creates the single baseEvent that the spinner listeners, the map callback and submit
 * all fill in place. Choosing a road rebuilds the direction lists, and selecting a direction reads
 * from those same lists by position. submit validates in order, completes the model, serializes it
 * to JSON and sends it with the stored token.
 */
package com.bravivo.zhanglu.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.eventbus.event.EventCarPlanAddress;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.model.EventInfoModel;
import com.bravivo.zhanglu.model.HighWayRoadRecordDirectionInfo;
import com.bravivo.zhanglu.model.HighwayMergeRoadRecord;
import com.bravivo.zhanglu.network.RequestHandler;
import com.bravivo.zhanglu.utils.SPUtil;
import com.bravivo.zhanglu.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 上报事件-其他：道路、方向、桩号、事发地点和描述，连同照片、视频一起上报，成功后回到当前事件页
 */
public class SubmitOtherEventActivity extends PhotoVideoReportActivity {

    /**
     * 选点类型，MapChoosePointActivity原样放回EventCarPlanAddress（1、2为用车计划的出发点和目的点）
     */
    private static final int ADDRESS_TYPE_EVENT = 3;

    @BindView(R.id.et_other_pile)
    EditText etOtherPile;
    @BindView(R.id.et_other_num)
    EditText etOtherNum;
    @BindView(R.id.spi_line_direction)
    Spinner spiDirection;
    @BindView(R.id.spinner_construction_road)
    Spinner spinnerConstructionRoad;
    @BindView(R.id.et_describe)
    EditText etDescribe;
    @BindView(R.id.tv_choose_point)
    TextView tvChoosePoint;

    /**
     * Mutated in place by every listener; submit sends whatever road, direction and incident
     * detail it holds at that moment.
     */
    private EventInfoModel baseEvent;
    private List<HighwayMergeRoadRecord> highwayMergeRoadRecordList;
    /**
     * Parallel to directionDescList: index i in both describes the same direction, and the
     * direction spinner position indexes both.
     */
    private List<Integer> directionList = new ArrayList<>();
    private List<String> directionDescList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_submit_other;
    }

    @Override
    protected String setToolBarTitle() {
        return "其他事件上报";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        baseEvent = new EventInfoModel();
        initRecyclerView();
        initSpinners();
    }

    /**
     * 没有道路数据时下拉框为空，提交时提示选择道路
     */
    private void initSpinners() {
        // When this list is empty neither spinner gets an adapter, so no listener ever fills the
        // road or direction fields.
        highwayMergeRoadRecordList = BaseDataHelper.getHighwayMergeRoadRecordList();
        if (highwayMergeRoadRecordList == null || highwayMergeRoadRecordList.size() == 0) {
            return;
        }
        List<String> roadNameList = new ArrayList<>();
        for (HighwayMergeRoadRecord record : highwayMergeRoadRecordList) {
            roadNameList.add(record.getRoadName());
        }
        ArrayAdapter<String> roadAdapter = new ArrayAdapter<>(this, R.layout.item_spinner_simple, roadNameList);
        roadAdapter.setDropDownViewResource(R.layout.item_spinner);
        spinnerConstructionRoad.setAdapter(roadAdapter);
        spinnerConstructionRoad.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the record list directly because roadNameList was built from it
                // in the same order.
                HighwayMergeRoadRecord record = highwayMergeRoadRecordList.get(position);
                baseEvent.setRoadUID(record.getRoadUID());
                baseEvent.setRoadCode(record.getRoadCode());
                baseEvent.setRoadName(record.getRoadName());
                // 换道路后方向列表重建，只显示该道路的方向
                directionList.clear();
                directionDescList.clear();
                for (HighWayRoadRecordDirectionInfo info : record.getHighWayRoadDirectionList()) {
                    directionList.add(info.getRoadDirection());
                    directionDescList.add(info.getDirectionDescription());
                }
                // A fresh adapter resets the direction spinner, so a direction left over from the
                // previous road is not shown against the new one.
                ArrayAdapter<String> directionAdapter = new ArrayAdapter<>(mContext, R.layout.item_spinner_simple, directionDescList);
                directionAdapter.setDropDownViewResource(R.layout.item_spinner);
                spiDirection.setAdapter(directionAdapter);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spiDirection.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Both values are read at the same position, so the direction code and its name
                // always stay paired.
                baseEvent.setRoadDerection(directionList.get(position));
                baseEvent.setRoadDerectionName(directionDescList.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * 按顺序校验，第一个不通过的提示后返回；全部通过才上报
     */
    @Override
    protected void submit() {
        // trim makes input made only of spaces count as empty in the checks below.
        String pile = etOtherPile.getText().toString().trim();
        String num = etOtherNum.getText().toString().trim();
        String describe = etDescribe.getText().toString().trim();
        if (TextUtils.isEmpty(baseEvent.getRoadUID())) {
            ToastUtil.showShortToast("请选择道路");
            return;
        }
        if (TextUtils.isEmpty(pile)) {
            ToastUtil.showShortToast("桩号不能为空");
            return;
        }
        // Accepted piles are 0 to 39 inclusive: "39" passes, while "40" or "-1" gets the toast.
        if (Integer.valueOf(pile) < 0 || Integer.valueOf(pile) > 39) {
            ToastUtil.showShortToast("请输入有效桩号");
            return;
        }
        if (TextUtils.isEmpty(describe)) {
            ToastUtil.showShortToast("事件描述不能为空");
            return;
        }
        // Counts Java chars, so 80 Chinese characters pass and an 81st fails.
        if (describe.length() > 80) {
            ToastUtil.showShortToast("事件描述长度只能是在80个字符内");
            return;
        }
        // 事件在一个点上，起止桩号相同；米数为空按0
        int distance = TextUtils.isEmpty(num) ? 0 : Integer.valueOf(num);
        // For example pile "12" with metres "350" sets both piles to K12 and both distances to
        // 350.
        baseEvent.setBeginPile("K" + pile);
        baseEvent.setEndPile("K" + pile);
        baseEvent.setBeginPileDistance(distance);
        baseEvent.setEndPileDistance(distance);
        baseEvent.setContent(describe);
        baseEvent.setIncidentSource(1);
        baseEvent.setOccurTime(new Date());
        // Dates in the model are written as text in this pattern rather than fastjson's default
        // date form.
        String modelJson = JSON.toJSONStringWithDateFormat(baseEvent, "yyyy-MM-dd HH:mm:ss");
        // 成功后发粘性事件100，事件管理页切回当前事件
        RequestHandler.getInstance().getReportOtherEventBaseDetailInfo(SPUtil.getToken(mContext), modelJson, getFileMap(), new EditedResultInfoListener(100));
    }

    @OnClick(R.id.tv_choose_point)
    public void onClick(View view) {
        //在地图上选择事发地点
        Bundle bundle = new Bundle();
        // The key is shared with RecordCarPlanActivity, so MapChoosePointActivity reads the
        // address type the same way for both callers.
        bundle.putInt(RecordCarPlanActivity.EXTRA_ADDRESS_TYPE, ADDRESS_TYPE_EVENT);
        openActivity(MapChoosePointActivity.class, bundle);
    }

    /**
     * 选点结果；用车计划的选点类型不在这里处理，也不移除
     */
    @Subscribe(sticky = true)
    public void getChoosePointAddress(EventCarPlanAddress event) {
        // Being sticky, the address is delivered even if it was posted while this subscriber was
        // not yet registered; removing it stops it from being applied again on a later
        // registration.
        if (event.getType() == ADDRESS_TYPE_EVENT) {
            EventUtil.removeStickyEvent(event);
            tvChoosePoint.setText(event.getAddress());
            // The address fills both the label and incidentDetail, which carries it into the
            // report JSON.
            baseEvent.setIncidentDetail(event.getAddress());
        }
    }
}
