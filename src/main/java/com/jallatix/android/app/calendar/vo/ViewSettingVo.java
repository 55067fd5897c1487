/*
 * Serializable holder for four string view settings, filled through either constructor or the
 * setters and reset by clear().
 */
package com.jallatix.android.app.calendar.vo;

import java.io.Serializable;

public class ViewSettingVo implements Serializable{
	
	private String numType;
	private String number;
	private String viewCode;
	private String closingPopupYN;
	
	/**
	 * Leaves every field null, whereas clear() sets them to empty strings, so a check against ""
	 * or null gives different results depending on which path produced the state.
	 */
	public ViewSettingVo(){}
	
	/**
	 * Arguments are stored in declaration order; the fourth goes to closingPopupYN.
	 */
	public ViewSettingVo(String numType, String number, String viewCode, String closingPopup){
		this.numType = numType;
		this.number = number;
		this.viewCode = viewCode;
		this.closingPopupYN = closingPopup;
	}
	
	public void clear(){
		this.numType = "";
		this.number = "";
		this.viewCode = "";
		this.closingPopupYN = "";
	}
	
	public String getNumType() {
		return numType;
	}
	public void setNumType(String numType) {
		this.numType = numType;
	}
	public String getNumber() {
		return number;
	}
	public void setNumber(String number) {
		this.number = number;
	}
	public String getViewCode() {
		return viewCode;
	}
	public void setViewCode(String viewCode) {
		this.viewCode = viewCode;
	}
	public String getClosingPopupYN() {
		return closingPopupYN;
	}
	public void setClosingPopupYN(String closingPopupYN) {
		this.closingPopupYN = closingPopupYN;
	}

}
