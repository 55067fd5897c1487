/*
 * Serializable member record of eleven strings: user and social IDs, member number and name,
 * email, mobile and home phone, join date, partner code, and two single-letter codes for account
 * kind and dormancy. Fields are public and also exposed through matching getters and setters;
 * clear() blanks them all for reuse.
 */
package com.jallatix.android.app.calendar.vo;

import java.io.Serializable;

/**
 * 회원 메일 데이터 모델 클래스
 */
public class MenEmailListVo implements Serializable {
    public String user_Id; // 아이디
    public String mem_No; // 회원번호
    public String mem_Nm; // 회원명
    public String email; // 이메일
    public String mobile_No; // 핸드폰번호
    public String reg_Dt; // 가입일
    /**
     * Codes are compared as text, so "m" is not "M", and a blank or null value matches neither
     * code.
     */
    public String me_Yn; // M : 맨파워 계정, E : 이력서 계정
    public String social_User_Id; // 소셜 아이디
    public String partner_Cd; // 파트너 코드
    public String h_Tel_No; // 집전화번호
    /**
     * After clear() this holds "", which equals neither N nor Y, so a check for N and a check for
     * Y can disagree on a cleared record.
     */
    public String dormancy_Yn; // N : 휴면 계정아님, Y : 휴면 계정

    /**
     * All fields stay null until set, unlike after clear().
     */
    public MenEmailListVo() {}

    /**
     * Every argument is a String in field-declaration order, so swapping two of them still
     * compiles and silently fills the wrong fields.
     */
    public MenEmailListVo(String user_Id,String mem_No,String mem_Nm,
    			String email,String mobile_No,String reg_Dt,
    			String me_Yn,String social_User_Id,String partner_Cd,
    			String h_Tel_No,String dormancy_Yn) {

    	this.user_Id = user_Id;
        this.mem_No = mem_No;
        this.mem_Nm = mem_Nm;
        this.email = email;
        this.mobile_No = mobile_No;
        this.reg_Dt = reg_Dt;
        this.me_Yn = me_Yn;
        this.social_User_Id = social_User_Id;
        this.partner_Cd = partner_Cd;
        this.h_Tel_No = h_Tel_No;
        this.dormancy_Yn = dormancy_Yn;
    }

    /**
     * Sets every field to "" rather than null, so calling string methods on the getters' results
     * won't throw a NullPointerException.
     */
    public void clear() {
    	user_Id = "";
    	mem_No = "";
    	mem_Nm = "";
    	email = "";
    	mobile_No = "";
    	reg_Dt = "";
    	me_Yn = "";
    	social_User_Id = "";
    	partner_Cd = "";
    	h_Tel_No = "";
    	dormancy_Yn = "";
    }

	public String getUser_Id() {
		return user_Id;
	}

	public void setUser_Id(String user_Id) {
		this.user_Id = user_Id;
	}

	public String getMem_No() {
		return mem_No;
	}

	public void setMem_No(String mem_No) {
		this.mem_No = mem_No;
	}

	public String getMem_Nm() {
		return mem_Nm;
	}

	public void setMem_Nm(String mem_Nm) {
		this.mem_Nm = mem_Nm;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getMobile_No() {
		return mobile_No;
	}

	public void setMobile_No(String mobile_No) {
		this.mobile_No = mobile_No;
	}

	public String getReg_Dt() {
		return reg_Dt;
	}

	public void setReg_Dt(String reg_Dt) {
		this.reg_Dt = reg_Dt;
	}

	public String getMe_Yn() {
		return me_Yn;
	}

	public void setMe_Yn(String me_Yn) {
		this.me_Yn = me_Yn;
	}

	public String getSocial_User_Id() {
		return social_User_Id;
	}

	public void setSocial_User_Id(String social_User_Id) {
		this.social_User_Id = social_User_Id;
	}

	public String getPartner_Cd() {
		return partner_Cd;
	}

	public void setPartner_Cd(String partner_Cd) {
		this.partner_Cd = partner_Cd;
	}

	public String getH_Tel_No() {
		return h_Tel_No;
	}

	public void setH_Tel_No(String h_Tel_No) {
		this.h_Tel_No = h_Tel_No;
	}

	public String getDormancy_Yn() {
		return dormancy_Yn;
	}

	public void setDormancy_Yn(String dormancy_Yn) {
		this.dormancy_Yn = dormancy_Yn;
	}

}
