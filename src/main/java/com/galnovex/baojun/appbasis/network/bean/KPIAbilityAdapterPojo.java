/*
 * Couples a target_type string with one KPIAbilityPojo, and stores whatever the constructors or
 * setters receive without any check.
 */
package com.galnovex.baojun.appbasis.network.bean;

public class KPIAbilityAdapterPojo {
    private String target_type;
    private KPIAbilityPojo pojo;


    /**
     * target_type starts empty rather than null, but pojo stays null, so getPojo on such an
     * instance returns null until setPojo runs.
     */
    public KPIAbilityAdapterPojo() {
        this.target_type = "";
    }

    public KPIAbilityAdapterPojo(String target_type, KPIAbilityPojo pojo) {
        this.target_type = target_type;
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
