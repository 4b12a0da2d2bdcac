/*
 * Holds a count and a list of records, each record a ClueWaitFollowListPojo. Both the outer bean
 * and the nested type are plain mutable holders with no logic. Every getter returns the stored
 * field and every setter overwrites it, with no checks, no copies and no defaults beyond Java's
 * own: 0 for numbers and null for strings and the list. Nothing ties total to rows.size(), so the
 * two can disagree, and only rows shows what is actually present. Neither class implements
 * Serializable.
 */
package com.project.baselibrary.network.netpojo;

import java.util.List;

public class ClueWaitFollowListBean {

    /**
     * Reads 0 until setTotal runs, the same as a real count of zero, so a zero here does not by
     * itself show that the bean was ever filled.
     */
    private int total;
    /**
     * Null until setRows is called; an empty list and a missing list are different states, and
     * callers must tell them apart before iterating.
     */
    private List<ClueWaitFollowListPojo> rows;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Returns the stored list itself, so any change a caller makes to it is seen by every later
     * reader of this bean.
     */
    public List<ClueWaitFollowListPojo> getRows() {
        return rows;
    }

    /**
     * Keeps the given reference without copying, so later edits to the caller's list show through
     * here; passing null clears the rows.
     */
    public void setRows(List<ClueWaitFollowListPojo> rows) {
        this.rows = rows;
    }

    /**
     * One element of rows: a flat set of strings, ints and longs, each with a plain getter and
     * setter and no behaviour of its own. Being static, it can be created without an outer
     * ClueWaitFollowListBean instance.
     */
    public static class ClueWaitFollowListPojo {

        private String DEALER_CODE;
        private String CLUE_RECORD_ID;
        private String CLUE_CUS_SOURCE;
        /**
         * The field, its getter and its setter all use the spelling ClUE_NO with a lower-case l. A
         * rename has to change all three together, and any code that reaches the field by name
         * must match that spelling exactly.
         */
        private String ClUE_NO;
        /**
         * This and the other long date or time fields keep a raw number whose unit this class does
         * not fix. An unset one reads as 0, which cannot be told apart from a real 0.
         */
        private long CLUE_CREATED_DATE;
        private long INVITE_DATE;
        private String CUSTOMER_NO;
        private String TELEMARK_ORGANIZATION;
        private String TELEMARK_CONSULTANT;
        private long TELEMARK_ALLOT_DATE;
        private String CUSTOMER_NAME;
        /**
         * An int code with no range check; any value, including negatives, is stored as given, and
         * 0 is both the default and a possible real value.
         */
        private int GENDER;
        private String MOBILE_PHONE;
        private String E_MAIL;
        private String QQ;
        private String CONSULTANT;
        private long CONSULTANT_ALLOT_DATE;
        private String CONSULTANT_ORGANIZATION;
        /**
         * Stored as an int, so a missing value cannot be null and reads as 0.
         */
        private int INVITE_RESULT;
        private String ORGANIZATION_ID;
        private String CREATED_BY;
        private String CLUE_CUS_SOURCE_NEW;
        private String CUS_SOURCE;
        private String MODEL_NAME;
        private String SERIES_NAME;
        private String BRAND_NAME;
        /**
         * An int here, while CueDefeat keeps a field of the same name as a String, so moving
         * values between the two needs an explicit conversion.
         */
        private int INTENT_LEVEL;
        /**
         * Unlike the int IS_VALID_ fields around it, this one is a String, so it can be null and
         * must be compared with equals rather than ==.
         */
        private String IS_VALID_CONSULTANT;
        /**
         * Like IS_VALID_CLUE, IS_VALID_ARRIVAL and IS_VALID_TELEMARK below, this is an int flag
         * whose allowed values are not checked here.
         */
        private int IS_VALID_INVITE;
        private String EMPLOYEE_NO;
        private String EMPLOYEE_NAME;
        private long VISIT_TIME;
        private long INVITE_IN_DATE;
        /**
         * A String rather than a boolean or an int, so null, empty text and any other text are all
         * possible values.
         */
        private String IS_CREATE_POTECUS;
        private String REMARK;
        private int IS_VALID_CLUE;
        private int IS_VALID_ARRIVAL;
        private int IS_VALID_TELEMARK;

        public String getDEALER_CODE() {
            return DEALER_CODE;
        }

        public void setDEALER_CODE(String DEALER_CODE) {
            this.DEALER_CODE = DEALER_CODE;
        }

