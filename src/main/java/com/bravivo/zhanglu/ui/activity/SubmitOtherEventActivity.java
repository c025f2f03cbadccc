package com.bravivo.zhanglu.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.adapter.SubmitPhotoAdapter;
import com.bravivo.zhanglu.adapter.SubmitVideoAdapter;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.eventbus.event.EventCarPlanAddress;
import com.bravivo.zhanglu.eventbus.event.EventCompressPhoto;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.interfaces.RequestListener;
import com.bravivo.zhanglu.model.EditedResultInfo;
import com.bravivo.zhanglu.model.EventInfoModel;
import com.bravivo.zhanglu.model.HighWayRoadRecordDirectionInfo;
import com.bravivo.zhanglu.model.HighwayMergeRoadRecord;
import com.bravivo.zhanglu.network.RequestHandler;
import com.bravivo.zhanglu.utils.ImageFactory;
import com.bravivo.zhanglu.utils.PhotoSelectUtil;
import com.bravivo.zhanglu.utils.SPUtil;
import com.bravivo.zhanglu.utils.ToastUtil;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.iwf.photopicker.PhotoPickUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 上报事件-其他：道路、方向、桩号、事发地点和描述，连同照片、视频一起上报，成功后回到当前事件页
 */
public class SubmitOtherEventActivity extends BaseActivity {

    /**
     * 相机权限请求码，与SubmitOtherEventActivity$$PermissionProxy一致
     */
    private static final int CAMERA_PHOTO = 1;
    /**
     * 打开RecordVideoActivity的请求码
     */
    private static final int RECORD_VIDEO = 10;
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
    @BindView(R.id.recycler_photo)
    RecyclerView recyclerPhoto;
    @BindView(R.id.recycler_video)
    RecyclerView recyclerVideo;
    @BindView(R.id.tv_choose_point)
    TextView tvChoosePoint;

