package com.project.baselibrary.common_pojo;

import java.util.List;

/**
 * 通用列表返回结果：status 表示是否成功，msg 为提示信息，data 为数据列表
 *
 * @param <T> 列表元素类型
 */
public class NormalListResult<T> {

    private boolean status;
    private String msg;
    /**
     * 数据列表，服务端未返回时为 null
     */
    private List<T> data;

    public boolean isStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<T> getData() {
        return data;
    }
}
