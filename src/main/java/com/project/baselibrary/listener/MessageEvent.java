/*
 * Carries one EventBus event. Receivers match on the id string, check the refresh flag and read an
 * optional payload of type T. Every field is mutable. With the no-argument constructor the id and
 * payload start null and refresh starts false.
 */
package com.project.baselibrary.listener;

/**
 * EventBus 消息体：messageId 区分消息类型，refresh 表示接收方是否需要刷新，data 为附带数据
 *
 * @param <T> 附带数据的类型
 */
public class MessageEvent<T> {

    private String messageId;
    private boolean refresh;
    private T data;

    public MessageEvent() {
    }

    public MessageEvent(String messageId) {
        this.messageId = messageId;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
