/*
 * Holds five search strings with plain accessors. Every field starts as "", so a fresh instance
 * returns empty strings, not null, until a setter stores null. It implements Serializable without
 * a serialVersionUID, so Java derives one from the class shape. Adding, removing or retyping a
 * field then stops older serialized copies from being read back.
 */
package com.galnovex.baojun.appbasis.network.bean;

import java.io.Serializable;

/**
 * 订单搜索
 */
public class SearchCusorderPojo implements Serializable {


    private String search_item_id = "";     //搜索项ID
    private String search_name = "";        //搜索名称
    private String search_name_code = "";   //搜索名称编码
    private String search_tel = "";         //搜索联系方式
    private String search_otherinfo = "";   //搜索订单状态

    public String getSearch_otherinfo() {
        return search_otherinfo;
    }

    /**
     * Accepts null, which replaces the empty default.
     */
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
