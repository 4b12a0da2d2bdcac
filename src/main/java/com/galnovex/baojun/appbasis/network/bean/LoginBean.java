/*
 * Holds the fields of a login result: account, user id, group, employee number, user type and the
 * isfalse flag. All are Strings that stay null until set.
 */
package com.galnovex.baojun.appbasis.network.bean;

public class LoginBean {
    private String userCode;//账号
    /**
     * A String, not a boolean, so callers compare its text. Its bean property name is isfalse,
     * through getIsfalse.
     */
    private String isfalse;//是否为主账户
    private String groupCode;//组织
    private String userId;//用户名
    /**
     * Introspection keeps this upper-case name as property EMPLOYEE_NO, unlike the camel-case
     * fields beside it.
     */
    private String EMPLOYEE_NO;
    private String userType;//用户级别类型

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
