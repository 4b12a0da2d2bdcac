/*
 * Holds four string fields, each defaulting to "", behind plain getters and setters. It implements
 * Serializable so instances can be written with Java serialization.
 */
package com.galnovex.baojun.appbasis.network.bean;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, any change to the field set alters the computed one and
 * breaks reading previously serialized objects.
 */
public class YyDictDefeatModel implements Serializable {
    private String DEALER_CODE = "";
    private String FAIL_MODEL = "";
    private String FAIL_MODEL_DESC = "";
    private String FAIL_MODEL_ID = "";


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

    public String getFAIL_MODEL_ID() {
        return FAIL_MODEL_ID;
    }

    public void setFAIL_MODEL_ID(String FAIL_MODEL_ID) {
        this.FAIL_MODEL_ID = FAIL_MODEL_ID;
    }

}
