/*
 * Holds a customer-detail result as plain mutable data: a success flag, a message and a DataBean
 * payload that groups one BaseInfoBean record with five lists of nested record types. Every class
 * here only stores and returns values through paired getters and setters, with no validation,
 * conversion or derived values, so fields can be filled and read in any order. Setters keep the
 * exact references they are given, lists included, so a caller that later changes a list it passed
 * in changes what the getter returns. Fields without initializers start as null, false or zero per
 * Java defaults, while some counters and strings are given 0 or the empty string up front.
 */
package com.galnovex.baojun.appbasis.network.bean;

import java.util.List;

/**
 * Top-level holder whose three fields are independent of one another; nothing ties status to the
 * presence of data, so a reader must check both the flag and whether getData returns null before
 * walking into the nested records.
 */
public class CusDetailBean {

    /**
     * Primitive boolean, so an instance whose status was never set reads as false rather than as
     * an unknown value.
     */
    private boolean status;
    /**
     * Held as given; it may be null when never set, and no check is made on its content.
     */
    private String msg;
    /**
     * Starts as null and stays so until setData is called, so every chained call through getData
     * needs a null check first.
     */
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the stored reference itself, so changes made through the returned DataBean are seen
     * by any other holder of this response.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the whole payload in one step; passing null is accepted and makes later getData
     * calls return null again.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Groups one base record with five lists; each of the six members is set separately, so any of
     * them can be null while others are filled, and an empty list is a different state from a null
     * one.
     */
    public static class DataBean {

        private BaseInfoBean baseInfo;
        /**
         * Stored by reference; getIntentCarsList hands back this same list object, so callers
         * should copy it before changing it if other readers share the response.
         */
        private List<IntentCarsListBean> intentCarsList;
        private List<SourseListBean> sourseList;
        private List<HistoryListBean> historyList;
        private List<DriveListBean> driveList;
        private List<QuoteListBean> quoteList;

        public BaseInfoBean getBaseInfo() {
            return baseInfo;
        }

        public void setBaseInfo(BaseInfoBean baseInfo) {
            this.baseInfo = baseInfo;
        }

        /**
         * Returns null when no list was set, so iterating over it directly without a check would
         * throw a NullPointerException.
         */
        public List<IntentCarsListBean> getIntentCarsList() {
            return intentCarsList;
        }

        public void setIntentCarsList(List<IntentCarsListBean> intentCarsList) {
            this.intentCarsList = intentCarsList;
        }

        public List<SourseListBean> getSourseList() {
            return sourseList;
        }

        public void setSourseList(List<SourseListBean> sourseList) {
            this.sourseList = sourseList;
        }

        public List<HistoryListBean> getHistoryList() {
            return historyList;
        }

        public void setHistoryList(List<HistoryListBean> historyList) {
            this.historyList = historyList;
        }

        public List<DriveListBean> getDriveList() {
            return driveList;
        }

        public void setDriveList(List<DriveListBean> driveList) {
            this.driveList = driveList;
        }

        public List<QuoteListBean> getQuoteList() {
            return quoteList;
        }

        public void setQuoteList(List<QuoteListBean> quoteList) {
            this.quoteList = quoteList;
        }
    }

