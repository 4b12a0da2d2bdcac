/*
 * Process-wide static holder for the latest latitude, longitude and fix time, all zero until they
 * are assigned.
 */
package com.project.baselibrary.baidutrack;

public class CurrentLocation {
    /**
     * 纬度 latitude
     **/
    public static double latitude = 0;

    /**
     * 经度longitude
     **/
    public static double longitude = 0;

    /**
     * gps定位时间
     **/
    public static long locTime = 0;
}
