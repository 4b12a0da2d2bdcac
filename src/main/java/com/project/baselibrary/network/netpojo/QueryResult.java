package com.project.baselibrary.network.netpojo;

import java.util.List;

/**
 * 分页查询结果，rows 为当前页数据
 *
 * @param <T> 行数据类型
 */
public class QueryResult<T> {

    /**
     * 当前页数据，服务端未返回时为 null
     */
    private List<T> rows;

    public List<T> getRows() {
        return rows;
    }
}
