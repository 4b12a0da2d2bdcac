package com.project.baselibrary.common.util;

public class BL_FormatUtil {
    /**
     * 将数值中保留到小数点后2位数
     * @param value float
     * @return
     */
    public static String getPointTwoString(float value){
        // %.2f uses the default locale, so the decimal separator follows it. Examples: 1.5 gives
        // "1.50", and rounding applies past two places.
        return String.format("%.2f", value);
    }

    /**
     * 将数值中保留到小数点后2位数
     * @param value double
     * @return
     */
    public static String getPointTwoString(double value){
        return String.format("%.2f", value);
    }

    /**
     * 将数值中保留到小数点后2位数
     * @param value int
     * @return
     */
    public static String getPointTwoString(int value){
        // Converted to double first, because %.2f rejects integer arguments. Example: 7 gives
        // "7.00".
        return String.format("%.2f", (double) value);
    }

    /**
     * 将数值中保留到小数点后2位数
     * @param value long
     * @return
     */
    public static String getPointTwoString(long value){
        return String.format("%.2f", (double) value);
    }

    /**
     * 将数值中转成int型，抹除小数点，必须加个''
     * @param value float
     * @return
     */
    public static String getIntString(float value){
        // The cast truncates toward zero: 2.9 gives "2", -2.9 gives "-2", NaN gives "0".
        return "" + (int)value;
    }

    /**
     * 将数值中转成int型，抹除小数点，必须加个''
     * @param value double
     * @return
     */
    public static String getIntString(double value){
        return "" + (int)value;
    }

    /**
     * 将数值中转成int型，抹除小数点，必须加个''
     * @param value int
     * @return
     */
    public static String getIntString(int value){
        return "" + value;
    }

    /**
     * 将数值中转成int型，抹除小数点，必须加个''
     * @param value long
     * @return
     */
    public static String getIntString(long value){
        // The long is narrowed to int before printing, so only values within int range print
        // unchanged.
        return "" + (int)value;
    }

    /**
     * String input is returned unchanged, with no rounding or parsing.
     */
    public static String getPointTwoString(String value){
        return value;
    }

    public static String getIntString(String value){
        return value;
    }
}
