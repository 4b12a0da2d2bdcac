/*
 * Holds the flags and values that accompany a login step: two int type codes, an employee number,
 * a password-state string, and three boolean flags each paired with a tips string. Every String
 * starts empty, every int at 0 and every boolean false, so a new instance has no flag set. Each
 * flag and its tips text are set independently, so a flag can be true while its tips string is
 * still empty.
 */
package com.galnovex.baojun.appbasis.network.bean;

public class YyLoginInitPojo {
    private int EMPLOYEE_DUTY_TYPE = 0;
    private int DATA_TYPE = 0;
    private String EMPLOYEE_NO = "";
    /**
     * Stored as a String, not a boolean, so callers compare its text; it starts as the empty
     * string.
     */
    private String IS_ORIGINAL_PASSWORD = "";
    /**
     * Its getter is named getReLogin rather than isReLogin, unlike the other two flags, which use
     * the is prefix.
     */
    private boolean reLogin = false;
    private String reLoginTips = "";
    /**
     * isFirst() reads this field and setFirst writes it, so under JavaBeans naming the property is
     * called first, not isFirst; isUpdatePassward follows the same pattern.
     */
    private boolean isFirst = false;
    private String isFirstTips = "";
    private boolean isUpdatePassward = false;
    private String isUpdatePasswardTips = "";

    public boolean getReLogin() {
        return reLogin;
    }

    public void setReLogin(boolean reLogin) {
        this.reLogin = reLogin;
    }

    public String getReLoginTips() {
        return reLoginTips;
    }

    public void setReLoginTips(String reLoginTips) {
        this.reLoginTips = reLoginTips;
    }

    public boolean isFirst() {
        return isFirst;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    public String getIsFirstTips() {
        return isFirstTips;
    }

    public void setIsFirstTips(String isFirstTips) {
        this.isFirstTips = isFirstTips;
    }

    public boolean isUpdatePassward() {
        return isUpdatePassward;
    }

    public void setUpdatePassward(boolean updatePassward) {
        isUpdatePassward = updatePassward;
    }

    public String getIsUpdatePasswardTips() {
        return isUpdatePasswardTips;
    }

    public void setIsUpdatePasswardTips(String isUpdatePasswardTips) {
        this.isUpdatePasswardTips = isUpdatePasswardTips;
    }

    public String getIS_ORIGINAL_PASSWORD() {
        return IS_ORIGINAL_PASSWORD;
    }

    public void setIS_ORIGINAL_PASSWORD(String IS_ORIGINAL_PASSWORD) {
        this.IS_ORIGINAL_PASSWORD = IS_ORIGINAL_PASSWORD;
    }

    public int getEMPLOYEE_DUTY_TYPE() {
        return EMPLOYEE_DUTY_TYPE;
    }

    public void setEMPLOYEE_DUTY_TYPE(int EMPLOYEE_DUTY_TYPE) {
        this.EMPLOYEE_DUTY_TYPE = EMPLOYEE_DUTY_TYPE;
    }

    public int getDATA_TYPE() {
        return DATA_TYPE;
    }

    public void setDATA_TYPE(int DATA_TYPE) {
        this.DATA_TYPE = DATA_TYPE;
    }

    public String getEMPLOYEE_NO() {
        return EMPLOYEE_NO;
    }

    public void setEMPLOYEE_NO(String EMPLOYEE_NO) {
        this.EMPLOYEE_NO = EMPLOYEE_NO;
    }
}
