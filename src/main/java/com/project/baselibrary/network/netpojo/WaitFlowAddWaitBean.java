/*
 * Paged result holding a total count and a list of waiting-visit rows. Each row is the widest of
 * the three visit records. Besides customer, phone, dealer, consultant, employee and organization
 * data, it carries many attributes typed as Object, such as arrival purpose, customer source,
 * intent level and leave time. Only gender, visitor, visit time, visit type and the valid-invite
 * flag are primitives, so they read as 0 when unset, while every String or Object field reads as
 * null.
 */
package com.project.baselibrary.network.netpojo;

import java.util.List;

public class WaitFlowAddWaitBean {

    /**
     * Independent of rows; nothing here keeps it equal to the size of the list.
     */
    private int total;
    /**
     * Null by default; setRows stores the given list without making a copy.
     */
    private List<WaitFlowAddWaitPojo> rows;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<WaitFlowAddWaitPojo> getRows() {
        return rows;
    }

    public void setRows(List<WaitFlowAddWaitPojo> rows) {
        this.rows = rows;
    }

    /**
     * Static nested row type that can be built without an outer bean instance.
     */
    public static class WaitFlowAddWaitPojo {

        /**
         * Object-typed fields accept values of any type, so a caller must check the runtime type
         * before casting, since a number, a string or another object could be stored.
         */
        private Object arrival_purpose;
        private String CLUE_RECORD_ID;
        private Object CUSTOMER_NO;
        private String DEALER_CODE;
        private Object CHANNEL_SUBSECTION;
        private Object EFFECTIVE_GUEST;
        private int GENDER;
        private Object BUSINESS_CARD;
        private String ORGANIZATION_ID;
        private String EMPLOYEE_NAME;
        private String EMPLOYEE_NO;
        private Object TEA;
        private Object SAY_GOODBYE;
        private Object MEDIA_TYPE;
        /**
         * Typed Object, unlike VISIT_TIME, which is a long, so comparing the two needs a type
         * check and conversion first.
         */
        private Object LEAVE_TIME;
        private Object INTENT_LEVEL;
        private Object IS_FIRST_ARRIVE;
        /**
         * An Object here, while WaitFlowAddHistoryPojo declares IS_VALID_CLUE as an int, so
         * copying between the two rows needs a conversion.
         */
        private Object IS_VALID_CLUE;
        private Object SCENE;
        private Object CUS_SOURCE;
        /**
         * An Object here, while the history row declares IS_CREATE_POTECUS as a String.
         */
        private Object IS_CREATE_POTECUS;
        /**
         * A double that defaults to 0.0, as in the history row, so an unset value cannot be told
         * apart from zero.
         */
        private double VISITOR;
        private Object basedata_name;
        private Object FIRST_TIME_GUEST;
        private String MOBILE_PHONE;
        /**
         * A long that reads 0 when unset; no unit or time-zone handling occurs in this class.
         */
        private long VISIT_TIME;
        /**
         * An int that defaults to 0, so an unset visit type cannot be told apart from a stored 0.
         */
        private int VISIT_TYPE;
        private Object INVITE_TO_SHOP;
        private String CUSTOMER_NAME;
        /**
         * A primitive int, unlike the similarly named IS_VALID_CLUE, which is an Object and reads
         * null when unset.
         */
        private int IS_VALID_INVITE;
        private String CONSULTANT;

        /**
         * The accessor names keep the field's lower-case stem and capitalize only its first
         * letter, giving getArrival_purpose, unlike the all-upper-case accessors of the other
         * fields.
         */
        public Object getArrival_purpose() {
            return arrival_purpose;
        }

        public void setArrival_purpose(Object arrival_purpose) {
            this.arrival_purpose = arrival_purpose;
        }

        /**
         * Follows the same naming pattern as arrival_purpose, giving getBasedata_name for the
         * lower-case field.
         */
        public Object getBasedata_name() {
            return basedata_name;
        }

        public void setBasedata_name(Object basedata_name) {
            this.basedata_name = basedata_name;
        }

        public Object getBUSINESS_CARD() {
            return BUSINESS_CARD;
        }

        public void setBUSINESS_CARD(Object BUSINESS_CARD) {
            this.BUSINESS_CARD = BUSINESS_CARD;
        }

        public Object getCHANNEL_SUBSECTION() {
            return CHANNEL_SUBSECTION;
        }

        public void setCHANNEL_SUBSECTION(Object CHANNEL_SUBSECTION) {
            this.CHANNEL_SUBSECTION = CHANNEL_SUBSECTION;
        }

        public String getCLUE_RECORD_ID() {
            return CLUE_RECORD_ID;
        }

        public void setCLUE_RECORD_ID(String CLUE_RECORD_ID) {
            this.CLUE_RECORD_ID = CLUE_RECORD_ID;
        }

        public String getCONSULTANT() {
            return CONSULTANT;
        }

        public void setCONSULTANT(String CONSULTANT) {
            this.CONSULTANT = CONSULTANT;
        }

        public Object getCUS_SOURCE() {
            return CUS_SOURCE;
        }

        public void setCUS_SOURCE(Object CUS_SOURCE) {
            this.CUS_SOURCE = CUS_SOURCE;
        }

