/*
 * Holds four independent int counters, each read and written through its own getter and setter,
 * with no checks or shared logic.
 */
package com.galnovex.baojun.appbasis.network.bean;

public class YyCusReviewDefeatListCountPojo {
    /**
     * All four counters start at 0, so a getter called before its setter returns 0 rather than
     * failing; setters accept any int, negative included.
     */
    private int yiShenPiCount = 0;
    private int daiShenPiCount = 0;
    private int yuQiDaiShenPiCount = 0;
    private int jihuoCount=0;


    public int getJihuoCount() {
        return jihuoCount;
    }

    public void setJihuoCount(int jihuoCount) {
        this.jihuoCount = jihuoCount;
    }


    public int getYuQiDaiShenPiCount() {
        return yuQiDaiShenPiCount;
    }

    public void setYuQiDaiShenPiCount(int yuQiDaiShenPiCount) {
        this.yuQiDaiShenPiCount = yuQiDaiShenPiCount;
    }

    public int getYiShenPiCount() {
        return yiShenPiCount;
    }

    public void setYiShenPiCount(int yiShenPiCount) {
        this.yiShenPiCount = yiShenPiCount;
    }

    public int getDaiShenPiCount() {
        return daiShenPiCount;
    }

    public void setDaiShenPiCount(int daiShenPiCount) {
        this.daiShenPiCount = daiShenPiCount;
    }
}
