/*
 * Two independent int counters with plain accessors, both 0 until a setter stores a value. There
 * is no total or validation, so negative counts are kept as given.
 */
package com.galnovex.baojun.appbasis.network.bean;

/**
 * Desc   : 快速过户状态统计数量
 */
public class YyQuickOwnerChangeCountPojo {
    /** 待处理 */
    private int clueCount = 0;

    /** 待回访 */
    private int gustCount = 0;

    public int getClueCount() {
        return clueCount;
    }

    public void setClueCount(int clueCount) {
        this.clueCount = clueCount;
    }

    public int getGustCount() {
        return gustCount;
    }

    public void setGustCount(int gustCount) {
        this.gustCount = gustCount;
    }
}
