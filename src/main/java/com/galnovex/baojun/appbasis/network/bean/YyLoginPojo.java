/*
 * Holds six String values describing a login user, each starting as an empty string and replaced
 * only through its setter. There is no logic, and nothing keeps userId, userCode and EMPLOYEE_NO
 * consistent with each other.
 */
package com.galnovex.baojun.appbasis.network.bean;

public class YyLoginPojo {
    private String userType = "";
    private String userId = "";
    private String EMPLOYEE_NO = "";
    private String groupCode = "";
    /**
     * isfalse is a String, not a boolean, so its value is read as text and defaults to the empty
     * string.
     */
    private String isfalse = "";
    private String userCode = "";

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getEMPLOYEE_NO() {
        return EMPLOYEE_NO;
    }

    public void setEMPLOYEE_NO(String EMPLOYEE_NO) {
        this.EMPLOYEE_NO = EMPLOYEE_NO;
    }

    public String getGroupCode() {
        return groupCode;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    public String getIsfalse() {
        return isfalse;
    }

    public void setIsfalse(String isfalse) {
        this.isfalse = isfalse;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }
}
