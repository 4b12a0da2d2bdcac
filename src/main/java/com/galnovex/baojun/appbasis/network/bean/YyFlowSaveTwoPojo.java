/*
 * Holds one record of mostly text fields. Each field has a plain getter that returns the stored
 * value and a setter that overwrites it, with no checks, conversion or cross-field logic. Every
 * String field starts as the empty string, and the single numeric field, arrive_people_num, starts
 * at 0, so a freshly built instance returns "" or 0 rather than null from every getter. Values
 * stay as given until a setter replaces them. Nothing ties one field to another, so callers fill
 * related fields themselves, in any order.
 */
package com.galnovex.baojun.appbasis.network.bean;

/**
 * Only the implicit no-argument constructor exists, so an instance starts empty and is filled
 * through setters one field at a time.
 */
public class YyFlowSaveTwoPojo {


    /**
     * The "" default means a getter returns an empty string, not null, until its setter runs.
     * Passing null to a setter does store null, and the getter then returns null.
     */
    private String EMPLOYEE_NAME = "";
    private String openid_name = "";
    private String employee_no = "";
    private String post_name = "";

    public String getEMPLOYEE_NAME() {
        return EMPLOYEE_NAME;
    }

    /**
     * The parameter differs from the field only in the case of its first letter (eMPLOYEE_NAME vs
     * EMPLOYEE_NAME), so the bare assignment targets the field. If the parameter were renamed to
     * match the field exactly, this line would assign the parameter to itself unless it used this.
     */
    public void setEMPLOYEE_NAME(String eMPLOYEE_NAME) {
        EMPLOYEE_NAME = eMPLOYEE_NAME;
    }

    public String getOpenid_name() {
        return openid_name;
    }

    public void setOpenid_name(String openid_name) {
        this.openid_name = openid_name;
    }

    public String getEmployee_no() {
        return employee_no;
    }

    public void setEmployee_no(String employee_no) {
        this.employee_no = employee_no;
    }

    public String getPost_name() {
        return post_name;
    }

    public void setPost_name(String post_name) {
        this.post_name = post_name;
    }


    private String address = "";

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    private String adviserNo = "";

    public String getAdviserNo() {
        return adviserNo;
    }

    public void setAdviserNo(String adviserNo) {
        this.adviserNo = adviserNo;
    }

    /**
     * Kept as text. No date format is parsed or checked, so any string, including "", is accepted
     * and returned unchanged.
     */
    private String arrive_date = "";

    public String getArrive_date() {
        return arrive_date;
    }

    public void setArrive_date(String arrive_date) {
        this.arrive_date = arrive_date;
    }

    /**
     * The only int field. It defaults to 0 rather than "", and the setter takes any int, including
     * negative values, without a bounds check.
     */
    private int arrive_people_num = 0;

    public int getArrive_people_num() {
        return arrive_people_num;
    }

    public void setArrive_people_num(int arrive_people_num) {
        this.arrive_people_num = arrive_people_num;
    }

    /**
     * avail_car and the colour, mileage and year fields below are separate strings. Mileage and
     * year are text too, so no numeric range is enforced, and setting one leaves the others as
     * they were.
     */
    private String avail_car = "";

    public String getAvail_car() {
        return avail_car;
    }

    public void setAvail_car(String avail_car) {
        this.avail_car = avail_car;
    }
    private String avail_carcolor = "";

    public String getAvail_carcolor() {
        return avail_carcolor;
    }

    public void setAvail_carcolor(String avail_carcolor) {
        this.avail_carcolor = avail_carcolor;
    }
    private String avail_carmile = "";

    public String getAvail_carmile() {
        return avail_carmile;
    }

    public void setAvail_carmile(String avail_carmile) {
        this.avail_carmile = avail_carmile;
    }

    private String avail_caryear = "";

    public String getAvail_caryear() {
        return avail_caryear;
    }

    public void setAvail_caryear(String avail_caryear) {
        this.avail_caryear = avail_caryear;
    }

    private String avocation = "";

    public String getAvocation() {
        return avocation;
    }

    public void setAvocation(String avocation) {
        this.avocation = avocation;
    }

