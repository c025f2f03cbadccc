/*
 * Collects a vehicle-use plan on one form and submits it. On start it loads the vehicle list and
 * offers plate numbers as autocomplete suggestions. The three time rows share one date picker
 * popup, and timeField tells the callback which text view to fill. The two address rows open a map
 * screen whose choice comes back as a sticky event. Submitting checks the fields in a fixed order,
 * stops at the first failure with a toast, builds the record with its user list and posts it as
 * JSON; a successful save fetches the current plans, which go to the plan list screen as a sticky
 * event before this screen closes.
 */
package com.bravivo.zhanglu.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.eventbus.event.EventCarPlanAddress;
import com.bravivo.zhanglu.interfaces.RequestListener;
import com.bravivo.zhanglu.model.EditedResultInfo;
import com.bravivo.zhanglu.model.IntVclBaseInfo;
import com.bravivo.zhanglu.model.IntVclDrivedRecordInfo;
import com.bravivo.zhanglu.model.IntVclUserInfo;
import com.bravivo.zhanglu.network.RequestHandler;
import com.bravivo.zhanglu.utils.DateFormatUtil;
import com.bravivo.zhanglu.utils.SPUtil;
import com.bravivo.zhanglu.utils.ToastUtil;
import com.bravivo.zhanglu.widget.dialog.DataPickerPopWindow;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;

/**
 * 用车录入
 */
public class RecordCarPlanActivity extends BaseActivity implements DataPickerPopWindow.OnDatePickedListener {
    @BindView(R.id.toolbar)
    Toolbar    toolbar;
    /**
     * 车牌号
     */
    @BindView(R.id.et_car_no)
    AutoCompleteTextView etCarNo;
    /**
     * 出发时间
     */
    @BindView(R.id.tv_start_time)
    TextView     tvStartTime;
    @BindView(R.id.rl_start_time)
    RelativeLayout rlStartTime;
    /**
     * 预计到达时间
     */
    @BindView(R.id.tv_end_time)
    TextView     tvEndTime;
    @BindView(R.id.rl_end_time)
    RelativeLayout rlEndTime;
    /**
     * 返程时间
     */
    @BindView(R.id.tv_back_time)
    TextView     tvBackTime;
    @BindView(R.id.rl_back_time)
    RelativeLayout rlBackTime;
    /**
     * 出发地
     */
    @BindView(R.id.tv_start_address)
    TextView     tvStartAddress;
    /**
     * 目的地
     */
    @BindView(R.id.tv_end_address)
    TextView     tvEndAddress;
    /**
     * 司机
     */
    @BindView(R.id.et_driver)
    EditText     etDriver;
    /**
     * 司机电话
     */
    @BindView(R.id.et_driver_phone)
    EditText     etDriverPhone;
    /**
     * 用车人
     */
    @BindView(R.id.et_car_user)
    EditText     etCarUser;
    /**
     * 用车事由
     */
    @BindView(R.id.et_use_desc)
    EditText     etUseDesc;
    @BindView(R.id.bt_OK)
    Button       btOK;
    /**
     * Copies of the clock that the pick methods fill each time a picker opens; they are read only
     * when the popup is constructed.
     */
    private int hour;
    private int minute;
    private int second;
    private int year;
    private int month;
    private int day;
    private Calendar calendar1;

