/*
 * Holds one sales-information record as many independent, mutable fields. Each field is reached
 * only through a getter and setter pair that stores or returns it as is. Most values are Strings
 * that start non-null. BILL_AMOUNT and FIRST_PAY_AMOUNT are doubles, and CREATED_AT, UPDATED_AT
 * and GIVE_DATE are longs, all starting at zero. Nothing validates, parses or relates fields to
 * each other, so callers own every format and consistency rule. Setters may be called in any order
 * and any number of times; the last value written wins.
 */
package com.galnovex.baojun.appbasis.network.bean;

import java.io.Serializable;

/**
 * Every field is a String, long or double, so the whole record serializes. Because no
 * serialVersionUID is declared, the default one follows the class structure, and adding or
 * removing a field can make older serialized records unreadable.
 */
public class YyOrderSellInfoListPojo implements Serializable {
    /**
     * Like every String field here, this starts non-null and becomes null only if its setter is
     * passed null.
     */
    private String ACT_SALES_ID="";

    private String ADDR="";
    private String ADDR_IN_CARD="";
    private String AGE="";
    private String BEFORE_BRAND="";
    /**
     * The boxed Double is unboxed into the primitive field at construction, so the starting value
     * is 0.0, exactly as if 0 had been written.
     */
    private double BILL_AMOUNT=Double.valueOf(0.00);
    private String BILL_DATE="";
    private String BIRTH="";
    private String BUILD_DATE="";
    /**
     * Code-like values such as this are kept as raw Strings; no list of allowed values is enforced
     * here.
     */
    private String BUY_TYPE="";//购车类型
    private String CERTIFICATE_NO="";//证件号码
    private String CERTIFICATE_TYPE="";//证件类型
    private String CHECK_DATE="";
    /**
     * Since this status is free text, compare it with equals(), because == compares references and
     * can fail for equal text.
     */
    private String CHECK_STATUS="";//审核状态
    private String CHECKER="";//审核人
    private String CITY="";
    private String CITY_IN_CARD="";
    private String CLUE_CHANNEL="";
    private String COMMERCIAL_INSURANCE="";
    private String COMPULSORY_INSURANCE="";
    private String COUNTY="";
    private String COUNTY_IN_CARD="";
    /**
     * A long that starts at 0, so an unset time looks the same as a real value of 0.
     */
    private long CREATED_AT=0;
    private String CREATED_BY="";
    private String CUST_NAME="";//客户姓名
    private String CUST_NO="";//客户编码
    /**
     * YyOrderOnlineListPojo has fields with the same names, including DEALER_CODE, SO_NO,
     * SO_NO_ID, MODEL_NAME and GENDER, but no code here copies values between the two classes.
     */
    private String DEALER_CODE="";//经销商代码