        public String getCUSTOMER_NAME() {
            return CUSTOMER_NAME;
        }

        public void setCUSTOMER_NAME(String CUSTOMER_NAME) {
            this.CUSTOMER_NAME = CUSTOMER_NAME;
        }

        public Object getCUSTOMER_NO() {
            return CUSTOMER_NO;
        }

        public void setCUSTOMER_NO(Object CUSTOMER_NO) {
            this.CUSTOMER_NO = CUSTOMER_NO;
        }

        public String getDEALER_CODE() {
            return DEALER_CODE;
        }

        public void setDEALER_CODE(String DEALER_CODE) {
            this.DEALER_CODE = DEALER_CODE;
        }

        public Object getEFFECTIVE_GUEST() {
            return EFFECTIVE_GUEST;
        }

        public void setEFFECTIVE_GUEST(Object EFFECTIVE_GUEST) {
            this.EFFECTIVE_GUEST = EFFECTIVE_GUEST;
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

        public Object getFIRST_TIME_GUEST() {
            return FIRST_TIME_GUEST;
        }

        public void setFIRST_TIME_GUEST(Object FIRST_TIME_GUEST) {
            this.FIRST_TIME_GUEST = FIRST_TIME_GUEST;
        }

        public int getGENDER() {
            return GENDER;
        }

        public void setGENDER(int GENDER) {
            this.GENDER = GENDER;
        }

        public Object getINTENT_LEVEL() {
            return INTENT_LEVEL;
        }

        public void setINTENT_LEVEL(Object INTENT_LEVEL) {
            this.INTENT_LEVEL = INTENT_LEVEL;
        }

        public Object getINVITE_TO_SHOP() {
            return INVITE_TO_SHOP;
        }

        public void setINVITE_TO_SHOP(Object INVITE_TO_SHOP) {
            this.INVITE_TO_SHOP = INVITE_TO_SHOP;
        }

        public Object getIS_CREATE_POTECUS() {
            return IS_CREATE_POTECUS;
        }

        public void setIS_CREATE_POTECUS(Object IS_CREATE_POTECUS) {
            this.IS_CREATE_POTECUS = IS_CREATE_POTECUS;
        }

        public Object getIS_FIRST_ARRIVE() {
            return IS_FIRST_ARRIVE;
        }

        public void setIS_FIRST_ARRIVE(Object IS_FIRST_ARRIVE) {
            this.IS_FIRST_ARRIVE = IS_FIRST_ARRIVE;
        }

        public Object getIS_VALID_CLUE() {
            return IS_VALID_CLUE;
        }

        public void setIS_VALID_CLUE(Object IS_VALID_CLUE) {
            this.IS_VALID_CLUE = IS_VALID_CLUE;
        }

        public int getIS_VALID_INVITE() {
            return IS_VALID_INVITE;
        }

        public void setIS_VALID_INVITE(int IS_VALID_INVITE) {
            this.IS_VALID_INVITE = IS_VALID_INVITE;
        }

        public Object getLEAVE_TIME() {
            return LEAVE_TIME;
        }

        public void setLEAVE_TIME(Object LEAVE_TIME) {
            this.LEAVE_TIME = LEAVE_TIME;
        }

        public Object getMEDIA_TYPE() {
            return MEDIA_TYPE;
        }

        public void setMEDIA_TYPE(Object MEDIA_TYPE) {
            this.MEDIA_TYPE = MEDIA_TYPE;
        }

        public String getMOBILE_PHONE() {
            return MOBILE_PHONE;
        }

        public void setMOBILE_PHONE(String MOBILE_PHONE) {
            this.MOBILE_PHONE = MOBILE_PHONE;
        }

        public String getORGANIZATION_ID() {
            return ORGANIZATION_ID;
        }

        public void setORGANIZATION_ID(String ORGANIZATION_ID) {
            this.ORGANIZATION_ID = ORGANIZATION_ID;
        }

        public Object getSAY_GOODBYE() {
            return SAY_GOODBYE;
        }

        public void setSAY_GOODBYE(Object SAY_GOODBYE) {
            this.SAY_GOODBYE = SAY_GOODBYE;
        }

        public Object getSCENE() {
            return SCENE;
        }

        public void setSCENE(Object SCENE) {
            this.SCENE = SCENE;
        }

        public Object getTEA() {
            return TEA;
        }

        public void setTEA(Object TEA) {
            this.TEA = TEA;
        }

        public long getVISIT_TIME() {
            return VISIT_TIME;
        }

        public void setVISIT_TIME(long VISIT_TIME) {
            this.VISIT_TIME = VISIT_TIME;
        }

        /**
         * Returns the stored int as is; no range of allowed visit types is enforced here.
         */
        public int getVISIT_TYPE() {
            return VISIT_TYPE;
        }

        public void setVISIT_TYPE(int VISIT_TYPE) {
            this.VISIT_TYPE = VISIT_TYPE;
        }

        /**
         * The same double type as the history row's VISITOR, so the two can be copied directly.
         */
        public double getVISITOR() {
            return VISITOR;
        }

        public void setVISITOR(double VISITOR) {
            this.VISITOR = VISITOR;
        }
    }
}
