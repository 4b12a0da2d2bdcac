package com.galnovex.baojun.appbasis.network.bean;

/**
 * Wraps a value of type T with the text to show for it and a chosen flag.
 */
public class DialogChoosePojo<T> {
    //是否选中  默认false
    private boolean choose = false;
    //显示字符串
    private String show_str = "";
    //对应值
    private T value;

    /**
     * Starts unchosen; the explicit false repeats the field initializer.
     */
    public DialogChoosePojo(String show_str, T value) {
        this.choose=false;
        this.show_str = show_str;
        this.value = value;
    }
    /**
     * Both constructors overwrite the initializer's empty show_str, so passing null leaves
     * show_str null.
     */
    public DialogChoosePojo(String show_str, T value,boolean is_choose) {
        this.choose=is_choose;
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