    /**
     * brand_code and brand_name are stored independently. So are city/city_name,
     * province/province_name, district/district_name, series_code/series_name,
     * model_code/model_name, passenger_level/passenger_level_name and competitor/competitor_name.
     * Updating one member of a pair does not update the other, so both have to be set to keep them
     * consistent.
     */
    private String brand_code = "";

    public String getBrand_code() {
        return brand_code;
    }

    public void setBrand_code(String brand_code) {
        this.brand_code = brand_code;
    }

    private String brand_name = "";

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    private String city = "";

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    private String city_name = "";

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    private String clue_label = "";

    public String getClue_label() {
        return clue_label;
    }

    public void setClue_label(String clue_label) {
        this.clue_label = clue_label;
    }

    private String clueRecordId = "";

    public String getClueRecordId() {
        return clueRecordId;
    }

    public void setClueRecordId(String clueRecordId) {
        this.clueRecordId = clueRecordId;
    }

    private String communicateId = "";

    public String getCommunicateId() {
        return communicateId;
    }

    public void setCommunicateId(String communicateId) {
        this.communicateId = communicateId;
    }

    /**
     * The field read here is declared below. A method body may refer to a field declared later in
     * the class, so this order compiles and behaves the same as declaring the field first.
     */
    public String getCompetitor() {
        return competitor;
    }

    public void setCompetitor(String competitor) {
        this.competitor = competitor;
    }

    private String competitor = "";
    private String competitor_name = "";

    public String getCompetitor_name() {
        return competitor_name;
    }

    public void setCompetitor_name(String competitor_name) {
        this.competitor_name = competitor_name;
    }


    private String config_name = "";

    public String getConfig_name() {
        return config_name;
    }

    public void setConfig_name(String config_name) {
        this.config_name = config_name;
    }

    private String consultant_no = "";

    public String getConsultant_no() {
        return consultant_no;
    }

    public void setConsultant_no(String consultant_no) {
        this.consultant_no = consultant_no;
    }

    private String customer_pro = "";

    public String getCustomer_pro() {
        return customer_pro;
    }

    public void setCustomer_pro(String customer_pro) {
        this.customer_pro = customer_pro;
    }

    private String customerName = "";

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    private String dealer_code = "";

    public String getDealer_code() {
        return dealer_code;
    }

    public void setDealer_code(String dealer_code) {
        this.dealer_code = dealer_code;
    }

    private String dealer_id = "";

    public String getDealer_id() {
        return dealer_id;
    }

    public void setDealer_id(String dealer_id) {
        this.dealer_id = dealer_id;
    }


    private String district = "";

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    private String district_name = "";

    public String getDistrict_name() {
        return district_name;
    }

    public void setDistrict_name(String district_name) {
        this.district_name = district_name;
    }

    private String family_con = "";

    public String getFamily_con() {
        return family_con;
    }

    public void setFamily_con(String family_con) {
        this.family_con = family_con;
    }

    private String gender = "";

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    private String head_url = "";

    public String getHead_url() {
        return head_url;
    }

    public void setHead_url(String head_url) {
        this.head_url = head_url;
    }

    /**
     * id is one of several identifier strings here, along with clueRecordId, communicateId,
     * potentialCustomerId, taskId and dealer_id. Each is kept separately, and none is derived from
     * another.
     */
    private String id = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The inte_ group (brand, car series, car type, colour, year style) is a separate set of
     * strings from brand_code, series_code and model_code above. Nothing copies values between the
     * two sets.
     */
    public String getInte_brand() {
        return inte_brand;
    }

    public void setInte_brand(String inte_brand) {
        this.inte_brand = inte_brand;
    }

    private String inte_brand = "";

    public String getInte_car_series() {
        return inte_car_series;
    }

    public void setInte_car_series(String inte_car_series) {
        this.inte_car_series = inte_car_series;
    }

    private String inte_car_series = "";

    public String getInte_car_type() {
        return inte_car_type;
    }

    public void setInte_car_type(String inte_car_type) {
        this.inte_car_type = inte_car_type;
    }

    private String inte_car_type = "";

    public String getInte_colour() {
        return inte_colour;
    }

