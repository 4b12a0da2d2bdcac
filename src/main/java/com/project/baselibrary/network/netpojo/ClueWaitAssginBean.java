/*
 * Models a list response in two parts: an int total, and rows, a list of ClueWaitAssginPojo
 * objects that each hold one record's values in plain fields. At both levels the methods only
 * store and return what was set. Nothing derives total from rows, so total and rows.size() can
 * disagree. Unlike BrandsallBean, neither class implements Serializable.
 */
package com.project.baselibrary.network.netpojo;

import java.util.List;

public class ClueWaitAssginBean {

    /**
     * Defaults to 0 when never set. It is not recomputed when rows changes.
     */
    private int total;

    /**
     * Stays null until setRows is called, so callers that iterate it must handle null as well as
     * an empty list.
     */
    private List<ClueWaitAssginPojo> rows;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Returns the stored list reference itself, so changes the caller makes to that list are seen
     * by this object too.
     */
    public List<ClueWaitAssginPojo> getRows() {
        return rows;
    }

    /**
     * Keeps the given reference as is; passing null makes getRows return null again.
     */
    public void setRows(List<ClueWaitAssginPojo> rows) {
        this.rows = rows;
    }

    /**
     * Being static, this nested class can be created without an enclosing ClueWaitAssginBean
     * instance, so rows can be built on their own.
     */
    public static class ClueWaitAssginPojo {

        /**
         * Each field has one getter and one setter, named after it, that do no checks. String
         * fields start as null and numeric fields as 0.
         */
        private String BRAND_NAME;
        private String CUS_SOURCE;
        private String CLUE_CUS_SOURCE;
        /**
         * Date-like values are typed unevenly: CONSULTANT_ALLOT_DATE and INVITE_DATE are Strings,
         * while TELEMARK_ALLOT_DATE and CLUE_CREATED_DATE are longs. Code that reads them must
         * handle each type separately.
         */
        private String CONSULTANT_ALLOT_DATE;
        private long TELEMARK_ALLOT_DATE;
        private long CLUE_CREATED_DATE;
        private String CREATED_BY;
        private String CLUE_RECORD_ID;
        private String CONSULTANT_ORGANIZATION;
        private String CONSULTANT;
        private String CUSTOMER_NAME;
        private String DEALER_CODE;
        private String E_MAIL;
        private String EMPLOYEE_NO;
        /**
         * GENDER and IS_VALID_CLUE are ints, so an absent value reads as 0. The other IS_ fields
         * are Strings and read as null when absent.
         */
        private int GENDER;
        private String INTENT_ID;
        private String INTENT_LEVEL;
        /**
         * INTENT_MODEL_ID and INTENT_SERIES_ID are stored apart from MODEL_NAME and SERIES_NAME,
         * and setting one leaves the others untouched.
         */
        private String INTENT_MODEL_ID;
        private String INTENT_SERIES_ID;
        private String INVITE_DATE;
        private String INVITE_RESULT;
        private String IS_CREATE_POTECUS;
        private String IS_VALID_ARRIVAL;
        private int IS_VALID_CLUE;
        private String IS_VALID_CONSULTANT;
        private String IS_VALID_INVITE;
        private String IS_VALID_TELEMARK;
        private String MOBILE_PHONE;
        private String MODEL_NAME;
        /**
         * ORGANIZATION_ID is a String here, whereas BrandsallBean stores its ORGANIZATION_ID as an
         * int.
         */
        private String ORGANIZATION_ID;
        private String QQ;
        private String REMARK;
        private String SERIES_NAME;
        private String TELEMARK_CONSULTANT;
        private String TELEMARK_ORGANIZATION;
        /**
         * The field keeps its mixed-case spelling ClUE_NO, and its accessors follow that spelling
         * exactly.
         */
        private String ClUE_NO;

        public String getBRAND_NAME() {
            return BRAND_NAME;
        }

        public void setBRAND_NAME(String BRAND_NAME) {
            this.BRAND_NAME = BRAND_NAME;
        }

        public String getCUS_SOURCE() {
            return CUS_SOURCE;
        }

        public void setCUS_SOURCE(String CUS_SOURCE) {
            this.CUS_SOURCE = CUS_SOURCE;
        }

        public String getCLUE_CUS_SOURCE() {
            return CLUE_CUS_SOURCE;
        }

        public void setCLUE_CUS_SOURCE(String CLUE_CUS_SOURCE) {
            this.CLUE_CUS_SOURCE = CLUE_CUS_SOURCE;
        }

        public String getCONSULTANT_ALLOT_DATE() {
            return CONSULTANT_ALLOT_DATE;
        }

        public void setCONSULTANT_ALLOT_DATE(String CONSULTANT_ALLOT_DATE) {
            this.CONSULTANT_ALLOT_DATE = CONSULTANT_ALLOT_DATE;
        }

        /**
         * Returns a primitive long, so an unset value comes back as 0 rather than null.
         */
        public long getTELEMARK_ALLOT_DATE() {
            return TELEMARK_ALLOT_DATE;
        }

        public void setTELEMARK_ALLOT_DATE(long TELEMARK_ALLOT_DATE) {
            this.TELEMARK_ALLOT_DATE = TELEMARK_ALLOT_DATE;
        }

        public long getCLUE_CREATED_DATE() {
            return CLUE_CREATED_DATE;
        }

        public void setCLUE_CREATED_DATE(long CLUE_CREATED_DATE) {
            this.CLUE_CREATED_DATE = CLUE_CREATED_DATE;
        }

        public String getCREATED_BY() {
            return CREATED_BY;
        }

