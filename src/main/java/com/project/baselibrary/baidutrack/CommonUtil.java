/*
 * Converts the current wall-clock milliseconds to whole seconds by truncating division.
 */
package com.project.baselibrary.baidutrack;

/**
 * 轨迹相关的通用工具
 */
public class CommonUtil {

    /**
     * 当前时间，单位：秒（轨迹服务的查询起止时间以秒计）
     */
    public static long getCurrentTime() {
        return System.currentTimeMillis() / 1000;
    }
}
