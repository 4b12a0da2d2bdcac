/*
 * Holds one sales order record as a flat, mutable set of values: customer and contact details,
 * current and card addresses, vehicle, payment, loan and insurance figures, staff names and audit
 * stamps. There is no logic. Every getter returns its field as stored, and every setter overwrites
 * it, so nothing is validated, trimmed or cross-checked between fields. Text fields start as empty
 * strings and numeric ones at zero, and that is what a caller reads for any value never set.
 * Implementing Serializable lets an instance be written out and passed around whole.
 */
package com.galnovex.baojun.appbasis.network.bean;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so Java serialization derives the id from the
 * shape of the class. Adding, removing or retyping a field changes that id, and bytes written
 * before the change then fail to read back with an InvalidClassException. Every field is a String,
 * double or long, so no field blocks serialization.
 */
public class YyOrderSellInfoPojo implements Serializable {



    /**
     * Held as a String rather than a boolean, so any value it carries is compared as text. The
     * empty default is distinct from every value a caller sets.
     */
    private String IS_SHOP = "";
    /**
     * Kept apart from DEALER_CODE further down. The class never copies one into the other, so a
     * caller that fills only one leaves the other empty.
     */
    private String REAL_DEALER_CODE = "";


    private String ENTRY_TYPE = "";         //进店方式
    private String IMPORTANCE_REMARK = "";  //详细说明

    public String getIS_SHOP() {
        return IS_SHOP;
    }

    /**
     * The plain assignment works without "this." only because the parameter is spelled differently
     * from the field. If the parameter were renamed IS_SHOP, this line would assign the parameter
     * to itself and leave the field unchanged.
     */
    public void setIS_SHOP(String is_shop) {
        IS_SHOP = is_shop;
    }

    public String getREAL_DEALER_CODE() {
        return REAL_DEALER_CODE;
    }

    public void setREAL_DEALER_CODE(String REAL_DEALER_CODE) {
        this.REAL_DEALER_CODE = REAL_DEALER_CODE;
    }

    public String getENTRY_TYPE() {
        return ENTRY_TYPE;
    }

    public void setENTRY_TYPE(String ENTRY_TYPE) {
        this.ENTRY_TYPE = ENTRY_TYPE;
    }

    public String getIMPORTANCE_REMARK() {
        return IMPORTANCE_REMARK;
    }

    public void setIMPORTANCE_REMARK(String IMPORTANCE_REMARK) {
        this.IMPORTANCE_REMARK = IMPORTANCE_REMARK;
    }

    /**
     * Each *_NAME field here is stored apart from the matching field without the suffix (CITY,
     * COUNTY, PROVINCE and their IN_CARD forms below). Setting one never updates its partner, so
     * code that reads the name needs the name itself to have been set.
     */
    private String BRAND_NAME = "";   //品牌名字
    private String SERIES_NAME = "";   //车系名字
    private String COLOR_NAME = "";   //订单车的颜色
    private String ENGINE_NO = "";   //发动机号
    private String CITY_NAME = "";   //现住址城市名
    private String CITY_IN_CARD_NAME = "";   //证件地址城市名
    private String COUNTY_NAME = "";   //现住址地区名
    private String COUNTY_IN_CARD_NAME = "";   //证件地址区县名称
    private String PROVINCE_NAME = "";   //现住址省份名
    private String PROVINCE_IN_CARD_NAME = "";   //证件地址省份名


    /**
     * String fields default to "" rather than null, so getters on a fresh instance can be
     * concatenated or displayed without a null check. A setter given null still stores null, and
     * that field then loses the guard.
     */
    private String ACT_SALES_ID = "";
    private String ADDR = "";
    private String ADDR_IN_CARD = "";
    /**
     * Age is text, not a number. Arithmetic on it needs a parse, and Integer.parseInt throws
     * NumberFormatException on the empty default.
     */
    private String AGE = "";
    private String BEFORE_BRAND = "";
    /**
     * The money fields in this class (this one, FIRST_PAY_AMOUNT, INSURANCE_AMOUNT and
     * LOAN_AMOUNT) are binary doubles, so decimal sums can drift. For example, 0.1 + 0.2 gives
     * 0.30000000000000004, which matters when totals are compared for equality or printed
     * unformatted.
     */
    private double BILL_AMOUNT = 0.0D;
    /**
     * The long date fields use 0L as their unset value, so a caller cannot tell an unset date from
     * one that is truly zero. The unit is whatever the setter receives, because nothing here
     * converts it.
     */
    private long BILL_DATE = 0L;

