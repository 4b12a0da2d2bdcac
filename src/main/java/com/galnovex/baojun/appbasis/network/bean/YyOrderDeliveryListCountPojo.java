/*
 * Holds four int counts, each zero until set, and one string code that starts as null because it
 * has no initializer. Getters and setters store and return values unchanged; nothing checks that
 * counts are non-negative or relates one count to another.
 */
package com.galnovex.baojun.appbasis.network.bean;

public class YyOrderDeliveryListCountPojo {
    private int jinRiCount=0;//今日数
    private int weiLaiCount=0;//未来数
    private int yuQiCount=0;//逾期数
    private int mingriCount=0;//明日数
    private String DEALER_CODE;

    public int getMingriCount() {
        return mingriCount;
    }

    public void setMingriCount(int mingriCount) {
        this.mingriCount = mingriCount;
    }

    public String getDEALER_CODE() {
        return DEALER_CODE;
    }

    public void setDEALER_CODE(String DEALER_CODE) {
        this.DEALER_CODE = DEALER_CODE;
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

    public int getYuQiCount() {
        return yuQiCount;
    }

    public void setYuQiCount(int yuQiCount) {
        this.yuQiCount = yuQiCount;
    }
}