        public String getCLUE_RECORD_ID() {
            return CLUE_RECORD_ID;
        }

        public void setCLUE_RECORD_ID(String CLUE_RECORD_ID) {
            this.CLUE_RECORD_ID = CLUE_RECORD_ID;
        }

        public String getCLUE_CUS_SOURCE() {
            return CLUE_CUS_SOURCE;
        }

        public void setCLUE_CUS_SOURCE(String CLUE_CUS_SOURCE) {
            this.CLUE_CUS_SOURCE = CLUE_CUS_SOURCE;
        }

        public String getClUE_NO() {
            return ClUE_NO;
        }

        public void setClUE_NO(String ClUE_NO) {
            this.ClUE_NO = ClUE_NO;
        }

        /**
         * Returns the raw number as stored; no conversion to a date object is done here.
         */
        public long getCLUE_CREATED_DATE() {
            return CLUE_CREATED_DATE;
        }

        public void setCLUE_CREATED_DATE(long CLUE_CREATED_DATE) {
            this.CLUE_CREATED_DATE = CLUE_CREATED_DATE;
        }

        public long getINVITE_DATE() {
            return INVITE_DATE;
        }

        public void setINVITE_DATE(long INVITE_DATE) {
            this.INVITE_DATE = INVITE_DATE;
        }

        public String getCUSTOMER_NO() {
            return CUSTOMER_NO;
        }

        public void setCUSTOMER_NO(String CUSTOMER_NO) {
            this.CUSTOMER_NO = CUSTOMER_NO;
        }

        public String getTELEMARK_ORGANIZATION() {
            return TELEMARK_ORGANIZATION;
        }

        public void setTELEMARK_ORGANIZATION(String TELEMARK_ORGANIZATION) {
            this.TELEMARK_ORGANIZATION = TELEMARK_ORGANIZATION;
        }

        public String getTELEMARK_CONSULTANT() {
            return TELEMARK_CONSULTANT;
        }

        public void setTELEMARK_CONSULTANT(String TELEMARK_CONSULTANT) {
            this.TELEMARK_CONSULTANT = TELEMARK_CONSULTANT;
        }

        public long getTELEMARK_ALLOT_DATE() {
            return TELEMARK_ALLOT_DATE;
        }

        public void setTELEMARK_ALLOT_DATE(long TELEMARK_ALLOT_DATE) {
            this.TELEMARK_ALLOT_DATE = TELEMARK_ALLOT_DATE;
        }

        public String getCUSTOMER_NAME() {
            return CUSTOMER_NAME;
        }

        public void setCUSTOMER_NAME(String CUSTOMER_NAME) {
            this.CUSTOMER_NAME = CUSTOMER_NAME;
        }

        public int getGENDER() {
            return GENDER;
        }

        public void setGENDER(int GENDER) {
            this.GENDER = GENDER;
        }

        public String getMOBILE_PHONE() {
            return MOBILE_PHONE;
        }

        public void setMOBILE_PHONE(String MOBILE_PHONE) {
            this.MOBILE_PHONE = MOBILE_PHONE;
        }

        public String getE_MAIL() {
            return E_MAIL;
        }

        public void setE_MAIL(String E_MAIL) {
            this.E_MAIL = E_MAIL;
        }

        public String getQQ() {
            return QQ;
        }

        public void setQQ(String QQ) {
            this.QQ = QQ;
        }

        public String getCONSULTANT() {
            return CONSULTANT;
        }

        public void setCONSULTANT(String CONSULTANT) {
            this.CONSULTANT = CONSULTANT;
        }

        public long getCONSULTANT_ALLOT_DATE() {
            return CONSULTANT_ALLOT_DATE;
        }

        public void setCONSULTANT_ALLOT_DATE(long CONSULTANT_ALLOT_DATE) {
            this.CONSULTANT_ALLOT_DATE = CONSULTANT_ALLOT_DATE;
        }

        public String getCONSULTANT_ORGANIZATION() {
            return CONSULTANT_ORGANIZATION;
        }

        public void setCONSULTANT_ORGANIZATION(String CONSULTANT_ORGANIZATION) {
            this.CONSULTANT_ORGANIZATION = CONSULTANT_ORGANIZATION;
        }

        public int getINVITE_RESULT() {
            return INVITE_RESULT;
        }

        public void setINVITE_RESULT(int INVITE_RESULT) {
            this.INVITE_RESULT = INVITE_RESULT;
        }