    public void setInte_colour(String inte_colour) {
        this.inte_colour = inte_colour;
    }

    private String inte_colour = "";

    public String getInte_year_style() {
        return inte_year_style;
    }

    public void setInte_year_style(String inte_year_style) {
        this.inte_year_style = inte_year_style;
    }

    private String inte_year_style = "";



    /**
     * Held as a String rather than a boolean, so it accepts any text. Code that tests it must
     * compare strings, and it reads "" when it was never set.
     */
    private String is_used_car = "";

    public String getIs_used_car() {
        return is_used_car;
    }

    public void setIs_used_car(String is_used_car) {
        this.is_used_car = is_used_car;
    }

    /**
     * Like arrive_date, this is unparsed text. Nothing checks its format or its order relative to
     * arrive_date.
     */
    private String leave_time = "";

    public String getLeave_time() {
        return leave_time;
    }

    public void setLeave_time(String leave_time) {
        this.leave_time = leave_time;
    }

    private String model_code = "";

    public String getModel_code() {
        return model_code;
    }

    public void setModel_code(String model_code) {
        this.model_code = model_code;
    }

    private String model_name = "";

    public String getModel_name() {
        return model_name;
    }

    public void setModel_name(String model_name) {
        this.model_name = model_name;
    }

    /**
     * one_level_label, two_level_label and three_level_label are independent strings, and
     * clue_label is separate again. No check ties a lower level to the level above it.
     */
    private String one_level_label = "";

    public String getOne_level_label() {
        return one_level_label;
    }

    public void setOne_level_label(String one_level_label) {
        this.one_level_label = one_level_label;
    }

    public String getPassenger_flow_type() {
        return passenger_flow_type;
    }

    public void setPassenger_flow_type(String passenger_flow_type) {
        this.passenger_flow_type = passenger_flow_type;
    }

    private String passenger_flow_type = "";

    public String getPassenger_level() {
        return passenger_level;
    }

    public void setPassenger_level(String passenger_level) {
        this.passenger_level = passenger_level;
    }

    private String passenger_level = "";

    public String getPassenger_level_name() {
        return passenger_level_name;
    }

    public void setPassenger_level_name(String passenger_level_name) {
        this.passenger_level_name = passenger_level_name;
    }

    private String passenger_level_name = "";

    public String getPhone() {
        return phone;
    }

    /**
     * Declared between its getter and setter. It is stored as given, with no format or length
     * check.
     */
    private String phone = "";

    public void setPhone(String phone) {
        this.phone = phone;
    }


    public String getPotentialCustomerId() {
        return potentialCustomerId;
    }

    public void setPotentialCustomerId(String potentialCustomerId) {
        this.potentialCustomerId = potentialCustomerId;
    }

    private String potentialCustomerId = "";


    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    private String province = "";

    public String getProvince_name() {
        return province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    private String province_name = "";


    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    private String remark = "";

    public String getSeries_code() {
        return series_code;
    }

    public void setSeries_code(String series_code) {
        this.series_code = series_code;
    }


    private String series_code = "";

    public String getSeries_name() {
        return series_name;
    }

    public void setSeries_name(String series_name) {
        this.series_name = series_name;
    }

    private String series_name = "";

    public String getShow_point() {
        return show_point;
    }

    public void setShow_point(String show_point) {
        this.show_point = show_point;
    }

    private String show_point = "";

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    private String taskId = "";

    public String getThree_level_label() {
        return three_level_label;
    }

    public void setThree_level_label(String three_level_label) {
        this.three_level_label = three_level_label;
    }

    private String three_level_label = "";


    public String getTwo_level_label() {
        return two_level_label;
    }

    public void setTwo_level_label(String two_level_label) {
        this.two_level_label = two_level_label;

    }

    private String two_level_label = "";
    public String getWhether_invite() {
        return whether_invite;
    }

    public void setWhether_invite(String whether_invite) {
        this.whether_invite = whether_invite;
    }

    /**
     * Like is_used_car, this is held as a String and returned exactly as set.
     */
    private String whether_invite = "";

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * The last field. It defaults to "" like the rest and is independent of the *_code fields
     * above.
     */
    private String code = "";

}
