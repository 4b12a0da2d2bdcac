/*
 * Holds an order-detail result as four lists, each typed to one of the static nested classes
 * below. The outer class and every nested class implement Serializable, and their fields are
 * strings, primitives or ArrayLists, so a whole instance can go through Java serialization. Each
 * list field starts as an empty ArrayList, and its setter refills that same list object rather
 * than swapping in the caller's list. As a result, a list reference taken from a getter stays
 * attached to this object through later set calls. Scalar fields start as empty strings or zero,
 * and their setters store whatever is passed, null included.
 */
package com.galnovex.baojun.appbasis.network.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Owns its four lists. Callers reach them only through the getters, which hand out the live list,
 * and through the setters, which rewrite it in place. The fields are private and no setter ever
 * assigns null, so a getter returns a non-null list as long as the field is only written by this
 * class's own code.
 */
public class YyOrderDetailsPojo implements Serializable{

    /**
     * Starts empty, so a freshly built object reports zero elements rather than null.
     * setReceiptInfoDto keeps reusing this same ArrayList instance.
     */
    private List<OrderDetailsReceiptInfoPojo> receiptInfoDto = new ArrayList<>();
    private List<OrderDetailsCusInfoPojo> customerInfoDto = new ArrayList<>();
    /**
     * The copy made by setVoiceInfoDto is shallow. The element objects, and the FILE_ID list
     * inside each one, are still shared with the caller, so changing an element's fields after the
     * set call shows up here.
     */
    private List<OrderDetailsInvoiceInfoPojo> voiceInfoDto = new ArrayList<>();
    private List<OrderDetailsCarInfoDtoBean> vehicleInfoDto = new ArrayList<>();

    /**
     * Returns the live list, not a copy, so adding or removing through the result changes this
     * object. Because setCustomerInfoDto refills this same instance, a reference taken here sees
     * later sets. For example, keep r with 2 elements, then call setCustomerInfoDto with a
     * 3-element list, and r.size() becomes 3.
     */
    public List<OrderDetailsCusInfoPojo> getCustomerInfoDto() {
        return customerInfoDto;
    }

    /**
     * Copies the given elements into the list this object already holds instead of keeping the
     * caller's reference, so later changes to the argument do not show up here. A null argument
     * leaves the list empty. The argument is copied before clear(), so passing the list returned
     * by getCustomerInfoDto() keeps its elements.
     */
    public void setCustomerInfoDto(List<OrderDetailsCusInfoPojo> customerInfoDto) {
        // Only acts if the field is null, which none of this class's own code ever makes it.
        // Otherwise the existing ArrayList is reused, and that reuse is what keeps earlier getter
        // references attached.
        if(this.customerInfoDto==null)this.customerInfoDto=new ArrayList<>();
        if(customerInfoDto!=null)customerInfoDto=new ArrayList<>(customerInfoDto);
        this.customerInfoDto.clear();
        // The add runs after clear() so the old elements are gone first. Nothing filters the
        // argument, so duplicates are kept: a list [a, a] ends as two elements.
        if(customerInfoDto!=null)this.customerInfoDto.addAll(customerInfoDto);
    }

    /**
     * Live list, as with getCustomerInfoDto. A reference kept from here follows every later
     * setVoiceInfoDto call.
     */
    public List<OrderDetailsInvoiceInfoPojo> getVoiceInfoDto() {
        return voiceInfoDto;
    }

    /**
     * Same copy semantics as setCustomerInfoDto: null gives an empty list, and passing the
     * getter's own list keeps it.
     */
    public void setVoiceInfoDto(List<OrderDetailsInvoiceInfoPojo> voiceInfoDto) {
        if(this.voiceInfoDto==null)this.voiceInfoDto=new ArrayList<>();
        if(voiceInfoDto!=null)voiceInfoDto=new ArrayList<>(voiceInfoDto);
        this.voiceInfoDto.clear();
        if(voiceInfoDto!=null)this.voiceInfoDto.addAll(voiceInfoDto);
    }

    /**
     * Live list. Changes through it, and later setVehicleInfoDto calls, both show in any reference
     * already taken.
     */
    public List<OrderDetailsCarInfoDtoBean> getVehicleInfoDto() {
        return vehicleInfoDto;
    }

