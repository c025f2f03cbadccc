/*
 * Collects a construction report through text fields, three spinners filled from BaseDataHelper
 * road records, two time pickers and photo and video path lists, then validates and uploads it
 * when the confirm menu item is chosen. The spinner listeners write the road code, UID, direction
 * and ramp flag into baseEvent as choices change, and onDatePicked stores the time strings.
 * submitEvent reads both, fills detailInfo, serializes it to JSON and sends it with any files.
 * Granting camera permission opens photo selection, and picked photos come back through
 * onActivityResult to be compressed on a worker thread, with EventCompressPhoto closing the
 * loading dialog. Videos arrive from RecordVideoActivity under request code 10, and
 * EditedResultInfoListener finishes the screen when the server answers with state 1.
 */
package com.bravivo.zhanglu.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.bravivo.zhanglu.eventbus.event.EventCompressPhoto;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.interfaces.RequestListener;
import com.bravivo.zhanglu.model.ConstructionEventDetailInfo;
import com.bravivo.zhanglu.model.EditedResultInfo;
import com.bravivo.zhanglu.model.EventDeal;
import com.bravivo.zhanglu.model.EventInfoModel;
import com.bravivo.zhanglu.model.HighWayRoadRecordDirectionInfo;
import com.bravivo.zhanglu.model.HighwayMergeRoadRecord;
import com.bravivo.zhanglu.network.RequestHandler;
import com.bravivo.zhanglu.utils.DateFormatUtil;
import com.bravivo.zhanglu.utils.ImageFactory;
import com.bravivo.zhanglu.utils.PhotoSelectUtil;
import com.bravivo.zhanglu.utils.SPUtil;
import com.bravivo.zhanglu.utils.ToastUtil;
import com.bravivo.zhanglu.widget.dialog.DataPickerPopWindow;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.iwf.photopicker.PhotoPickUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Construction-event report form. It gathers the form fields into detailInfo and baseEvent, then
 * uploads them with any photo or video files. Date picks arrive through onDatePicked.
 */
public class SubmitConstructEventActivity extends BaseActivity implements DataPickerPopWindow.OnDatePickedListener {


