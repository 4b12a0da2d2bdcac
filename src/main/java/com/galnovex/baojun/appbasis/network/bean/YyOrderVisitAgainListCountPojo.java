/*
 * Four independent int counters with plain getters and setters, each starting at 0, and no derived
 * total, so a caller that wants the sum adds them itself. Because they are primitives, a counter
 * never reads null, and a count that was never set looks the same as a real zero.
 */
package com.galnovex.baojun.appbasis.network.bean;

/**
 * Desc   : 再次来访-逾期、今日、明日、未来的计数
 */
public class YyOrderVisitAgainListCountPojo {
    private int yuQiCount = 0;

    private int jinRiCount = 0;

    private int weiLaiCount = 0;

    private int mingRiCount = 0;
    public int getMingRiCount() {
        return mingRiCount;
    }

    public void setMingRiCount(int mingRiCount) {
        this.mingRiCount = mingRiCount;
    }
    public int getYuQiCount() {
        return yuQiCount;
    }

    public void setYuQiCount(int yuQiCount) {
        this.yuQiCount = yuQiCount;
    }

    public int getJinRiCount() {
        return jinRiCount;
    }

    public void setJinRiCount(int jinRiCount) {
        this.jinRiCount = jinRiCount;
    }

    public int getWeiLaiCount() {
        return weiLaiCount;
    }

    public void setWeiLaiCount(int weiLaiCount) {
        this.weiLaiCount = weiLaiCount;
    }
}
