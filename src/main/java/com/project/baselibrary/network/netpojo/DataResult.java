package com.project.baselibrary.network.netpojo;

/**
 * 只携带 data 的返回结果
 *
 * @param <T> data 的类型
 */
public class DataResult<T> {

    private T data;

    public T getData() {
        return data;
    }
}
