package com.project.baselibrary.network.netpojo.mine;

/**
 * 带 data 的通用返回结果
 *
 * @param <T> data 的类型
 */
public class ResponseBaseStatus<T> {

    private T data;

    public T getData() {
        return data;
    }
}
