package com.galnovex.baojun.appbasis.network.bean;

import java.io.Serializable;

/**
 * 待认领线索列表的一条. Strings default to "" so they can be shown without null checks.
 */
public class YyClueClaimListPojo implements Serializable {
    private String id = "";// 线索ID
    private String customerName = "";// 客户姓名
    private String gender = "";// 性别 10021001 男 10021002 女
    private String tel = "";// 联系方式
    private String clueSource = "";// 线索来源
    private String brandName = "";// 品牌名称
    private String seriesName = "";// 车系名称
    private String sourceActivity = "";// 来源活动
    private String time = "";// 时间

    public String getId() {
        return id;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getGender() {
        return gender;
    }

    public String getTel() {
        return tel;
    }

    public String getClueSource() {
        return clueSource;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public String getSourceActivity() {
        return sourceActivity;
    }

    public String getTime() {
        return time;
    }
}
