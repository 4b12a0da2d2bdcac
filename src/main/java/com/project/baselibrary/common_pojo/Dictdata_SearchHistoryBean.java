/*
 * Serializable record of one search: a type tag that separates kinds of history, the searched
 * text, and when it happened. Both strings start empty rather than null.
 */
package com.project.baselibrary.common_pojo;

import java.io.Serializable;

/**
 * 用以保存搜索历史记录
 */
public class Dictdata_SearchHistoryBean implements Serializable {
    /**
     * 用来区分不同的搜索记录的标志
     */
    private String search_type = "";

    /**
     * 搜索时间
     */
    private long search_time = System.currentTimeMillis();

    /**
     * 搜索内容
     */
    private String search_str = "";

    public String getSearch_type() {
        return search_type;
    }

    public void setSearch_type(String search_type) {
        this.search_type = search_type;
    }

    public long getSearch_time() {
        return search_time;
    }

    /**
     * Replaces the default, which is the milliseconds since the epoch read from
     * System.currentTimeMillis when the object was created.
     */
    public void setSearch_time(long search_time) {
        this.search_time = search_time;
    }

    public String getSearch_str() {
        return search_str;
    }

    public void setSearch_str(String search_str) {
        this.search_str = search_str;
    }
}
