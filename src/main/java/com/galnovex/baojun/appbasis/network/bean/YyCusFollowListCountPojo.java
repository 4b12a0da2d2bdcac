/*
 * Carries four independent int counters for the follow-up list, each zero on a new instance. Each
 * counter is read and written only through its own getter and setter, with no range checks. No
 * method derives one count from another or enforces a total, so callers must set each count
 * themselves.
 */
package com.galnovex.baojun.appbasis.network.bean;

/**
 * 跟进清单多少条数据的
 */
public class YyCusFollowListCountPojo {



    private int daiGenJinCount = 0;                   //待跟进数量

    private int mingRiGenJinCount = 0;              //明日跟进数量

    private int yuQiWeiGenJinCount = 0;              //逾期未跟进数量

    private int weiLaiGenJinCount = 0;              //未来跟进数量

    /**
     * Returns the stored value as is; a count never set stays 0, so 0 cannot tell "none" apart
     * from "not filled in".
     */
    public int getDaiGenJinCount() {
        return daiGenJinCount;
    }

    public void setDaiGenJinCount(int daiGenJinCount) {
        this.daiGenJinCount = daiGenJinCount;
    }

    public int getMingRiGenJinCount() {
        return mingRiGenJinCount;
    }

    public void setMingRiGenJinCount(int mingRiGenJinCount) {
        this.mingRiGenJinCount = mingRiGenJinCount;
    }

    public int getYuQiWeiGenJinCount() {
        return yuQiWeiGenJinCount;
    }

    public void setYuQiWeiGenJinCount(int yuQiWeiGenJinCount) {
        this.yuQiWeiGenJinCount = yuQiWeiGenJinCount;
    }

    public int getWeiLaiGenJinCount() {
        return weiLaiGenJinCount;
    }

    public void setWeiLaiGenJinCount(int weiLaiGenJinCount) {
        this.weiLaiGenJinCount = weiLaiGenJinCount;
    }
}
