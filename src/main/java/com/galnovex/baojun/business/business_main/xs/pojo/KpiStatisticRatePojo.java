/*
 * Carries one indicator's statistic for display: a code, name, colour, numeric value, display text
 * and rate string. The no-argument constructor keeps the field defaults, while the six-argument
 * constructor assigns every field as given. After construction each field changes only through its
 * own setter.
 */
package com.galnovex.baojun.business.business_main.xs.pojo;

public class KpiStatisticRatePojo {

    private String target_code = "";
    private String target_name = "";
    private String target_color = "";
    /**
     * The numeric value is held as a float, and nothing here derives target_value_show from it, so
     * the two disagree unless the caller sets both.
     */
    private float target_value = 0;
    private String target_value_show ="0";
    private String target_rate = "";//指标值和其它指标的比值，例如指标2是跟指标1比，那么指标1指标值返回的比值为2是和自己的对比，指标2此处返回的比例是和指标一的对比

    public KpiStatisticRatePojo() {
    }

    /**
     * Assigns the arguments directly without checks, so passing null replaces the non-null
     * defaults of the string fields.
     */
    public KpiStatisticRatePojo(String target_code, String target_name, String target_color, float target_value, String target_value_show, String target_rate) {
        this.target_code = target_code;
        this.target_name = target_name;
        this.target_color = target_color;
        this.target_value = target_value;
        this.target_value_show = target_value_show;
        this.target_rate = target_rate;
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

    public String getTarget_rate() {
        return target_rate;
    }

    public void setTarget_rate(String target_rate) {
        this.target_rate = target_rate;
    }
}
