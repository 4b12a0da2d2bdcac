/*
 * Holds one page of results: an int count plus a list of WaitReturnVisitPojo records, each a flat
 * set of text fields and four primitive long fields. Both classes are plain mutable holders with
 * no logic. Every getter returns its field as stored, and every setter overwrites it. Whatever
 * fills them sets each field directly, and a reader sees null for any string that was never set
 * and 0 for any number that was never set.
 */
package com.project.baselibrary.network.netpojo;

import java.util.List;

/**
 * Description : 待回访列表
 */
public class WaitReturnVisitBean {


    /**
     * Defaults to 0 until set. Nothing here ties it to the size of rows, so the two can disagree
     * and each must be read on its own.
     */
    private int total;
    /**
     * Null until setRows is called, so callers that iterate it need a null check. An empty list
     * and an unset list are distinct states here.
     */
    private List<WaitReturnVisitPojo> rows;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes a caller makes to it are
     * visible through this object.
     */
    public List<WaitReturnVisitPojo> getRows() {
        return rows;
    }

    /**
     * Stores the given reference as is, so later changes the caller makes to that same list show
     * up here too.
     */
    public void setRows(List<WaitReturnVisitPojo> rows) {
        this.rows = rows;
    }

    /**
     * A static nested type, so instances need no enclosing WaitReturnVisitBean and can be created
     * on their own for each element of rows.
     */
    public static class WaitReturnVisitPojo {

        private String BRAND_NAME; //品牌名称
        private String CONSULTANT; //跟进人
        private String CUSTOMER_ID; //潜客id
        private String CUSTOMER_NO; //潜客代码
        private String DEALER_CODE; //代码
        private String EMPLOYEE_NAME; //销售顾问名称
        private String EMPLOYEE_NO; //销售顾问工号
        private String MOBILE_PHONE; //电话
        private String MODEL_NAME; //车型
        private String ORGANIZATION_ID; //组织ID
        private String OWNER_NAME; //车主名字
        private String SERIES_NAME; //车系名称
        private String TRACKING_CONTENT; //回访内容
        private String TRACKING_DESCRIPTON; //跟进描述
        private String TRACKING_ID; //执行任务标识
        private String TRACKING_PROCESS; //回访类型
        private String TRACKING_RESULT; //执行记录结果
        private String TRACKING_WAY; //通过方式
        private String VEHICLE_ID; //车辆标识
        private String VIN; //车架号
        /**
         * This field and the three long fields below are primitive, so an absent value reads as 0
         * rather than null. A caller cannot tell an unset value from a stored 0.
         */
        private long ACTION_DATE;//  创建日期
        private long CREATED_AT; //最后修改时间
        private long SCHEDULE_DATE;  //预计执行日期
        private long STOCK_OUT_DATE; //提车时间

        public long getACTION_DATE() {
            return ACTION_DATE;
        }

        public void setACTION_DATE(long ACTION_DATE) {
            this.ACTION_DATE = ACTION_DATE;
        }

        public String getBRAND_NAME() {
            return BRAND_NAME;
        }

        public void setBRAND_NAME(String BRAND_NAME) {
            this.BRAND_NAME = BRAND_NAME;
        }

        public String getCONSULTANT() {
            return CONSULTANT;
        }

        public void setCONSULTANT(String CONSULTANT) {
            this.CONSULTANT = CONSULTANT;
        }

        /**
         * Boxes the primitive field on return, so the result is never null even when nothing was
         * set; an unset value comes back as 0.
         */
        public Long getCREATED_AT() {
            return CREATED_AT;
        }

        /**
         * Takes a boxed Long but stores it into a primitive, so the argument is unboxed and a null
         * argument throws NullPointerException. Pass only non-null values.
         */
        public void setCREATED_AT(Long CREATED_AT) {
            this.CREATED_AT = CREATED_AT;
        }

        public String getCUSTOMER_ID() {
            return CUSTOMER_ID;
        }

        public void setCUSTOMER_ID(String CUSTOMER_ID) {
            this.CUSTOMER_ID = CUSTOMER_ID;
        }

        public String getCUSTOMER_NO() {
            return CUSTOMER_NO;
        }

