/*
 * Holds one page of rows: an int total and a list of RowsBean records. Each RowsBean carries
 * review state, contact and vehicle details, planned and actual activity data, several int flags
 * and identifiers, all as strings or ints with no logic. Both classes implement Serializable, so a
 * whole page or a single row can be written through Java serialization. That works only if the
 * list object held in rows is itself a serializable implementation.
 */
package com.project.baselibrary.network.netpojo.mine;

import java.io.Serializable;
import java.util.List;

/**
 * class description:战败受访tab左maincontent的实体类
 */
public class ResponseCusDefeateListTabLeftEntity implements Serializable {


    /**
     * Defaults to 0 and is set separately from rows, so it is not derived from rows.size() and may
     * differ from it.
     */
    private int total;
    /**
     * Null until set. Serializing the outer object also serializes this list and every RowsBean in
     * it, which is why RowsBean must implement Serializable as well.
     */
    private List<RowsBean> rows;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes rows changes
     * this object.
     */
    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * Must stay Serializable, or serializing a page that holds any element fails with
     * NotSerializableException. With no serialVersionUID declared, Java derives one from the
     * class's shape. Adding, removing or retyping a field therefore makes instances serialized
     * earlier fail to deserialize.
     */
    public static class RowsBean implements Serializable{
        /**
         * An unset int reads as 0, which under the values listed here means not yet reviewed. A
         * row built without setting this field therefore looks unreviewed rather than exempt (-1).
         */
        private int review_type; //已审阅：1；未审阅：0；无需审阅：-1
        private String review_Time; //被审阅时间
        private String review_result; //审阅后反馈
        private String review_Person; //被审阅人
        private String CUSTOMER_NAME; //客户名称
        /**
         * Dates in this class are strings, unlike the long date fields of the other beans. No
         * parsing or time-zone handling happens here, and the text is shown or compared exactly as
         * stored.
         */
        private String DEFEAT_DATE; //战败时间
        private String CONSULTANT; //所属顾问
        private String MOBILE_PHONE; //电话
        private String CUSTOMER_TYPE; //潜客类型
        private String INTENT_LEVEL; //意向等级
        private String PLAN_ACTION_MODE; //计划活动方式（中文）
        private String PLAN_ACTION_DATE; //计划活动时间
        private String FACT_ACTION_DATE; //实际活动时间
        private String FACT_ACTION_MODE; //实际活动方式（中文）
        private String EMPLOYEE_NAME; //顾问姓名
        private String EMPLOYEE_NO; //顾问代码
        private String MODEL_NAME;  //车型名称
        private String BRAND_NAME; //品牌名称
        private String SERIES_NAME; //车系名称
        private String CONFIG_NAME; //配置名称
        private String ACTIONED_REMARK; //活动详情
        /**
         * This flag and IS_ORDER are inverted from a usual boolean: 0 means reached and 1 means
         * not reached. An unset int is 0, so on a freshly created RowsBean both IS_BILL and
         * IS_ORDER read as reached.
         */
        private int IS_BILL; //是否到开票？ 0:到达开票；1:没到达开票
        private int IS_ORDER; //是否到订单；0:到达订单；1:没到达订单
        /**
         * No value meaning is stated for this flag or the next, unlike the two above. Both default
         * to 0 when unset.
         */
        private int IS_SHOWROOM; //是否到展厅
        private int IS_TESTDRIVE; //是否到试驾
        private String ACTION_ID; //活动ID
        private String DEALER_CODE; //经销商代码
        private String ORGANIZATION_ID; //组织ID
        private String CUSTOMER_BUSINESS_ID; //战败潜客活动ID
        private String POTENTIAL_CUSTOMERS_ID; //潜客id
        private String POTENTIAL_CUSTOMER_NO; //潜客代码
        /**
         * Held as a String even though the listed codes are numbers. Comparisons must be against
         * text such as "3" and must use equals, not ==, which compares String references.
         */
        private String CUSTOMER_FROM; //潜客来源；3:口碑介绍；4:自来销
        private String INTENT_BRAND_ID; //意向品牌
        private String INTENT_SERIES_ID; //意向车系
        private String INTENT_MODEL_ID; //意向车型
        private String INTENT_PACKAGE_ID; //意向配置
        private String ACTION_STATUS; //状态位
        /**
         * An unset GENDER is 0, which falls outside the listed 1 to 3. Code that maps it to a
         * label needs a fallback for 0 and for any other value.
         */
        private int GENDER;  //性别（男：1；女：2；未知性别：3）
        private String FACT_INTENT_LEVEL; //实际意向等级（中文）
        private String msgTemplate; //短信模板

        /**
         * Returns the raw text, or null if unset. Callers that format or sort by this date must
         * parse it themselves.
         */
        public String getDEFEAT_DATE() {
            return DEFEAT_DATE;
        }

        public void setDEFEAT_DATE(String DEFEAT_DATE) {
            this.DEFEAT_DATE = DEFEAT_DATE;
        }

        public String getACTION_ID() {
            return ACTION_ID;
        }

        public void setACTION_ID(String ACTION_ID) {
            this.ACTION_ID = ACTION_ID;
        }

        public String getACTION_STATUS() {
            return ACTION_STATUS;
        }

        public void setACTION_STATUS(String ACTION_STATUS) {
            this.ACTION_STATUS = ACTION_STATUS;
        }

        public String getACTIONED_REMARK() {
            return ACTIONED_REMARK;
        }

        public void setACTIONED_REMARK(String ACTIONED_REMARK) {
            this.ACTIONED_REMARK = ACTIONED_REMARK;
        }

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

