/*
 * Converts between Date values and "yyyy-MM-dd HH:mm:ss" text, building a new SimpleDateFormat on
 * every call instead of sharing one instance.
 */
package com.bravivo.zhanglu.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * @describe 日期与 "yyyy-MM-dd HH:mm:ss" 字符串互转
 */
public class DateFormatUtil {

    private static final String PATTERN_SECOND = "yyyy-MM-dd HH:mm:ss";

    /**
     * 日期转字符串，null 时返回空字符串
     */
    public static String formatDateSecond(Date date) {
        return date == null ? "" : new SimpleDateFormat(PATTERN_SECOND, Locale.CHINA).format(date);
    }

    public static String getCurrentTimeStr() {
        return formatDateSecond(new Date());
    }

    /**
     * Text that does not start with the pattern throws ParseException; parse reads from the start
     * and may stop early, so anything after the seconds is ignored.
     */
    public static Date parseDateSecond(String dateStr) throws ParseException {
        return new SimpleDateFormat(PATTERN_SECOND, Locale.CHINA).parse(dateStr);
    }
}
