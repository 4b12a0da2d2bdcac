/*
 * Holds one record of eight string fields and an int days, all given defaults, so an unset
 * instance reads "" or 0 instead of null. There is no constructor and no logic: each getter
 * returns its field and each setter stores its argument unchecked. Unlike the Serializable beans
 * beside it, this class does not implement Serializable.
 */
package com.galnovex.baojun.appbasis.network.bean;

public class YyDictCusLevelPojo {

    private String colorValue ="";
    private int days = 0;
    private String DEALER_CODE = "";
    private String id = "";
    /**
     * IS_VALID and isShow are Strings, not booleans, so callers compare text. This class does not
     * restrict which values they hold.
     */
    private String IS_VALID = "";
    private String isShow = "";
    private String level = "";
    private String levelName = "";
    private String traceName = "";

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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIS_VALID() {
        return IS_VALID;
    }

    public void setIS_VALID(String IS_VALID) {
        this.IS_VALID = IS_VALID;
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

    public String getTraceName() {
        return traceName;
    }

    public void setTraceName(String traceName) {
        this.traceName = traceName;
    }

}