    private EventInfoModel baseEvent;
    private ArrayList<String> filePathList;
    private ArrayList<String> videoPathList;
    private SubmitPhotoAdapter adapter;
    private SubmitVideoAdapter videoAdapter;
    private List<HighwayMergeRoadRecord> highwayMergeRoadRecordList;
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
        initSpi();
    }

    /**
     * 没有道路数据时下拉框为空，提交时提示选择道路
     */
    private void initSpi() {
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
                baseEvent.setRoadDerection(directionList.get(position));
                baseEvent.setRoadDerectionName(directionDescList.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void initRecyclerView() {
        recyclerPhoto.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        recyclerPhoto.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {

            }

            @Override
            public void onItemLongClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                //删除照片
                filePathList.remove(position);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {

            }
        });
        recyclerVideo.setLayoutManager(new LinearLayoutManager(this));
        recyclerVideo.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(videoPathList.get(position)), "video/*");
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                //删除视频
                videoPathList.remove(position);
                videoAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {

            }
        });
    }

    @Override
    protected void initData() {
        filePathList = new ArrayList<>();
        videoPathList = new ArrayList<>();
        adapter = new SubmitPhotoAdapter(filePathList);
        recyclerPhoto.setAdapter(adapter);
        videoAdapter = new SubmitVideoAdapter(videoPathList);
        recyclerVideo.setAdapter(videoAdapter);
    }

    /**
     * 按顺序校验，第一个不通过的提示后返回；全部通过才上报
     */
    private void submit() {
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
        if (Integer.valueOf(pile) < 0 || Integer.valueOf(pile) > 39) {
            ToastUtil.showShortToast("请输入有效桩号");
            return;
        }
        if (TextUtils.isEmpty(describe)) {
            ToastUtil.showShortToast("事件描述不能为空");
            return;
        }
        if (describe.length() > 80) {
            ToastUtil.showShortToast("事件描述长度只能是在80个字符内");
            return;
        }
        // 事件在一个点上，起止桩号相同；米数为空按0
        int distance = TextUtils.isEmpty(num) ? 0 : Integer.valueOf(num);
        baseEvent.setBeginPile("K" + pile);
        baseEvent.setEndPile("K" + pile);
        baseEvent.setBeginPileDistance(distance);
        baseEvent.setEndPileDistance(distance);
        baseEvent.setContent(describe);
        baseEvent.setIncidentSource(1);
        baseEvent.setOccurTime(new Date());
        String modelJson = JSON.toJSONStringWithDateFormat(baseEvent, "yyyy-MM-dd HH:mm:ss");

        Map<String, File> fileMap = new HashMap<>();
        for (String s : filePathList) {
            File file = new File(s);
            fileMap.put(file.getName(), file);
        }
        for (String s : videoPathList) {
            File file = new File(s);
            fileMap.put(file.getName(), file);
        }
        RequestHandler.getInstance().getReportOtherEventBaseDetailInfo(SPUtil.getToken(mContext), modelJson, fileMap, new EditedResultInfoListener());
    }

    @OnClick(R.id.tv_choose_point)
    public void onClick(View view) {
        //在地图上选择事发地点
        Bundle bundle = new Bundle();
        bundle.putInt(RecordCarPlanActivity.EXTRA_ADDRESS_TYPE, ADDRESS_TYPE_EVENT);
        openActivity(MapChoosePointActivity.class, bundle);
    }

    /**
     * 选点结果；用车计划的选点类型不在这里处理，也不移除
     */
    @Subscribe(sticky = true)
    public void getChoosePointAddress(EventCarPlanAddress event) {
        if (event.getType() == ADDRESS_TYPE_EVENT) {
            EventUtil.removeStickyEvent(event);
            tvChoosePoint.setText(event.getAddress());
            baseEvent.setIncidentDetail(event.getAddress());
        }
    }

    private class EditedResultInfoListener extends RequestListener<EditedResultInfo> {

        @Override
        public void onBefore() {
            showLoadingDialog(R.string.dialog_upload);
        }

        /**
         * 成功后发粘性事件100，事件管理页切回当前事件
         */
        @Override
        public void onResponse(EditedResultInfo result) {
            hideLoadingDialog();
            if (result != null && result.getState() == 1) {
                ToastUtil.showShortToast(R.string.toast_submit_success);
                EventUtil.postStickyEvent(100);
                finish();
            } else {
                ToastUtil.showShortToast(R.string.toast_submit_error);
            }
        }

        @Override
        public void onError() {
            hideLoadingDialog();
            ToastUtil.showShortToast(R.string.toast_submit_error);
        }
    }

    @PermissionGrant(CAMERA_PHOTO)
    public void requestCameraSuccess() {
        PhotoSelectUtil.startSelect(mContext, null);
    }

    @PermissionDenied(CAMERA_PHOTO)
    public void requestCameraFailed() {
        ToastUtil.showShortToast(R.string.toast_camera_power);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void compressPhotoSuccess(EventCompressPhoto event) {
        hideLoadingDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == RECORD_VIDEO) {
            String filePath = data.getStringExtra("filename");
            if (!TextUtils.isEmpty(filePath)) {
                videoPathList.add(filePath);
                videoAdapter.notifyDataSetChanged();
            }
            return;
        }
        PhotoPickUtils.onActivityResult(requestCode, resultCode, data, new PhotoPickUtils.PickHandler() {
            @Override
            public void onPickSuccess(final ArrayList<String> photos) {
                // 新选的照片替换原来的，压缩后覆盖原文件
                filePathList = photos;
                adapter.setNewData(filePathList);
                showLoadingDialog(R.string.toast_compress_print);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        ImageFactory factory = new ImageFactory();
                        for (String pathname : photos) {
                            try {
                                factory.compressAndGenImage(pathname, pathname, 1024, false);
                                EventUtil.postEvent(new EventCompressPhoto());
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }).start();
            }

            @Override
            public void onPreviewBack(ArrayList<String> photos) {

            }

            @Override
            public void onPickFail(String error) {

            }

            @Override
            public void onPickCancle() {

            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_event_submit, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_photo:
                MPermissions.requestPermissions(mContext, CAMERA_PHOTO, Manifest.permission.CAMERA);
                break;
            case R.id.action_video:
                startActivityForResult(new Intent(mContext, RecordVideoActivity.class), RECORD_VIDEO);
                break;
            case R.id.action_ok:
                submit();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
