/*
 * Pairs a display string with a value of any type T and a selected flag, so each option in a list
 * carries what is shown, what it stands for and whether it is picked.
 */
package com.galnovex.baojun.business.business_main.xs.pojo;

public class DialogChoosePojo<T>{
    private boolean choose = false;
    private String show_str = "";
    private T value;
    /**
     * Starts unselected; the explicit false repeats the field initializer, and both constructors
     * overwrite all three fields.
     */
    public DialogChoosePojo(String show_str, T value) {
        this.choose =false;
        this.show_str = show_str;
        this.value = value;
    }
    public DialogChoosePojo(String show_str, T value, boolean choose) {
        this.choose = choose;
        this.show_str = show_str;
        this.value = value;
    }


    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public String getShow_str() {
        return show_str;
    }

    public void setShow_str(String show_str) {
        this.show_str = show_str;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }
}
