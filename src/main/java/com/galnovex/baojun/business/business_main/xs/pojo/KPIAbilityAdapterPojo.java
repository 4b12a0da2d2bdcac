/*
 * Pairs a target_type string with one KPIAbilityPojo; nothing in the class checks target_type
 * against the KPIAbilityBean key constants.
 */
package com.galnovex.baojun.business.business_main.xs.pojo;

public class KPIAbilityAdapterPojo {
    private String target_type = "";
    private KPIAbilityPojo pojo;

    /**
     * Leaves pojo null, so callers must set it before reading its values.
     */
    public KPIAbilityAdapterPojo(){}

    public KPIAbilityAdapterPojo(String target_type, KPIAbilityPojo pojo) {
        this.target_type =  target_type;
        this.pojo = pojo;
    }

    public String getTarget_type() {
        return target_type;
    }

    public void setTarget_type(String target_type) {
        this.target_type = target_type;
    }

    public KPIAbilityPojo getPojo() {
        return pojo;
    }

    public void setPojo(KPIAbilityPojo pojo) {
        this.pojo = pojo;
    }
}
