/*
 * Wraps a page of results: total is an int count and rows is a list of the nested
 * ReviewOrderListPojo records. The two are independent, and nothing keeps total equal to
 * rows.size(), so a total of 20 with three rows is accepted as is. Each nested record is a mutable
 * set of twelve Strings, one int and one double with plain accessors.
 */
package com.galnovex.baojun.appbasis.network.bean;

import java.util.List;

/**
 * @Description: 审核用车订单 json bean
 */

public class ReviewOrderListBean {

    private int total;
    /**
     * Null until setRows runs, so code that iterates it needs a null check.
     */
    private List<ReviewOrderListPojo> rows;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing through the result changes
     * this bean.
     */
    public List<ReviewOrderListPojo> getRows() {
        return rows;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list also show
     * up here.
     */
    public void setRows(List<ReviewOrderListPojo> rows) {
        this.rows = rows;
    }

    /**
     * Static, so instances need no enclosing ReviewOrderListBean and can be created on their own,
     * for example with new ReviewOrderListBean.ReviewOrderListPojo().
     */
    public static class ReviewOrderListPojo {
        /**
         * GENDER : 10031001 男  10031002 女  10031003 公司
         */

        private String SO_NO_ID;
        private String CUSTOMER_NAME;
        private String EMPLOYEE_NO;
        private String EMPLOYEE_NAME;
        private String BRAND_NAME;
        private String SERIES_NAME;
        private String MODEL_NAME;
        private String CONFIG_NAME;
        private String COLOR_NAME;
        /**
         * An unset instance reads 0, which matches none of the codes listed above. No check limits
         * what is stored.
         */
        private int GENDER;
        /**
         * Kept as raw text; nothing here parses or validates it.
         */
        private String SHEET_CREATE_DATE;
        private String DEALER_CODE;
        private String VIN;
        /**
         * A primitive double, so a price that was never set reads 0.0, the same as a stored price
         * of zero.
         */
        private double VEHICLE_PRICE;

        public String getCONFIG_NAME() {
            return CONFIG_NAME;
        }

        public void setCONFIG_NAME(String CONFIG_NAME) {
            this.CONFIG_NAME = CONFIG_NAME;
        }

        public String getBRAND_NAME() {
            return BRAND_NAME;
        }

        public void setBRAND_NAME(String BRAND_NAME) {
            this.BRAND_NAME = BRAND_NAME;
        }

        public String getCOLOR_NAME() {
            return COLOR_NAME;
        }

        public void setCOLOR_NAME(String COLOR_NAME) {
            this.COLOR_NAME = COLOR_NAME;
        }

        public String getCUSTOMER_NAME() {
            return CUSTOMER_NAME;
        }

        public void setCUSTOMER_NAME(String CUSTOMER_NAME) {
            this.CUSTOMER_NAME = CUSTOMER_NAME;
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

        public int getGENDER() {
            return GENDER;
        }

        public void setGENDER(int GENDER) {
            this.GENDER = GENDER;
        }

        public String getMODEL_NAME() {
            return MODEL_NAME;
        }

        public void setMODEL_NAME(String MODEL_NAME) {
            this.MODEL_NAME = MODEL_NAME;
        }

        public String getSERIES_NAME() {
            return SERIES_NAME;
        }

        public void setSERIES_NAME(String SERIES_NAME) {
            this.SERIES_NAME = SERIES_NAME;
        }

        public String getSHEET_CREATE_DATE() {
            return SHEET_CREATE_DATE;
        }

        public void setSHEET_CREATE_DATE(String SHEET_CREATE_DATE) {
            this.SHEET_CREATE_DATE = SHEET_CREATE_DATE;
        }

        public String getSO_NO_ID() {
            return SO_NO_ID;
        }

        public void setSO_NO_ID(String SO_NO_ID) {
            this.SO_NO_ID = SO_NO_ID;
        }

        public double getVEHICLE_PRICE() {
            return VEHICLE_PRICE;
        }

        public void setVEHICLE_PRICE(double VEHICLE_PRICE) {
            this.VEHICLE_PRICE = VEHICLE_PRICE;
        }

        public String getVIN() {
            return VIN;
        }

        public void setVIN(String VIN) {
            this.VIN = VIN;
        }
    }
}
