package com.renrolio.mm.utils;

import java.util.regex.Pattern;

/**
 * Description: 字符串校验与截取
 */
public class StringMatcher {

    /**
     * 手机号: 11 位数字, 以 1 开头, 第二位 3-9
     */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 密码: 8-20个字符, 仅可且必须包含英文和数字
     */
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*[A-Za-z])(?=.*\\d)[A-Za-z0-9]{8,20}$");

    /**
     * 邮箱
     */
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    private static final Pattern NUMBER = Pattern.compile("^[0-9]+$");

    private static final Pattern ALPHA = Pattern.compile("^[A-Za-z]+$");

    /**
     * 是否为手机号码. Not trimmed here: "13800000000 " is rejected.
     */
    public static boolean isPhone(String str) {
        return str != null && PHONE.matcher(str).matches();
    }

    /**
     * 是否为合法密码: 8-20 characters, letters and digits only, at least one of each.
     * For example "abc12345" passes, "12345678" and "abcdefgh" fail.
     */
    public static boolean isPassword(String str) {
        return str != null && PASSWORD.matcher(str).matches();
    }

    /**
     * 是否为邮箱地址
     */
    public static boolean isEmail(String str) {
        return str != null && EMAIL.matcher(str).matches();
    }

    /**
     * 是否为纯数字 (ASCII digits); null or "" gives false.
     */
    public static boolean is_number(String str) {
        return str != null && NUMBER.matcher(str).matches();
    }

    /**
     * 是否为纯英文字母; null or "" gives false.
     */
    public static boolean is_alpha(String str) {
        return str != null && ALPHA.matcher(str).matches();
    }

    /**
     * 截取字符串: text longer than length characters is cut to its first length characters
     * followed by "...". Shorter text is returned as it is; null gives "".
     */
    public static String getLengthString(String str, int length) {
        if (str == null) {
            return "";
        }
        if (str.length() <= length) {
            return str;
        }
        return str.substring(0, length) + "...";
    }

    /**
     * 名字最多显示 7 个字符, 超出部分用 "..." 表示
     */
    public static String get7String(String str) {
        return getLengthString(str, 7);
    }
}