    /**
     * Used for the camera permission request, its grant and deny handlers, and the camera branch
     * of onActivityResult. The proxy matches the literal 1, so this value has to stay equal to it.
     */
    private static final int CAMERA_PHOTO = 1;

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
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.et_describe)
    EditText etDescribe;

    @BindView(R.id.spinner_construction_road)
    Spinner spinnerConstructionRoad;
    @BindView(R.id.spinner_direction)
    Spinner spinnerDirection;
    @BindView(R.id.spinner_ramp)
    Spinner spinnerRamp;

    @BindView(R.id.et_begin_time)
    TextView etBeginTime;
    @BindView(R.id.et_end_time)
    TextView etEndTime;
    @BindView(R.id.recycler_photo)
    RecyclerView recyclerPhoto;
    @BindView(R.id.recycler_video)
    RecyclerView recyclerVideo;


    /**
     * The root object that submitEvent serializes. baseEvent is attached to it as its base info
     * just before serialization.
     */
    private ConstructionEventDetailInfo detailInfo;
    /**
     * Both strings stay null until a time is picked, and TextUtils.isEmpty treats null as empty,
     * so submitEvent reports a missing time.
     */
    private String beginTime, endTime;
    private EventInfoModel baseEvent;
    private Date beginDate, endDate;

    /**
     * The ramp listener treats index 0 as not a ramp and any other index as a ramp.
     */
    String[] rampArray = new String[]{"主线", "非主线"};

    /**
     * Captured once in initData, so the start-time check compares against when the form was
     * opened, not when it is submitted.
     */
    private long currentTime;
    private long beginTimeLong;
    private long endTimeLong;
    /**
     * The adapter shows this list and submitEvent uploads it. The delete handler edits it in
     * place, while onPickSuccess swaps in a new list object.
     */
    private ArrayList<String> filePathList;
    private SubmitPhotoAdapter adapter;
    private SubmitVideoAdapter videoAdapter;
    /**
     * Parallel to highwayMergeRoadRecordList: index i of each of these three lists comes from
     * record i, so one road spinner position indexes all four lists.
     */
    private ArrayList<String> roadCodeList = new ArrayList<>();
    private ArrayList<String> roadUIDList = new ArrayList<>();
    private ArrayList<String> roadNameList = new ArrayList<>();
    /**
     * Rebuilt on each road selection. Entry i of the description list labels entry i of the
     * direction list.
     */
    private List<String> directionDescList = new ArrayList<>();
    private List<Integer> directionList = new ArrayList<>();
    private ArrayList<String> videoPathList;
    private List<HighwayMergeRoadRecord> highwayMergeRoadRecordList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_submit_construct;
    }

    @Override
    protected String setToolBarTitle() {
        return "施工上报";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setToolBarTitle();
        initRecyclerView();
        initSpinners();
    }

    private void initSpinners() {
        highwayMergeRoadRecordList = BaseDataHelper.getHighwayMergeRoadRecordList();
        // With no records, the spinners get no adapters or listeners, so baseEvent never receives
        // a road code, UID, direction or ramp value from them.
        if (highwayMergeRoadRecordList == null || highwayMergeRoadRecordList.size() == 0) {
            return;
        }

        for (HighwayMergeRoadRecord highWayRoadRecord : highwayMergeRoadRecordList) {
            String roadCode = highWayRoadRecord.getRoadCode();
            String roadUID = highWayRoadRecord.getRoadUID();
            String roadName = highWayRoadRecord.getRoadName();
            roadCodeList.add(roadCode);
            roadUIDList.add(roadUID);
            roadNameList.add(roadName);
        }
        // The road spinner shows names only. The code and UID are looked up later by the same
        // position.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                this, R.layout.item_spinner_simple, roadNameList);
        adapter.setDropDownViewResource(R.layout.item_spinner);
        spinnerConstructionRoad.setAdapter(adapter);
        ArrayAdapter<String> rampAdapter = new ArrayAdapter<>(
                this, R.layout.item_spinner_simple, rampArray);
        rampAdapter.setDropDownViewResource(R.layout.item_spinner);
        spinnerRamp.setAdapter(rampAdapter);

        spinnerConstructionRoad.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // This listener writes into baseEvent, which initData creates. The position is
                // valid for every road list because all of them were filled from the same records
                // in the same order.
                baseEvent.setRoadCode(roadCodeList.get(position));
                baseEvent.setRoadUID(roadUIDList.get(position));
                // The same list objects are cleared and refilled, so directionList stays aligned
                // with the descriptions the new direction adapter shows.
                directionDescList.clear();
                directionList.clear();
                List<HighWayRoadRecordDirectionInfo> highWayRoadDirectionList = highwayMergeRoadRecordList.get(position).getHighWayRoadDirectionList();
                for (HighWayRoadRecordDirectionInfo highWayRoadRecordDirectionInfo : highWayRoadDirectionList) {
                    directionDescList.add(highWayRoadRecordDirectionInfo.getDirectionDescription());
                    directionList.add(highWayRoadRecordDirectionInfo.getRoadDirection());
                }

                ArrayAdapter<String> directionAdapter = new ArrayAdapter<>(mContext, R.layout.item_spinner_simple, directionDescList);
                directionAdapter.setDropDownViewResource(R.layout.item_spinner);
                // The direction spinner now lists only the chosen road's directions, and its
                // listener maps a position through the refreshed directionList.
                spinnerDirection.setAdapter(directionAdapter);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spinnerDirection.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                baseEvent.setRoadDerection(directionList.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spinnerRamp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    baseEvent.setIsRamp(false);
                } else {
                    baseEvent.setIsRamp(true);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void initRecyclerView() {
        // Photos scroll horizontally. Videos below use a default vertical layout.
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
                // filePathList is the list the adapter was last given, either in the constructor
                // or through setNewData, so removing from it and notifying redraws the remaining
                // photos.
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
                // Removing the path here also drops that file from the next upload, because
                // submitEvent reads videoPathList.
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
        // Creates the form models and both path lists before binding the adapters. The adapters
        // get these same list instances, which later code changes in place.
        detailInfo = new ConstructionEventDetailInfo();
        baseEvent = new EventInfoModel();
        eventDeal = new EventDeal();
        videoPathList = new ArrayList<>();
        currentTime = System.currentTimeMillis();
        filePathList = new ArrayList<>();
        adapter = new SubmitPhotoAdapter(filePathList);
        recyclerPhoto.setAdapter(adapter);
        videoAdapter = new SubmitVideoAdapter(videoPathList);
        recyclerVideo.setAdapter(videoAdapter);

    }

    private EventDeal eventDeal;

    /**
     * Reads every field, then validates in a fixed order and returns with a toast at the first
     * failure. Only when every check passes does it fill baseEvent, serialize detailInfo and start
     * the upload. Some detailInfo setters run before their own length check, so a rejected value
     * can stay stored until the next attempt.
     */
    public void submitEvent() {
        String construct = etConstruct.getText().toString().trim();
        String scene = etScene.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String beginPile = etBeginPile.getText().toString().trim();
        String beginPileDistanceStr = etBeginPileDistance.getText().toString().trim();
        String endPile = etEndPile.getText().toString().trim();
        String endPileDistanceStr = etEndPileDistance.getText().toString().trim();
        String content = etContent.getText().toString().trim();
        String describe = etDescribe.getText().toString().trim();

        // A parse failure is only printed, and beginTimeLong and endTimeLong keep their earlier
        // values (0 on the first try). For example, an unparseable begin time leaves beginTimeLong
        // at 0, and currentTime > 0 then triggers the start-time toast below.
        try {
            beginDate = DateFormatUtil.parseDateSecond(beginTime);
            endDate = DateFormatUtil.parseDateSecond(endTime);
            beginTimeLong = beginDate.getTime();
            endTimeLong = endDate.getTime();

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(construct)) {
            ToastUtil.showShortToast("施工单位不能为空");
            return;
        } else {
            detailInfo.setDepartment(construct);

            // Limits are measured with String.length(), in UTF-16 units: 30 for the unit, 8 for
            // the person in charge, and 80 each for content and description.
            if (construct.length() > 30) {
                ToastUtil.showShortToast("施工单位输入长度为30个字长度内");
                return;
            }
        }
        if (TextUtils.isEmpty(scene)) {
            ToastUtil.showShortToast("施工现场负责人不能为空");
            return;
        } else {
            detailInfo.setHeader(scene);
            if (scene.length() > 8) {
                ToastUtil.showShortToast("施工现场负责人输入长度为8个字之内");
                return;
            }
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showShortToast("联系电话不能为空");
            return;
        } else if (phone.length() != 11) {
            ToastUtil.showShortToast("请输入正确的手机号码格式");
            return;
        } else {
            detailInfo.setTelephone(phone);
        }

        // Both times are required. The start may not be before currentTime, and the end may not be
        // before the start. Equal values pass: begin and end both at 10:00 give beginTimeLong ==
        // endTimeLong, which neither check rejects.
        if (!TextUtils.isEmpty(beginTime) && !TextUtils.isEmpty(endTime)) {
            if (currentTime > beginTimeLong) {
                ToastUtil.showShortToast("开始时间必须大于当前时间");
                return;
            }
            if (beginTimeLong > endTimeLong) {
                ToastUtil.showShortToast("结束时间必须大于开始时间");
                return;
            }
        } else {
            ToastUtil.showShortToast("开始时间或结束时间不能为空");
            return;
        }
        if (TextUtils.isEmpty(beginPile) || TextUtils.isEmpty(endPile)) {
            ToastUtil.showShortToast("桩号不能为空");
            return;
        } else {
            // Pile numbers must parse as integers from 0 to 39 inclusive. Integer.valueOf throws
            // NumberFormatException on non-numeric text, and this method does not catch it.
            if (Integer.valueOf(beginPile) < 0 || Integer.valueOf(beginPile) > 39) {
                ToastUtil.showShortToast("请输入有效桩号");
                return;
            }

            if (Integer.valueOf(endPile) < 0 || Integer.valueOf(endPile) > 39) {
                ToastUtil.showShortToast("请输入有效桩号");
                return;
            }

            if (Integer.valueOf(beginPile) > Integer.valueOf(endPile)) {
                ToastUtil.showShortToast("开始桩号不能大于结束桩号");
                return;
            } else {
                // The piles are stored with a K prefix, so begin 12 and end 15 become K12 and K15.
                // A begin pile equal to the end pile is allowed.
                baseEvent.setBeginPile("K" + beginPile);
                baseEvent.setEndPile("K" + endPile);
                int beginDistance;
                int endDistance;
                // An empty distance field counts as 0. A non-empty one goes through
                // Integer.valueOf with no range check.
                if (TextUtils.isEmpty(beginPileDistanceStr)) {
                    beginDistance = 0;
                } else {
                    beginDistance = Integer.valueOf(beginPileDistanceStr);
                }
                if (TextUtils.isEmpty(endPileDistanceStr)) {
                    endDistance = 0;
                } else {
                    endDistance = Integer.valueOf(endPileDistanceStr);
                }
                baseEvent.setBeginPileDistance(beginDistance);
                baseEvent.setEndPileDistance(endDistance);
            }
        }


        if (!TextUtils.isEmpty(beginTime) && !TextUtils.isEmpty(endTime)) {
            if (currentTime > beginTimeLong) {
                ToastUtil.showShortToast("开始时间必须大于当前时间");
                return;
            }
            if (beginTimeLong > endTimeLong) {
                ToastUtil.showShortToast("结束时间必须大于开始时间");
                return;
            }
        } else {
            ToastUtil.showShortToast("开始时间或结束时间不能为空");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showShortToast("施工内容不能为空");
            return;
        } else {
            if (content.length() > 80) {
                ToastUtil.showShortToast("施工内容长度只能是在80个字符内");
                return;
            } else {
                detailInfo.setContent(content);
            }
            // The description is validated but never set on detailInfo itself. It goes to
            // baseEvent's deal detail and to the single EventDeal below.
            if (TextUtils.isEmpty(describe)) {
                ToastUtil.showShortToast("施工描述不能为空");
                return;
            } else {
                if (describe.length() > 80) {
                    ToastUtil.showShortToast("施工内容长度只能是在80个字符内");
                    return;
                }
            }
        }

        // These type and source values are the same for every submission from this form.
        baseEvent.setIncidentParentType(3);
        baseEvent.setIncidentSource(1);
        baseEvent.setOccurTime(beginDate);
        baseEvent.setEndTime(endDate);
        baseEvent.setIncidentType(3);
        baseEvent.setDealDetail(describe);
        detailInfo.setEventBaseInfo(baseEvent);
        // A local EventDeal, separate from the eventDeal field, carries the description as the
        // list's only entry.
        EventDeal eventDeal = new EventDeal();
        eventDeal.setDealDetail(describe);
        List<EventDeal> eventDealList = new ArrayList<>();
        eventDealList.add(eventDeal);
        detailInfo.setEventDealList(eventDealList);
        // Date fields are written in the yyyy-MM-dd HH:mm:ss pattern, matching the strings the
        // picker produced.
        modelJson = JSON.toJSONStringWithDateFormat(detailInfo, "yyyy-MM-dd HH:mm:ss");

        // Files are keyed by name only, so two paths with the same file name keep one entry.
        // Videos are added after photos, so a video replaces a photo of the same name.
        Map<String, File> fileMap = new HashMap<>();
        if (filePathList != null && filePathList.size() > 0) {
            for (String s : filePathList) {
                File file = new File(s);
                fileMap.put(file.getName(), file);
            }
        }
        if (videoPathList != null && videoPathList.size() > 0) {
            for (String s : videoPathList) {
                File file = new File(s);
                fileMap.put(file.getName(), file);
            }
        }
        // With no files, the overload without a file map is used, so a text-only report still
        // uploads.
        if (fileMap.size() > 0) {
            RequestHandler.getInstance().getReportConstructionEventDetailInfo(SPUtil.getToken(mContext)
                    , modelJson, fileMap, new EditedResultInfoListener());
        } else {
            RequestHandler.getInstance().getReportConstructionEventDetailInfo(SPUtil.getToken(mContext)
                    , modelJson, new EditedResultInfoListener());
        }
    }

    private String modelJson;
    private File imgPath;

    /**
     * Both time views open the same popup, and the tapped id decides which field onDatePicked
     * fills.
     */
    @OnClick({R.id.et_begin_time, R.id.et_end_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.et_begin_time:
                pickBeginTime();
                break;
            case R.id.et_end_time:
                pickEndTime();
                break;
        }
    }


    /**
     * Serves one upload: onBefore shows the dialog, and every path through onResponse and onError
     * hides it again.
     */
    private class EditedResultInfoListener extends RequestListener<EditedResultInfo> {

        @Override
        public void onBefore() {
            super.onBefore();
            showLoadingDialog(R.string.dialog_upload);
        }

        @Override
        public void inProgress(float progress, long total) {

        }


        @Override
        public void onResponse(EditedResultInfo result) {
            super.onResponse(result);
            if (result != null) {
                // Only state 1 counts as success: the time views are cleared, sticky event 3 is
                // posted and the screen finishes. Any other state shows the error toast and keeps
                // the form. A null result only hides the dialog, with no toast.
                if (result.getState() == 1) {
                    etBeginTime.setText("");
                    etEndTime.setText("");
                    ToastUtil.showShortToast(R.string.toast_submit_success);
                    EventUtil.postStickyEvent(3);
                    finish();
                } else {
                    ToastUtil.showShortToast(R.string.toast_submit_error);
                }
            }
            hideLoadingDialog();
        }

        @Override
        public void onError() {
            super.onError();
            ToastUtil.showShortToast(R.string.toast_submit_error);
            hideLoadingDialog();
        }
    }

    @PermissionGrant(CAMERA_PHOTO)
    public void requestCameraSuccess() {
        // Reached through the proxy once camera permission is granted.
        PhotoSelectUtil.startSelect(mContext, null);
    }

    @PermissionDenied(CAMERA_PHOTO)
    public void requestCameraFailed() {
        ToastUtil.showShortToast(R.string.toast_camera_power);
    }

    /**
     * Posted once all picked photos are done (compressed or failed), so the dialog hides then.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void compressPhotoSuccess(EventCompressPhoto event) {
        hideLoadingDialog();
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored. Otherwise the picker helper sees the result
        // first, and then the request code picks the branch: 10 for the recorder started from the
        // menu, CAMERA_PHOTO for the camera.
        if (resultCode == RESULT_OK) {
            PhotoPickUtils.onActivityResult(requestCode, resultCode, data, new PhotoPickUtils.PickHandler() {
                @Override
                public void onPickSuccess(final ArrayList<String> photos) {
                    // The picker's list replaces filePathList outright, so photos kept before are
                    // no longer uploaded, and later deletes act on this new list.
                    filePathList = photos;
                    adapter.setNewData(filePathList);
                    showLoadingDialog(R.string.toast_compress_print);
                    // Compression runs off the main thread. Each file is overwritten in place,
                    // because source and destination are the same path. A file whose compression
                    // throws gets a stack trace; one event follows the last file.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            ImageFactory factory = new ImageFactory();
                            for (String pathname : photos) {
                                try {
                                    factory.compressAndGenImage(pathname, pathname, 1024, false);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }

                            }
                            EventUtil.postEvent(new EventCompressPhoto());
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
            if (requestCode == 10) {
                // RecordVideoActivity returns the video path in the filename extra. An empty or
                // missing value adds nothing.
                String filePath = data.getStringExtra("filename");
                if (!TextUtils.isEmpty(filePath)) {
                    videoPathList.add(filePath);
                    videoAdapter.notifyDataSetChanged();
                }
            }

            if (requestCode == CAMERA_PHOTO) {

                filePathList.add(imgPath.getPath());
                adapter.notifyDataSetChanged();
                showLoadingDialog("正在压缩图片");
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        ImageFactory factory = new ImageFactory();
                        // Only a successful compression posts EventCompressPhoto, and that event
                        // is what hides this dialog through compressPhotoSuccess.
                        try {
                            // The limit here is 500, against 1024 for picked photos. The file is
                            // again overwritten in place.
                            factory.compressAndGenImage(imgPath.getPath(), imgPath.getPath(), 500, false);
                            EventUtil.postEvent(new EventCompressPhoto());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }


        }

    }


    /**
     * The current time, split into fields for the popup's starting value. These are recomputed on
     * every pick call but reach DataPickerPopWindow only when it is first built, so later openings
     * keep the first values.
     */
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    private int second;
    private DataPickerPopWindow dataPickerPopWindow;
    private Calendar calendar1;
    /**
     * 0 means no pick is pending, 1 means the begin field and 2 means the end field. It is set
     * before the popup is shown.
     */
    private int timeField = 0;


    /**
     * Marks the begin field as the target, then shows the shared popup anchored at the bottom of
     * llMain.
     */
    public void pickBeginTime() {
        timeField = 1;
        calendar1 = Calendar.getInstance();

        calendar1.setTimeInMillis(System.currentTimeMillis());
        year = calendar1.get(Calendar.YEAR);
        month = calendar1.get(Calendar.MONTH);
        day = calendar1.get(Calendar.DATE);
        hour = calendar1.get(Calendar.HOUR_OF_DAY);
        minute = calendar1.get(Calendar.MINUTE);
        second = calendar1.get(Calendar.SECOND);

        if (dataPickerPopWindow == null) {
            dataPickerPopWindow = new DataPickerPopWindow(mContext, year, month, day, hour, minute, second);
            dataPickerPopWindow.setOnDatePickedListener(this);
        }
        dataPickerPopWindow.showAtLocation(llMain, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    /**
     * Works like pickBeginTime but targets the end field. The popup and its listener are shared,
     * so only timeField tells the two apart.
     */
    public void pickEndTime() {
        timeField = 2;
        calendar1 = Calendar.getInstance();

        calendar1.setTimeInMillis(System.currentTimeMillis());
        year = calendar1.get(Calendar.YEAR);
        month = calendar1.get(Calendar.MONTH);
        day = calendar1.get(Calendar.DATE);
        hour = calendar1.get(Calendar.HOUR_OF_DAY);
        minute = calendar1.get(Calendar.MINUTE);
        second = calendar1.get(Calendar.SECOND);

        if (dataPickerPopWindow == null) {
            dataPickerPopWindow = new DataPickerPopWindow(mContext, year, month, day, hour, minute, second);
            dataPickerPopWindow.setOnDatePickedListener(this);
        }
        dataPickerPopWindow.showAtLocation(llMain, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * The root layout, used here only as the popup's anchor view.
     */
    @BindView(R.id.llmains)
    LinearLayout llMain;

    /**
     * Writes the picked string to the field selected by `timeField`, then resets it to 0, so a result
     * with no preceding tap changes nothing. submitEvent later parses this string with
     * parseDateSecond.
     */
    @Override
    public void onDatePicked(String time) {
        if (timeField == 1) {
            etBeginTime.setText(time);
            beginTime = time;
        }
        if (timeField == 2) {
            etEndTime.setText(time);
            endTime = time;
        }
        timeField = 0;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_event_submit, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.action_photo:
                // The outcome comes back through the proxy to requestCameraSuccess or
                // requestCameraFailed.
                MPermissions.requestPermissions(mContext, CAMERA_PHOTO, Manifest.permission.CAMERA);
                break;
            case R.id.action_video:
                Intent intent = new Intent(mContext, RecordVideoActivity.class);
                // onActivityResult checks for request code 10 to read the recorded video path.
                startActivityForResult(intent, 10);
                break;

            case R.id.action_ok:
                // Submission starts only from this confirm menu item.
                submitEvent();
                break;
        }
        // The item is handled above, and the superclass result is still returned.
        return super.onOptionsItemSelected(item);
    }
}
