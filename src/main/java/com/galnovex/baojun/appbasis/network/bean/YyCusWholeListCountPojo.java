/*
 * Holds four independent int counters, each with a plain getter and setter and no logic linking
 * them.
 */
package com.galnovex.baojun.appbasis.network.bean;

public class YyCusWholeListCountPojo {
    /**
     * Each counter starts at 0, so an unset counter reads as 0; nothing checks that values are
     * non-negative or consistent with one another.
     */
    private int quanBuCount = 0;
    private int jinRiCount = 0;
    private int benZhouCount = 0;
    private int benYueCount = 0;

    public int getQuanBuCount() {
        return quanBuCount;
    }

    public void setQuanBuCount(int quanBuCount) {
        this.quanBuCount = quanBuCount;
    }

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
}
