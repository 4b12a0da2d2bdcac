/*
 * Holds two counters read and written through plain getters and setters; both start at 0 and
 * accept any int, including negative values.
 */
package com.galnovex.baojun.appbasis.network.bean;

public class YyCusReviewCollisionCountPojo {
    private int daiChuLiCount = 0;//待处理数量
    private int yiChuLiCount = 0;//已处理数量

    public int getDaiChuLiCount() {
        return daiChuLiCount;
    }

    public void setDaiChuLiCount(int daiChuLiCount) {
        this.daiChuLiCount = daiChuLiCount;
    }

    public int getYiChuLiCount() {
        return yiChuLiCount;
    }

    public void setYiChuLiCount(int yiChuLiCount) {
        this.yiChuLiCount = yiChuLiCount;
    }
}
