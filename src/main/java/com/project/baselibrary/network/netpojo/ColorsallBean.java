/*
 * Carries one colour entry as five strings and a double price, with a getter and setter for each
 * field and no logic. Unset strings read as null and an unset price reads as 0.0.
 */
package com.project.baselibrary.network.netpojo;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping a field makes instances serialized before the change unreadable.
 */
public class ColorsallBean implements Serializable {

    private String DEALER_CODE;
    private String INTERIOR_COLOR;
    private String COLOR_ID;
    private String COLOR_CODE;
    private String COLOR_NAME;
    /**
     * A double, so amounts are binary floating point and may not hold decimal prices exactly.
     */
    private double OEM_DIRECTIVE_PRICE;

    public String getCOLOR_CODE() {
        return COLOR_CODE;
    }

    public void setCOLOR_CODE(String COLOR_CODE) {
        this.COLOR_CODE = COLOR_CODE;
    }

    public String getCOLOR_ID() {
        return COLOR_ID;
    }

    public void setCOLOR_ID(String COLOR_ID) {
        this.COLOR_ID = COLOR_ID;
    }

    public String getCOLOR_NAME() {
        return COLOR_NAME;
    }

    public void setCOLOR_NAME(String COLOR_NAME) {
        this.COLOR_NAME = COLOR_NAME;
    }

    public String getDEALER_CODE() {
        return DEALER_CODE;
    }

    public void setDEALER_CODE(String DEALER_CODE) {
        this.DEALER_CODE = DEALER_CODE;
    }

    public String getINTERIOR_COLOR() {
        return INTERIOR_COLOR;
    }

    public void setINTERIOR_COLOR(String INTERIOR_COLOR) {
        this.INTERIOR_COLOR = INTERIOR_COLOR;
    }

    public double getOEM_DIRECTIVE_PRICE() {
        return OEM_DIRECTIVE_PRICE;
    }
    public void setOEM_DIRECTIVE_PRICE(double OEM_DIRECTIVE_PRICE) {
        this.OEM_DIRECTIVE_PRICE = OEM_DIRECTIVE_PRICE;
    }
}