    /**
     * Flat record of base fields and counters; mixes String identifiers, a long CREATED_AT, int
     * counters and a few camelCase fields, each reachable only through its own accessor pair.
     * Nothing links the counters to each other or to the lists in DataBean, so they can disagree
     * with, for example, the size of the history or drive lists.
     */
    public static class BaseInfoBean {
        private String DEALER_CODE;
        private String POTENTIAL_CUSTOMERS_ID;
        private String POTENTIAL_CUSTOMER_NO;
        private String CLUE_RECORD_ID;
        private String EMPLOYEE_ID;
        private String EMPLOYEE_NAME;
        /**
         * A long here, while QuoteListBean keeps its CREATED_AT as a String, so values from the
         * two classes cannot be compared or sorted together without converting one side.
         */
        private long CREATED_AT;
        private String CUSTOMER_NAME;
        private String INTENT_LEVEL;
        /**
         * Primitive int, so an unset value reads 0 and cannot be told apart from a stored 0.
         */
        private int GENDER;
        private String PROVINCE;
        private String CITY;
        private String MOBILE_PHONE;
        /**
         * The ten counters from FOLLOW_NUMBER to DEAL_NUMBER are explicitly set to 0, the same as
         * Java's int default, so an unset counter reads 0; summing them, e.g. 2 + 1 + 0 + ...
         * gives the same total whether a zero was stored or never set.
         */
        private int FOLLOW_NUMBER = 0;
        private int ARRIVE_NUMBER = 0;
        private int TESTDRIVE_NUMBER = 0;
        private int QUOTE_NUMBER = 0;
        private int HANDSEL_NUMBER = 0;
        private int ORDER_NUMBER = 0;
        private int MATCH_NUMBER = 0;//配车
        private int BALANCE_NUMBER = 0;//付尾款
        private int PAY_NUMBER = 0;//按揭
        private int DEAL_NUMBER = 0;//交车
        /**
         * Plain String with no trimming or length limit; it may be null when never set.
         */
        private String REMARK;
        /**
         * Named in camelCase unlike the uppercase fields around it, and has its own accessor pair
         * getMsgTemplate and setMsgTemplate.
         */
        private String msgTemplate;
        /**
         * Starts as the empty string, so getCollisionCustoemrId returns "" rather than null on a
         * fresh instance; setCollisionCustoemrId can still store null, after which the getter
         * returns null.
         */
        private String collisionCustoemrId = "";

        public String getCollisionCustoemrId() {
            return collisionCustoemrId;
        }

        /**
         * Assigns without a null check, so the empty-string starting value is only kept until this
         * is first called.
         */
        public void setCollisionCustoemrId(String collisionCustoemrId) {
            this.collisionCustoemrId = collisionCustoemrId;
        }

        public int getMATCH_NUMBER() {
            return MATCH_NUMBER;
        }

        public void setMATCH_NUMBER(int MATCH_NUMBER) {
            this.MATCH_NUMBER = MATCH_NUMBER;
        }

        public int getBALANCE_NUMBER() {
            return BALANCE_NUMBER;
        }

        public void setBALANCE_NUMBER(int BALANCE_NUMBER) {
            this.BALANCE_NUMBER = BALANCE_NUMBER;
        }

        public int getPAY_NUMBER() {
            return PAY_NUMBER;
        }

        public void setPAY_NUMBER(int PAY_NUMBER) {
            this.PAY_NUMBER = PAY_NUMBER;
        }

        public int getFOLLOW_NUMBER() {
            return FOLLOW_NUMBER;
        }

        public void setFOLLOW_NUMBER(int FOLLOW_NUMBER) {
            this.FOLLOW_NUMBER = FOLLOW_NUMBER;
        }

        public int getTESTDRIVE_NUMBER() {
            return TESTDRIVE_NUMBER;
        }

        public void setTESTDRIVE_NUMBER(int TESTDRIVE_NUMBER) {
            this.TESTDRIVE_NUMBER = TESTDRIVE_NUMBER;
        }

        public int getQUOTE_NUMBER() {
            return QUOTE_NUMBER;
        }

        public void setQUOTE_NUMBER(int QUOTE_NUMBER) {
            this.QUOTE_NUMBER = QUOTE_NUMBER;
        }

        public int getHANDSEL_NUMBER() {
            return HANDSEL_NUMBER;
        }

        public void setHANDSEL_NUMBER(int HANDSEL_NUMBER) {
            this.HANDSEL_NUMBER = HANDSEL_NUMBER;
        }

        public int getORDER_NUMBER() {
            return ORDER_NUMBER;
        }

        public void setORDER_NUMBER(int ORDER_NUMBER) {
            this.ORDER_NUMBER = ORDER_NUMBER;
        }

        public int getARRIVE_NUMBER() {
            return ARRIVE_NUMBER;
        }

        public void setARRIVE_NUMBER(int ARRIVE_NUMBER) {
            this.ARRIVE_NUMBER = ARRIVE_NUMBER;
        }

        public String getCITY() {
            return CITY;
        }

        public void setCITY(String CITY) {
            this.CITY = CITY;
        }

        public String getCLUE_RECORD_ID() {
            return CLUE_RECORD_ID;
        }

        public void setCLUE_RECORD_ID(String CLUE_RECORD_ID) {
            this.CLUE_RECORD_ID = CLUE_RECORD_ID;
        }