    /**
     * Same copy-into-existing-list rule as the other list setters, including keeping the elements
     * when given its own getter's list.
     */
    public void setVehicleInfoDto(List<OrderDetailsCarInfoDtoBean> vehicleInfoDto) {
        if(this.vehicleInfoDto==null)this.vehicleInfoDto=new ArrayList<>();
        if(vehicleInfoDto!=null)vehicleInfoDto=new ArrayList<>(vehicleInfoDto);
        this.vehicleInfoDto.clear();
        if(vehicleInfoDto!=null)this.vehicleInfoDto.addAll(vehicleInfoDto);
    }

    /**
     * Live list, with the same sharing as the other three getters.
     */
    public List<OrderDetailsReceiptInfoPojo> getReceiptInfoDto() {
        return receiptInfoDto;
    }

    /**
     * Same copy-into-existing-list rule as the other list setters, including keeping the elements
     * when given its own getter's list.
     */
    public void setReceiptInfoDto(List<OrderDetailsReceiptInfoPojo> receiptInfoDto) {
        if(this.receiptInfoDto==null)this.receiptInfoDto=new ArrayList<>();
        if(receiptInfoDto!=null)receiptInfoDto=new ArrayList<>(receiptInfoDto);
        this.receiptInfoDto.clear();
        if(receiptInfoDto!=null)this.receiptInfoDto.addAll(receiptInfoDto);
    }

    /**
     * Static nested, so it can be built without an outer instance. All nine fields are Strings
     * that start empty.
     */
    public static class OrderDetailsCusInfoPojo implements Serializable{

        private String ADDRESS="";
        private String CUSTOMER_NAME="";
        private String CUSTOMER_TYPE="";
        private String DEALER_CODE="";
        private String EMPLOYEE_NAME="";
        private String GENDER="";
        private String MOBILE_PHONE="";
        private String REMARK="";
        /**
         * Kept as text here, while OrderDetailsCarInfoDtoBean keeps its SO_STATUS as an int, so a
         * value moved between the two needs converting.
         */
        private String SO_STATUS="";

        public String getREMARK() {
            return REMARK;
        }

        /**
         * Stores the argument as given, null included. After setREMARK(null), the getter returns
         * null instead of the empty default, and every plain setter in these nested classes
         * behaves the same way.
         */
        public void setREMARK(String REMARK) {
            this.REMARK = REMARK;
        }

        public String getSO_STATUS() {
            return SO_STATUS;
        }

        public void setSO_STATUS(String SO_STATUS) {
            this.SO_STATUS = SO_STATUS;
        }

        public String getADDRESS() {
            return ADDRESS;
        }

        public void setADDRESS(String ADDRESS) {
            this.ADDRESS = ADDRESS;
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

        public String getGENDER() {
            return GENDER;
        }

        public void setGENDER(String GENDER) {
            this.GENDER = GENDER;
        }

        public String getMOBILE_PHONE() {
            return MOBILE_PHONE;
        }

        public void setMOBILE_PHONE(String MOBILE_PHONE) {
            this.MOBILE_PHONE = MOBILE_PHONE;
        }
    }

    /**
     * Element type of voiceInfoDto. It has six scalar fields plus FILE_ID, making it the only
     * nested class with a list field and so the only one whose setter copies.
     */
    public static class OrderDetailsInvoiceInfoPojo implements Serializable{

        private String DEALER_CODE="";
        private String EMPLOYEE_NAME="";
        private String INVOICE_CUSTOMER="";
        /**
         * A long where 0 is the unset value, so a real zero and "never set" read the same.
         * RECEIVE_DATE in OrderDetailsReceiptInfoPojo is held the same way, while the car bean
         * keeps DELIVERING_DATE and SHEET_CREATE_DATE as Strings.
         */
        private long INVOICE_DATE=0;
        private String INVOICE_NO="";
        private String SO_INVOICE_ID="";
        /**
         * Starts as an empty ArrayList, and setFILE_ID keeps this same instance, so it stays a
         * mutable list the element owns.
         */
        private List<String> FILE_ID=new ArrayList<>();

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

        public String getINVOICE_CUSTOMER() {
            return INVOICE_CUSTOMER;
        }

        public void setINVOICE_CUSTOMER(String INVOICE_CUSTOMER) {
            this.INVOICE_CUSTOMER = INVOICE_CUSTOMER;
        }

        public long getINVOICE_DATE() {
            return INVOICE_DATE;
        }

