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
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.adapter.SubmitPhotoAdapter;
import com.bravivo.zhanglu.adapter.SubmitVideoAdapter;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.eventbus.event.EventCompressPhoto;
import com.bravivo.zhanglu.interfaces.RequestListener;
import com.bravivo.zhanglu.model.ConstructionEventDetailInfo;
import com.bravivo.zhanglu.model.EditedResultInfo;
import com.bravivo.zhanglu.model.EventInfoModel;
import com.bravivo.zhanglu.network.RequestHandler;
import com.bravivo.zhanglu.utils.DateFormatUtil;
import com.bravivo.zhanglu.utils.DialogUtil;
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
import java.util.HashMap;
import java.util.Map;

import me.iwf.photopicker.PhotoPickUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 编辑本人上报的未开始（状态0、1）施工事件：用施工上报的表单只读显示详情，施工描述一栏填写处理情况，
 * 可连同照片、视频追加处理记录，或取消施工。进行中的施工见EditBeginningConstructionActivity。
 */
public class EditNotBeginConstructActivity extends BaseActivity {

    /**
     * 相机权限请求码，与$$PermissionProxy一致
     */
    private static final int CAMERA_PHOTO = 1;
    /**
     * 打开RecordVideoActivity的请求码
     */
    private static final int RECORD_VIDEO = 10;

    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.et_construct)
    EditText etConstruct;
    @BindView(R.id.et_scene)
    EditText etScene;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_begin_pile)
    EditText etBeginPile;
    @BindView(R.id.et_begin_pile_distance)
    EditText etBeginPileDistance;
    @BindView(R.id.et_end_pile)
    EditText etEndPile;
    @BindView(R.id.et_end_pile_distance)
    EditText etEndPileDistance;
    @BindView(R.id.et_begin_time)
    TextView etBeginTime;
    @BindView(R.id.et_end_time)
    TextView etEndTime;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.et_describe)
    EditText etDescribe;
    @BindView(R.id.llmains)
    LinearLayout mains;
    @BindView(R.id.recycler_photo)
    RecyclerView recyclerPhoto;
    @BindView(R.id.recycler_video)
    RecyclerView recyclerVideo;
    @BindView(R.id.spinner_construction_road)
    Spinner spinnerConstructionRoad;
    @BindView(R.id.spinner_direction)
    Spinner spinnerDirection;
    @BindView(R.id.spinner_ramp)
    Spinner spinnerRamp;

    private String eventUID;
    private ArrayList<String> filePathList;
    private ArrayList<String> videoPathList;
    private SubmitPhotoAdapter adapter;
    private SubmitVideoAdapter videoAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_submit_construct;
    }

    @Override
    protected String setToolBarTitle() {
        return "未开始的施工";
    }

    /**
     * 标题栏右侧按钮的文字：未开始的施工只能取消
     */
    protected String getStopText() {
        return "取消施工";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        eventUID = getIntent().getStringExtra("EXTRA_EVENT_UID");
        // 施工信息只读
        View[] infoViews = {etConstruct, etScene, etPhone, etBeginPile, etBeginPileDistance, etEndPile, etEndPileDistance,
                etBeginTime, etEndTime, etContent, spinnerConstructionRoad, spinnerDirection, spinnerRamp};
        for (View view : infoViews) {
            view.setEnabled(false);
        }
        etDescribe.setHint("请输入处理情况");
        tvOk.setText(getStopText());
        tvOk.setVisibility(View.VISIBLE);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.showNormalDialog(mContext, "提示", "确定要" + getStopText() + "吗？", new DialogUtil.onDialogClickListener() {
                    @Override
                    public void onPositive(MaterialDialog dialog, DialogAction which) {
                        stopConstruction();
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog, DialogAction which) {

                    }
                });
            }
        });
        initRecyclerView();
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
        RequestHandler.getInstance().getConstructionEventDetail(SPUtil.getToken(mContext), eventUID, new ConstructionEventDetailListener());
    }

    /**
     * 下拉框只显示事件已有的值
     */
    private void setSpinnerText(Spinner spinner, String text) {
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(mContext, R.layout.item_spinner_simple, new String[]{text == null ? "" : text});
        spinner.setAdapter(spinnerAdapter);
    }

    /**
     * 桩号存为"K12"，输入框前已有K
     */
    private String pileNo(String pile) {
        return pile == null ? "" : pile.replace("K", "");
    }

    /**
     * 追加处理记录：处理情况必填，80字以内
     */
    private void addDeal() {
        String dealDetail = etDescribe.getText().toString().trim();
        if (TextUtils.isEmpty(dealDetail)) {
            ToastUtil.showShortToast("处理情况不能为空");
            return;
        }
        if (dealDetail.length() > 80) {
            ToastUtil.showShortToast("处理情况长度只能是在80个字符内");
            return;
        }
        RequestHandler.getInstance().getAddConstructionEventDeal(SPUtil.getToken(mContext), eventUID, dealDetail, getFileMap(), new EditedResultInfoListener());
    }

    /**
     * 取消或结束施工，未填处理情况时以按钮文字作为处理情况
     */
    private void stopConstruction() {
        String dealDetail = etDescribe.getText().toString().trim();
        if (TextUtils.isEmpty(dealDetail)) {
            dealDetail = getStopText();
        }
        RequestHandler.getInstance().stopConstructionEvent(SPUtil.getToken(mContext), eventUID, dealDetail, getFileMap(), new EditedResultInfoListener());
    }

    private Map<String, File> getFileMap() {
        Map<String, File> fileMap = new HashMap<>();
        for (String s : filePathList) {
            File file = new File(s);
            fileMap.put(file.getName(), file);
        }
        for (String s : videoPathList) {
            File file = new File(s);
            fileMap.put(file.getName(), file);
        }
        return fileMap;
    }

    class ConstructionEventDetailListener extends RequestListener<ConstructionEventDetailInfo> {
        @Override
        public void onResponse(ConstructionEventDetailInfo result) {
            if (result == null || result.getEventBaseInfo() == null) {
                return;
            }
            EventInfoModel baseModel = result.getEventBaseInfo();
            setSpinnerText(spinnerConstructionRoad, baseModel.getRoadName());
            setSpinnerText(spinnerDirection, baseModel.getRoadDerectionName());
            setSpinnerText(spinnerRamp, baseModel.getIsRamp() ? "非主线" : "主线");
            etBeginPile.setText(pileNo(baseModel.getBeginPile()));
            etBeginPileDistance.setText(String.valueOf(baseModel.getBeginPileDistance()));
            etEndPile.setText(pileNo(baseModel.getEndPile()));
            etEndPileDistance.setText(String.valueOf(baseModel.getEndPileDistance()));
            etBeginTime.setText(DateFormatUtil.formatDateSecond(baseModel.getOccurTime()));
            etEndTime.setText(DateFormatUtil.formatDateSecond(baseModel.getEndTime()));
            etConstruct.setText(result.getDepartment());
            etScene.setText(result.getHeader());
            etPhone.setText(result.getTelephone());
            etContent.setText(result.getContent());
        }

        @Override
        public void onError() {
            ToastUtil.showShortToast("获取事件详情失败");
        }
    }

    private class EditedResultInfoListener extends RequestListener<EditedResultInfo> {

        @Override
        public void onBefore() {
            showLoadingDialog(R.string.dialog_upload);
        }

        /**
         * 成功后发粘性事件3，事件管理页切到施工页并刷新
         */
        @Override
        public void onResponse(EditedResultInfo result) {
            hideLoadingDialog();
            if (result != null && result.getState() == 1) {
                ToastUtil.showShortToast(R.string.toast_submit_success);
                EventUtil.postStickyEvent(3);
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
                addDeal();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
