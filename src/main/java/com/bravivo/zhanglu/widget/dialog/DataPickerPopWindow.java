/*
 * A full-width pop-up wheel picker for a date and time, which reports the choice to an
 * OnDatePickedListener as a "yyyy-MM-dd HH:mm:00" string and then closes. The constructor stores
 * the start values, fills dayList, then builds the six wheels. Each wheel's item index maps to a
 * real value by an offset: year minus 2000, zero-based month, day minus 1, hour and minute as they
 * are. When any wheel other than the day wheel moves, onChanged asks getDay for the length of the
 * chosen month and gives the day wheel a new 1..n range.
 */
package com.bravivo.zhanglu.widget.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.adapter.NumericWheelAdapter;
import com.bravivo.zhanglu.interfaces.OnWheelChangedListener;
import com.bravivo.zhanglu.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

//滚轮类
public class DataPickerPopWindow extends PopupWindow implements
        OnWheelChangedListener {
    private WheelView yearView;
    private WheelView monthView;
    private WheelView dayView;
    private LayoutInflater layoutInflater;
    private OnDatePickedListener listener;
    private List<String> dayList = new ArrayList<String>();
    private int thisyear;
    private int thismonth;
    private int thisday;
    private WheelView hourView;
    private WheelView minuteView;
    private WheelView secondView;

    private int thishour;
    private int thisminute;
    private int thissecond;
    int day;
    private Context context;

    /**
     * month is zero-based, as Calendar.MONTH gives it. sec only positions the second wheel, whose
     * one item is 0; the result string always ends in ":00".
     */
    public DataPickerPopWindow(Context context, int year, int month, int day, int hour, int minute, int sec) {
        super();
        layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View viewGroup = layoutInflater.inflate(R.layout.dialog_data_picker, null);
        this.context = context;
        thisyear = year;
        thismonth = month;
        thisday = day;
        thishour = hour;
        thisminute = minute;
        thissecond = sec;
        setContentView(viewGroup);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(android.R.style.Animation_InputMethod);
        setFocusable(true);
        // With focus enabled, a background drawable is what lets a touch outside the popup or the
        // back key dismiss it.
        setBackgroundDrawable(new BitmapDrawable());
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // initData has to run first, because getDay, called from initPop, expects dayList to start
        // with 31 entries.
        initData();
        initPop(viewGroup);
    }

    private void initPop(View viewGroup) {
        yearView = viewGroup.findViewById(R.id.year);
        monthView = viewGroup.findViewById(R.id.month);
        dayView = viewGroup.findViewById(R.id.day);
        /*设置滚轮*/
        hourView = viewGroup.findViewById(R.id.hour);
        minuteView = viewGroup.findViewById(R.id.minute);
        secondView = viewGroup.findViewById(R.id.sec);


        viewGroup.findViewById(R.id.data_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        viewGroup.findViewById(R.id.data_picker_complete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: wheel items year 24, month 2, day 4, hour 9 and minute 5 give
                // "2024-03-05 09:05:00"; the second wheel is not read.
                String dateTime =
                        (yearView.getCurrentItem()+2000) + "-" + String.format("%02d", monthView.getCurrentItem()+1) + "-" + String.format("%02d", dayView.getCurrentItem()+1)+" "+String.format("%02d", hourView.getCurrentItem())
                                +":"+String.format("%02d", minuteView.getCurrentItem())+":00";
                // listener must be set through setOnDatePickedListener before the user confirms.
                listener.onDatePicked(dateTime);
                dismiss();
            }
        });

        System.out.println(thisyear - 1991 + "----" + thismonth + "----" + thisday);
        // Year item i stands for 2000 + i, so the start year must be 2000 or later for
        // setCurrentItem to land on a real item.
        NumericWheelAdapter y = new NumericWheelAdapter(context, 2000, 3200, "年");
        y.setTextSize(16);
        yearView.setViewAdapter(y);
        yearView.setCurrentItem(thisyear - 2000);

        NumericWheelAdapter mon = new NumericWheelAdapter(context, 1, 12, "月");
        mon.setTextSize(16);
        monthView.setViewAdapter(mon);
        monthView.setCurrentItem(thismonth);

        // getDay takes a one-based month, hence the +1; a start in February 2024 gives 29.
        day = getDay(thisyear, thismonth + 1);

        NumericWheelAdapter da = new NumericWheelAdapter(context, 1, day, "日");
        da.setTextSize(16);
        dayView.setViewAdapter(da);
        dayView.setCurrentItem(thisday - 1);


        NumericWheelAdapter h = new NumericWheelAdapter(context, 0, 23, "时");
        h.setTextSize(16);
        hourView.setViewAdapter(h);
        hourView.setCurrentItem(thishour);


        NumericWheelAdapter min = new NumericWheelAdapter(context, 0, 59, "分");
        min.setTextSize(16);
        minuteView.setViewAdapter(min);
        minuteView.setCurrentItem(thisminute);

        NumericWheelAdapter s = new NumericWheelAdapter(context, 0, 0, "秒");
        s.setTextSize(16);
        secondView.setViewAdapter(s);
        secondView.setCurrentItem(thissecond);


        // Cyclic wheels wrap, so scrolling past December lands on January, and nothing here
        // changes the year when that happens.
        yearView.setCyclic(true);
        monthView.setCyclic(true);
        dayView.setCyclic(true);

        hourView.setCyclic(true);
        minuteView.setCyclic(true);
        secondView.setCyclic(true);


        // The popup listens to every wheel, but onChanged skips the day wheel, so moving the day
        // never rebuilds its own range.
        hourView.addChangingListener(this);
        minuteView.addChangingListener(this);
        secondView.addChangingListener(this);

        yearView.addChangingListener(this);
        monthView.addChangingListener(this);
        dayView.addChangingListener(this);
    }

    private void initData() {
        for (int i = 1; i < 32; i++) {
            dayList.add(i + "日");
        }
    }

    /**
     * Returns the day count of a month numbered 1 to 12. As a side effect it grows or shrinks
     * dayList to that many entries, taking its current size as the previous month's length.
     * Example: size 31 with month 4 drops the last entry, leaving 30. Size 28, a year divisible by
     * 4 and month 2 appends "29日". Any month outside 1 to 12 falls into the 30-day branch.
     */
    private int getDay(int year, int month) {
        int days = 30;
        int day = dayList.size();
        boolean isLeapYear = false;
        // Divisibility by 4 alone decides a leap year here.
        switch (year % 4) {
            case 0:
                isLeapYear = true;
                break;
            default:
                isLeapYear = false;
                break;
        }
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                days = 31;
                for (int i = day; i < 31; i++) {
                    dayList.add(i + 1 + "日");
                }
                break;
            case 2:
                days = isLeapYear ? 29 : 28;
                for (int i = days; i < day; i++) {
                    dayList.remove(dayList.size() - 1);
                }
                if(day==28&&isLeapYear){
                    dayList.add("29日");
                }
                break;
            default:
                days = 30;
                for (int i = day; i < 30; i++) {
                    dayList.add(i + 1 + "日");
                }
                if (day == 31) {
                    dayList.remove(day - 1);
                }
                break;
        }
        return days;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (wheel != dayView) {
            int year = yearView.getCurrentItem();
            int month = monthView.getCurrentItem();
            // The year item is turned back into a real year, and the zero-based month into 1 to
            // 12, before the month length is looked up.
            int day = getDay(year+2000, month + 1);
            NumericWheelAdapter nu = new NumericWheelAdapter(context, 1, day, "日");
            nu.setTextSize(16);
            dayView.setViewAdapter(nu);
        }
    }

    public interface OnDatePickedListener {
        public void onDatePicked(String str);

    }

    public void setOnDatePickedListener(OnDatePickedListener listener) {
        this.listener = listener;
    }


}