        public void setINVOICE_DATE(long INVOICE_DATE) {
            this.INVOICE_DATE = INVOICE_DATE;
        }

        public String getINVOICE_NO() {
            return INVOICE_NO;
        }

        public void setINVOICE_NO(String INVOICE_NO) {
            this.INVOICE_NO = INVOICE_NO;
        }

        public String getSO_INVOICE_ID() {
            return SO_INVOICE_ID;
        }

        public void setSO_INVOICE_ID(String SO_INVOICE_ID) {
            this.SO_INVOICE_ID = SO_INVOICE_ID;
        }


        /**
         * Returns the live list. Adding through it changes this element, and because setFILE_ID
         * refills this same instance, a kept reference also follows later sets.
         */
        public List<String> getFILE_ID() {
            return FILE_ID;
        }

        /**
         * Copies elements into the existing list. A null argument gives an empty list, and passing
         * the list from getFILE_ID() keeps its elements because they are copied before clear().
         */
        public void setFILE_ID(List<String> FILE_ID) {
            if(this.FILE_ID==null)this.FILE_ID=new ArrayList<>();
            if(FILE_ID!=null)FILE_ID=new ArrayList<>(FILE_ID);
            this.FILE_ID.clear();
            if(FILE_ID!=null)this.FILE_ID.addAll(FILE_ID);
        }
    }

    /**
     * Element type of vehicleInfoDto. It has 23 scalar fields and no lists, so every setter is a
     * plain assignment.
     */
    public static class OrderDetailsCarInfoDtoBean implements Serializable{

        private String BRAND_NAME="";
        private String CONFIG_NAME="";
        /**
         * Amounts are split by type: CONTRACT_EARNEST, ORDER_SUM and VEHICLE_PRICE are doubles,
         * while INSURANCE_ALL_AMOUNT and FINANCIAL_ALL_AMOUNT are Strings a caller must parse
         * before any arithmetic.
         */
        private double CONTRACT_EARNEST=0;
        private String DEALER_CODE="";
        private String DELIVERING_DATE="";
        private String INSURANCE_ALL_AMOUNT="";
        private String MODEL="";
        private String MODEL_NAME="";
        private double ORDER_SUM=0;
        private String PRODUCT_NAME="";
        private String SEND_CAR_MODE="";
        private String SERIES_NAME="";
        private String SHEET_CREATE_DATE="";
        private String SO_NO="";
        /**
         * An int, while SO_STATUS_NAME is a separate String. Setting one never updates the other,
         * so a caller that changes the code keeps the name in step itself.
         */
        private int SO_STATUS=0;
        private String SO_STATUS_NAME="";
        private String VE_STATUS="";
        private double VEHICLE_PRICE=0;
        private String VIN="";
        private String FINANCIAL_ALL_AMOUNT="";
        private String VEHICLE_PURPOSE_NAME="";
        private String PAY_MODEL_NAME="";
        private String PAY_OFF = "";

        public String getPAY_OFF() {
            return PAY_OFF;
        }

        public void setPAY_OFF(String PAY_OFF) {
            this.PAY_OFF = PAY_OFF;
        }

        public String getFINANCIAL_ALL_AMOUNT() {
            return FINANCIAL_ALL_AMOUNT;
        }

        public void setFINANCIAL_ALL_AMOUNT(String FINANCIAL_ALL_AMOUNT) {
            this.FINANCIAL_ALL_AMOUNT = FINANCIAL_ALL_AMOUNT;
        }

        public String getVEHICLE_PURPOSE_NAME() {
            return VEHICLE_PURPOSE_NAME;
        }

        public void setVEHICLE_PURPOSE_NAME(String VEHICLE_PURPOSE_NAME) {
            this.VEHICLE_PURPOSE_NAME = VEHICLE_PURPOSE_NAME;
        }

        public String getPAY_MODEL_NAME() {
            return PAY_MODEL_NAME;
        }