        public long getCREATED_AT() {
            return CREATED_AT;
        }

        public void setCREATED_AT(long CREATED_AT) {
            this.CREATED_AT = CREATED_AT;
        }

        public String getCUSTOMER_NAME() {
            return CUSTOMER_NAME;
        }

        public void setCUSTOMER_NAME(String CUSTOMER_NAME) {
            this.CUSTOMER_NAME = CUSTOMER_NAME;
        }

        public int getDEAL_NUMBER() {
            return DEAL_NUMBER;
        }

        public void setDEAL_NUMBER(int DEAL_NUMBER) {
            this.DEAL_NUMBER = DEAL_NUMBER;
        }

        public String getDEALER_CODE() {
            return DEALER_CODE;
        }

        public void setDEALER_CODE(String DEALER_CODE) {
            this.DEALER_CODE = DEALER_CODE;
        }

        public String getEMPLOYEE_ID() {
            return EMPLOYEE_ID;
        }

        public void setEMPLOYEE_ID(String EMPLOYEE_ID) {
            this.EMPLOYEE_ID = EMPLOYEE_ID;
        }

        public String getEMPLOYEE_NAME() {
            return EMPLOYEE_NAME;
        }

        public void setEMPLOYEE_NAME(String EMPLOYEE_NAME) {
            this.EMPLOYEE_NAME = EMPLOYEE_NAME;
        }

        public int getGENDER() {
            return GENDER;
        }

        public void setGENDER(int GENDER) {
            this.GENDER = GENDER;
        }

        public String getINTENT_LEVEL() {
            return INTENT_LEVEL;
        }

        public void setINTENT_LEVEL(String INTENT_LEVEL) {
            this.INTENT_LEVEL = INTENT_LEVEL;
        }

        public String getMOBILE_PHONE() {
            return MOBILE_PHONE;
        }

        public void setMOBILE_PHONE(String MOBILE_PHONE) {
            this.MOBILE_PHONE = MOBILE_PHONE;
        }

        public String getMsgTemplate() {
            return msgTemplate;
        }

        public void setMsgTemplate(String msgTemplate) {
            this.msgTemplate = msgTemplate;
        }

        public String getPOTENTIAL_CUSTOMER_NO() {
            return POTENTIAL_CUSTOMER_NO;
        }

        public void setPOTENTIAL_CUSTOMER_NO(String POTENTIAL_CUSTOMER_NO) {
            this.POTENTIAL_CUSTOMER_NO = POTENTIAL_CUSTOMER_NO;
        }

        public String getPOTENTIAL_CUSTOMERS_ID() {
            return POTENTIAL_CUSTOMERS_ID;
        }

        public void setPOTENTIAL_CUSTOMERS_ID(String POTENTIAL_CUSTOMERS_ID) {
            this.POTENTIAL_CUSTOMERS_ID = POTENTIAL_CUSTOMERS_ID;
        }

        public String getPROVINCE() {
            return PROVINCE;
        }

        public void setPROVINCE(String PROVINCE) {
            this.PROVINCE = PROVINCE;
        }

        public String getREMARK() {
            return REMARK;
        }

        public void setREMARK(String REMARK) {
            this.REMARK = REMARK;
        }

    }

    /**
     * Record of eleven String fields, all null until set; even QUOTED_PRICE and IS_MAIN_INTENT are
     * Strings, so any numeric use or flag test must parse or compare the text and handle null
     * first.
     */
    public static class IntentCarsListBean {

        private String BRAND_NAME;
        private String CONFIG_NAME;
        /**
         * A String rather than a boolean, so checking it means comparing text; an unset value is
         * null, not false.
         */
        private String IS_MAIN_INTENT;
        /**
         * Kept as text; arithmetic on it needs parsing, which would fail on null or non-numeric
         * content.
         */
        private String QUOTED_PRICE;
        private String INTENT_SERIES_ID;
        private String INTENT_BRAND_ID;
        private String MODEL_NAME;
        private String DEALER_CODE;
        private String INTENT_PACKAGE_ID;
        private String INTENT_MODEL_ID;
        private String SERIES_NAME;

        public String getBRAND_NAME() {
            return BRAND_NAME;
        }

        public void setBRAND_NAME(String BRAND_NAME) {
            this.BRAND_NAME = BRAND_NAME;
        }

