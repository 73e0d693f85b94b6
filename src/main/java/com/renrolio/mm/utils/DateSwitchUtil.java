/*
 * Converts between epoch timestamps and display strings with SimpleDateFormat, in the device's
 * default time zone and locale. The string-taking formatters read whole seconds since the epoch
 * and multiply by 1000 to build a Date; the parsers go the other way and return seconds, with 0
 * for input they cannot parse. Each call creates its own formatter, so calls share nothing.
 */
package com.renrolio.mm.utils;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Description: 时间转化
 */
public class DateSwitchUtil {

    /**
     * 时间转换: -> "HH:mm"
     *
     * @param timestamp
     * @return
     */
    public static String getStringDate(String timestamp) {
        String date = "";
        if (timestamp != null && !timestamp.equals("")) {
            SimpleDateFormat sd = new SimpleDateFormat("HH:mm");
            // Null or empty input gives an empty string; anything else goes through
            // Integer.parseInt, so non-digits or values above 2147483647 throw
            // NumberFormatException. "3600" is one hour after the epoch and formats as 01:00 when
            // the default zone is UTC.
            Long ll = (long) Integer.parseInt(timestamp);
            date = sd.format(new Date(ll * 1000L));

        }
        return date;
    }

    /**
     * 时间转换: -> "HH:mm"
     *
     * @return
     */
    public static String getCurrentTime() {

        SimpleDateFormat sd = new SimpleDateFormat("HH:mm");
        String date = sd.format(new Date(System.currentTimeMillis()));
        return date;
    }

    public static String getCurrentTime1() {

        // Same as getCurrentTime but with seconds.
        SimpleDateFormat sd = new SimpleDateFormat("HH:mm:ss");
        String date = sd.format(new Date(System.currentTimeMillis()));
        return date;
    }

    /**
     * 时间转换: -> "mm:ss"
     *
     * @param timestamp
     * @return
     */
    public static String getCurrentTime(Long timestamp) {

        // Unlike the string methods this takes milliseconds: in UTC, 90000 formats as 01:30, and a
        // null argument throws NullPointerException when unboxed.
        SimpleDateFormat sd = new SimpleDateFormat("mm:ss");
        String date = sd.format(new Date(timestamp));
        return date;
    }

    /**
     * 时间转换: ->时
     *
     * @param timestamp
     * @return
     */
    public static String getStringhoure(String timestamp) {
        String date = "";
        if (timestamp != null && !timestamp.equals("")) {
            SimpleDateFormat sd = new SimpleDateFormat("HH:mm");
            // Long.parseLong accepts second counts beyond the int range that the Integer.parseInt
            // methods reject.
            Long ll = Long.parseLong(timestamp);
            date = sd.format(new Date(ll * 1000L));
        }
        return date;
    }

    /**
     * 时间转换: -> 年
     *
     * @param timestamp
     * @return
     */
    public static String getStringyear(String timestamp) {
        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd");
        // With no null or empty check, such input makes Integer.parseInt throw
        // NumberFormatException; the two methods below behave the same way.
        Long ll = (long) Integer.parseInt(timestamp);
        String date = sd.format(new Date(ll * 1000L));
        return date;
    }

    /**
     * 时间转换: -> 月-日 时:分
     *
     * @param timestamp
     * @return
     */
    public static String getStringMonthAndhoure(String timestamp) {
        SimpleDateFormat sd = new SimpleDateFormat("MM.dd HH:mm");
        Long ll = (long) Integer.parseInt(timestamp);
        String date = sd.format(new Date(ll * 1000L));
        return date;
    }

    /**
     * 时间转换: -> 月-日
     *
     * @param timestamp
     * @return
     */
    public static String getStringMonth(String timestamp) {

        String date = "";
        if (timestamp != null && !timestamp.equals("")) {
            SimpleDateFormat sd = new SimpleDateFormat("MM.dd");
            Long ll = (long) Integer.parseInt(timestamp);
            date = sd.format(new Date(ll * 1000L));
        }
        return date;
    }

    /**
     * 时间戳-->年月日 时点分
     */
    public static String getStringTime(String timestamp) {
        SimpleDateFormat sd = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        Long ll = (long) Integer.parseInt(timestamp);
        String date = sd.format(new Date(ll * 1000L));
        return date;
    }

    /**
     * 时间转换: 年月日时分－－->秒
     *
     * @param time
     * @return
     */
    public static long initDate(String time) {

        if (TextUtils.isEmpty(time)) {
            return 0;
        }

        // Parsing is lenient by default, so out-of-range fields roll over; for example, 2020-13-01
        // 00:00 reads as 2021-01-01 00:00. In UTC, 1970-01-01 00:01 returns 60.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = null;
        try {
            date = format.parse(time);
        } catch (Exception e) {
        }
        // Any exception from parse leaves date null and returns 0, the same value as empty input.
        return date == null ? 0 : date.getTime() / 1000;
    }

    /**
     * 时间转换: 年月日时分－－->秒
     *
     * @param time
     * @return
     */
    public static long initDateandss(String time) {

        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        // Same pattern as initDate; DateFormat.parse reads only the leading text it matches, so
        // any trailing seconds are ignored.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = null;
        try {
            date = format.parse(time);
        } catch (Exception e) {
        }
        return date == null ? 0 : date.getTime() / 1000;
    }

    /**
     * 时间转换: 年月日－－->秒
     */
    public static long initDatea(String time) {
        // No empty check here; an exception from parse, including for null or empty input, is
        // caught and returns 0.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = format.parse(time);
        } catch (Exception e) {
        }
        return date == null ? 0 : date.getTime() / 1000;
    }

}
