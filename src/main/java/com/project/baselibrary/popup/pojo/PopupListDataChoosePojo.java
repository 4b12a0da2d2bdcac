/*
 * Holds one popup choice: the text shown in its row, an arbitrary value handed to the click
 * listener on tap, and a selection flag that starts as false.
 */
package com.project.baselibrary.popup.pojo;

public class PopupListDataChoosePojo {
    private boolean choose = false;
    private String show = "";
    private Object value;

    public PopupListDataChoosePojo(String show, Object value) {
        this.show = show;
        this.value = value;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public String getShow() {
        return show;
    }

    public void setShow(String show) {
        this.show = show;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
