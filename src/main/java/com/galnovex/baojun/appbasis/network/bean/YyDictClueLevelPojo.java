/*
 * Holds one record of string fields plus an int days, and gives every field a default so that a
 * fresh instance returns "" or 0 rather than null. There is no constructor and no logic, and the
 * setters accept any value, null included, without checks.
 */
package com.galnovex.baojun.appbasis.network.bean;

public class YyDictClueLevelPojo {

    private String colorValue ="";
    /**
     * Because days is a primitive int it can never be null, and an unset value reads the same as
     * an explicit 0.
     */
    private int days = 0;
    private String DEALER_CODE = "";
    private String DEALER_ID = "";
    private String id ="";
    private String isShow ="";
    private String level ="";
    private String levelName ="";

    public String getIsShow() {
        return isShow;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    public String getColorValue() {
        return colorValue;
    }

    public void setColorValue(String colorValue) {
        this.colorValue = colorValue;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public String getDEALER_CODE() {
        return DEALER_CODE;
    }

    public void setDEALER_CODE(String DEALER_CODE) {
        this.DEALER_CODE = DEALER_CODE;
    }

    public String getDEALER_ID() {
        return DEALER_ID;
    }

    public void setDEALER_ID(String DEALER_ID) {
        this.DEALER_ID = DEALER_ID;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }
}
