/*
 * Serializable pair of an account string and its join date string, with getters, setters and
 * clear() for reuse.
 */
package com.jallatix.android.app.calendar.vo;

import java.io.Serializable;

/**
 * 일반회원 계정정보/가입일자 데이터 모델 클래스
 */
public class JallatixAccountListVo implements Serializable {
    /**
     * Both fields are public, so callers can read or write them without going through the
     * accessors.
     */
    public String account; // 계정정보
    public String account_date; // 가입일자

    public JallatixAccountListVo() {}

    public JallatixAccountListVo(String account,String account_date) {
        this.account = account;
        this.account_date = account_date;
    }

    public void clear() {
    	account = "";
    	account_date = "";
    }


	public String getAccount() {
		return account;
	}


	public void setAccount(String account) {
		this.account = account;
	}


	/**
	 * Reads account_date; the accessor name drops the underscore.
	 */
	public String getAccountDate() {
		return account_date;
	}


	public void setAccountDate(String account_date) {
		this.account_date = account_date;
	}
}
