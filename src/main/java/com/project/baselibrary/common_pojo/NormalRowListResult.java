package com.project.baselibrary.common_pojo;

import java.util.List;

/**
 * 通用分页列表返回结果：status 表示是否成功，msg 为提示信息，rows 为当前页数据
 *
 * @param <T> 行数据类型
 */
public class NormalRowListResult<T> {

    private boolean status;
    private String msg;
    /**
     * 当前页的数据，服务端未返回时为 null
     */
    private List<T> rows;

    public boolean isStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<T> getRows() {
        return rows;
    }
}
