/*
 * Pairs display text and a selection flag with a payload object of any type.
 */
package com.galnovex.baojun.business.business_common.pojo;

public class SingleTextPojoWithChoose {
    private String show_text = "";
    private boolean choose = false;
    /**
     * The default is a new Object rather than null, so getPojo on an instance built with no
     * arguments is non-null. Callers cast the result to whatever type they stored.
     */
    private Object pojo = new Object();

    public SingleTextPojoWithChoose() {
    }

    /**
     * This constructor stores its arguments as given, so a null text or payload replaces the
     * non-null field defaults.
     */
    public SingleTextPojoWithChoose(String show_text, boolean choose, Object pojo) {
        this.show_text = show_text;
        this.pojo = pojo;
        this.choose = choose;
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

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
