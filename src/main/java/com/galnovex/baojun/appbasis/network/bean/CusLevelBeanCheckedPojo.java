/*
 * Pairs a YyDictCusLevelPojo with a mutable checked flag, so the selection state travels with the
 * entry without changing the entry itself.
 */
package com.galnovex.baojun.appbasis.network.bean;

/**
 * 客户层级添加标签bean
 */

public class CusLevelBeanCheckedPojo {
    //是否选中
    private boolean checked=false;
    //对应的dict pojo
    private YyDictCusLevelPojo pojo;

    public CusLevelBeanCheckedPojo(boolean checked, YyDictCusLevelPojo pojo) {
        this.checked = checked;
        this.pojo = pojo;
    }

    /**
     * Delegates with false, so entries built this way start unchecked.
     */
    public CusLevelBeanCheckedPojo(YyDictCusLevelPojo pojo) {
        this(false,pojo);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public YyDictCusLevelPojo getPojo() {
        return pojo;
    }

    public void setPojo(YyDictCusLevelPojo pojo) {
        this.pojo = pojo;
    }
}