        public String getCONFIG_NAME() {
            return CONFIG_NAME;
        }

        public void setCONFIG_NAME(String CONFIG_NAME) {
            this.CONFIG_NAME = CONFIG_NAME;
        }

        public String getDEALER_CODE() {
            return DEALER_CODE;
        }

        public void setDEALER_CODE(String DEALER_CODE) {
            this.DEALER_CODE = DEALER_CODE;
        }

        public String getINTENT_BRAND_ID() {
            return INTENT_BRAND_ID;
        }

        public void setINTENT_BRAND_ID(String INTENT_BRAND_ID) {
            this.INTENT_BRAND_ID = INTENT_BRAND_ID;
        }

        public String getINTENT_MODEL_ID() {
            return INTENT_MODEL_ID;
        }

        public void setINTENT_MODEL_ID(String INTENT_MODEL_ID) {
            this.INTENT_MODEL_ID = INTENT_MODEL_ID;
        }

        public String getINTENT_PACKAGE_ID() {
            return INTENT_PACKAGE_ID;
        }

        public void setINTENT_PACKAGE_ID(String INTENT_PACKAGE_ID) {
            this.INTENT_PACKAGE_ID = INTENT_PACKAGE_ID;
        }

        public String getINTENT_SERIES_ID() {
            return INTENT_SERIES_ID;
        }

        public void setINTENT_SERIES_ID(String INTENT_SERIES_ID) {
            this.INTENT_SERIES_ID = INTENT_SERIES_ID;
        }

        public String getIS_MAIN_INTENT() {
            return IS_MAIN_INTENT;
        }

        public void setIS_MAIN_INTENT(String IS_MAIN_INTENT) {
            this.IS_MAIN_INTENT = IS_MAIN_INTENT;
        }

        public String getMODEL_NAME() {
            return MODEL_NAME;
        }

        public void setMODEL_NAME(String MODEL_NAME) {
            this.MODEL_NAME = MODEL_NAME;
        }

        public String getQUOTED_PRICE() {
            return QUOTED_PRICE;
        }

        public void setQUOTED_PRICE(String QUOTED_PRICE) {
            this.QUOTED_PRICE = QUOTED_PRICE;
        }

        public String getSERIES_NAME() {
            return SERIES_NAME;
        }

        public void setSERIES_NAME(String SERIES_NAME) {
            this.SERIES_NAME = SERIES_NAME;
        }
    }

    /**
     * Record of eight String fields, all null until set; DEALER_ID and DEALER_CODE use uppercase
     * names while the other six use camelCase, and each has its own matching accessor pair.
     */
    public static class SourseListBean {

        private String DEALER_ID;
        private String DEALER_CODE;
        private String clue;
        private String clueType;
        private String brandName;
        private String seriesName;
        private String remark;
        /**
         * A String, unlike the long time fields in BaseInfoBean and HistoryListBean, so ordering
         * records by it compares text rather than numbers.
         */
        private String time;

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public String getClue() {
            return clue;
        }

        public void setClue(String clue) {
            this.clue = clue;
        }

        public String getClueType() {
            return clueType;
        }

        public void setClueType(String clueType) {
            this.clueType = clueType;
        }

        public String getDEALER_CODE() {
            return DEALER_CODE;
        }

        public void setDEALER_CODE(String DEALER_CODE) {
            this.DEALER_CODE = DEALER_CODE;
        }

        public String getDEALER_ID() {
            return DEALER_ID;
        }

