/*
 * Holds a set of whole-number counters, each with a plain getter and setter and each starting at
 * 0, so an instance that is never filled reports zero for every count. No method computes, sums or
 * compares values. Any relation between the counters is left to the code that fills and reads
 * them.
 */
package com.galnovex.baojun.appbasis.network.bean;

/**
 * Only the implicit no-argument constructor exists, so the counts are supplied afterwards through
 * the setters.
 */
public class YyHomeAchieveRateCountPojo {
    /**
     * Each counter is limited to the int range, up to 2147483647. The setters accept any int,
     * including negatives, and nothing here checks the sign or size.
     */
    private int xianSuoLiang = 0;
    /**
     * Set independently of xianSuoLiang. The class keeps no relation between the two, and the same
     * holds for every other pair of counters.
     */
    private int youXiaoXianSuoLiang = 0;
    private int jiShiGenJinLiang = 0;
    private int daoDianKeHuLiang = 0;
    private int yaoYueKeHuLiang = 0;

    private int qianKeJiShiYaoYueLiang = 0;
    private int qianKeYaoYueZongLiang = 0;
    private int jinRiShouCiDaoDianLiang = 0;
    private int jinRiZaiCiDaoDianLiang = 0;
    private int benYueShouCiDaoDianLiang = 0;
    private int benYueZaiCiDaoDianLiang = 0;
    public int getYiPingJia() {
        return yiPingJia;
    }

    public void setYiPingJia(int yiPingJia) {
        this.yiPingJia = yiPingJia;
    }

    /**
     * Declared after its accessors, as daiPingJia is below. Because both initializers are
     * constants, where a field sits in the class has no effect on its value.
     */
    private int yiPingJia = 0;
    public int getDaiPingJia() {
        return daiPingJia;
    }

    public void setDaiPingJia(int daiPingJia) {
        this.daiPingJia = daiPingJia;
    }

    private int daiPingJia = 0;
    public int getJinRiShouCiDaoDianLiang() {
        return jinRiShouCiDaoDianLiang;
    }

    public void setJinRiShouCiDaoDianLiang(int jinRiShouCiDaoDianLiang) {
        this.jinRiShouCiDaoDianLiang = jinRiShouCiDaoDianLiang;
    }

    public int getJinRiZaiCiDaoDianLiang() {
        return jinRiZaiCiDaoDianLiang;
    }

    public void setJinRiZaiCiDaoDianLiang(int jinRiZaiCiDaoDianLiang) {
        this.jinRiZaiCiDaoDianLiang = jinRiZaiCiDaoDianLiang;
    }

    public int getBenYueShouCiDaoDianLiang() {
        return benYueShouCiDaoDianLiang;
    }

    public void setBenYueShouCiDaoDianLiang(int benYueShouCiDaoDianLiang) {
        this.benYueShouCiDaoDianLiang = benYueShouCiDaoDianLiang;
    }

    public int getBenYueZaiCiDaoDianLiang() {
        return benYueZaiCiDaoDianLiang;
    }

    public void setBenYueZaiCiDaoDianLiang(int benYueZaiCiDaoDianLiang) {
        this.benYueZaiCiDaoDianLiang = benYueZaiCiDaoDianLiang;
    }

    public int getQianKeJiShiYaoYueLiang() {
        return qianKeJiShiYaoYueLiang;
    }

    public void setQianKeJiShiYaoYueLiang(int qianKeJiShiYaoYueLiang) {
        this.qianKeJiShiYaoYueLiang = qianKeJiShiYaoYueLiang;
    }

    public int getQianKeYaoYueZongLiang() {
        return qianKeYaoYueZongLiang;
    }

    public void setQianKeYaoYueZongLiang(int qianKeYaoYueZongLiang) {
        this.qianKeYaoYueZongLiang = qianKeYaoYueZongLiang;
    }


    public int getXianSuoLiang() {
        return xianSuoLiang;
    }

    public void setXianSuoLiang(int xianSuoLiang) {
        this.xianSuoLiang = xianSuoLiang;
    }

    public int getYouXiaoXianSuoLiang() {
        return youXiaoXianSuoLiang;
    }

    public void setYouXiaoXianSuoLiang(int youXiaoXianSuoLiang) {
        this.youXiaoXianSuoLiang = youXiaoXianSuoLiang;
    }

    public int getJiShiGenJinLiang() {
        return jiShiGenJinLiang;
    }

    public void setJiShiGenJinLiang(int jiShiGenJinLiang) {
        this.jiShiGenJinLiang = jiShiGenJinLiang;
    }

    public int getDaoDianKeHuLiang() {
        return daoDianKeHuLiang;
    }

    public void setDaoDianKeHuLiang(int daoDianKeHuLiang) {
        this.daoDianKeHuLiang = daoDianKeHuLiang;
    }

    public int getYaoYueKeHuLiang() {
        return yaoYueKeHuLiang;
    }

    public void setYaoYueKeHuLiang(int yaoYueKeHuLiang) {
        this.yaoYueKeHuLiang = yaoYueKeHuLiang;
    }

}
