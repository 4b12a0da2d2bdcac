/*
 * Serializable holder for three string identifiers with plain getters and setters.
 */
package com.galnovex.baojun.business.business_cus.pojo;

import java.io.Serializable;

public class GalnoVexCusActivePojo implements Serializable{
    private String cus_id;
    private String level_id;
    private String consultant_id;

    /**
     * Starts every field as an empty string, so getters return "" rather than null until a setter
     * stores something else.
     */
    public GalnoVexCusActivePojo() {
        super();
        cus_id = "";
        level_id = "";
        consultant_id = "";
    }

    public String getCus_id() {
        return cus_id;
    }

    public void setCus_id(String cus_id) {
        this.cus_id = cus_id;
    }

    public String getLevel_id() {
        return level_id;
    }

    public void setLevel_id(String level_id) {
        this.level_id = level_id;
    }

    public String getConsultant_id() {
        return consultant_id;
    }

    public void setConsultant_id(String consultant_id) {
        this.consultant_id = consultant_id;
    }
}
