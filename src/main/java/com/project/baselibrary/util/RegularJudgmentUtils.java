/*
 * Checks that a string holds only ASCII letters, digits and CJK ideographs from U+4E00 to U+9FA5;
 * spaces and punctuation fail.
 */
package com.project.baselibrary.util;

import java.util.regex.Pattern;

/**
 * 正则判断工具
 */
public class RegularJudgmentUtils {

    /**
     * 只含字母、数字和汉字（至少一个字符）
     */
    private static final Pattern LETTER_DIGIT_CHINESE = Pattern.compile("^[a-zA-Z0-9\\u4e00-\\u9fa5]+$");

    /**
     * 是否只由字母、数字或汉字组成；null 或空串返回 false
     */
    public static boolean isLetterDigitOrChinese(String str) {
        return str != null && LETTER_DIGIT_CHINESE.matcher(str).matches();
    }
}
