/*
 * Holds one search result entry as five strings: a selected item id, a name, a name code, a
 * telephone and other info. It implements Serializable. Every field starts as an empty string, so
 * getters return "" rather than null unless a setter is handed null.
 */
package com.galnovex.baojun.business.business_main.xs.pojo;

import java.io.Serializable;

public class SearchCusorderPojo implements Serializable {

    private String search_item_id = "";//搜索条目选中的id
    private String search_name = "";//搜索条目列表数据
    private String search_name_code = "";//必须给的值
    /**
     * This is a plain String, so no format or length is checked on the phone value.
     */
    private String search_tel = "";//搜索条目列表数据
    private String search_otherinfo = "";//必须给的值

    public String getSearch_otherinfo() {
        return search_otherinfo;
    }

    public void setSearch_otherinfo(String search_otherinfo) {
        this.search_otherinfo = search_otherinfo;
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
}
