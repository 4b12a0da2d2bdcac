package com.galnovex.baojun.appbasis.network.bean;

/**
 * 调拨列表各页签的数量: 全部、待审核、调出、调入、完成, 以及调入列表的待入库与已入库. Every count
 * starts at 0 and is set on its own.
 */
public class YyWhDiaoBoListCountPojo {
    private int allNum = 0;// 全部
    private int checkNum = 0;// 待审核
    private int outNum = 0;// 调出
    private int inNum = 0;// 调入
    private int finishNum = 0;// 完成
    private int pendingNum = 0;// 待入库
    private int storedNum = 0;// 已入库

    public int getAllNum() {
        return allNum;
    }

    public int getCheckNum() {
        return checkNum;
    }

    public int getOutNum() {
        return outNum;
    }

    public int getInNum() {
        return inNum;
    }

    public int getFinishNum() {
        return finishNum;
    }

    public int getPendingNum() {
        return pendingNum;
    }

    public int getStoredNum() {
        return storedNum;
    }

}