        public String getCONSULTANT() {
            return CONSULTANT;
        }

        public void setCONSULTANT(String CONSULTANT) {
            this.CONSULTANT = CONSULTANT;
        }

        public String getCUSTOMER_BUSINESS_ID() {
            return CUSTOMER_BUSINESS_ID;
        }

        public void setCUSTOMER_BUSINESS_ID(String CUSTOMER_BUSINESS_ID) {
            this.CUSTOMER_BUSINESS_ID = CUSTOMER_BUSINESS_ID;
        }

        public String getCUSTOMER_FROM() {
            return CUSTOMER_FROM;
        }

        public void setCUSTOMER_FROM(String CUSTOMER_FROM) {
            this.CUSTOMER_FROM = CUSTOMER_FROM;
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

        public String getFACT_ACTION_DATE() {
            return FACT_ACTION_DATE;
        }

        public void setFACT_ACTION_DATE(String FACT_ACTION_DATE) {
            this.FACT_ACTION_DATE = FACT_ACTION_DATE;
        }

        public String getFACT_ACTION_MODE() {
            return FACT_ACTION_MODE;
        }

        public void setFACT_ACTION_MODE(String FACT_ACTION_MODE) {
            this.FACT_ACTION_MODE = FACT_ACTION_MODE;
        }

        public String getFACT_INTENT_LEVEL() {
            return FACT_INTENT_LEVEL;
        }

        public void setFACT_INTENT_LEVEL(String FACT_INTENT_LEVEL) {
            this.FACT_INTENT_LEVEL = FACT_INTENT_LEVEL;
        }

        public int getGENDER() {
            return GENDER;
        }

        public void setGENDER(int GENDER) {
            this.GENDER = GENDER;
        }

        public String getINTENT_BRAND_ID() {
            return INTENT_BRAND_ID;
        }

        public void setINTENT_BRAND_ID(String INTENT_BRAND_ID) {
            this.INTENT_BRAND_ID = INTENT_BRAND_ID;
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

        public int getIS_BILL() {
            return IS_BILL;
        }

        public void setIS_BILL(int IS_BILL) {
            this.IS_BILL = IS_BILL;
        }

        public int getIS_ORDER() {
            return IS_ORDER;
        }

        public void setIS_ORDER(int IS_ORDER) {
            this.IS_ORDER = IS_ORDER;
        }

        public int getIS_SHOWROOM() {
            return IS_SHOWROOM;
        }

        public void setIS_SHOWROOM(int IS_SHOWROOM) {
            this.IS_SHOWROOM = IS_SHOWROOM;
        }

        public int getIS_TESTDRIVE() {
            return IS_TESTDRIVE;
        }

        public void setIS_TESTDRIVE(int IS_TESTDRIVE) {
            this.IS_TESTDRIVE = IS_TESTDRIVE;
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

        public String getMsgTemplate() {
            return msgTemplate;
        }

        public void setMsgTemplate(String msgTemplate) {
            this.msgTemplate = msgTemplate;
        }

        public String getORGANIZATION_ID() {
            return ORGANIZATION_ID;
        }

        public void setORGANIZATION_ID(String ORGANIZATION_ID) {
            this.ORGANIZATION_ID = ORGANIZATION_ID;
        }

        public String getPLAN_ACTION_DATE() {
            return PLAN_ACTION_DATE;
        }

        public void setPLAN_ACTION_DATE(String PLAN_ACTION_DATE) {
            this.PLAN_ACTION_DATE = PLAN_ACTION_DATE;
        }

        public String getPLAN_ACTION_MODE() {
            return PLAN_ACTION_MODE;
        }

        public void setPLAN_ACTION_MODE(String PLAN_ACTION_MODE) {
            this.PLAN_ACTION_MODE = PLAN_ACTION_MODE;
        }

        public String getPOTENTIAL_CUSTOMER_NO() {
            return POTENTIAL_CUSTOMER_NO;
        }

        public void setPOTENTIAL_CUSTOMER_NO(String POTENTIAL_CUSTOMER_NO) {
            this.POTENTIAL_CUSTOMER_NO = POTENTIAL_CUSTOMER_NO;
        }

        /**
         * The plural CUSTOMERS in this id's name differs from the singular in
         * POTENTIAL_CUSTOMER_NO. Accessor names follow each field exactly, so both spellings must
         * be kept when renaming.
         */
        public String getPOTENTIAL_CUSTOMERS_ID() {
            return POTENTIAL_CUSTOMERS_ID;
        }

        public void setPOTENTIAL_CUSTOMERS_ID(String POTENTIAL_CUSTOMERS_ID) {
            this.POTENTIAL_CUSTOMERS_ID = POTENTIAL_CUSTOMERS_ID;
        }

        public String getReview_Person() {
            return review_Person;
        }

        public void setReview_Person(String review_Person) {
            this.review_Person = review_Person;
        }

        public String getReview_result() {
            return review_result;
        }

        public void setReview_result(String review_result) {
            this.review_result = review_result;
        }

        public String getReview_Time() {
            return review_Time;
        }

        public void setReview_Time(String review_Time) {
            this.review_Time = review_Time;
        }

        /**
         * Returns 0 both for an unreviewed row and for one where the value was never set. Of the
         * listed values, only -1 marks a row as needing no review.
         */
        public int getReview_type() {
            return review_type;
        }

        public void setReview_type(int review_type) {
            this.review_type = review_type;
        }

        public String getSERIES_NAME() {
            return SERIES_NAME;
        }

        public void setSERIES_NAME(String SERIES_NAME) {
            this.SERIES_NAME = SERIES_NAME;
        }
    }
}
