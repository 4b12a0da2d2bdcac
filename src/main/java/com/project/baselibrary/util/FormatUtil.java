/*
 * Overloads that render a number with exactly two decimals using String.format and the default
 * locale, so the decimal separator follows the device. The int and long versions widen to double
 * first, because %f rejects integer arguments.
 */
package com.project.baselibrary.util;

public class FormatUtil {

    /***************************** float start ***************************/

    public static String getPointTwoString(float value) {
        return String.format("%.2f", value);
    }

    /***************************** double start ***************************/

    public static String getPointTwoString(double value) {
        return String.format("%.2f", value);
    }

    /***************************** int start ***************************/

    public static String getPointTwoString(int value) {
        return String.format("%.2f", (double) value);
    }

    /***************************** long start ***************************/

    public static String getPointTwoString(long value) {
        return String.format("%.2f", (double) value);
    }
}
