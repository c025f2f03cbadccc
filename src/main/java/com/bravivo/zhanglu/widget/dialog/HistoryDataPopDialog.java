/*
 * Collects a car number plus a start and end time, checks the range, and passes the three values
 * to an OnOkClickListener. Both time fields open the same DataPickerPopWindow. Before showing it,
 * each click sets pickingField, and onDatePicked uses that flag to pick the field and string that
 * get the value. On confirm, the range must not run backwards, must not end in the future and must
 * not span more than 24 hours. The dialog stays open after a successful confirm.
 */
package com.bravivo.zhanglu.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.utils.DateFormatUtil;
import com.bravivo.zhanglu.utils.ToastUtil;

import java.util.Calendar;
import java.util.Date;

//选择车辆
public class HistoryDataPopDialog extends Dialog implements DataPickerPopWindow.OnDatePickedListener {
    private OnOkClickListener listener;
    private String carNum;
    private EditText et_carNum;
    private TextView et_endTime;
    private TextView et_startTime;
    private Button cancel;
    private Button confirm;
    private Context mContext;
    private RelativeLayout main;
    private String endTime;
    private String startTime;
    private long beginTimeL;
    private long endTimeL;
    private Date beginTimeData;
    private Date endTimeData;

    private DataPickerPopWindow dataPickerPopWindow;
    private Calendar calendar1;
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    private int second;
    private String carNumber;

    /**
     * carNumber prefills the car field; the theme constructor leaves it null, so the field keeps
     * its layout text.
     */
    public HistoryDataPopDialog(Context context, String carNumber) {
        super(context);
        this.mContext = context;
        this.carNumber = carNumber;
    }

    public HistoryDataPopDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_view_dialogs);
        cancel = findViewById(R.id.bt_cancel);
        confirm = findViewById(R.id.bt_confirm);
        main = findViewById(R.id.llmain);
        et_carNum = findViewById(R.id.et_number);
        et_startTime = findViewById(R.id.et_start_time);
        et_endTime = findViewById(R.id.et_end_time);

        if (carNumber != null) {
            et_carNum.setText(carNumber);
        }

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A time not picked (or cleared below) fails to parse, and nothing is checked or
                // passed on.
                try {
                    //起始时间转换
                    beginTimeData = DateFormatUtil.parseDateSecond(startTime);
                    endTimeData = DateFormatUtil.parseDateSecond(endTime);
                    beginTimeL = beginTimeData.getTime();
                    endTimeL = endTimeData.getTime();

                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(mContext, "开始时间或结束时间不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                long currentTime = System.currentTimeMillis();
                // Equal start and end times pass this check. A backwards range clears only the
                // start field, and a future end clears only the end field, so that one has to be
                // picked again.
                if (beginTimeL > endTimeL) {
                    Toast.makeText(mContext, "结束时间必须大于开始时间", Toast.LENGTH_SHORT).show();
                    et_startTime.setText("");
                    startTime = null;
                }else if(endTimeL>currentTime){
                    Toast.makeText(mContext, "结束时间不能大于当前时间", Toast.LENGTH_SHORT).show();
                    et_endTime.setText("");
                    endTime = null;
                }else {
                    // 24*60*60*1000 is 86,400,000 ms, one day. A start of 2024-03-05 08:00:00 and
                    // an end of 2024-03-06 09:00:00 are 25 hours apart, so the query is refused.
                    long oneDayAfterBegin = beginTimeL+24*60*60*1000;

                    if(endTimeL>oneDayAfterBegin){
                        ToastUtil.showShortToast("只能查任一天时间内的轨迹，请检查");
                    }else {

                        // The car number is trimmed, and an empty one is still passed on.
                        carNum = et_carNum.getText().toString().trim();
                        // The listener gets the picked strings as they were formatted, not the
                        // parsed times, and setOnOkListener must have supplied it beforehand.
                        listener.onOkClick(carNum, startTime, endTime);
                    }

                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        et_endTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 2 marks the end field as the one the next onDatePicked fills.
                pickingField = 2;
                calendar1 = Calendar.getInstance();
                calendar1.setTimeInMillis(System.currentTimeMillis());
                year = calendar1.get(Calendar.YEAR);
                month = calendar1.get(Calendar.MONTH);
                day = calendar1.get(Calendar.DAY_OF_MONTH);
                hour = calendar1.get(Calendar.HOUR_OF_DAY);
                minute = calendar1.get(Calendar.MINUTE);
                second = calendar1.get(Calendar.SECOND);
                // The current time is read on every click, but only the first click uses it. The
                // picker is created once and later clicks reuse it, so it reopens on its last
                // wheel positions rather than on the present.
                if (dataPickerPopWindow == null) {
                    dataPickerPopWindow = new DataPickerPopWindow(mContext, year, month, day, hour, minute, second);
                    // The dialog itself receives the picked string through onDatePicked.
                    dataPickerPopWindow.setOnDatePickedListener(HistoryDataPopDialog.this);
                }
                dataPickerPopWindow.showAtLocation(main, Gravity.CENTER, 0, 0);

            }
        });

        et_startTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 1 marks the start field as the one the next onDatePicked fills.
                pickingField = 1;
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
                    dataPickerPopWindow.setOnDatePickedListener(HistoryDataPopDialog.this);
                }
                dataPickerPopWindow.showAtLocation(main, Gravity.CENTER, 0, 0);
            }
        });

    }

    /**
     * 0 means no field is pending. It is reset after every onDatePicked, so a later callback without a
     * click changes nothing.
     */
    int pickingField;

    @Override
    public void onDatePicked(String str) {
        // The value goes both to the visible field and to the string that the confirm check
        // parses.
        if (pickingField == 2) {
            et_endTime.setText(str);
            endTime = str;
        } else if (pickingField == 1) {
            et_startTime.setText(str);
            startTime = str;
        }
        pickingField = 0;
    }

    //选择时间
    public interface OnOkClickListener {
        public void onOkClick(String carNum, String startTime, String endTime);
    }

    public void setOnOkListener(OnOkClickListener listener) {
        // A null listener is ignored, and any earlier one is kept.
        if (listener != null) {
            this.listener = listener;
        }

    }
}