        public void setDEALER_ID(String DEALER_ID) {
            this.DEALER_ID = DEALER_ID;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getSeriesName() {
            return seriesName;
        }

        public void setSeriesName(String seriesName) {
            this.seriesName = seriesName;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

    }

    /**
     * Record mixing two long dates, one int mode and many Strings; the long and int fields read 0
     * when unset while the unset Strings read null, apart from RECORD_URL.
     */
    public static class HistoryListBean {

        /**
         * Both FACT_ACTION_DATE and PLAN_ACTION_DATE are longs that read 0 when never set, so a 0
         * here may mean unset rather than a real value.
         */
        private long FACT_ACTION_DATE;
        private String FACT_ACTION_MODE_NAME;
        private String LOSE_REASON;
        private long PLAN_ACTION_DATE;
        private String DEALER_CODE;
        private String FACT_INTENT_LEVEL_NAME;
        /**
         * Held as an int while PLAN_ACTION_MODE is a String, so comparing the planned mode with
         * the actual one needs a conversion on one side.
         */
        private int FACT_ACTION_MODE;
        private String FACT_INTENT_LEVEL;
        private String ORIGINAL_LEVEL;
        private String PLAN_ACTION_MODE;
        private String CONSULTANT;
        private String SCENE;
        private String ACTION_ID;
        private String ACTIONED_REMARK;
        private String EMPLOYEE_NAME;
        private String FOLLOW_PHASE_NAME;
        /**
         * Lowercase names with accessors getReview_type and getReview_result, unlike the uppercase
         * fields around them.
         */
        private String review_type;
        private String review_result;
        /**
         * RECORD_URL starts as "" and TALK_TIME as 0, so a fresh instance yields an empty string
         * and zero instead of null; a later setRECORD_URL(null) still stores null.
         */
        private String RECORD_URL = "";
        private int TALK_TIME = 0;

        public String getRECORD_URL() {
            return RECORD_URL;
        }

        public void setRECORD_URL(String RECORD_URL) {
            this.RECORD_URL = RECORD_URL;
        }

        public int getTALK_TIME() {
            return TALK_TIME;
        }

        public void setTALK_TIME(int TALK_TIME) {
            this.TALK_TIME = TALK_TIME;
        }

        public String getACTION_ID() {
            return ACTION_ID;
        }

        public void setACTION_ID(String ACTION_ID) {
            this.ACTION_ID = ACTION_ID;
        }

        public String getACTIONED_REMARK() {
            return ACTIONED_REMARK;
        }

        public void setACTIONED_REMARK(String ACTIONED_REMARK) {
            this.ACTIONED_REMARK = ACTIONED_REMARK;
        }

        public String getCONSULTANT() {
            return CONSULTANT;
        }

        public void setCONSULTANT(String CONSULTANT) {
            this.CONSULTANT = CONSULTANT;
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

        public long getFACT_ACTION_DATE() {
            return FACT_ACTION_DATE;
        }

        public void setFACT_ACTION_DATE(long FACT_ACTION_DATE) {
            this.FACT_ACTION_DATE = FACT_ACTION_DATE;
        }

        public int getFACT_ACTION_MODE() {
            return FACT_ACTION_MODE;
        }

        public void setFACT_ACTION_MODE(int FACT_ACTION_MODE) {
            this.FACT_ACTION_MODE = FACT_ACTION_MODE;
        }

        public String getFACT_ACTION_MODE_NAME() {
            return FACT_ACTION_MODE_NAME;
        }

        public void setFACT_ACTION_MODE_NAME(String FACT_ACTION_MODE_NAME) {
            this.FACT_ACTION_MODE_NAME = FACT_ACTION_MODE_NAME;
        }

        public String getFACT_INTENT_LEVEL() {
            return FACT_INTENT_LEVEL;
        }

        public void setFACT_INTENT_LEVEL(String FACT_INTENT_LEVEL) {
            this.FACT_INTENT_LEVEL = FACT_INTENT_LEVEL;
        }

        public String getFACT_INTENT_LEVEL_NAME() {
            return FACT_INTENT_LEVEL_NAME;
        }

        public void setFACT_INTENT_LEVEL_NAME(String FACT_INTENT_LEVEL_NAME) {
            this.FACT_INTENT_LEVEL_NAME = FACT_INTENT_LEVEL_NAME;
        }

        public String getFOLLOW_PHASE_NAME() {
            return FOLLOW_PHASE_NAME;
        }

        public void setFOLLOW_PHASE_NAME(String FOLLOW_PHASE_NAME) {
            this.FOLLOW_PHASE_NAME = FOLLOW_PHASE_NAME;
        }

        public String getLOSE_REASON() {
            return LOSE_REASON;
        }

        public void setLOSE_REASON(String LOSE_REASON) {
            this.LOSE_REASON = LOSE_REASON;
        }

        public String getORIGINAL_LEVEL() {
            return ORIGINAL_LEVEL;
        }

        public void setORIGINAL_LEVEL(String ORIGINAL_LEVEL) {
            this.ORIGINAL_LEVEL = ORIGINAL_LEVEL;
        }

        public long getPLAN_ACTION_DATE() {
            return PLAN_ACTION_DATE;
        }

        public void setPLAN_ACTION_DATE(long PLAN_ACTION_DATE) {
            this.PLAN_ACTION_DATE = PLAN_ACTION_DATE;
        }

        public String getPLAN_ACTION_MODE() {
            return PLAN_ACTION_MODE;
        }

        public void setPLAN_ACTION_MODE(String PLAN_ACTION_MODE) {
            this.PLAN_ACTION_MODE = PLAN_ACTION_MODE;
        }

        public String getReview_result() {
            return review_result;
        }

        public void setReview_result(String review_result) {
            this.review_result = review_result;
        }

        public String getReview_type() {
            return review_type;
        }

        public void setReview_type(String review_type) {
            this.review_type = review_type;
        }

        public String getSCENE() {
            return SCENE;
        }

        public void setSCENE(String SCENE) {
            this.SCENE = SCENE;
        }
    }

    /**
     * The largest record here; time-like values come in two types, longs for CREATED_AT, signTime
     * and plan_date and Strings for DRIVE_LAST_TIME, DRIVE_S_AT and driver_finish_time, so code
     * ordering or comparing them has to handle both.
     */
    public static class DriveListBean {

        private String DEALER_CODE;
        private String ITEM_ID;
        private String CUSTOMER_NAME;
        /**
         * Kept as a String and null until set, so it cannot be compared numerically with the long
         * CREATED_AT without parsing.
         */
        private String DRIVE_LAST_TIME;
        private String PLAN_STATUS;
        /**
         * Long that reads 0 when never set; like the BaseInfoBean field of the same name, it
         * differs in type from QuoteListBean's String CREATED_AT.
         */
        private long CREATED_AT;
        private String DRIVE_S_AT;
        private String BRAND_NAME;
        private String MODEL_NAME;
        private String COMFORT;//舒适度
        private String CONTROLL_ABILITY;//操控能力
        private String PROFESSIONA_LISM;//专业能力
        private String OVER_ALL_EVALTION;//总体评价
        private String MODEL_YEAR;//车辆年限
        /**
         * The four int scores SERVICE_ATTITUDE, PROFESSIONAL_LEVEL, INTELLIGENT_DRIVING and
         * INTERNET_ENTERTAINMENT all start at 0, so an average over them, e.g. (4 + 0 + 0 + 0) / 4
         * = 1, counts unset scores as zeros.
         */
        private int SERVICE_ATTITUDE = 0;//顾问
        private int PROFESSIONAL_LEVEL = 0;//专业
        private int INTELLIGENT_DRIVING = 0;//智能驾驶
        private int INTERNET_ENTERTAINMENT = 0;//互联娱乐
        /**
         * Starts as the empty string, so a fresh instance returns "" rather than null from
         * getEVALUATION_CONTENT.
         */
        private String EVALUATION_CONTENT = "";//评价内容
        /**
         * Long read through getSignTime; returns 0 when never set.
         */
        private long signTime;
        private String DRIVER_TYPE;
        private String CUSTOMER_TYPE;
        private String REMARKS;
        private String EMPLOYEE_NO;
        private String EMPLOYEE_NAME;
        private String pictureUrl;
        /**
         * Kept apart from SERIES_NAME at the end of the class; each has its own accessor pair and
         * setting one leaves the other unchanged, so the two can hold different values.
         */
        private String series;//车系
        private long plan_date;
        /**
         * These six String fields start as the empty string, so their getters return "" on a fresh
         * instance; checks for emptiness should therefore test for both "" and null, as any setter
         * can store null.
         */
        private String testDriverResultUrl = "";
        private String testDriverRouteUrl = "";
        private String driveSat = "";
        private String driver_finish_time = "";
        private String driver_finish_flag = "";
        private String driver_finish_make_code = "";
        /**
         * Int that reads 0 until setTestdrive_status is called, so 0 cannot be told apart from
         * unset.
         */
        private int testdrive_status = 0;
        /**
         * Accessed through getSERIES_NAME and setSERIES_NAME, distinct from getSeries and
         * setSeries for the lowercase series field.
         */
        private String SERIES_NAME;//车系

        public int getTestdrive_status() {
            return testdrive_status;
        }

        public void setTestdrive_status(int testdrive_status) {
            this.testdrive_status = testdrive_status;
        }

        public int getPROFESSIONAL_LEVEL() {
            return PROFESSIONAL_LEVEL;
        }

        public void setPROFESSIONAL_LEVEL(int PROFESSIONAL_LEVEL) {
            this.PROFESSIONAL_LEVEL = PROFESSIONAL_LEVEL;
        }

        public int getINTELLIGENT_DRIVING() {
            return INTELLIGENT_DRIVING;
        }

        public void setINTELLIGENT_DRIVING(int INTELLIGENT_DRIVING) {
            this.INTELLIGENT_DRIVING = INTELLIGENT_DRIVING;
        }

        public int getINTERNET_ENTERTAINMENT() {
            return INTERNET_ENTERTAINMENT;
        }

        public void setINTERNET_ENTERTAINMENT(int INTERNET_ENTERTAINMENT) {
            this.INTERNET_ENTERTAINMENT = INTERNET_ENTERTAINMENT;
        }

        public String getEVALUATION_CONTENT() {
            return EVALUATION_CONTENT;
        }

        public void setEVALUATION_CONTENT(String EVALUATION_CONTENT) {
            this.EVALUATION_CONTENT = EVALUATION_CONTENT;
        }

        public String getDriveSat() {
            return driveSat;
        }

        public void setDriveSat(String driveSat) {
            this.driveSat = driveSat;
        }

        public String getDriver_finish_time() {
            return driver_finish_time;
        }

        public void setDriver_finish_time(String driver_finish_time) {
            this.driver_finish_time = driver_finish_time;
        }

        public String getDriver_finish_flag() {
            return driver_finish_flag;
        }

        public void setDriver_finish_flag(String driver_finish_flag) {
            this.driver_finish_flag = driver_finish_flag;
        }

        public String getDriver_finish_make_code() {
            return driver_finish_make_code;
        }

        public void setDriver_finish_make_code(String driver_finish_make_code) {
            this.driver_finish_make_code = driver_finish_make_code;
        }

        public String getTestDriverResultUrl() {
            return testDriverResultUrl;
        }

        public void setTestDriverResultUrl(String testDriverResultUrl) {
            this.testDriverResultUrl = testDriverResultUrl;
        }

        public String getTestDriverRouteUrl() {
            return testDriverRouteUrl;
        }

        public void setTestDriverRouteUrl(String testDriverRouteUrl) {
            this.testDriverRouteUrl = testDriverRouteUrl;
        }

        public String getMODEL_YEAR() {
            return MODEL_YEAR;
        }

        public void setMODEL_YEAR(String MODEL_YEAR) {
            this.MODEL_YEAR = MODEL_YEAR;
        }

        public String getBRAND_NAME() {
            return BRAND_NAME;
        }

        public void setBRAND_NAME(String BRAND_NAME) {
            this.BRAND_NAME = BRAND_NAME;
        }

        public String getCOMFORT() {
            return COMFORT;
        }

        public void setCOMFORT(String COMFORT) {
            this.COMFORT = COMFORT;
        }

        public String getCONTROLL_ABILITY() {
            return CONTROLL_ABILITY;
        }

        public void setCONTROLL_ABILITY(String CONTROLL_ABILITY) {
            this.CONTROLL_ABILITY = CONTROLL_ABILITY;
        }

        public long getCREATED_AT() {
            return CREATED_AT;
        }

        public void setCREATED_AT(long CREATED_AT) {
            this.CREATED_AT = CREATED_AT;
        }

        public String getCUSTOMER_NAME() {
            return CUSTOMER_NAME;
        }

        public void setCUSTOMER_NAME(String CUSTOMER_NAME) {
            this.CUSTOMER_NAME = CUSTOMER_NAME;
        }

        public String getCUSTOMER_TYPE() {
            return CUSTOMER_TYPE;
        }

        public void setCUSTOMER_TYPE(String CUSTOMER_TYPE) {
            this.CUSTOMER_TYPE = CUSTOMER_TYPE;
        }

        public String getDEALER_CODE() {
            return DEALER_CODE;
        }

        public void setDEALER_CODE(String DEALER_CODE) {
            this.DEALER_CODE = DEALER_CODE;
        }

        public String getDRIVE_LAST_TIME() {
            return DRIVE_LAST_TIME;
        }

        public void setDRIVE_LAST_TIME(String DRIVE_LAST_TIME) {
            this.DRIVE_LAST_TIME = DRIVE_LAST_TIME;
        }

        public String getDRIVE_S_AT() {
            return DRIVE_S_AT;
        }

        public void setDRIVE_S_AT(String DRIVE_S_AT) {
            this.DRIVE_S_AT = DRIVE_S_AT;
        }

        public String getDRIVER_TYPE() {
            return DRIVER_TYPE;
        }

        public void setDRIVER_TYPE(String DRIVER_TYPE) {
            this.DRIVER_TYPE = DRIVER_TYPE;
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

        public String getITEM_ID() {
            return ITEM_ID;
        }

        public void setITEM_ID(String ITEM_ID) {
            this.ITEM_ID = ITEM_ID;
        }

        public String getMODEL_NAME() {
            return MODEL_NAME;
        }

        public void setMODEL_NAME(String MODEL_NAME) {
            this.MODEL_NAME = MODEL_NAME;
        }

        public String getOVER_ALL_EVALTION() {
            return OVER_ALL_EVALTION;
        }

        public void setOVER_ALL_EVALTION(String OVER_ALL_EVALTION) {
            this.OVER_ALL_EVALTION = OVER_ALL_EVALTION;
        }

        public String getPictureUrl() {
            return pictureUrl;
        }

        public void setPictureUrl(String pictureUrl) {
            this.pictureUrl = pictureUrl;
        }

        public long getPlan_date() {
            return plan_date;
        }

        public void setPlan_date(long plan_date) {
            this.plan_date = plan_date;
        }

        public String getPLAN_STATUS() {
            return PLAN_STATUS;
        }

        public void setPLAN_STATUS(String PLAN_STATUS) {
            this.PLAN_STATUS = PLAN_STATUS;
        }

        public String getPROFESSIONA_LISM() {
            return PROFESSIONA_LISM;
        }

        public void setPROFESSIONA_LISM(String PROFESSIONA_LISM) {
            this.PROFESSIONA_LISM = PROFESSIONA_LISM;
        }

        public String getREMARKS() {
            return REMARKS;
        }

        public void setREMARKS(String REMARKS) {
            this.REMARKS = REMARKS;
        }

        public String getSeries() {
            return series;
        }

        public void setSeries(String series) {
            this.series = series;
        }

        public String getSERIES_NAME() {
            return SERIES_NAME;
        }

        public void setSERIES_NAME(String SERIES_NAME) {
            this.SERIES_NAME = SERIES_NAME;
        }

        public int getSERVICE_ATTITUDE() {
            return SERVICE_ATTITUDE;
        }

        public void setSERVICE_ATTITUDE(int SERVICE_ATTITUDE) {
            this.SERVICE_ATTITUDE = SERVICE_ATTITUDE;
        }

        public long getSignTime() {
            return signTime;
        }

        public void setSignTime(long signTime) {
            this.signTime = signTime;
        }
    }


    /**
     * Record of six String fields, all null until set; width and height are text, so any size
     * calculation must parse them, e.g. width "640" and height "480" give an aspect ratio of 640 /
     * 480 only after conversion, and fails on null.
     */
    public static class QuoteListBean {
        /**
         * A String here, unlike the long CREATED_AT in BaseInfoBean and DriveListBean, so mixing
         * these values needs a conversion.
         */
        private String CREATED_AT;
        private String DEALER_CODE;
        private String FILE_ID;
        private String FILE_NAME;
        /**
         * Declared before height but accessed through getWidth and setWidth placed after the
         * height pair; the order of the methods has no effect on behavior.
         */
        private String width;
        private String height;

        public String getCREATED_AT() {
            return CREATED_AT;
        }

        public void setCREATED_AT(String CREATED_AT) {
            this.CREATED_AT = CREATED_AT;
        }

        public String getDEALER_CODE() {
            return DEALER_CODE;
        }

        public void setDEALER_CODE(String DEALER_CODE) {
            this.DEALER_CODE = DEALER_CODE;
        }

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

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public String getWidth() {
            return width;
        }

        public void setWidth(String width) {
            this.width = width;
        }
    }
}
