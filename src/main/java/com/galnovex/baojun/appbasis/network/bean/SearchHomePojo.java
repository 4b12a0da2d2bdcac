/*
 * Holds seven search strings with plain accessors: the five found in SearchCusorderPojo plus
 * search_otherinfo_code and search_action_id. Every field starts as "", so getters return empty
 * strings rather than null until a setter stores null.
 */
package com.galnovex.baojun.appbasis.network.bean;

/**
 * 首页搜索
 */
public class SearchHomePojo {


    /**
     * Unlike SearchCusorderPojo, this class does not implement Serializable, so writing an
     * instance with ObjectOutputStream throws NotSerializableException.
     */
    private String search_item_id = "";
    private String search_name = "";
    private String search_name_code = "";
    private String search_tel = "";
    private String search_otherinfo = "";
    /**
     * Set independently of search_otherinfo; changing one does not update the other.
     */
    private String search_otherinfo_code = "";
    private String search_action_id = "";

    public String getSearch_action_id() {
        return search_action_id;
    }

    /**
     * Accepts null, which replaces the empty default and makes the getter return null.
     */
    public void setSearch_action_id(String search_action_id) {
        this.search_action_id = search_action_id;
    }

    public String getSearch_item_id() {
        return search_item_id;
    }

    public void setSearch_item_id(String search_item_id) {
        this.search_item_id = search_item_id;
    }

    public String getSearch_name() {
        return search_name;
    }

    public void setSearch_name(String search_name) {
        this.search_name = search_name;
    }

    public String getSearch_name_code() {
        return search_name_code;
    }

    public void setSearch_name_code(String search_name_code) {
        this.search_name_code = search_name_code;
    }

    public String getSearch_tel() {
        return search_tel;
    }

    public void setSearch_tel(String search_tel) {
        this.search_tel = search_tel;
    }

    public String getSearch_otherinfo() {
        return search_otherinfo;
    }

    public void setSearch_otherinfo(String search_otherinfo) {
        this.search_otherinfo = search_otherinfo;
    }

    public String getSearch_otherinfo_code() {
        return search_otherinfo_code;
    }

    public void setSearch_otherinfo_code(String search_otherinfo_code) {
        this.search_otherinfo_code = search_otherinfo_code;
    }
}
