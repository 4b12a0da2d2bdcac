/*
 * Describes one ranked indicator entry: code, name, colour, numeric and display values, a rank,
 * and an optional numerator/denominator pair gated by show_detail. It also carries a highlight
 * flag and the employee the entry belongs to. Only the implicit no-argument constructor exists, so
 * every field starts at its default and is filled through setters in any order.
 */
package com.galnovex.baojun.business.business_main.xs.pojo;

public class KpiTargetRankPojo {

    private String target_code = "";//指标code
    private String target_name = "";//指标名称
    private String target_color = "";//指标颜色
    /**
     * Stored separately from target_value_show, and no code here keeps the float and the text in
     * step.
     */
    private float target_value = 0;//指标主显示值(没有时设为0)
    private String target_value_show = "0";//指标显示值
    /**
     * Zero is the default and cannot be told apart from an assigned rank of zero.
     */
    private int target_rank = 0;//指标排名

    /**
     * This is only a flag: the numerator and denominator keep their values whatever it says, and
     * this class computes no ratio from them.
     */
    private boolean show_detail = false;//是否需要显示详细指标（分子/分母）
    private int value_fenzi = 0;//指标详细信息中的分子
    private int value_fenmu = 0;//指标详细信息中的分母

    /**
     * Defaults to false and, like the employee fields below, is independent of the indicator
     * values.
     */
    private boolean highlight = false;//是否需要高亮
    private String employee_no = "";
    private String employee_name = "";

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
