/*
 * Wraps one consultant record with the text to display for it and whether it is chosen. The
 * no-argument constructor leaves every field non-null: empty text, not chosen, and an empty
 * record.
 */
package com.project.baselibrary.common_pojo;

import com.project.baselibrary.network.netpojo.ConsultantAllBean;

public class ConsultantBeanWithChoose {

    /**
     * 文字显示内容（如：顾问A）
     */
    private String show_text = "";

    /**
     * 是否是选中状态
     */
    private boolean choose = false;

    /**
     * Starts as an empty record rather than null, so getPojo on a default-built instance returns
     * an object. The three-argument constructor and setPojo can still store null here.
     */
    private ConsultantAllBean pojo = new ConsultantAllBean();

    public ConsultantBeanWithChoose() {
    }

    /**
     *
     * @param show_text 文字显示内容（如：顾问A）
     * @param choose 是否是选中状态
     * @param pojo 顾问信息
     */
    public ConsultantBeanWithChoose(String show_text,
                                    boolean choose,
                                    ConsultantAllBean pojo) {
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

    public ConsultantAllBean getPojo() {
        return pojo;
    }

    public void setPojo(ConsultantAllBean pojo) {
        this.pojo = pojo;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
