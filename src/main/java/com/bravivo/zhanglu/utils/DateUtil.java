/*
 * Turns a millisecond timestamp into chat time text by comparing its calendar fields with the
 * current moment in the default time zone, then choosing a date pattern and an optional prefix.
 */
package com.bravivo.zhanglu.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * @describe 聊天时间显示
 */
public class DateUtil {

    /**
     * 毫秒时间转显示文字：今天 "HH:mm"，昨天 "昨天"，今年 "MM-dd"，更早 "yyyy-MM-dd"；
     * type 为0时（聊天消息）日期后再加 " HH:mm"
     */
    public static String getDateString(long milliseconds, int type) {
        Calendar now = Calendar.getInstance();
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(milliseconds);
        String pattern;
        String prefix = "";
        // The year is checked first, so the day-of-year checks below only run within the same
        // calendar year; a later day this year fails both day checks and falls to the MM-dd
        // branch.
        if (now.get(Calendar.YEAR) != time.get(Calendar.YEAR)) {
            pattern = "yyyy-MM-dd";
        } else if (now.get(Calendar.DAY_OF_YEAR) == time.get(Calendar.DAY_OF_YEAR)) {
            return new SimpleDateFormat("HH:mm", Locale.CHINA).format(time.getTime());
        } else if (now.get(Calendar.DAY_OF_YEAR) - time.get(Calendar.DAY_OF_YEAR) == 1) {
            prefix = "昨天";
            // An empty pattern formats to "", so type 0 gives e.g. "昨天 09:30" from " HH:mm", and
            // any other type gives just "昨天".
            pattern = "";
        } else {
            pattern = "MM-dd";
        }
        if (type == 0) {
            pattern += " HH:mm";
        }
        return prefix + new SimpleDateFormat(pattern, Locale.CHINA).format(time.getTime());
    }
}