        public void setPAY_MODEL_NAME(String PAY_MODEL_NAME) {
            this.PAY_MODEL_NAME = PAY_MODEL_NAME;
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

        public double getCONTRACT_EARNEST() {
            return CONTRACT_EARNEST;
        }

        public void setCONTRACT_EARNEST(double CONTRACT_EARNEST) {
            this.CONTRACT_EARNEST = CONTRACT_EARNEST;
        }

        public String getDEALER_CODE() {
            return DEALER_CODE;
        }

        public void setDEALER_CODE(String DEALER_CODE) {
            this.DEALER_CODE = DEALER_CODE;
        }

        public String getDELIVERING_DATE() {
            return DELIVERING_DATE;
        }

        public void setDELIVERING_DATE(String DELIVERING_DATE) {
            this.DELIVERING_DATE = DELIVERING_DATE;
        }

        public String getINSURANCE_ALL_AMOUNT() {
            return INSURANCE_ALL_AMOUNT;
        }

        public void setINSURANCE_ALL_AMOUNT(String INSURANCE_ALL_AMOUNT) {
            this.INSURANCE_ALL_AMOUNT = INSURANCE_ALL_AMOUNT;
        }

        public String getMODEL() {
            return MODEL;
        }

        public void setMODEL(String MODEL) {
            this.MODEL = MODEL;
        }

        public String getMODEL_NAME() {
            return MODEL_NAME;
        }

        public void setMODEL_NAME(String MODEL_NAME) {
            this.MODEL_NAME = MODEL_NAME;
        }

        public double getORDER_SUM() {
            return ORDER_SUM;
        }

        public void setORDER_SUM(double ORDER_SUM) {
            this.ORDER_SUM = ORDER_SUM;
        }

        public String getPRODUCT_NAME() {
            return PRODUCT_NAME;
        }

        public void setPRODUCT_NAME(String PRODUCT_NAME) {
            this.PRODUCT_NAME = PRODUCT_NAME;
        }

        public String getSEND_CAR_MODE() {
            return SEND_CAR_MODE;
        }

        public void setSEND_CAR_MODE(String SEND_CAR_MODE) {
            this.SEND_CAR_MODE = SEND_CAR_MODE;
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

        public String getSO_NO() {
            return SO_NO;
        }

        public void setSO_NO(String SO_NO) {
            this.SO_NO = SO_NO;
        }

        public int getSO_STATUS() {
            return SO_STATUS;
        }

        public void setSO_STATUS(int SO_STATUS) {
            this.SO_STATUS = SO_STATUS;
        }

        public String getSO_STATUS_NAME() {
            return SO_STATUS_NAME;
        }

        public void setSO_STATUS_NAME(String SO_STATUS_NAME) {
            this.SO_STATUS_NAME = SO_STATUS_NAME;
        }

        public String getVE_STATUS() {
            return VE_STATUS;
        }

        public void setVE_STATUS(String VE_STATUS) {
            this.VE_STATUS = VE_STATUS;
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

    /**
     * Element type of receiptInfoDto: five scalar fields, of which RECEIVE_DATE is a long and the
     * rest are Strings.
     */
    public static class OrderDetailsReceiptInfoPojo implements Serializable{

        private String PAY_TYPE = "";
        /**
         * Kept as text, unlike the double amounts in the car bean, so summing receipts means
         * parsing each value first. The empty default is not a number and needs handling before
         * parsing.
         */
        private String RECEIVE_AMOUNT = "";
        private long RECEIVE_DATE = 0;
        private String WRITEOFF_TAG = "";
        private String RECEIVE_MAN = "";

        public String getPAY_TYPE() {
            return PAY_TYPE;
        }

        public void setPAY_TYPE(String PAY_TYPE) {
            this.PAY_TYPE = PAY_TYPE;
        }

        public String getRECEIVE_AMOUNT() {
            return RECEIVE_AMOUNT;
        }

        public void setRECEIVE_AMOUNT(String RECEIVE_AMOUNT) {
            this.RECEIVE_AMOUNT = RECEIVE_AMOUNT;
        }

        public long getRECEIVE_DATE() {
            return RECEIVE_DATE;
        }

        public void setRECEIVE_DATE(long RECEIVE_DATE) {
            this.RECEIVE_DATE = RECEIVE_DATE;
        }

        public String getWRITEOFF_TAG() {
            return WRITEOFF_TAG;
        }

        public void setWRITEOFF_TAG(String WRITEOFF_TAG) {
            this.WRITEOFF_TAG = WRITEOFF_TAG;
        }

        public String getRECEIVE_MAN() {
            return RECEIVE_MAN;
        }

        public void setRECEIVE_MAN(String RECEIVE_MAN) {
            this.RECEIVE_MAN = RECEIVE_MAN;
        }
    }
}
