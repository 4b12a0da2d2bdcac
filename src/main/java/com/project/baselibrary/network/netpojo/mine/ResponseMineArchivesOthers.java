/*
 * Holds a flat record of four int counts and a DEALER_CODE string, keyed like the sample in the
 * class comment, with plain getters and setters and no envelope or checks.
 */
package com.project.baselibrary.network.netpojo.mine;

public class ResponseMineArchivesOthers {


    /**
     * daoDianLiang : 0
     * DEALER_CODE :
     * xianSuoLiang : 0
     * jieDaiLiang : 0
     * keLiuLiang : 0
     */

    private int daoDianLiang;
    /**
     * No initializer, so DEALER_CODE is null until set, while the int counts start at 0.
     */
    private String DEALER_CODE;
    private int xianSuoLiang;
    private int jieDaiLiang;
    /**
     * keLiuLiang is not among the ResponseMineArchivesDXGW fields, while daoDianLiang,
     * xianSuoLiang and DEALER_CODE appear in both classes.
     */
    private int keLiuLiang;

    public int getDaoDianLiang() {
        return daoDianLiang;
    }

    public void setDaoDianLiang(int daoDianLiang) {
        this.daoDianLiang = daoDianLiang;
    }

    public String getDEALER_CODE() {
        return DEALER_CODE;
    }

    public void setDEALER_CODE(String DEALER_CODE) {
        this.DEALER_CODE = DEALER_CODE;
    }

    public int getXianSuoLiang() {
        return xianSuoLiang;
    }

    public void setXianSuoLiang(int xianSuoLiang) {
        this.xianSuoLiang = xianSuoLiang;
    }

    public int getJieDaiLiang() {
        return jieDaiLiang;
    }

    public void setJieDaiLiang(int jieDaiLiang) {
        this.jieDaiLiang = jieDaiLiang;
    }

    public int getKeLiuLiang() {
        return keLiuLiang;
    }

    public void setKeLiuLiang(int keLiuLiang) {
        this.keLiuLiang = keLiuLiang;
    }
}
