package com.galnovex.baojun.appbasis.network.bean;

import java.io.Serializable;

/**
 * 首页业务监控的一项: 标题、当日与累计的标题和数量、完成率、进度条颜色与监控项的 mark 值.
 * Passed to the monitoring list screen through an Intent, so it is Serializable.
 */
public class GalnoVexHomeMonitorEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String title;// 监控项标题
    private String mark;// 监控项的 mark 值
    private String dayTitle;// 当日标题
    private int dayNum;// 当日数量
    private String totalTitle;// 累计标题
    private int totalNum;// 累计数量
    private String rate;// 完成率, e.g. "85.5%"
    private String color;// 进度条颜色, e.g. "#FF8800"

    public String getTitle() {
        return title;
    }

    public String getMark() {
        return mark;
    }

    public String getDayTitle() {
        return dayTitle;
    }

    public int getDayNum() {
        return dayNum;
    }

    public String getTotalTitle() {
        return totalTitle;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public String getRate() {
        return rate;
    }

    public String getColor() {
        return color;
    }
}