        public void setCREATED_BY(String CREATED_BY) {
            this.CREATED_BY = CREATED_BY;
        }

        public String getCLUE_RECORD_ID() {
            return CLUE_RECORD_ID;
        }

        public void setCLUE_RECORD_ID(String CLUE_RECORD_ID) {
            this.CLUE_RECORD_ID = CLUE_RECORD_ID;
        }

        public String getCONSULTANT_ORGANIZATION() {
            return CONSULTANT_ORGANIZATION;
        }

        public void setCONSULTANT_ORGANIZATION(String CONSULTANT_ORGANIZATION) {
            this.CONSULTANT_ORGANIZATION = CONSULTANT_ORGANIZATION;
        }

        public String getCONSULTANT() {
            return CONSULTANT;
        }

        public void setCONSULTANT(String CONSULTANT) {
            this.CONSULTANT = CONSULTANT;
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

        public String getE_MAIL() {
            return E_MAIL;
        }

        public void setE_MAIL(String E_MAIL) {
            this.E_MAIL = E_MAIL;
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

        public String getINTENT_ID() {
            return INTENT_ID;
        }

        public void setINTENT_ID(String INTENT_ID) {
            this.INTENT_ID = INTENT_ID;
        }

        public String getINTENT_LEVEL() {
            return INTENT_LEVEL;
        }

        public void setINTENT_LEVEL(String INTENT_LEVEL) {
            this.INTENT_LEVEL = INTENT_LEVEL;
        }

        public String getINTENT_MODEL_ID() {
            return INTENT_MODEL_ID;
        }

        public void setINTENT_MODEL_ID(String INTENT_MODEL_ID) {
            this.INTENT_MODEL_ID = INTENT_MODEL_ID;
        }

        public String getINTENT_SERIES_ID() {
            return INTENT_SERIES_ID;
        }

        public void setINTENT_SERIES_ID(String INTENT_SERIES_ID) {
            this.INTENT_SERIES_ID = INTENT_SERIES_ID;
        }

        public String getINVITE_DATE() {
            return INVITE_DATE;
        }

        public void setINVITE_DATE(String INVITE_DATE) {
            this.INVITE_DATE = INVITE_DATE;
        }

        public String getINVITE_RESULT() {
            return INVITE_RESULT;
        }

        public void setINVITE_RESULT(String INVITE_RESULT) {
            this.INVITE_RESULT = INVITE_RESULT;
        }

        public String getIS_CREATE_POTECUS() {
            return IS_CREATE_POTECUS;
        }

        public void setIS_CREATE_POTECUS(String IS_CREATE_POTECUS) {
            this.IS_CREATE_POTECUS = IS_CREATE_POTECUS;
        }

        public String getIS_VALID_ARRIVAL() {
            return IS_VALID_ARRIVAL;
        }

        public void setIS_VALID_ARRIVAL(String IS_VALID_ARRIVAL) {
            this.IS_VALID_ARRIVAL = IS_VALID_ARRIVAL;
        }

        public int getIS_VALID_CLUE() {
            return IS_VALID_CLUE;
        }

        public void setIS_VALID_CLUE(int IS_VALID_CLUE) {
            this.IS_VALID_CLUE = IS_VALID_CLUE;
        }

        public String getIS_VALID_CONSULTANT() {
            return IS_VALID_CONSULTANT;
        }

        public void setIS_VALID_CONSULTANT(String IS_VALID_CONSULTANT) {
            this.IS_VALID_CONSULTANT = IS_VALID_CONSULTANT;
        }

        public String getIS_VALID_INVITE() {
            return IS_VALID_INVITE;
        }

        public void setIS_VALID_INVITE(String IS_VALID_INVITE) {
            this.IS_VALID_INVITE = IS_VALID_INVITE;
        }

        public String getIS_VALID_TELEMARK() {
            return IS_VALID_TELEMARK;
        }

        public void setIS_VALID_TELEMARK(String IS_VALID_TELEMARK) {
            this.IS_VALID_TELEMARK = IS_VALID_TELEMARK;
        }

        /**
         * MOBILE_PHONE is stored as a String, as are E_MAIL and QQ, with no format check, so any
         * text that is set comes back unchanged.
         */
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

        public String getQQ() {
            return QQ;
        }

        public void setQQ(String QQ) {
            this.QQ = QQ;
        }

        /**
         * REMARK is held as free text with no length limit or trimming applied here.
         */
        public String getREMARK() {
            return REMARK;
        }

        public void setREMARK(String REMARK) {
            this.REMARK = REMARK;
        }

        public String getSERIES_NAME() {
            return SERIES_NAME;
        }

        public void setSERIES_NAME(String SERIES_NAME) {
            this.SERIES_NAME = SERIES_NAME;
        }

        public String getTELEMARK_CONSULTANT() {
            return TELEMARK_CONSULTANT;
        }

        public void setTELEMARK_CONSULTANT(String TELEMARK_CONSULTANT) {
            this.TELEMARK_CONSULTANT = TELEMARK_CONSULTANT;
        }

        public String getTELEMARK_ORGANIZATION() {
            return TELEMARK_ORGANIZATION;
        }

        public void setTELEMARK_ORGANIZATION(String TELEMARK_ORGANIZATION) {
            this.TELEMARK_ORGANIZATION = TELEMARK_ORGANIZATION;
        }

        /**
         * Search for this accessor by its exact mixed-case name, since the spelling getCLUE_NO
         * will not match it.
         */
        public String getClUE_NO() {
            return ClUE_NO;
        }

        public void setClUE_NO(String ClUE_NO) {
            this.ClUE_NO = ClUE_NO;
        }
    }
}