        public String getORGANIZATION_ID() {
            return ORGANIZATION_ID;
        }

        public void setORGANIZATION_ID(String ORGANIZATION_ID) {
            this.ORGANIZATION_ID = ORGANIZATION_ID;
        }

        public String getCREATED_BY() {
            return CREATED_BY;
        }

        public void setCREATED_BY(String CREATED_BY) {
            this.CREATED_BY = CREATED_BY;
        }

        public String getCLUE_CUS_SOURCE_NEW() {
            return CLUE_CUS_SOURCE_NEW;
        }

        public void setCLUE_CUS_SOURCE_NEW(String CLUE_CUS_SOURCE_NEW) {
            this.CLUE_CUS_SOURCE_NEW = CLUE_CUS_SOURCE_NEW;
        }

        public String getCUS_SOURCE() {
            return CUS_SOURCE;
        }

        public void setCUS_SOURCE(String CUS_SOURCE) {
            this.CUS_SOURCE = CUS_SOURCE;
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

        public String getBRAND_NAME() {
            return BRAND_NAME;
        }

        public void setBRAND_NAME(String BRAND_NAME) {
            this.BRAND_NAME = BRAND_NAME;
        }

        public int getINTENT_LEVEL() {
            return INTENT_LEVEL;
        }

        public void setINTENT_LEVEL(int INTENT_LEVEL) {
            this.INTENT_LEVEL = INTENT_LEVEL;
        }

        /**
         * Returns null when the value was never set, unlike the int flag getters, which return 0.
         */
        public String getIS_VALID_CONSULTANT() {
            return IS_VALID_CONSULTANT;
        }

        public void setIS_VALID_CONSULTANT(String IS_VALID_CONSULTANT) {
            this.IS_VALID_CONSULTANT = IS_VALID_CONSULTANT;
        }

        public int getIS_VALID_INVITE() {
            return IS_VALID_INVITE;
        }

        public void setIS_VALID_INVITE(int IS_VALID_INVITE) {
            this.IS_VALID_INVITE = IS_VALID_INVITE;
        }

        public String getEMPLOYEE_NO() {
            return EMPLOYEE_NO;
        }

        public void setEMPLOYEE_NO(String EMPLOYEE_NO) {
            this.EMPLOYEE_NO = EMPLOYEE_NO;
        }

        public String getEMPLOYEE_NAME() {
            return EMPLOYEE_NAME;
        }

        public void setEMPLOYEE_NAME(String EMPLOYEE_NAME) {
            this.EMPLOYEE_NAME = EMPLOYEE_NAME;
        }

        public long getVISIT_TIME() {
            return VISIT_TIME;
        }

        public void setVISIT_TIME(long VISIT_TIME) {
            this.VISIT_TIME = VISIT_TIME;
        }

        public long getINVITE_IN_DATE() {
            return INVITE_IN_DATE;
        }

        public void setINVITE_IN_DATE(long INVITE_IN_DATE) {
            this.INVITE_IN_DATE = INVITE_IN_DATE;
        }

        public String getIS_CREATE_POTECUS() {
            return IS_CREATE_POTECUS;
        }

        public void setIS_CREATE_POTECUS(String IS_CREATE_POTECUS) {
            this.IS_CREATE_POTECUS = IS_CREATE_POTECUS;
        }

        public String getREMARK() {
            return REMARK;
        }

        public void setREMARK(String REMARK) {
            this.REMARK = REMARK;
        }

        public int getIS_VALID_CLUE() {
            return IS_VALID_CLUE;
        }

        public void setIS_VALID_CLUE(int IS_VALID_CLUE) {
            this.IS_VALID_CLUE = IS_VALID_CLUE;
        }

        public int getIS_VALID_ARRIVAL() {
            return IS_VALID_ARRIVAL;
        }

        public void setIS_VALID_ARRIVAL(int IS_VALID_ARRIVAL) {
            this.IS_VALID_ARRIVAL = IS_VALID_ARRIVAL;
        }

        public int getIS_VALID_TELEMARK() {
            return IS_VALID_TELEMARK;
        }

        /**
         * Overwrites the flag with no check, so a later call simply replaces an earlier one.
         */
        public void setIS_VALID_TELEMARK(int IS_VALID_TELEMARK) {
            this.IS_VALID_TELEMARK = IS_VALID_TELEMARK;
        }
    }
}