    /**
     * One popup shared by all three time rows; it stays null until the first pick method runs,
     * which also registers this activity as its listener.
     */
    private DataPickerPopWindow dataPickerPopWindow;
    /**
     * 标记时间  1:出发时间  2：预计达到时间 3：返程时间
     */
    int timeField;
    @BindView(R.id.ll)
    LinearLayout ll;
    /**
     * Bundle key for the map screen: 1 asks for the departure point and 2 for the destination, the
     * same values getChoosePointAddress matches on the event type.
     */
    public static final String EXTRA_ADDRESS_TYPE = "EXTRA_ADDRESS_TYPE";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_record_car;
    }

    @Override
    protected String setToolBarTitle() {
        return "用车录入";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Fetches the vehicle list with the stored token; GetCarBaseInfoResult turns the reply
        // into plate suggestions for etCarNo.
        RequestHandler.getInstance().getCarBaseInfo(SPUtil.getToken(mContext), new GetCarBaseInfoResult());
    }

    @OnClick({R.id.rl_start_time, R.id.rl_end_time, R.id.bt_OK, R.id.rl_back_time,
            R.id.tv_start_address, R.id.tv_end_address
    })
    public void onClick(View view) {
        // Routes every bound click to its action; the two address cases differ only in the type
        // value put into the bundle.
        switch (view.getId()) {
            case R.id.rl_start_time:
                pickStartTime();
                break;
            case R.id.rl_end_time:
                pickEndTime();
                break;
            case R.id.bt_OK:
                submitUseCarPlan();
                break;
            case R.id.rl_back_time:
                pickBackTime();
                break;
            case R.id.tv_start_address:
                //选择出发点
                Bundle bundle = new Bundle();
                bundle.putInt(EXTRA_ADDRESS_TYPE, 1);
                openActivity(MapChoosePointActivity.class, bundle);
                break;
            case R.id.tv_end_address:
                //选择目的点
                Bundle bun = new Bundle();
                bun.putInt(EXTRA_ADDRESS_TYPE, 2);
                openActivity(MapChoosePointActivity.class, bun);
                break;
            default:
                break;
        }
    }

    /**
     * Only the first failing rule is shown, so the user fixes errors one at a time. Emptiness is
     * checked first, then lengths, then the digit rule, then time order. Only the plate is
     * trimmed, so surrounding spaces count toward the other lengths. The driver phone has no empty
     * check of its own, but an empty value still fails the 11-character rule.
     */
    private void submitUseCarPlan() {
        String carNo = etCarNo.getText().toString().trim();
        String startTime = tvStartTime.getText().toString();
        String endTime = tvEndTime.getText().toString();
        String backTime = tvBackTime.getText().toString();
        String startAddress = tvStartAddress.getText().toString();
        String endAddress = tvEndAddress.getText().toString();
        String driver = etDriver.getText().toString();
        String driverPhone = etDriverPhone.getText().toString();
        String useCarPerson = etCarUser.getText().toString();
        String useCarDesc = etUseDesc.getText().toString();
        if (TextUtils.isEmpty(carNo)) {
            ToastUtil.showShortToast("车牌号不能为空");
        } else if (TextUtils.isEmpty(startTime)) {
            ToastUtil.showShortToast("出发时间不能为空");
        } else if (TextUtils.isEmpty(endTime)) {
            ToastUtil.showShortToast("预计到达时间不能为空");
        } else if (TextUtils.isEmpty(backTime)) {
            ToastUtil.showShortToast("返程时间不能为空");
        } else if (TextUtils.isEmpty(startAddress)) {
            ToastUtil.showShortToast("出发地不能为空");
        } else if (TextUtils.isEmpty(endAddress)) {
            ToastUtil.showShortToast("目的地不能为空");
        } else if (TextUtils.isEmpty(driver)) {
            ToastUtil.showShortToast("司机姓名不能为空");
        } else if (TextUtils.isEmpty(useCarPerson)) {
            ToastUtil.showShortToast("用车人不能为空");
        } else if (carNo.length() != 7) {
            ToastUtil.showShortToast("请输入7个正确车牌号码的长度");
        } else if (driver.length() > 5) {
            ToastUtil.showShortToast("请输入4个字内的司机名字");
        } else if (driverPhone.length() != 11) {
            ToastUtil.showShortToast("司机电话长度只能为11个数字长度");
        } else {
            // This matches any character that is not a digit. By this point the length is already
            // fixed at 11.
            Pattern p = Pattern.compile("[^0-9]");
            Matcher m = p.matcher(driverPhone);
            if (m.find()) {
                ToastUtil.showShortToast("只能输入数字");
            } else if (useCarPerson.length() > 18) {
                ToastUtil.showShortToast("用车人不能大于18个字的长度");
            } else if (useCarDesc.length() > 100) {
                ToastUtil.showShortToast("用车描述不能大于100个字的长度");
            } else {
                // The on-screen times are parsed to epoch millis so that the three values compare
                // numerically rather than as text.
                Date startDate = null;
                Date endDate = null;
                Date backDate = null;
                try {
                    startDate = DateFormatUtil.parseDateSecond(startTime);
                    endDate = DateFormatUtil.parseDateSecond(endTime);
                    backDate = DateFormatUtil.parseDateSecond(backTime);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                long startLong = startDate.getTime();
                long endLong = endDate.getTime();
                long backLong = backDate.getTime();
                // Equal times pass both checks: arrival may equal departure, and return may equal
                // arrival. Example: start 10:00 with arrival 09:30 fails the first check; start
                // 10:00, arrival 12:00 and return 11:00 fails the second. Return is never compared
                // with departure directly, but the two checks together keep it at or after
                // departure.
                if (endLong < startLong) {
                    ToastUtil.showShortToast("预计到达时间必须大于出发时间");
                } else if (endLong > backLong) {
                    ToastUtil.showShortToast("返程时间必须大于预计到达时间");
                } else {
                    // Each comma-separated name becomes its own user entry, so "A,B" gives two
                    // entries. String.split drops trailing empty pieces, so "A," gives one entry,
                    // while "A,,B" keeps an empty middle name. Only the ASCII comma splits the
                    // text.
                    List<IntVclUserInfo> infoList = new ArrayList<>();
                    if (useCarPerson.contains(",")) {
                        String[] useCarPersons = useCarPerson.split(",");
                        for (String carPerson : useCarPersons) {
                            IntVclUserInfo intVclUserInfo = new IntVclUserInfo();
                            intVclUserInfo.setVclUserName(carPerson);
                            infoList.add(intVclUserInfo);
                        }
                    } else {
                        IntVclUserInfo intVclUserInfo = new IntVclUserInfo();
                        intVclUserInfo.setVclUserName(useCarPerson);
                        infoList.add(intVclUserInfo);
                    }

                    // The times are sent as the same text shown on screen, not as the parsed
                    // dates. The whole record is serialized with fastjson and posted with the
                    // session token, and SubmitResult handles the reply.
                    IntVclDrivedRecordInfo model = new IntVclDrivedRecordInfo();
                    model.setVehicleNo(carNo);
                    model.setDriver(driver);
                    model.setDriverTel(driverPhone);
                    model.setPlanDepartureTime(startTime);
                    model.setPlanArrivalTime(endTime);
                    model.setPlanReturnTime(backTime);
                    model.setRemark(useCarDesc);
                    model.setOrigin(startAddress);
                    model.setDestination(endAddress);
                    model.setRecordUID("00000000-0000-0000-0000-000000000000");
                    model.setIntVclUserInfoList(infoList);
                    String modelJson = JSON.toJSONString(model);
                    RequestHandler.getInstance().submitUseCarPlan(SPUtil.getToken(mContext), modelJson, new SubmitResult());

                }
            }
        }
    }

    /**
     * The three time pickers share one popup, and `timeField` records which field the result belongs to.
     * The popup is built on the first open only. The current time read here seeds it just that
     * once, and later opens reuse the same window.
     */
    private void pickBackTime() {
        timeField = 3;
        calendar1 = Calendar.getInstance();
        calendar1.setTimeInMillis(System.currentTimeMillis());
        year = calendar1.get(Calendar.YEAR);
        month = calendar1.get(Calendar.MONTH);
        day = calendar1.get(Calendar.DAY_OF_MONTH);
        hour = calendar1.get(Calendar.HOUR_OF_DAY);
        minute = calendar1.get(Calendar.MINUTE);
        second = calendar1.get(Calendar.SECOND);

        if (dataPickerPopWindow == null) {
            dataPickerPopWindow = new DataPickerPopWindow(mContext, year, month, day, hour, minute, second);
            dataPickerPopWindow.setOnDatePickedListener(this);
        }
        dataPickerPopWindow.showAtLocation(ll, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void pickEndTime() {
        timeField = 2;
        calendar1 = Calendar.getInstance();
        calendar1.setTimeInMillis(System.currentTimeMillis());
        year = calendar1.get(Calendar.YEAR);
        month = calendar1.get(Calendar.MONTH);
        day = calendar1.get(Calendar.DAY_OF_MONTH);
        hour = calendar1.get(Calendar.HOUR_OF_DAY);
        minute = calendar1.get(Calendar.MINUTE);
        second = calendar1.get(Calendar.SECOND);

        if (dataPickerPopWindow == null) {
            dataPickerPopWindow = new DataPickerPopWindow(mContext, year, month, day, hour, minute, second);
            dataPickerPopWindow.setOnDatePickedListener(this);
        }
        dataPickerPopWindow.showAtLocation(ll, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void pickStartTime() {
        // The target is set before the popup is shown, because onDatePicked reads timeField when
        // the user confirms.
        timeField = 1;
        calendar1 = Calendar.getInstance();
        calendar1.setTimeInMillis(System.currentTimeMillis());
        year = calendar1.get(Calendar.YEAR);
        month = calendar1.get(Calendar.MONTH);
        day = calendar1.get(Calendar.DAY_OF_MONTH);
        hour = calendar1.get(Calendar.HOUR_OF_DAY);
        minute = calendar1.get(Calendar.MINUTE);
        second = calendar1.get(Calendar.SECOND);
        if (dataPickerPopWindow == null) {
            dataPickerPopWindow = new DataPickerPopWindow(mContext, year, month, day, hour, minute, second);
            dataPickerPopWindow.setOnDatePickedListener(this);
        }
        dataPickerPopWindow.showAtLocation(ll, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Picker callback. It writes the chosen text into the field selected by `timeField`, then resets it
     * to 0 so a later callback without a fresh open changes nothing.
     */
    @Override
    public void onDatePicked(String time) {
        if (timeField == 1) {
            tvStartTime.setText(time);
        }
        if (timeField == 2) {
            tvEndTime.setText(time);
        }
        if (timeField == 3) {
            tvBackTime.setText(time);
        }
        timeField = 0;
    }

    /**
     * Sticky subscription, so the address is delivered even if it was posted before this
     * subscriber registered. Removing the event at once keeps the same address from being
     * delivered again on a later registration. Types other than 1 and 2 are ignored.
     */
    @Subscribe(sticky = true)
    public void getChoosePointAddress(EventCarPlanAddress event) {
        //粘性事件移除
        EventUtil.removeStickyEvent(event);
        String address = event.getAddress();
        if (event.getType() == 1) {
            //出发点
            tvStartAddress.setText(address);

        } else if (event.getType() == 2) {
            //目的点
            tvEndAddress.setText(address);
        }
    }
    /**
     * Loads the saved plans after a successful submit. A non-empty list is posted as a sticky
     * event, CarPlanActivity is opened and this activity finishes; an empty or null list leaves
     * the form open with a toast.
     */
    private class GetCarPlanResult extends RequestListener<IntVclDrivedRecordInfo> {

        @Override
        public void onBefore() {
            showLoadingDialog(R.string.dialog_loading);
        }

        @Override
        public void onResponse(List<IntVclDrivedRecordInfo> result) {
            hideLoadingDialog();
            if (result != null && result.size() > 0) {
                EventUtil.postStickyEvent(result);
                openActivity(CarPlanActivity.class);
                finish();
            } else {
                ToastUtil.showShortToast("暂无用车计划");
            }

        }

        @Override
        public void onError() {
            ToastUtil.showShortToast(R.string.toast_request_error);
            hideLoadingDialog();
        }
    }

    /**
     * Reply to the submit request. Only state 1 counts as success and starts the plan fetch, whose
     * own loading dialog follows the one hidden here. Any other state shows a retry toast, and a
     * null result only hides the dialog.
     */
    private class SubmitResult extends RequestListener<EditedResultInfo> {

        @Override
        public void onBefore() {
            showLoadingDialog(R.string.dialog_loading);
        }

        @Override
        public void onResponse(EditedResultInfo result) {
            hideLoadingDialog();
            if (result != null) {
                if (result.getState() == 1) {
                    ToastUtil.showShortToast("录入成功");
                    RequestHandler.getInstance().getCarPlan(SPUtil.getToken(mContext), new GetCarPlanResult());
                } else {
                    ToastUtil.showShortToast("录入失败，请重新尝试");
                }

            }

        }

        @Override
        public void onError() {
            ToastUtil.showShortToast("录入失败，请重新尝试");
            hideLoadingDialog();
        }
    }
    /**
     * Builds the plate suggestions from vehicles of type 5 with use state 1. It has no onBefore,
     * so unlike the other listeners it shows no loading dialog. The adapter is set whenever the
     * response is non-empty, even if filtering leaves no plates; an empty or null response leaves
     * etCarNo without an adapter.
     */
    private class GetCarBaseInfoResult extends RequestListener<IntVclBaseInfo> {

        @Override
        public void onResponse(List<IntVclBaseInfo> result) {
            if (result != null && result.size() > 0) {
                ArrayList<String> carNoList = new ArrayList<>();
                for (IntVclBaseInfo intVclBaseInfo : result) {
                    //只保留车辆类型为5且使用状态为1的车辆
                    if (intVclBaseInfo.getVehicleType() == 5 && intVclBaseInfo.getUseState() == 1) {
                        carNoList.add(intVclBaseInfo.getVehicleNo());
                    }
                }
                //添加搜车牌号
                etCarNo.setAdapter(new ArrayAdapter<>( mContext, android.R.layout.simple_dropdown_item_1line, carNoList));

            }
        }
    }
}
