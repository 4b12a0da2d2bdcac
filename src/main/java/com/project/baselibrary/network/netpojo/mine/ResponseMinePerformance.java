/*
 * Holds three int values with plain accessors and no outer status or message wrapper.
 */
package com.project.baselibrary.network.netpojo.mine;

public class ResponseMinePerformance {

    private int actualCount;
    /**
     * Any int is accepted; no set of allowed values is checked here.
     */
    private int performanceType;
    private int targetCount;

    /**
     * With targetCount at its default 0, a caller computing actualCount / targetCount in int
     * arithmetic, for example 5 / 0, gets an ArithmeticException.
     */
    public int getActualCount() {
        return actualCount;
    }

    public void setActualCount(int actualCount) {
        this.actualCount = actualCount;
    }

    public int getPerformanceType() {
        return performanceType;
    }

    public void setPerformanceType(int performanceType) {
        this.performanceType = performanceType;
    }

    public int getTargetCount() {
        return targetCount;
    }

    public void setTargetCount(int targetCount) {
        this.targetCount = targetCount;
    }
}
