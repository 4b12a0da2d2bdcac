/*
 * Holds six int values forming three stems, each with a FenZi and a FenMu field, behind plain
 * accessors. There is no status, message or nested object, and nothing is derived from the values.
 */
package com.project.baselibrary.network.netpojo.mine;

public class ResponseMineToDoConsultant {

    /**
     * Fields of a pair are not declared next to each other: xianSuoDaiGenJinFenZi pairs with
     * xianSuoDaiGenJinFenMu further down. Each setter writes one field only, so the two halves of
     * a pair can disagree and both start at 0.
     */
    private int xianSuoDaiGenJinFenZi;
    private int daiBuChongKeLiuFenMu;
    private int yaoYueDaiJinDianFenZi;
    private int xianSuoDaiGenJinFenMu;
    private int daiBuChongKeLiuFenZi;
    private int yaoYueDaiJinDianFenMu;

    public int getXianSuoDaiGenJinFenZi() {
        return xianSuoDaiGenJinFenZi;
    }

    public void setXianSuoDaiGenJinFenZi(int xianSuoDaiGenJinFenZi) {
        this.xianSuoDaiGenJinFenZi = xianSuoDaiGenJinFenZi;
    }

    public int getDaiBuChongKeLiuFenMu() {
        return daiBuChongKeLiuFenMu;
    }

    public void setDaiBuChongKeLiuFenMu(int daiBuChongKeLiuFenMu) {
        this.daiBuChongKeLiuFenMu = daiBuChongKeLiuFenMu;
    }

    public int getYaoYueDaiJinDianFenZi() {
        return yaoYueDaiJinDianFenZi;
    }

    public void setYaoYueDaiJinDianFenZi(int yaoYueDaiJinDianFenZi) {
        this.yaoYueDaiJinDianFenZi = yaoYueDaiJinDianFenZi;
    }

    public int getXianSuoDaiGenJinFenMu() {
        return xianSuoDaiGenJinFenMu;
    }

    public void setXianSuoDaiGenJinFenMu(int xianSuoDaiGenJinFenMu) {
        this.xianSuoDaiGenJinFenMu = xianSuoDaiGenJinFenMu;
    }

    public int getDaiBuChongKeLiuFenZi() {
        return daiBuChongKeLiuFenZi;
    }

    public void setDaiBuChongKeLiuFenZi(int daiBuChongKeLiuFenZi) {
        this.daiBuChongKeLiuFenZi = daiBuChongKeLiuFenZi;
    }

    public int getYaoYueDaiJinDianFenMu() {
        return yaoYueDaiJinDianFenMu;
    }

    public void setYaoYueDaiJinDianFenMu(int yaoYueDaiJinDianFenMu) {
        this.yaoYueDaiJinDianFenMu = yaoYueDaiJinDianFenMu;
    }
}
