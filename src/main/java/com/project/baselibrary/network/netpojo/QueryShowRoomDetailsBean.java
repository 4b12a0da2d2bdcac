/*
 * Holds one showroom-visit record as a flat set of fields, each with a plain getter and setter and
 * no logic between them. Nothing is checked or derived: every value stays exactly as set,
 * primitives start at 0 and strings at null until assigned. Upper-case and lower-case names both
 * appear, so DEALER_CODE and dealer_code are two separate fields that nothing keeps in step.
 */
package com.project.baselibrary.network.netpojo;

/**
 * There is no explicit constructor, so the implicit no-argument one builds an empty record that
 * callers or a reflective mapper then fill field by field.
 */
public class QueryShowRoomDetailsBean {

    /**
     * visitor is a double while the other counts and codes are int, so a whole number set here
     * comes back with a fractional type, e.g. 2 reads back as 2.0.
     */
    private double visitor;
    /**
     * gender, visit_type, the is_valid_* fields, clue_type and data_source_channel are raw int
     * codes; the class keeps any value, including negatives, with no range check.
     */
    private int gender;
    /**
     * The long time fields (created_at, updated_at, visit_time, leave_time, return_visit_time) can
     * hold values above the int limit of 2,147,483,647; nothing orders them, so leave_time may be
     * set earlier than visit_time.
     */
    private long created_at;
    private String DEALER_CODE;
    private int visit_type;
    private int is_valid_invite;
    /**
     * Separate from DEALER_CODE: setting one leaves the other unchanged, so a caller reading the
     * other one still gets null.
     */
    private String dealer_code;
    private long updated_at;
    private String mobile_phone;
    private String INTENT_SERIES_ID;
    private long return_visit_time;
    private long leave_time;
    private String INTENT_BRAND_ID;
    private String MODEL_NAME;
    private long visit_time;
    private String INTENT_MODEL_ID;
    /**
     * record_version is stored as given; no method increments it when other setters run.
     */
    private int record_version;
    private String created_by;
    private int data_source_channel;
    private String SERIES_NAME;
    private String clue_record_id;
    private String consultant;
    private String BRAND_NAME;
    private String updated_by;
    private int clue_type;
    private String customer_name;
    private int is_valid_clue;

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public long getCreated_at() {
        return created_at;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public String getDEALER_CODE() {
        return DEALER_CODE;
    }

    public void setDEALER_CODE(String DEALER_CODE) {
        this.DEALER_CODE = DEALER_CODE;
    }

    public int getVisit_type() {
        return visit_type;
    }

    public void setVisit_type(int visit_type) {
        this.visit_type = visit_type;
    }

    public int getIs_valid_invite() {
        return is_valid_invite;
    }

    public void setIs_valid_invite(int is_valid_invite) {
        this.is_valid_invite = is_valid_invite;
    }

    public String getDealer_code() {
        return dealer_code;
    }

    public void setDealer_code(String dealer_code) {
        this.dealer_code = dealer_code;
    }

    public long getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(long updated_at) {
        this.updated_at = updated_at;
    }

    public String getMobile_phone() {
        return mobile_phone;
    }

    public void setMobile_phone(String mobile_phone) {
        this.mobile_phone = mobile_phone;
    }

    public String getINTENT_SERIES_ID() {
        return INTENT_SERIES_ID;
    }

    public void setINTENT_SERIES_ID(String INTENT_SERIES_ID) {
        this.INTENT_SERIES_ID = INTENT_SERIES_ID;
    }

    public long getReturn_visit_time() {
        return return_visit_time;
    }

    public void setReturn_visit_time(long return_visit_time) {
        this.return_visit_time = return_visit_time;
    }

    public long getLeave_time() {
        return leave_time;
    }

    public void setLeave_time(long leave_time) {
        this.leave_time = leave_time;
    }

    public String getINTENT_BRAND_ID() {
        return INTENT_BRAND_ID;
    }

    public void setINTENT_BRAND_ID(String INTENT_BRAND_ID) {
        this.INTENT_BRAND_ID = INTENT_BRAND_ID;
    }

    public String getMODEL_NAME() {
        return MODEL_NAME;
    }

    public void setMODEL_NAME(String MODEL_NAME) {
        this.MODEL_NAME = MODEL_NAME;
    }

    public long getVisit_time() {
        return visit_time;
    }

    public void setVisit_time(long visit_time) {
        this.visit_time = visit_time;
    }

    public String getINTENT_MODEL_ID() {
        return INTENT_MODEL_ID;
    }

    public void setINTENT_MODEL_ID(String INTENT_MODEL_ID) {
        this.INTENT_MODEL_ID = INTENT_MODEL_ID;
    }

    public int getRecord_version() {
        return record_version;
    }

    public void setRecord_version(int record_version) {
        this.record_version = record_version;
    }

    public String getCreated_by() {
        return created_by;
    }

    public void setCreated_by(String created_by) {
        this.created_by = created_by;
    }

    public int getData_source_channel() {
        return data_source_channel;
    }

    public void setData_source_channel(int data_source_channel) {
        this.data_source_channel = data_source_channel;
    }

    public String getSERIES_NAME() {
        return SERIES_NAME;
    }

    public void setSERIES_NAME(String SERIES_NAME) {
        this.SERIES_NAME = SERIES_NAME;
    }

    public String getClue_record_id() {
        return clue_record_id;
    }

    public void setClue_record_id(String clue_record_id) {
        this.clue_record_id = clue_record_id;
    }

    public String getConsultant() {
        return consultant;
    }

    public void setConsultant(String consultant) {
        this.consultant = consultant;
    }

    public String getBRAND_NAME() {
        return BRAND_NAME;
    }

    public void setBRAND_NAME(String BRAND_NAME) {
        this.BRAND_NAME = BRAND_NAME;
    }

    public String getUpdated_by() {
        return updated_by;
    }

    public void setUpdated_by(String updated_by) {
        this.updated_by = updated_by;
    }

    public int getClue_type() {
        return clue_type;
    }

    public void setClue_type(int clue_type) {
        this.clue_type = clue_type;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    /**
     * Returns the double as stored; code expecting a whole count must round or cast, and a cast to
     * int drops any fraction, e.g. 2.7 becomes 2.
     */
    public double getVisitor() {
        return visitor;
    }

    public void setVisitor(double visitor) {
        this.visitor = visitor;
    }

    public int getIs_valid_clue() {
        return is_valid_clue;
    }

    public void setIs_valid_clue(int is_valid_clue) {
        this.is_valid_clue = is_valid_clue;
    }
}
