/*
 * Carries a decoded server reply: an int CODE plus a nested YyUserDetailsPojo holding ten String
 * fields, read and written only through plain getters and setters. Both classes are Serializable,
 * so an instance can be passed whole wherever a Serializable value is accepted. The String fields
 * start as empty strings, but result starts as null, so callers must check getResult before
 * reading any nested field.
 */
package com.galnovex.baojun.appbasis.network.bean;

import java.io.Serializable;

public class YyUserDetailsBean implements Serializable {

    /**
     * Starts at 0. No method here checks or interprets it, so its meaning rests with the code that
     * fills and reads this object.
     */
    private int CODE = 0;

    /**
     * Has no initializer and stays null until setResult is called, unlike every String field of
     * the nested class.
     */
    private YyUserDetailsPojo result;

    /**
     * Static nested class, so it holds no reference to an outer YyUserDetailsBean and can be built
     * or serialized on its own.
     */
    public static class YyUserDetailsPojo implements Serializable {

        /**
         * Each field starts as an empty string, so a getter returns an empty string rather than
         * null until a setter runs. The setters store null if they are given null.
         */
        private String ADDRESS = "";
        private String DEALER_CODE = "";
        private String DEALER_NAME = "";
        private String EMPLOYEE_NAME = "";
        private String PHONE = "";
        private String HOT_LINE = "";
        private String ORG_NAME = "";
        private String FILE_ID = "";
        private String FILE_NAME = "";
        private String FILE_UPLOAD_INFO_ID = "";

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


    public YyUserDetailsPojo getResult() {
        return result;
    }

    public void setResult(YyUserDetailsPojo result) {
        this.result = result;
    }

    public int getCODE() {
        return CODE;
    }

    public void setCODE(int CODE) {
        this.CODE = CODE;
    }
}
