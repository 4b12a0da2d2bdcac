/*
 * Holds one row of text values: a tag code, seven term strings numbered zero to six, and an
 * underline flag. Each field has a plain accessor pair with no checks or derived values.
 */
package com.galnovex.baojun.appbasis.network.bean;

/**
 * 实体类
 */
public class MonitorDepotPojo {
    private String tag_code;
    /**
     * The seven term fields are independent strings, and each is null until its setter runs.
     */
    private String term_zero;
    private String term_one;
    private String term_two;
    private String term_three;
    private String term_four;
    private String term_five;
    private String term_six;
    //下划线区域
    private boolean underline = false;

    /**
     * Under the JavaBeans naming convention a boolean reader is named isX. This has-prefixed
     * method therefore does not form a property pair with setUnderline for tools that follow that
     * convention.
     */
    public boolean hasUnderline() {
        return underline;
    }

    public void setUnderline(boolean underline) {
        this.underline = underline;
    }

    public String getTag_code() {
        return tag_code;
    }

    public void setTag_code(String tag_code) {
        this.tag_code = tag_code;
    }

    public String getTerm_zero() {
        return term_zero;
    }

    public void setTerm_zero(String term_zero) {
        this.term_zero = term_zero;
    }

    public String getTerm_one() {
        return term_one;
    }

    public void setTerm_one(String term_one) {
        this.term_one = term_one;
    }

    public String getTerm_two() {
        return term_two;
    }

    public void setTerm_two(String term_two) {
        this.term_two = term_two;
    }

    public String getTerm_three() {
        return term_three;
    }

    public void setTerm_three(String term_three) {
        this.term_three = term_three;
    }

    public String getTerm_four() {
        return term_four;
    }

    public void setTerm_four(String term_four) {
        this.term_four = term_four;
    }

    public String getTerm_five() {
        return term_five;
    }

    public void setTerm_five(String term_five) {
        this.term_five = term_five;
    }

    public String getTerm_six() {
        return term_six;
    }

    public void setTerm_six(String term_six) {
        this.term_six = term_six;
    }
}
