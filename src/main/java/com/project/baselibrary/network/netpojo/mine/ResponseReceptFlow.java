/*
 * Holds five String values, four counts under KeLiuLiang names and one DEALER_CODE, behind plain
 * accessors. Nothing is parsed or checked, so the values stay in whatever text form they were set.
 */
package com.project.baselibrary.network.netpojo.mine;

public class ResponseReceptFlow {

    /**
     * Each value is kept as a String, not an int, so it is null until set; a caller doing
     * arithmetic must parse it, and Integer.parseInt throws NumberFormatException on null or
     * non-numeric text.
     */
    private String wuXiaoKeLiuLiang;
    private String benYueKeLiuLiang;
    private String DEALER_CODE;
    private String youXiaoKeLiuLiang;
    private String shangYueKeLiuLiang;

    public String getWuXiaoKeLiuLiang() {
        return wuXiaoKeLiuLiang;
    }

    public void setWuXiaoKeLiuLiang(String wuXiaoKeLiuLiang) {
        this.wuXiaoKeLiuLiang = wuXiaoKeLiuLiang;
    }

    public String getBenYueKeLiuLiang() {
        return benYueKeLiuLiang;
    }

    public void setBenYueKeLiuLiang(String benYueKeLiuLiang) {
        this.benYueKeLiuLiang = benYueKeLiuLiang;
    }

    public String getDEALER_CODE() {
        return DEALER_CODE;
    }

    public void setDEALER_CODE(String DEALER_CODE) {
        this.DEALER_CODE = DEALER_CODE;
    }

    public String getYouXiaoKeLiuLiang() {
        return youXiaoKeLiuLiang;
    }

    public void setYouXiaoKeLiuLiang(String youXiaoKeLiuLiang) {
        this.youXiaoKeLiuLiang = youXiaoKeLiuLiang;
    }

    public String getShangYueKeLiuLiang() {
        return shangYueKeLiuLiang;
    }

    public void setShangYueKeLiuLiang(String shangYueKeLiuLiang) {
        this.shangYueKeLiuLiang = shangYueKeLiuLiang;
    }
}