    private String EDUCATION="";//教育程度
    private String EMAIL="";//电子邮箱
    private String EMPLOYEE_NAME="";//销售顾问
    /**
     * The three employee name fields are separate slots: clearing or setting one never shifts a
     * value into another.
     */
    private String EMPLOYEE_NAME2="";//销售顾问2
    private String EMPLOYEE_NAME3="";//销售顾问3
    private String FAMILY_INCOME="";//家庭年收入
    private String FAMILY_SITUATION="";
    /**
     * A double, while LOAN_AMOUNT and INSURANCE_AMOUNT are Strings, so the amount fields need
     * different handling when combined.
     */
    private double FIRST_PAY_AMOUNT=0;
    private String FIXED_TEL="";
    private String GENDER="";
    /**
     * The only date-like field besides CREATED_AT and UPDATED_AT kept as a long; BILL_DATE, BIRTH,
     * BUILD_DATE, CHECK_DATE and SALE_DATE are Strings in whatever format the setter received.
     */
    private long GIVE_DATE=0;
    private String GROUP_CAR_TYPE="";
    private String INDUSTRY="";
    /**
     * Held as text, so arithmetic needs parsing first: for example, "1200.50" read through
     * Double.parseDouble gives 1200.5, and text that is not a number throws NumberFormatException.
     */
    private String INSURANCE_AMOUNT="";
    private String INSURANCE_COMPANY="";
    private String INSURANCE_REMARK="";
    private String INTEREST="";
    private String INTRODUCER="";
    private String INTRODUCER_TEL="";
    private String IS_LIKE_ACTIVITY="";
    private String LICENSE="";
    private String LINK_MAN_NAME="";
    /**
     * LOAN_AMOUNT, LOAN_RATE and LOAN_TERM are all Strings, so no unit, scale or range is implied
     * or checked.
     */
    private String LOAN_AMOUNT="";
    private String LOAN_RATE="";
    private String LOAN_TERM="";
    private String MODEL_NAME="";//车型名称
    private String PAY_TYPE="";//支付方式
    private String PERSON_INCOME="";
    private String POST_CODE="";
    private String POTENTIAL_CUSTOMERS_ID="";
    private String PROFESSION="";//职业
    private String PROVINCE="";
    private String PROVINCE_IN_CARD="";
    private String QQ="";
    private String RIGHT_TIME_AND_ADDR="";
    private String SALE_DATE="";
    private String SALES_MAN="";
    /**
     * SO_NO and SO_NO_ID are set separately, and nothing keeps them in step, so updating one
     * leaves the other unchanged.
     */
    private String SO_NO="";//order_no   订单编号
    private String SO_NO_ID="";
    private String SOURCE_NO="";
    private String SOURCE_TYPE="";
    private String TEL="";
    /**
     * Nothing here keeps UPDATED_AT at or after CREATED_AT; each is written only through its own
     * setter.
     */
    private long UPDATED_AT=0;
    private String UPDATED_BY="";
    private String USE_NATURE="";
    private String VEHICLE_USE="";
    private String VEHICLE_USE_FOR="";
    private String VEHICLE_USE_PLACE="";
    /**
     * Stored without any length or character check.
     */
    private String VIN="";//车辆识别码
    private String VSN="";
    private String WEI_XIN="";



    //1 字段：BRAND_NAME  品牌

    private String BRAND_NAME="";
    //2 字段：SERIES_NAME  车系

    private String SERIES_NAME="";
    //3 字段：COLOR_NAME  颜色

    private String COLOR_NAME="";

    /**
     * A String, not a boolean, so callers must compare it against whatever text the source
     * supplies.
     */
    private String  IS_EDITOR="";

    /**
     * Bean introspection names this property IS_EDITOR, because a name whose first two letters are
     * capitals keeps its case.
     */
    public String getIS_EDITOR() {
        return IS_EDITOR;
    }

    public void setIS_EDITOR(String IS_EDITOR) {
        this.IS_EDITOR = IS_EDITOR;
    }

    /**
     * These accessors sit before the rest, but member order has no effect on behaviour or
     * serialization.
     */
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

    public String getCOLOR_NAME() {
        return COLOR_NAME;
    }

    public void setCOLOR_NAME(String COLOR_NAME) {
        this.COLOR_NAME = COLOR_NAME;
    }

    public String getACT_SALES_ID() {
        return ACT_SALES_ID;
    }

    public void setACT_SALES_ID(String ACT_SALES_ID) {
        this.ACT_SALES_ID = ACT_SALES_ID;
    }

    public String getADDR() {
        return ADDR;
    }

    public void setADDR(String ADDR) {
        this.ADDR = ADDR;
    }

    public String getADDR_IN_CARD() {
        return ADDR_IN_CARD;
    }

    public void setADDR_IN_CARD(String ADDR_IN_CARD) {
        this.ADDR_IN_CARD = ADDR_IN_CARD;
    }

    public String getAGE() {
        return AGE;
    }

    public void setAGE(String AGE) {
        this.AGE = AGE;
    }

    public String getBEFORE_BRAND() {
        return BEFORE_BRAND;
    }

    public void setBEFORE_BRAND(String BEFORE_BRAND) {
        this.BEFORE_BRAND = BEFORE_BRAND;
    }

    /**
     * Returns a primitive, so it never returns null.
     */
    public double getBILL_AMOUNT() {
        return BILL_AMOUNT;
    }