    /**
     * Initialised with the int literal 0, which widens to the same 0L the other long date fields
     * use.
     */
    private long BIRTH = 0;    //出生日期
    private long BUILD_DATE = 0;   //成立日期
    private String BUY_TYPE = "";
    private String CERTIFICATE_NO = "";
    private String CERTIFICATE_TYPE = "";
    /**
     * Unlike the long date fields, this date is a String. It must be parsed or shown as given, and
     * it cannot be compared numerically with BILL_DATE or SALE_DATE.
     */
    private String CHECK_DATE = "";    //审核日期
    private String CHECK_STATUS = "";
    private String CHECKER = "";    //审核人
    private String CITY = "";
    private String CITY_IN_CARD = "";
    private String CLUE_CHANNEL = "";    //线索渠道
    private String COMMERCIAL_INSURANCE = "";
    private String COMPULSORY_INSURANCE = "";
    private String COUNTY = "";
    private String COUNTY_IN_CARD = ""; //证件地址区县
    private long CREATED_AT = 0L;
    private String CREATED_BY = "";         //创建人工号
    private String CUST_NAME = "";    //客户名称
    private String CUST_NO = "";       //客户编号
    private String DEALER_CODE = "";       //经销商代码
    private String EDUCATION = "";
    private String EMAIL = "";
    /**
     * The three staff name fields are independent slots, and none falls back to another when it is
     * empty.
     */
    private String EMPLOYEE_NAME = "";    //主市场顾问
    private String EMPLOYEE_NAME2 = "";    //副市场顾问
    private String EMPLOYEE_NAME3 = "";    //销售经理
    private String FAMILY_INCOME = "";
    private String FAMILY_SITUATION = "";
    private double FIRST_PAY_AMOUNT = 0.0D;
    private String FIXED_TEL = "";
    private String GENDER = "";
    private long GIVE_DATE = 0L;
    private String GROUP_CAR_TYPE = "";

    private String INDUSTRY = "";
    private double INSURANCE_AMOUNT = 0.0D;
    private String INSURANCE_COMPANY = "";
    private String INSURANCE_REMARK = "";
    private String INTEREST = "";
    private String INTRODUCER = "";
    private String INTRODUCER_TEL = "";
    private String IS_LIKE_ACTIVITY = "";
    private String LICENSE = "";
    private String LINK_MAN_NAME = "";   //紧急联系人
    private double LOAN_AMOUNT = 0.0D;
    /**
     * LOAN_RATE and LOAN_TERM are text while LOAN_AMOUNT is a double, so any calculation combining
     * them must parse both first. Double.parseDouble throws NumberFormatException on the empty
     * defaults.
     */
    private String LOAN_RATE = "";
    private String LOAN_TERM = "";
    private String MODEL_NAME = "";    //车型

    private String PAY_TYPE = "";
    private String PERSON_INCOME = "";
    private String POST_CODE = "";
    private String POTENTIAL_CUSTOMERS_ID = "";
    private String PROFESSION = "";
    private String PROVINCE = "";
    private String PROVINCE_IN_CARD = "";
    private String QQ = "";

    private String RIGHT_TIME_AND_ADDR = "";
    private long SALE_DATE = 0L;    //销售日期
    private String SALES_MAN = "";
    /**
     * As far as this class goes, SO_NO and SO_NO_ID are unrelated, and neither is derived from the
     * other.
     */
    private String SO_NO = "";
    private String SO_NO_ID = "";
    private String SOURCE_NO = "";
    private String SOURCE_TYPE = "";
    private String TEL = "";
    /**
     * CREATED_AT and UPDATED_AT go with CREATED_BY and UPDATED_BY, but nothing here stamps them.
     * They stay 0L and "" unless a caller sets them.
     */
    private long UPDATED_AT = 0L;
    private String UPDATED_BY = "";
    private String USE_NATURE = "";
    private String VEHICLE_USE = "";
    private String VEHICLE_USE_FOR = "";

    private String VEHICLE_USE_PLACE = "";

    private String VIN = "";
    private String VSN = "";
    private String WEI_XIN = "";


    /**
     * Getters from here on return the stored reference directly. Strings are immutable, so handing
     * the reference out cannot let a caller change this object.
     */
    public String getBRAND_NAME() {
        return BRAND_NAME;
    }

    /**
     * Setters store whatever they are given, including null or blank text. No setter checks its
     * argument or touches any other field.
     */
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

    public String getENGINE_NO() {
        return ENGINE_NO;
    }

    public void setENGINE_NO(String ENGINE_NO) {
        this.ENGINE_NO = ENGINE_NO;
    }

    public String getCITY_NAME() {
        return CITY_NAME;
    }

