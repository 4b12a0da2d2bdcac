/*
 * Holds one order list row with getters only. Fourteen fields are text starting as "", while
 * status is an int and orderSum a double, both starting at 0, so a row with no status reads as 0.
 */
package com.galnovex.baojun.appbasis.network.bean;

/**
 * 订单列表的一条: 客户、来源标签、车型与配置、VIN、订单状态 (数字与名称各自给出)、是否付清、下单时间与金额.
 */
public class YyOrderWholeListPojo {
    private String id = "";// 订单ID
    private String customerName = "";// 客户姓名
    private String tel = "";// 联系方式
    private String gender = "";// 性别 10021001 男 10021002 女
    private String allLabel = "";// 来源标签
    private String brand = "";// 品牌
    private String series = "";// 车系
    private String model = "";// 车型
    private String configName = "";// 配置名称
    private String config = "";// 配置
    private String vin = "";// 车架号
    /**
     * status and statusName are separate values; nothing here keeps them in step.
     */
    private int status;// 订单状态
    private String statusName = "";// 订单状态名称
    /**
     * Held as text, not a boolean.
     */
    private String PAY_OFF = "";// 是否付清
    private String time = "";// 下单时间
    /**
     * A double, so amounts such as 12.5 keep their fraction; printing it as is shows a trailing
     * ".0" on whole amounts, as in 100000.0.
     */
    private double orderSum;// 订单金额

    public String getId() {
        return id;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getTel() {
        return tel;
    }

    public String getGender() {
        return gender;
    }

    public String getAllLabel() {
        return allLabel;
    }

    public String getBrand() {
        return brand;
    }

    public String getSeries() {
        return series;
    }

    public String getModel() {
        return model;
    }

    public String getConfigName() {
        return configName;
    }

    public String getConfig() {
        return config;
    }

    public String getVin() {
        return vin;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getPAY_OFF() {
        return PAY_OFF;
    }

    public String getTime() {
        return time;
    }

    public double getOrderSum() {
        return orderSum;
    }

}
