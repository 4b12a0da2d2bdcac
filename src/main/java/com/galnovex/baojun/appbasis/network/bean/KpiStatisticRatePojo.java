/*
 * Holds one statistic entry: a code, a name and a color, a numeric target_value with a separate
 * display string target_value_show, and target_rate. Fields start as empty strings, 0 and "0". A
 * bean from the no-argument constructor therefore shows "0" and holds value 0 together.
 */
package com.galnovex.baojun.appbasis.network.bean;

public class KpiStatisticRatePojo {
    private String target_code = "", target_name = "", target_color = "";
    private float target_value = 0;
    private String target_value_show = "0";
    private String target_rate = "";

    public KpiStatisticRatePojo() {
    }

    /**
     * Assigns all six fields in parameter order, replacing the defaults. Passing null for a String
     * leaves that field null, since there is no check.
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

    /**
     * Updates only the float. If 12.5 is set here, target_value_show keeps its old text, such as
     * "0", until setTarget_value_show is called.
     */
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
