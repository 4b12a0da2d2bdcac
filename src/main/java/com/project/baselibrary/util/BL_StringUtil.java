/*
 * Null-tolerant string helpers. isValidString underlies toValidString, toShowText and both number
 * parsers, so null, blank text and the literal "null" in any case all count as absent. The parsers
 * return 0 instead of throwing, and the format checks use regex patterns compiled once.
 */
package com.project.baselibrary.util;

import android.content.Context;

import java.util.UUID;
import java.util.regex.Pattern;

/**
 * 字符串工具类：判空、取有效值、界面显示值、数值转换与常用格式校验
 */
public class BL_StringUtil {

    /**
     * 界面上无数据时显示的占位文字
     */
    public static final String SHOW_TEXT_NONE = "--";

    /**
     * 手机号：1 开头的 11 位数字，第二位为 3-9
     */
    private static final Pattern MOBILE_PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 密码：6-20 位，不含空白，且同时包含字母和数字
     */
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*[A-Za-z])(?=.*\\d)\\S{6,20}$");

    /**
     * 是否为有效字符串：非 null、去掉首尾空白后非空，且不是字面量 "null"
     */
    public static boolean isValidString(String str) {
        if (str == null) {
            return false;
        }
        String trimmed = str.trim();
        // E.g. " NULL " trims to "NULL" and is rejected, while " a " is valid.
        return trimmed.length() > 0 && !"null".equalsIgnoreCase(trimmed);
    }

    /**
     * 有效字符串原样返回，否则返回 ""，保证结果不为 null
     */
    public static String toValidString(String str) {
        // Valid input is returned untrimmed, so " a " stays " a ".
        return isValidString(str) ? str : "";
    }

    /**
     * 用于界面显示：有效字符串原样返回，否则返回占位文字 {@link #SHOW_TEXT_NONE}
     */
    public static String toShowText(String str) {
        return isValidString(str) ? str : SHOW_TEXT_NONE;
    }

    /**
     * 读取字符串资源，context 为 null 时返回 ""
     */
    public static String getResString(Context context, int resId) {
        if (context == null) {
            return "";
        }
        return context.getResources().getString(resId);
    }

    /**
     * 是否为空白：null、空串或只含空白字符
     */
    public static boolean isBlank(String str) {
        // Unlike isValidString, the text "null" is not blank.
        return str == null || str.trim().length() == 0;
    }

    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }

    /**
     * 生成新的 uuid，用于标记一次提交，防止重复提交
     */
    public static String getNewUuid() {
        return UUID.randomUUID().toString();
    }

    /**
     * 字符串转 int，带小数的取整数部分，无法转换时返回 0
     */
    public static int getIntFromString(String str) {
        if (!isValidString(str)) {
            return 0;
        }
        String value = str.trim();
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            try {
                // Fallback for decimals and out-of-range values: "3.9" gives 3, "-3.9" gives -3
                // because the cast truncates, and "3000000000" saturates to Integer.MAX_VALUE.
                return (int) Double.parseDouble(value);
            } catch (NumberFormatException e2) {
                return 0;
            }
        }
    }

    /**
     * 字符串转 double，无法转换时返回 0
     */
    public static double getDoubleFromString(String str) {
        if (!isValidString(str)) {
            return 0;
        }
        try {
            // Exponent forms parse too, e.g. "1e3" gives 1000.0.
            return Double.parseDouble(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 密码格式校验：6-20 位，不含空白，且同时包含字母和数字
     */
    public static boolean isValidPassWord(String str) {
        // No trimming here, so a leading space fails \S. "abc123" passes, and "123456" fails for
        // lack of a letter.
        return str != null && PASSWORD.matcher(str).matches();
    }

    /**
     * 手机号格式校验（去掉首尾空白后判断）
     */
    public static boolean isMobilePhone(String str) {
        // E.g. a number starting "12" fails because the second digit must be 3-9.
        return str != null && MOBILE_PHONE.matcher(str.trim()).matches();
    }
}
