/*
 * Holds one row's display text for the adapter, plus an arbitrary attached object the adapter
 * never reads. The no-arg constructor leaves the text empty and the object as a plain new Object.
 */
package com.project.baselibrary.adapter;

public class SingleTextPojo {
    private String show_text = "";
    // pojo为当前item的相关实体信息
    private Object pojo = new Object();

    public SingleTextPojo() {

    }

    public SingleTextPojo(String show_text, Object pojo) {
        this.show_text = show_text;
        this.pojo = pojo;
    }

    public String getShow_text() {
        return show_text;
    }

    public void setShow_text(String show_text) {
        this.show_text = show_text;
    }

    public Object getPojo() {
        return pojo;
    }

    public void setPojo(Object pojo) {
        this.pojo = pojo;
    }
}
