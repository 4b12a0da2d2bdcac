/*
 * Holds the result of an order-details request as plain mutable data. A top-level status flag and
 * message wrap a DataBean, and the DataBean holds three lists of nested beans: customer entries,
 * VoiceInfoDtoBean entries carrying invoice fields, and vehicle entries. Each accessor only reads
 * or writes its own field, with no checks, copying or derived values, so callers get back exactly
 * the references they set. Reference fields stay null and number fields stay zero until a setter
 * runs. Nothing ties the three lists together in length or order.
 */
package com.galnovex.baojun.appbasis.network.bean;

import java.util.List;

public class Module_Order_OrderDetailsBean {

    /**
     * A primitive boolean, so it reads false until setStatus runs. A false value cannot be told
     * apart from one that was never set.
     */
    private boolean status;
    private String msg;
    /**
     * Null until setData runs, so callers must check it before they reach any of the three lists.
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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Each of the three lists may be null, empty or of any length. The code keeps no link between
     * an entry in one list and an entry at the same index in another.
     */
    public static class DataBean {
        private List<CustomerInfoDtoBean> customerInfoDto;
        private List<VoiceInfoDtoBean> voiceInfoDto;
        private List<VehicleInfoDtoBean> vehicleInfoDto;

        /**
         * Returns the stored list itself, so a caller that adds or removes entries changes this
         * bean's contents too.
         */
        public List<CustomerInfoDtoBean> getCustomerInfoDto() {
            return customerInfoDto;
        }

        public void setCustomerInfoDto(List<CustomerInfoDtoBean> customerInfoDto) {
            this.customerInfoDto = customerInfoDto;
        }

        public List<VoiceInfoDtoBean> getVoiceInfoDto() {
            return voiceInfoDto;
        }

        public void setVoiceInfoDto(List<VoiceInfoDtoBean> voiceInfoDto) {
            this.voiceInfoDto = voiceInfoDto;
        }

        public List<VehicleInfoDtoBean> getVehicleInfoDto() {
            return vehicleInfoDto;
        }

        public void setVehicleInfoDto(List<VehicleInfoDtoBean> vehicleInfoDto) {
            this.vehicleInfoDto = vehicleInfoDto;
        }
    }

    /**
     * SO_STATUS is a String here but an int in VehicleInfoDtoBean. Comparing the two needs an
     * explicit conversion, since equals between a String and a boxed Integer is always false.
     */
    public static class CustomerInfoDtoBean {
        private String REMARK;
        private String SO_STATUS;
        private String ADDRESS;
        private String CUSTOMER_NAME;
        /**
         * Stored as an int, so an unset type reads 0. ResponseCusFollow.RowsBean keeps
         * CUSTOMER_TYPE as a String, so copying between the two needs a conversion.
         */
        private int CUSTOMER_TYPE;
        private String DEALER_CODE;
        private String EMPLOYEE_NAME;
        /**
         * An int here but a String in ResponseCusFollow.RowsBean. An unset value reads 0.
         */
        private int GENDER;
        private String MOBILE_PHONE;

        public String getREMARK() {
            return REMARK;
        }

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

        public int getCUSTOMER_TYPE() {
            return CUSTOMER_TYPE;
        }

        public void setCUSTOMER_TYPE(int CUSTOMER_TYPE) {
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
    }

    /**
     * Carries invoice number, customer, date, id and a list of file ids. It also repeats
     * DEALER_CODE and EMPLOYEE_NAME, and nothing checks these against the other beans' copies.
     */
    public static class VoiceInfoDtoBean {

        private String DEALER_CODE;
        private String EMPLOYEE_NAME;
        private String INVOICE_CUSTOMER;
        /**
         * Held as a raw long, so it reads 0 when unset. No class here turns it into a date.
         */
        private long INVOICE_DATE;
        private String INVOICE_NO;
        private String SO_INVOICE_ID;
        /**
         * A list of ids that may be null or empty. No code here checks for duplicates or order.
         */
        private List<String> FILE_ID;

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
         * Returns the same list reference the setter stored, not a copy.
         */
        public List<String> getFILE_ID() {
            return FILE_ID;
        }

        public void setFILE_ID(List<String> FILE_ID) {
            this.FILE_ID = FILE_ID;
        }
    }

    /**
     * Amounts use mixed types. FINANCIAL_ALL_AMOUNT and INSURANCE_ALL_AMOUNT are Strings, while
     * CONTRACT_EARNEST, ORDER_SUM and VEHICLE_PRICE are doubles. Any sum across them needs parsing
     * first.
     */
    public static class VehicleInfoDtoBean {
        private String FINANCIAL_ALL_AMOUNT;
        private String VEHICLE_PURPOSE_NAME;
        private String PAY_MODEL_NAME;
        private String BRAND_NAME;
        private String CONFIG_NAME;
        /**
         * A double that reads 0.0 when unset, so a missing value looks the same as a zero value.
         */
        private double CONTRACT_EARNEST;
        private String DEALER_CODE;
        private String DELIVERING_DATE;
        private String INSURANCE_ALL_AMOUNT;
        private String MODEL_NAME;
        /**
         * Stored as given and never computed from VEHICLE_PRICE or the other amounts.
         */
        private double ORDER_SUM;
        private String PRODUCT_NAME;
        private String SEND_CAR_MODE;
        private String SERIES_NAME;
        private String SHEET_CREATE_DATE;
        private String SO_NO;
        /**
         * The numeric code and SO_STATUS_NAME are set independently, and the bean does nothing to
         * keep them matching.
         */
        private int SO_STATUS;
        private String SO_STATUS_NAME;
        private String VE_STATUS;
        private double VEHICLE_PRICE;
        private String VIN;
        /**
         * MODEL and MODEL_NAME are separate fields, each with its own accessor pair; neither is
         * filled from the other.
         */
        private String MODEL;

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

        /**
         * The MODEL accessors sit before MODEL_NAME while the field is declared last. Member order
         * has no effect on behaviour.
         */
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
}
