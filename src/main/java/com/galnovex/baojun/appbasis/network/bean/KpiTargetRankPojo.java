/*
 * Holds one target ranking entry for display: code, name, color, a numeric value with its display
 * text, and a rank. It also holds an employee number and name, a highlight flag, and a detail flag
 * with two counts. Every field has a default (empty strings, 0, "0" or false), so a new instance
 * returns no nulls. No method links fields to each other; each setter changes only its own field.
 */
package com.galnovex.baojun.appbasis.network.bean;

public class KpiTargetRankPojo {
    private String target_code = "", target_name = "", target_color = "";
    private float target_value = 0;
    private String target_value_show = "0";
    /**
     * Starts at 0; nothing here checks that a rank is positive.
     */
    private int target_rank = 0;

    //是否显示百分比图标
    private boolean show_detail = false;
    //百分比图标 分子
    private int value_fenzi = 0;
    //百分比图标 分母
    private int value_fenmu = 0;

    //是否高亮显示
    private boolean highlight = false;
    private String employee_no = "";
    private String employee_name = "";

    /**
     * The boolean getters use the is prefix, so bean introspection reads this as property
     * highlight and isShow_detail as show_detail.
     */
    public boolean isHighlight() {
        return highlight;
    }

    public void setHighlight(boolean highlight) {
        this.highlight = highlight;
    }

    public String getEmployee_no() {
        return employee_no;
    }

    public void setEmployee_no(String employee_no) {
        this.employee_no = employee_no;
    }

    public String getEmployee_name() {
        return employee_name;
    }

    public void setEmployee_name(String employee_name) {
        this.employee_name = employee_name;
    }

    public boolean isShow_detail() {
        return show_detail;
    }

    public void setShow_detail(boolean show_detail) {
        this.show_detail = show_detail;
    }

    /**
     * value_fenzi and value_fenmu are plain ints. Nothing here divides them or checks value_fenmu
     * for zero. Setting them leaves show_detail false unless it is set as well.
     */
    public int getValue_fenzi() {
        return value_fenzi;
    }

    public void setValue_fenzi(int value_fenzi) {
        this.value_fenzi = value_fenzi;
    }

    public int getValue_fenmu() {
        return value_fenmu;
    }

    public void setValue_fenmu(int value_fenmu) {
        this.value_fenmu = value_fenmu;
    }

    public String getTarget_value_show() {
        return target_value_show;
    }

    public void setTarget_value_show(String target_value_show) {
        this.target_value_show = target_value_show;
    }

    public String getTarget_code() {
        return target_code;
    }

    public void setTarget_code(String target_code) {
        this.target_code = target_code;
    }

    public String getTarget_name() {
        return target_name;
    }

    public void setTarget_name(String target_name) {
        this.target_name = target_name;
    }

    public String getTarget_color() {
        return target_color;
    }

    public void setTarget_color(String target_color) {
        this.target_color = target_color;
    }

    public float getTarget_value() {
        return target_value;
    }

    public void setTarget_value(float target_value) {
        this.target_value = target_value;
    }

    public int getTarget_rank() {
        return target_rank;
    }

    public void setTarget_rank(int target_rank) {
        this.target_rank = target_rank;
    }
}
