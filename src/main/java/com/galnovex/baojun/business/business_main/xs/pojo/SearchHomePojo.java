/*
 * Holds one search result entry as seven strings: the five fields of SearchCusorderPojo plus an
 * other-info code and an action id. Unlike that class, it does not implement Serializable. All
 * fields start empty and each setter stores its argument unchanged, so a field is null only if
 * null is passed in.
 */
package com.galnovex.baojun.business.business_main.xs.pojo;

public class SearchHomePojo {

    private String search_item_id = "";//搜索条目选中的id
    private String search_name = "";//搜索条目列表数据
    private String search_name_code = "";//必须给的值
    private String search_tel = "";//搜索条目列表数据
    private String search_otherinfo = "";//必须给的值
    /**
     * Held apart from search_otherinfo; no method copies one into the other or checks one against
     * the other.
     */
    private String search_otherinfo_code = "";//需要跟后台验证的值为该字段
    /**
     * Independent of search_item_id, so setting one leaves the other unchanged.
     */
    private String search_action_id = "";//搜索条目选中的id

    public String getSearch_action_id() {
        return search_action_id;
    }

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
