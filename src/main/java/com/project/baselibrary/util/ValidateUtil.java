/*
 * Validates resident identity numbers in the 18-digit and 15-digit forms. Both forms must hold a
 * real birth date, parsed strictly as yyyyMMdd and lying between 1900 and today. The 18-digit form
 * must also match its weighted-sum check character.
 */
package com.project.baselibrary.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

/**
 * 证件号码校验
 */
public class ValidateUtil {

    /**
     * 18 位身份证：17 位数字 + 1 位数字或 X
     */
    private static final Pattern ID_18 = Pattern.compile("^\\d{17}[0-9Xx]$");
    /**
     * 15 位（老）身份证：全数字
     */
    private static final Pattern ID_15 = Pattern.compile("^\\d{15}$");

    /**
     * 18 位身份证前 17 位的加权因子
     */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * 加权和对 11 取余后对应的校验码
     */
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * 是否为合法的居民身份证号码。
     * 18 位：格式、出生日期与末位校验码都要正确；15 位：格式与出生日期（19yyMMdd）正确。
     */
    public static boolean isIDNumber(String idNumber) {
        if (idNumber == null) {
            return false;
        }
        String id = idNumber.trim();
        if (ID_18.matcher(id).matches()) {
            // Characters 7 to 14 hold the birth date as yyyyMMdd.
            if (!isValidBirthday(id.substring(6, 14))) {
                return false;
            }
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                // The pattern proves the first 17 characters are digits, so subtracting '0' gives
                // each digit's value.
                sum += (id.charAt(i) - '0') * WEIGHTS[i];
            }
            // sum % 11 indexes CHECK_CODES, e.g. a remainder of 2 requires 'X'; a lowercase x
            // passes after toUpperCase.
            return Character.toUpperCase(id.charAt(17)) == CHECK_CODES[sum % 11];
        }
        if (ID_15.matcher(id).matches()) {
            // The 15-digit form holds a two-digit year at characters 7 to 12, read as 19yy.
            return isValidBirthday("19" + id.substring(6, 12));
        }
        return false;
    }

    /**
     * yyyyMMdd 是否为真实存在且不晚于今天的日期
     */
    private static boolean isValidBirthday(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Strict parsing rejects impossible dates, such as a 30th of February, instead of rolling
        // them over into the next month.
        format.setLenient(false);
        try {
            Date date = format.parse(yyyyMMdd);
            int year = Integer.parseInt(yyyyMMdd.substring(0, 4));
            return year >= 1900 && !date.after(new Date());
        } catch (ParseException e) {
            return false;
        }
    }
}