    /**
     * Passing a null Double unboxes it and throws NullPointerException before the field is
     * assigned.
     */
    public void setBILL_AMOUNT(double BILL_AMOUNT) {
        this.BILL_AMOUNT = BILL_AMOUNT;
    }

    public String getBILL_DATE() {
        return BILL_DATE;
    }

    public void setBILL_DATE(String BILL_DATE) {
        this.BILL_DATE = BILL_DATE;
    }

    public String getBIRTH() {
        return BIRTH;
    }

    public void setBIRTH(String BIRTH) {
        this.BIRTH = BIRTH;
    }

    public String getBUILD_DATE() {
        return BUILD_DATE;
    }

    public void setBUILD_DATE(String BUILD_DATE) {
        this.BUILD_DATE = BUILD_DATE;
    }

    public String getBUY_TYPE() {
        return BUY_TYPE;
    }

    public void setBUY_TYPE(String BUY_TYPE) {
        this.BUY_TYPE = BUY_TYPE;
    }

    public String getCERTIFICATE_NO() {
        return CERTIFICATE_NO;
    }

    public void setCERTIFICATE_NO(String CERTIFICATE_NO) {
        this.CERTIFICATE_NO = CERTIFICATE_NO;
    }

    public String getCERTIFICATE_TYPE() {
        return CERTIFICATE_TYPE;
    }

    public void setCERTIFICATE_TYPE(String CERTIFICATE_TYPE) {
        this.CERTIFICATE_TYPE = CERTIFICATE_TYPE;
    }

    public String getCHECK_DATE() {
        return CHECK_DATE;
    }

    public void setCHECK_DATE(String CHECK_DATE) {
        this.CHECK_DATE = CHECK_DATE;
    }

    public String getCHECK_STATUS() {
        return CHECK_STATUS;
    }

    public void setCHECK_STATUS(String CHECK_STATUS) {
        this.CHECK_STATUS = CHECK_STATUS;
    }

    public String getCHECKER() {
        return CHECKER;
    }

    public void setCHECKER(String CHECKER) {
        this.CHECKER = CHECKER;
    }

    public String getCITY() {
        return CITY;
    }

    public void setCITY(String CITY) {
        this.CITY = CITY;
    }

    public String getCITY_IN_CARD() {
        return CITY_IN_CARD;
    }

    public void setCITY_IN_CARD(String CITY_IN_CARD) {
        this.CITY_IN_CARD = CITY_IN_CARD;
    }

    public String getCLUE_CHANNEL() {
        return CLUE_CHANNEL;
    }

    public void setCLUE_CHANNEL(String CLUE_CHANNEL) {
        this.CLUE_CHANNEL = CLUE_CHANNEL;
    }

    public String getCOMMERCIAL_INSURANCE() {
        return COMMERCIAL_INSURANCE;
    }

    public void setCOMMERCIAL_INSURANCE(String COMMERCIAL_INSURANCE) {
        this.COMMERCIAL_INSURANCE = COMMERCIAL_INSURANCE;
    }

    public String getCOMPULSORY_INSURANCE() {
        return COMPULSORY_INSURANCE;
    }

    public void setCOMPULSORY_INSURANCE(String COMPULSORY_INSURANCE) {
        this.COMPULSORY_INSURANCE = COMPULSORY_INSURANCE;
    }

    public String getCOUNTY() {
        return COUNTY;
    }

    public void setCOUNTY(String COUNTY) {
        this.COUNTY = COUNTY;
    }

    public String getCOUNTY_IN_CARD() {
        return COUNTY_IN_CARD;
    }

    public void setCOUNTY_IN_CARD(String COUNTY_IN_CARD) {
        this.COUNTY_IN_CARD = COUNTY_IN_CARD;
    }

    /**
     * Returns the stored long as is; no unit or epoch is applied here.
     */
    public long getCREATED_AT() {
        return CREATED_AT;
    }

    public void setCREATED_AT(long CREATED_AT) {
        this.CREATED_AT = CREATED_AT;
    }

    public String getCREATED_BY() {
        return CREATED_BY;
    }

    public void setCREATED_BY(String CREATED_BY) {
        this.CREATED_BY = CREATED_BY;
    }

    public String getCUST_NAME() {
        return CUST_NAME;
    }

