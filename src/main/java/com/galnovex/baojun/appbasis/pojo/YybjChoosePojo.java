/*
 * Wraps any value of type T with a selection flag, a code string and a display string, so a list
 * of options can be shown and marked as chosen. Each constructor sets a different subset of these
 * and leaves the rest at false, an empty string or null.
 */
package com.galnovex.baojun.appbasis.pojo;

import java.io.Serializable;

public class YybjChoosePojo<T> implements Serializable{
	private boolean choose = false;//是否选中，默认没有选中
	private String code = "";
	private String show = "";
	private T pojo;
	
	/**
	 * Leaves pojo null, so getPojo must be checked before use.
	 */
	public YybjChoosePojo() {
	}
	
	public YybjChoosePojo(String code, T pojo) {
		super();
		this.code = code;
		this.pojo = pojo;
	}

	public YybjChoosePojo(String code, String show, T pojo) {
		super();
		this.code = code;
		this.show = show;
		this.pojo = pojo;
	}
	
	public YybjChoosePojo(boolean chose,String code, String show, T pojo) {
		super();
		this.choose = chose;
		this.code = code;
		this.show = show;
		this.pojo = pojo;
	}
	
	public boolean isChoose() {
		return choose;
	}
	
	public void setChoose(boolean choose) {
		this.choose = choose;
	}
	
	public String getCode() {
		return code;
	}
	
	public void setCode(String code) {
		this.code = code;
	}
	
	public String getShow() {
		return show;
	}
	
	public void setShow(String show) {
		this.show = show;
	}

	public T getPojo() {
		return pojo;
	}

	public void setPojo(T pojo) {
		this.pojo = pojo;
	}
}
