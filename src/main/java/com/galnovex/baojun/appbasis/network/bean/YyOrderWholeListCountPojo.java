/*
 * Holds four int counts and a dealer code, each with a plain getter and setter. The counts start
 * at 0 and are stored independently. Nothing checks that a narrower period's count stays within a
 * wider one, so each getter returns exactly what its setter last received.
 */
package com.galnovex.baojun.appbasis.network.bean;

/**
 * Desc   : 订单列表数据总数统计
 */
public class YyOrderWholeListCountPojo {
    /**全部*/
    private int quanBuCount = 0;

    /**本月*/
    private int benYueCount = 0;

    /**本周*/
    private int benZhouCount = 0;

    /**今日*/
    private int jinRiCount = 0;

    /**经销商代码*/
    private String DEALER_CODE = "";

    public int getBenYueCount() {
        return benYueCount;
    }

    public void setBenYueCount(int benYueCount) {
        this.benYueCount = benYueCount;
    }

    public int getBenZhouCount() {
        return benZhouCount;
    }

    public void setBenZhouCount(int benZhouCount) {
        this.benZhouCount = benZhouCount;
    }

    /**
     * Returns the code last stored, or "" if none was set. A null passed to the setter comes back
     * as null, and no count depends on this field.
     */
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

    public int getQuanBuCount() {
        return quanBuCount;
    }

    public void setQuanBuCount(int quanBuCount) {
        this.quanBuCount = quanBuCount;
    }
}