    public void setCUST_NAME(String CUST_NAME) {
        this.CUST_NAME = CUST_NAME;
    }

    public String getCUST_NO() {
        return CUST_NO;
    }

    public void setCUST_NO(String CUST_NO) {
        this.CUST_NO = CUST_NO;
    }

    public String getDEALER_CODE() {
        return DEALER_CODE;
    }

    public void setDEALER_CODE(String DEALER_CODE) {
        this.DEALER_CODE = DEALER_CODE;
    }

    public String getEDUCATION() {
        return EDUCATION;
    }

    public void setEDUCATION(String EDUCATION) {
        this.EDUCATION = EDUCATION;
    }

    public String getEMAIL() {
        return EMAIL;
    }

    public void setEMAIL(String EMAIL) {
        this.EMAIL = EMAIL;
    }

    public String getEMPLOYEE_NAME() {
        return EMPLOYEE_NAME;
    }

    public void setEMPLOYEE_NAME(String EMPLOYEE_NAME) {
        this.EMPLOYEE_NAME = EMPLOYEE_NAME;
    }

    /**
     * Independent of EMPLOYEE_NAME, so it can hold a value even when the first slot is empty.
     */
    public String getEMPLOYEE_NAME2() {
        return EMPLOYEE_NAME2;
    }

    public void setEMPLOYEE_NAME2(String EMPLOYEE_NAME2) {
        this.EMPLOYEE_NAME2 = EMPLOYEE_NAME2;
    }

    public String getEMPLOYEE_NAME3() {
        return EMPLOYEE_NAME3;
    }

    public void setEMPLOYEE_NAME3(String EMPLOYEE_NAME3) {
        this.EMPLOYEE_NAME3 = EMPLOYEE_NAME3;
    }

    public String getFAMILY_INCOME() {
        return FAMILY_INCOME;
    }

    public void setFAMILY_INCOME(String FAMILY_INCOME) {
        this.FAMILY_INCOME = FAMILY_INCOME;
    }

    public String getFAMILY_SITUATION() {
        return FAMILY_SITUATION;
    }

    public void setFAMILY_SITUATION(String FAMILY_SITUATION) {
        this.FAMILY_SITUATION = FAMILY_SITUATION;
    }

    /**
     * Primitive return, so an unset amount reads as 0.0 and cannot be told apart from a real zero.
     */
    public double getFIRST_PAY_AMOUNT() {
        return FIRST_PAY_AMOUNT;
    }

    public void setFIRST_PAY_AMOUNT(double FIRST_PAY_AMOUNT) {
        this.FIRST_PAY_AMOUNT = FIRST_PAY_AMOUNT;
    }

    public String getFIXED_TEL() {
        return FIXED_TEL;
    }

    public void setFIXED_TEL(String FIXED_TEL) {
        this.FIXED_TEL = FIXED_TEL;
    }

    public String getGENDER() {
        return GENDER;
    }

    public void setGENDER(String GENDER) {
        this.GENDER = GENDER;
    }

    /**
     * Starts at 0 like CREATED_AT, so a zero here can mean either unset or a genuine zero value.
     */
    public long getGIVE_DATE() {
        return GIVE_DATE;
    }

    public void setGIVE_DATE(long GIVE_DATE) {
        this.GIVE_DATE = GIVE_DATE;
    }

    public String getGROUP_CAR_TYPE() {
        return GROUP_CAR_TYPE;
    }

    public void setGROUP_CAR_TYPE(String GROUP_CAR_TYPE) {
        this.GROUP_CAR_TYPE = GROUP_CAR_TYPE;
    }

    public String getINDUSTRY() {
        return INDUSTRY;
    }

    public void setINDUSTRY(String INDUSTRY) {
        this.INDUSTRY = INDUSTRY;
    }

    public String getINSURANCE_AMOUNT() {
        return INSURANCE_AMOUNT;
    }

    public void setINSURANCE_AMOUNT(String INSURANCE_AMOUNT) {
        this.INSURANCE_AMOUNT = INSURANCE_AMOUNT;
    }

    public String getINSURANCE_COMPANY() {
        return INSURANCE_COMPANY;
    }

