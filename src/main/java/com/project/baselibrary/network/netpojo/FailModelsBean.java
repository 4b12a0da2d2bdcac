/*
 * Holds one record of four string fields, each with a get and set pair. The class is Serializable
 * and does nothing beyond storing the values.
 */
package com.project.baselibrary.network.netpojo;

import java.io.Serializable;

public class FailModelsBean implements Serializable {

    /**
     * Every field starts as an empty string, so a getter returns "" rather than null until its
     * setter runs. A setter given null still stores null, because none of the setters checks its
     * argument.
     */
    private String DEALER_CODE = "";
    private String FAIL_MODEL = "";
    private String FAIL_MODEL_DESC = "";
    private String FAIL_MODEL_ID = "";

    public String getFAIL_MODEL_ID() {
        return FAIL_MODEL_ID;
    }

    public void setFAIL_MODEL_ID(String FAIL_MODEL_ID) {
        this.FAIL_MODEL_ID = FAIL_MODEL_ID;
    }

    public String getDEALER_CODE() {
        return DEALER_CODE;
    }

    public void setDEALER_CODE(String DEALER_CODE) {
        this.DEALER_CODE = DEALER_CODE;
    }

    public String getFAIL_MODEL() {
        return FAIL_MODEL;
    }

    public void setFAIL_MODEL(String FAIL_MODEL) {
        this.FAIL_MODEL = FAIL_MODEL;
    }

    public String getFAIL_MODEL_DESC() {
        return FAIL_MODEL_DESC;
    }

    public void setFAIL_MODEL_DESC(String FAIL_MODEL_DESC) {
        this.FAIL_MODEL_DESC = FAIL_MODEL_DESC;
    }

}