    public void setCITY_NAME(String CITY_NAME) {
        this.CITY_NAME = CITY_NAME;
    }

    public String getCITY_IN_CARD_NAME() {
        return CITY_IN_CARD_NAME;
    }

    public void setCITY_IN_CARD_NAME(String CITY_IN_CARD_NAME) {
        this.CITY_IN_CARD_NAME = CITY_IN_CARD_NAME;
    }

    public String getCOUNTY_NAME() {
        return COUNTY_NAME;
    }

    public void setCOUNTY_NAME(String COUNTY_NAME) {
        this.COUNTY_NAME = COUNTY_NAME;
    }

    public String getCOUNTY_IN_CARD_NAME() {
        return COUNTY_IN_CARD_NAME;
    }

    public void setCOUNTY_IN_CARD_NAME(String COUNTY_IN_CARD_NAME) {
        this.COUNTY_IN_CARD_NAME = COUNTY_IN_CARD_NAME;
    }

    public String getPROVINCE_NAME() {
        return PROVINCE_NAME;
    }

    public void setPROVINCE_NAME(String PROVINCE_NAME) {
        this.PROVINCE_NAME = PROVINCE_NAME;
    }

    public String getPROVINCE_IN_CARD_NAME() {
        return PROVINCE_IN_CARD_NAME;
    }

    public void setPROVINCE_IN_CARD_NAME(String PROVINCE_IN_CARD_NAME) {
        this.PROVINCE_IN_CARD_NAME = PROVINCE_IN_CARD_NAME;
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
     * Returns a primitive, so it is never null. An amount that was never set reads as 0.0, the
     * same as a real zero.
     */
    public double getBILL_AMOUNT() {
        return BILL_AMOUNT;
    }

    public void setBILL_AMOUNT(double BILL_AMOUNT) {
        this.BILL_AMOUNT = BILL_AMOUNT;
    }

    public long getBILL_DATE() {
        return BILL_DATE;
    }

    public void setBILL_DATE(long BILL_DATE) {
        this.BILL_DATE = BILL_DATE;
    }

    public long getBIRTH() {
        return BIRTH;
    }

    public void setBIRTH(long BIRTH) {
        this.BIRTH = BIRTH;
    }

    public long getBUILD_DATE() {
        return BUILD_DATE;
    }

    public void setBUILD_DATE(long BUILD_DATE) {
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

    /**
     * Returns only CITY. It does not fall back to CITY_NAME when CITY is empty, and the two can
     * disagree.
     */
    public String getCITY() {
        return CITY;
    }

    public void setCITY(String CITY) {
        this.CITY = CITY;
    }

    /**
     * Independent of CITY. A caller that needs both the current and the card city must set both,
     * since neither is copied from the other.
     */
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

    public double getFIRST_PAY_AMOUNT() {
        return FIRST_PAY_AMOUNT;
    }

    /**
     * Accepts any double, including negative values, NaN or a figure above BILL_AMOUNT. No
     * relation between the amount fields is enforced.
     */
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

    public double getINSURANCE_AMOUNT() {
        return INSURANCE_AMOUNT;
    }

    public void setINSURANCE_AMOUNT(double INSURANCE_AMOUNT) {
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

    public double getLOAN_AMOUNT() {
        return LOAN_AMOUNT;
    }

    /**
     * Stored as given, with no check against BILL_AMOUNT, FIRST_PAY_AMOUNT or PAY_TYPE. A loan
     * amount can be non-zero while the loan rate and term stay empty.
     */
    public void setLOAN_AMOUNT(double LOAN_AMOUNT) {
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

    public long getSALE_DATE() {
        return SALE_DATE;
    }

    /**
     * The long is stored as is, so a value in a different unit from the other date fields would go
     * unnoticed here.
     */
    public void setSALE_DATE(long SALE_DATE) {
        this.SALE_DATE = SALE_DATE;
    }

    public String getSALES_MAN() {
        return SALES_MAN;
    }

    public void setSALES_MAN(String SALES_MAN) {
        this.SALES_MAN = SALES_MAN;
    }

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

    public long getUPDATED_AT() {
        return UPDATED_AT;
    }

    /**
     * Not updated automatically when other setters run. Changing any field leaves this timestamp
     * as it was until a caller sets it.
     */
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
     * Returned exactly as stored. No length, case or character check is applied on set or get.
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

    public String getWEI_XIN() {
        return WEI_XIN;
    }

    /**
     * Like every setter here, it replaces the previous value without notifying anyone, so anything
     * holding a copy of the old value must be refreshed by the caller.
     */
    public void setWEI_XIN(String WEI_XIN) {
        this.WEI_XIN = WEI_XIN;
    }
}