    public void setINSURANCE_COMPANY(String INSURANCE_COMPANY) {
        this.INSURANCE_COMPANY = INSURANCE_COMPANY;
    }

    public String getINSURANCE_REMARK() {
        return INSURANCE_REMARK;
    }

    public void setINSURANCE_REMARK(String INSURANCE_REMARK) {
        this.INSURANCE_REMARK = INSURANCE_REMARK;
    }

    public String getINTEREST() {
        return INTEREST;
    }

    public void setINTEREST(String INTEREST) {
        this.INTEREST = INTEREST;
    }

    public String getINTRODUCER() {
        return INTRODUCER;
    }

    public void setINTRODUCER(String INTRODUCER) {
        this.INTRODUCER = INTRODUCER;
    }

    public String getINTRODUCER_TEL() {
        return INTRODUCER_TEL;
    }

    public void setINTRODUCER_TEL(String INTRODUCER_TEL) {
        this.INTRODUCER_TEL = INTRODUCER_TEL;
    }

    public String getIS_LIKE_ACTIVITY() {
        return IS_LIKE_ACTIVITY;
    }

    public void setIS_LIKE_ACTIVITY(String IS_LIKE_ACTIVITY) {
        this.IS_LIKE_ACTIVITY = IS_LIKE_ACTIVITY;
    }

    public String getLICENSE() {
        return LICENSE;
    }

    public void setLICENSE(String LICENSE) {
        this.LICENSE = LICENSE;
    }

    public String getLINK_MAN_NAME() {
        return LINK_MAN_NAME;
    }

    public void setLINK_MAN_NAME(String LINK_MAN_NAME) {
        this.LINK_MAN_NAME = LINK_MAN_NAME;
    }

    /**
     * Returns the raw text; any numeric use needs the caller to parse it and handle a parse
     * failure.
     */
    public String getLOAN_AMOUNT() {
        return LOAN_AMOUNT;
    }

    public void setLOAN_AMOUNT(String LOAN_AMOUNT) {
        this.LOAN_AMOUNT = LOAN_AMOUNT;
    }

    public String getLOAN_RATE() {
        return LOAN_RATE;
    }

    public void setLOAN_RATE(String LOAN_RATE) {
        this.LOAN_RATE = LOAN_RATE;
    }

    public String getLOAN_TERM() {
        return LOAN_TERM;
    }

    public void setLOAN_TERM(String LOAN_TERM) {
        this.LOAN_TERM = LOAN_TERM;
    }

    public String getMODEL_NAME() {
        return MODEL_NAME;
    }

    public void setMODEL_NAME(String MODEL_NAME) {
        this.MODEL_NAME = MODEL_NAME;
    }

    public String getPAY_TYPE() {
        return PAY_TYPE;
    }

    public void setPAY_TYPE(String PAY_TYPE) {
        this.PAY_TYPE = PAY_TYPE;
    }

    public String getPERSON_INCOME() {
        return PERSON_INCOME;
    }

    public void setPERSON_INCOME(String PERSON_INCOME) {
        this.PERSON_INCOME = PERSON_INCOME;
    }

    public String getPOST_CODE() {
        return POST_CODE;
    }

    public void setPOST_CODE(String POST_CODE) {
        this.POST_CODE = POST_CODE;
    }

    public String getPOTENTIAL_CUSTOMERS_ID() {
        return POTENTIAL_CUSTOMERS_ID;
    }

    public void setPOTENTIAL_CUSTOMERS_ID(String POTENTIAL_CUSTOMERS_ID) {
        this.POTENTIAL_CUSTOMERS_ID = POTENTIAL_CUSTOMERS_ID;
    }

    public String getPROFESSION() {
        return PROFESSION;
    }

    public void setPROFESSION(String PROFESSION) {
        this.PROFESSION = PROFESSION;
    }

    public String getPROVINCE() {
        return PROVINCE;
    }

    public void setPROVINCE(String PROVINCE) {
        this.PROVINCE = PROVINCE;
    }

    public String getPROVINCE_IN_CARD() {
        return PROVINCE_IN_CARD;
    }

