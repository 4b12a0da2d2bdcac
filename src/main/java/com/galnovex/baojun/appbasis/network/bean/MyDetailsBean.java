/*
 * Wraps a profile lookup: an int CODE and a nested MyDetailsPojo of text fields for dealer,
 * employee, phone and picture-file data. Both classes implement Serializable, so the outer bean
 * and its result serialize together. Neither declares a serialVersionUID, so Java derives one from
 * the class shape, and adding or removing fields changes it.
 */
package com.galnovex.baojun.appbasis.network.bean;

import java.io.Serializable;

public class MyDetailsBean implements Serializable {
    /**
     * Reads 0 until setCODE runs. Nothing here interprets the value.
     */
    private int CODE;

    /**
     * Null until setResult runs, so callers must check it before they read any profile field.
     */
    private MyDetailsPojo result;

    public MyDetailsPojo getResult() {
        return result;
    }

    public void setResult(MyDetailsPojo result) {
        this.result = result;
    }

    public int getCODE() {
        return CODE;
    }

    public void setCODE(int CODE) {
        this.CODE = CODE;
    }

    /**
     * Declared static, so it holds no hidden reference to an outer MyDetailsBean and can be built
     * or serialized alone.
     */
    public static class MyDetailsPojo implements Serializable {


        //头像地址
        private String ADDRESS;
        //经销商代码
        private String DEALER_CODE;
        //经销商名字
        private String DEALER_NAME;
        //销售顾问名称
        private String EMPLOYEE_NAME;
        //热拨电话
        private String HOT_LINE;
        //机构名称
        private String ORG_NAME;
        //手机号码
        private String PHONE;
        //头像ID
        private String FILE_ID;
        //头像文件名
        private String FILE_NAME;
        //文件信息ID
        private String FILE_UPLOAD_INFO_ID;

        /**
         * FILE_ID, FILE_NAME and FILE_UPLOAD_INFO_ID are three separate strings. The code never
         * derives one from another, so a caller that changes one must set the others itself.
         */
        public String getFILE_ID() {
            return FILE_ID;
        }

        public void setFILE_ID(String FILE_ID) {
            this.FILE_ID = FILE_ID;
        }

        public String getFILE_NAME() {
            return FILE_NAME;
        }

        public void setFILE_NAME(String FILE_NAME) {
            this.FILE_NAME = FILE_NAME;
        }

        public String getFILE_UPLOAD_INFO_ID() {
            return FILE_UPLOAD_INFO_ID;
        }

        public void setFILE_UPLOAD_INFO_ID(String FILE_UPLOAD_INFO_ID) {
            this.FILE_UPLOAD_INFO_ID = FILE_UPLOAD_INFO_ID;
        }

        public String getORG_NAME() {
            return ORG_NAME;
        }

        public void setORG_NAME(String ORG_NAME) {
            this.ORG_NAME = ORG_NAME;
        }

        public String getPHONE() {
            return PHONE;
        }

        public void setPHONE(String PHONE) {
            this.PHONE = PHONE;
        }

        public String getADDRESS() {
            return ADDRESS;
        }

        public void setADDRESS(String ADDRESS) {
            this.ADDRESS = ADDRESS;
        }

        public String getDEALER_CODE() {
            return DEALER_CODE;
        }

        public void setDEALER_CODE(String DEALER_CODE) {
            this.DEALER_CODE = DEALER_CODE;
        }

        public String getDEALER_NAME() {
            return DEALER_NAME;
        }

        public void setDEALER_NAME(String DEALER_NAME) {
            this.DEALER_NAME = DEALER_NAME;
        }

        public String getEMPLOYEE_NAME() {
            return EMPLOYEE_NAME;
        }

        public void setEMPLOYEE_NAME(String EMPLOYEE_NAME) {
            this.EMPLOYEE_NAME = EMPLOYEE_NAME;
        }

        public String getHOT_LINE() {
            return HOT_LINE;
        }

        public void setHOT_LINE(String HOT_LINE) {
            this.HOT_LINE = HOT_LINE;
        }
    }
}
