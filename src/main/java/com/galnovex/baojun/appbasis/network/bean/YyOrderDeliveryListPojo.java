/*
 * Holds twenty-seven values: twenty-three strings, two longs, one double and one int, each reached
 * through a getter and setter that pass it through unchanged. Every field has an initializer, so
 * getters return "" or 0 rather than null until a setter stores null. Nothing ties related fields
 * together, such as a status and its name or a short field and its upper-case name counterpart.
 */
package com.galnovex.baojun.appbasis.network.bean;

/**
 * Not Serializable, unlike YyMsgListPojo, so it cannot be passed through Java serialization as it
 * stands.
 */
public class YyOrderDeliveryListPojo {
    private String allLabel = "";
    private String config = "";
    private String customerName = "";
    private String DEALER_CODE = "";
    /**
     * deliveryTime and delayDeliveryTime are independent longs with 0 as the unset value; neither
     * is computed from the other, and no unit is applied here.
     */
    private long deliveryTime = 0;
    private long delayDeliveryTime = 0;
    private String EMPLOYEE_NO = "";
    private String gender = "";
    private String id = "";

    /**
     * Kept as text rather than boolean, so the empty default is a state of its own, distinct from
     * any value a setter stores.
     */
    private String isDelivery = "";//是否已交车
    /**
     * model and config sit beside MODEL_NAME and CONFIG_NAME; each has its own accessors and none
     * is filled from another.
     */
    private String model = "";
    private String orderNo = "";
    private String orderSource = "";//订单来源
    /**
     * A double holds binary floating point, so 0.1 plus 0.2 reads back as 0.30000000000000004;
     * exact sums need rounding when shown.
     */
    private double orderSum = 0;
    /**
     * status is an int while statusName and BUSINESS_STATUS are strings; setting one leaves the
     * others as they were.
     */
    private int status = 0;
    private String statusName = "";
    private String tel = "";
    /**
     * A String, separate from the long delivery times above; nothing here converts between them.
     */
    private String time = "";
    private String vin = "";

    /**
     * Upper-case fields keep the same spelling in accessor suffixes, so Introspector reads
     * getBRAND_NAME as property BRAND_NAME while getOrderNo gives orderNo.
     */
    private String BRAND_NAME = "";
    private String SERIES_NAME = "";
    private String MODEL_NAME = "";
    private String CONFIG_NAME = "";
    private String PRODUCT_NAME = "";

    /**
     * PAY_OFF and IS_ONLINE_ORDER are held as strings with "" as the unset state; the class does
     * not parse or restrict them.
     */
    private String PAY_OFF = "";
    private String IS_ONLINE_ORDER = "";

    private String BUSINESS_STATUS = "";

    public String getBUSINESS_STATUS() {
        return BUSINESS_STATUS;
    }

    public void setBUSINESS_STATUS(String BUSINESS_STATUS) {
        this.BUSINESS_STATUS = BUSINESS_STATUS;
    }

    public String getIS_ONLINE_ORDER() {
        return IS_ONLINE_ORDER;
    }

    public void setIS_ONLINE_ORDER(String IS_ONLINE_ORDER) {
        this.IS_ONLINE_ORDER = IS_ONLINE_ORDER;
    }

    public String getPAY_OFF() {
        return PAY_OFF;
    }

    public void setPAY_OFF(String PAY_OFF) {
        this.PAY_OFF = PAY_OFF;
    }

    public String getBRAND_NAME() {
        return BRAND_NAME;
    }

    public void setBRAND_NAME(String BRAND_NAME) {
        this.BRAND_NAME = BRAND_NAME;
    }

    public String getSERIES_NAME() {
        return SERIES_NAME;
    }

    public void setSERIES_NAME(String SERIES_NAME) {
        this.SERIES_NAME = SERIES_NAME;
    }

    public String getMODEL_NAME() {
        return MODEL_NAME;
    }

    public void setMODEL_NAME(String MODEL_NAME) {
        this.MODEL_NAME = MODEL_NAME;
    }

    public String getCONFIG_NAME() {
        return CONFIG_NAME;
    }

    public void setCONFIG_NAME(String CONFIG_NAME) {
        this.CONFIG_NAME = CONFIG_NAME;
    }

    public String getPRODUCT_NAME() {
        return PRODUCT_NAME;
    }

    public void setPRODUCT_NAME(String PRODUCT_NAME) {
        this.PRODUCT_NAME = PRODUCT_NAME;
    }

    public long getDelayDeliveryTime() {
        return delayDeliveryTime;
    }

    public void setDelayDeliveryTime(long delayDeliveryTime) {
        this.delayDeliveryTime = delayDeliveryTime;
    }

    public String getAllLabel() {
        return allLabel;
    }

    public void setAllLabel(String allLabel) {
        this.allLabel = allLabel;
    }

    public String getConfig() {
        return config;
    }

    public void setConfig(String config) {
        this.config = config;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getDEALER_CODE() {
        return DEALER_CODE;
    }

    public void setDEALER_CODE(String DEALER_CODE) {
        this.DEALER_CODE = DEALER_CODE;
    }

    public long getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(long deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public String getEMPLOYEE_NO() {
        return EMPLOYEE_NO;
    }

    public void setEMPLOYEE_NO(String EMPLOYEE_NO) {
        this.EMPLOYEE_NO = EMPLOYEE_NO;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsDelivery() {
        return isDelivery;
    }

    public void setIsDelivery(String isDelivery) {
        this.isDelivery = isDelivery;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderSource() {
        return orderSource;
    }

    public void setOrderSource(String orderSource) {
        this.orderSource = orderSource;
    }

    public double getOrderSum() {
        return orderSum;
    }

    public void setOrderSum(double orderSum) {
        this.orderSum = orderSum;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
