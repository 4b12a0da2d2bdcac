/*
 * Holds one row of the repeat-visit list as thirteen read-only text fields that all start as "",
 * so a row with missing values shows empty text rather than null.
 */
package com.galnovex.baojun.appbasis.network.bean;

/**
 * 再次回访列表的一条: 回访ID与回访名称、客户、车型、时间、销售顾问与状态 (正常/逾期/逾期完成/正常完成).
 */
public class YyOrderVisitAgainListPojo {
    private String id = "";// 回访ID
    private String visitName = "";// 回访名称
    private String customerName = "";// 客户姓名
    private String gender = "";// 性别 10021001 男 10021002 女
    private String tel = "";// 联系方式
    /**
     * The vehicle is described by five separate names, brand through product, each kept as its own
     * text under an upper-case field name with a matching getter.
     */
    private String BRAND_NAME = "";
    private String SERIES_NAME = "";
    private String MODEL_NAME = "";
    private String CONFIG_NAME = "";
    private String PRODUCT_NAME = "";
    private String time = "";// 回访时间
    private String saleMan = "";// 销售顾问
    /**
     * Held as text, so callers compare it as a string.
     */
    private String STATUS = "";// 状态

    public String getId() {
        return id;
    }

    public String getVisitName() {
        return visitName;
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

    public String getBRAND_NAME() {
        return BRAND_NAME;
    }

    public String getSERIES_NAME() {
        return SERIES_NAME;
    }

    public String getMODEL_NAME() {
        return MODEL_NAME;
    }

    public String getCONFIG_NAME() {
        return CONFIG_NAME;
    }

    public String getPRODUCT_NAME() {
        return PRODUCT_NAME;
    }

    public String getTime() {
        return time;
    }

    public String getSaleMan() {
        return saleMan;
    }

    public String getSTATUS() {
        return STATUS;
    }

}
