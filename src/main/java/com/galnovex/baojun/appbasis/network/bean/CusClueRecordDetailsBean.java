/*
 * Holds one follow-up record of a customer's clue as read-only values. Only remark is given a
 * starting value, so the other text getters return null when no value was set, and TALK_TIME reads
 * 0.
 */
package com.galnovex.baojun.appbasis.network.bean;

/**
 * 客户详情中线索的一条跟进记录: 联系时间、跟进结果、原因、跟进人、备注, 通话时长 (秒) 与录音地址.
 */
public class CusClueRecordDetailsBean {
    private String contactDate;// 联系时间 yyyy-MM-dd[ HH:mm[:ss]]
    private String followResult;// 跟进结果
    private String reason;// 原因
    private String empName;// 跟进人
    /**
     * Unlike the other text fields this starts as "", so getRemark returns "" rather than null
     * when nothing replaces it.
     */
    private String remark = "";// 备注
    private int TALK_TIME;// 通话时长, 秒
    private String RECORD_URL;// 通话录音地址

    public String getContactDate() {
        return contactDate;
    }

    public String getFollowResult() {
        return followResult;
    }

    public String getReason() {
        return reason;
    }

    public String getEmpName() {
        return empName;
    }

    public String getRemark() {
        return remark;
    }

    public int getTALK_TIME() {
        return TALK_TIME;
    }

    public String getRECORD_URL() {
        return RECORD_URL;
    }
}