    public void setPROVINCE_IN_CARD(String PROVINCE_IN_CARD) {
        this.PROVINCE_IN_CARD = PROVINCE_IN_CARD;
    }

    /**
     * Bean introspection keeps this property's name as QQ, because its first two letters are
     * capitals.
     */
    public String getQQ() {
        return QQ;
    }

    public void setQQ(String QQ) {
        this.QQ = QQ;
    }

    public String getRIGHT_TIME_AND_ADDR() {
        return RIGHT_TIME_AND_ADDR;
    }

    public void setRIGHT_TIME_AND_ADDR(String RIGHT_TIME_AND_ADDR) {
        this.RIGHT_TIME_AND_ADDR = RIGHT_TIME_AND_ADDR;
    }

    public String getSALE_DATE() {
        return SALE_DATE;
    }

    public void setSALE_DATE(String SALE_DATE) {
        this.SALE_DATE = SALE_DATE;
    }

    public String getSALES_MAN() {
        return SALES_MAN;
    }

    public void setSALES_MAN(String SALES_MAN) {
        this.SALES_MAN = SALES_MAN;
    }

    /**
     * Returns exactly what setSO_NO last stored, with no trimming or normalisation.
     */
    public String getSO_NO() {
        return SO_NO;
    }

    public void setSO_NO(String SO_NO) {
        this.SO_NO = SO_NO;
    }

    public String getSO_NO_ID() {
        return SO_NO_ID;
    }

    public void setSO_NO_ID(String SO_NO_ID) {
        this.SO_NO_ID = SO_NO_ID;
    }

    public String getSOURCE_NO() {
        return SOURCE_NO;
    }

    public void setSOURCE_NO(String SOURCE_NO) {
        this.SOURCE_NO = SOURCE_NO;
    }

    public String getSOURCE_TYPE() {
        return SOURCE_TYPE;
    }

    public void setSOURCE_TYPE(String SOURCE_TYPE) {
        this.SOURCE_TYPE = SOURCE_TYPE;
    }

    public String getTEL() {
        return TEL;
    }

    public void setTEL(String TEL) {
        this.TEL = TEL;
    }

    /**
     * Read independently of getCREATED_AT; the two times are never compared here.
     */
    public long getUPDATED_AT() {
        return UPDATED_AT;
    }

    public void setUPDATED_AT(long UPDATED_AT) {
        this.UPDATED_AT = UPDATED_AT;
    }

    public String getUPDATED_BY() {
        return UPDATED_BY;
    }

    public void setUPDATED_BY(String UPDATED_BY) {
        this.UPDATED_BY = UPDATED_BY;
    }

    public String getUSE_NATURE() {
        return USE_NATURE;
    }

    public void setUSE_NATURE(String USE_NATURE) {
        this.USE_NATURE = USE_NATURE;
    }

    public String getVEHICLE_USE() {
        return VEHICLE_USE;
    }

    public void setVEHICLE_USE(String VEHICLE_USE) {
        this.VEHICLE_USE = VEHICLE_USE;
    }

    public String getVEHICLE_USE_FOR() {
        return VEHICLE_USE_FOR;
    }

    public void setVEHICLE_USE_FOR(String VEHICLE_USE_FOR) {
        this.VEHICLE_USE_FOR = VEHICLE_USE_FOR;
    }

    public String getVEHICLE_USE_PLACE() {
        return VEHICLE_USE_PLACE;
    }

    public void setVEHICLE_USE_PLACE(String VEHICLE_USE_PLACE) {
        this.VEHICLE_USE_PLACE = VEHICLE_USE_PLACE;
    }

    /**
     * No check-digit or length rule is applied; the value returned is exactly what was set.
     */
    public String getVIN() {
        return VIN;
    }

    public void setVIN(String VIN) {
        this.VIN = VIN;
    }

    public String getVSN() {
        return VSN;
    }

    public void setVSN(String VSN) {
        this.VSN = VSN;
    }

    /**
     * The last accessor pair; like the others, it stores and returns the value with no conversion.
     */
    public String getWEI_XIN() {
        return WEI_XIN;
    }

    public void setWEI_XIN(String WEI_XIN) {
        this.WEI_XIN = WEI_XIN;
    }
}
