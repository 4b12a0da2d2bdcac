/*
 * Holds six independent int counters, each starting at 0 with a plain getter and setter; unlike
 * the other beans here, it is not Serializable.
 */
package com.galnovex.baojun.appbasis.network.bean;

public class YyWhYiKuListCountPojo {
	
	public int getOutNum() {
		return outNum;
	}
	public void setOutNum(int outNum) {
		this.outNum = outNum;
	}

	/**
	 * No method keeps allNum equal to the sum of the other counters, and the setters accept any
	 * int, including negative values.
	 */
	private int allNum = 0;
	private int outExamineNum = 0;
	private int inExamineNum = 0;
	private int inNum = 0;
	private int finishNum = 0;
	private int outNum = 0;
	
	public int getAllNum() {
		return allNum;
	}
	public void setAllNum(int allNum) {
		this.allNum = allNum;
	}
	public int getOutExamineNum() {
		return outExamineNum;
	}
	public void setOutExamineNum(int outExamineNum) {
		this.outExamineNum = outExamineNum;
	}
	public int getInExamineNum() {
		return inExamineNum;
	}
	public void setInExamineNum(int inExamineNum) {
		this.inExamineNum = inExamineNum;
	}
	public int getInNum() {
		return inNum;
	}
	public void setInNum(int inNum) {
		this.inNum = inNum;
	}
	public int getFinishNum() {
		return finishNum;
	}
	public void setFinishNum(int finishNum) {
		this.finishNum = finishNum;
	}
	
}
