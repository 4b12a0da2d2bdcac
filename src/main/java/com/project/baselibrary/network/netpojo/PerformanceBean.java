/*
 * Holds three int counts behind plain getters and setters, with nothing derived from them. A ratio
 * such as actualCount 3 against targetCount 4, giving 75%, is left to callers, who must handle a
 * targetCount of 0.
 */
package com.project.baselibrary.network.netpojo;

public class PerformanceBean {
    private int actualCount;
    private int performanceType;
    private int targetCount;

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
