/*
 * Holds four lead counts for a follow-up list, each an int starting at 0 and exposed by a plain
 * getter and setter. No total is kept, and nothing links the counts to each other.
 */
package com.galnovex.baojun.appbasis.network.bean;

/**
 * 线索列表数量对象
 */

public class YyClueFollowListCountPojo {
    //逾期数量
    private int yuQiCount = 0;
    //待跟进数量
    private int daiGenJinCount = 0;
    //待定数量
    private int daiDingCount = 0;
    //待认领
    private int daiRenLing = 0;

    /**
     * A count the source never sets reads 0, the same as Java's int default, so a missing value
     * and a true zero look alike.
     */
    public int getDaiRenLing() {
        return daiRenLing;
    }

    public void setDaiRenLing(int daiRenLing) {
        this.daiRenLing = daiRenLing;
    }

    public int getYuQiCount() {
        return yuQiCount;
    }

    public void setYuQiCount(int yuQiCount) {
        this.yuQiCount = yuQiCount;
    }

    public int getDaiGenJinCount() {
        return daiGenJinCount;
    }

    public void setDaiGenJinCount(int daiGenJinCount) {
        this.daiGenJinCount = daiGenJinCount;
    }

    public int getDaiDingCount() {
        return daiDingCount;
    }

    public void setDaiDingCount(int daiDingCount) {
        this.daiDingCount = daiDingCount;
    }
}
