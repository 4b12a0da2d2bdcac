/*
 * Holds four lead counts by period (today, this week, this month and all), as ints starting at 0
 * behind plain getters and setters. Nothing here derives one count from another or checks that a
 * longer period is at least as large as a shorter one. Each count must be set from its own source
 * value, and an unset count reads 0.
 */
package com.galnovex.baojun.appbasis.network.bean;

/**
 * 全部线索数量对象
 */

public class YyClueWholeListCountPojo {
    //今日数量
    private int jinRiCount = 0;
    //本周数量
    private int benZhouCount = 0;
    //本月数量
    private int benYueCount = 0;
    //全部数量
    private int quanBuCount = 0;

    public int getJinRiCount() {
        return jinRiCount;
    }

    public void setJinRiCount(int jinRiCount) {
        this.jinRiCount = jinRiCount;
    }

    public int getBenZhouCount() {
        return benZhouCount;
    }

    public void setBenZhouCount(int benZhouCount) {
        this.benZhouCount = benZhouCount;
    }

    public int getBenYueCount() {
        return benYueCount;
    }

    public void setBenYueCount(int benYueCount) {
        this.benYueCount = benYueCount;
    }

    public int getQuanBuCount() {
        return quanBuCount;
    }

    public void setQuanBuCount(int quanBuCount) {
        this.quanBuCount = quanBuCount;
    }
}