        public void setCUSTOMER_NO(String CUSTOMER_NO) {
            this.CUSTOMER_NO = CUSTOMER_NO;
        }

        public String getDEALER_CODE() {
            return DEALER_CODE;
        }

        public void setDEALER_CODE(String DEALER_CODE) {
            this.DEALER_CODE = DEALER_CODE;
        }

        public String getEMPLOYEE_NAME() {
            return EMPLOYEE_NAME;
        }

        public void setEMPLOYEE_NAME(String EMPLOYEE_NAME) {
            this.EMPLOYEE_NAME = EMPLOYEE_NAME;
        }

        public String getEMPLOYEE_NO() {
            return EMPLOYEE_NO;
        }

        public void setEMPLOYEE_NO(String EMPLOYEE_NO) {
            this.EMPLOYEE_NO = EMPLOYEE_NO;
        }

        public String getMOBILE_PHONE() {
            return MOBILE_PHONE;
        }

        public void setMOBILE_PHONE(String MOBILE_PHONE) {
            this.MOBILE_PHONE = MOBILE_PHONE;
        }

        public String getMODEL_NAME() {
            return MODEL_NAME;
        }

        public void setMODEL_NAME(String MODEL_NAME) {
            this.MODEL_NAME = MODEL_NAME;
        }

        public String getORGANIZATION_ID() {
            return ORGANIZATION_ID;
        }

        public void setORGANIZATION_ID(String ORGANIZATION_ID) {
            this.ORGANIZATION_ID = ORGANIZATION_ID;
        }

        public String getOWNER_NAME() {
            return OWNER_NAME;
        }

        public void setOWNER_NAME(String OWNER_NAME) {
            this.OWNER_NAME = OWNER_NAME;
        }

        public long getSCHEDULE_DATE() {
            return SCHEDULE_DATE;
        }

        public void setSCHEDULE_DATE(long SCHEDULE_DATE) {
            this.SCHEDULE_DATE = SCHEDULE_DATE;
        }

        public String getSERIES_NAME() {
            return SERIES_NAME;
        }

        public void setSERIES_NAME(String SERIES_NAME) {
            this.SERIES_NAME = SERIES_NAME;
        }

        public long getSTOCK_OUT_DATE() {
            return STOCK_OUT_DATE;
        }

        public void setSTOCK_OUT_DATE(long STOCK_OUT_DATE) {
            this.STOCK_OUT_DATE = STOCK_OUT_DATE;
        }

        public String getTRACKING_CONTENT() {
            return TRACKING_CONTENT;
        }

        public void setTRACKING_CONTENT(String TRACKING_CONTENT) {
            this.TRACKING_CONTENT = TRACKING_CONTENT;
        }

        public String getTRACKING_DESCRIPTON() {
            return TRACKING_DESCRIPTON;
        }

        public void setTRACKING_DESCRIPTON(String TRACKING_DESCRIPTON) {
            this.TRACKING_DESCRIPTON = TRACKING_DESCRIPTON;
        }

        public String getTRACKING_ID() {
            return TRACKING_ID;
        }

        public void setTRACKING_ID(String TRACKING_ID) {
            this.TRACKING_ID = TRACKING_ID;
        }

        public String getTRACKING_PROCESS() {
            return TRACKING_PROCESS;
        }

        public void setTRACKING_PROCESS(String TRACKING_PROCESS) {
            this.TRACKING_PROCESS = TRACKING_PROCESS;
        }

        public String getTRACKING_RESULT() {
            return TRACKING_RESULT;
        }

        public void setTRACKING_RESULT(String TRACKING_RESULT) {
            this.TRACKING_RESULT = TRACKING_RESULT;
        }

        public String getTRACKING_WAY() {
            return TRACKING_WAY;
        }

        public void setTRACKING_WAY(String TRACKING_WAY) {
            this.TRACKING_WAY = TRACKING_WAY;
        }

        public String getVEHICLE_ID() {
            return VEHICLE_ID;
        }

        public void setVEHICLE_ID(String VEHICLE_ID) {
            this.VEHICLE_ID = VEHICLE_ID;
        }

        public String getVIN() {
            return VIN;
        }

        public void setVIN(String VIN) {
            this.VIN = VIN;
        }
    }
}
