package com.project.baselibrary.common_pojo;

/**
 * 通用返回结果：status 表示是否成功，msg 为提示信息，data 为单个数据对象
 *
 * @param <T> data 的类型
 */
public class NormalPojoResult<T> {

    /**
     * true 表示服务端处理成功
     */
    private boolean status;
    /**
     * 提示信息（成功或失败原因）
     */
    private String msg;
    /**
     * 返回数据，可能为空
     */
    private T data;

    public boolean isStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
