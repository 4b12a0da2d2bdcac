/*
 * Holds two independent int counts, both starting at 0, with plain accessors and no range check,
 * so negative values are accepted.
 */
package com.galnovex.baojun.appbasis.network.bean;

// 销售信息列表 的 待审核和已审核的条数
public class YyOrderSellInfoListCountPojo {
    private int daiShenHe=0;
    private int yiShenHe=0;

    public int getDaiShenHe() {
        return daiShenHe;
    }

    public void setDaiShenHe(int daiShenHe) {
        this.daiShenHe = daiShenHe;
    }

    public int getYiShenHe() {
        return yiShenHe;
    }

    public void setYiShenHe(int yiShenHe) {
        this.yiShenHe = yiShenHe;
    }
}
