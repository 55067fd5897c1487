/*
 * Serializable search-list row that pairs a code and its parent and own names with a checked
 * state, which callers toggle through setChecked.
 */
package com.jallatix.android.app.calendar.vo;

import java.io.Serializable;

/**
 * 희망 직무/지역 검색 데이터 모델 클래스
 */
public class HopeJobSearchVo implements Serializable {
    private String cd; // 직종코드
    private String total_cd_nm; // 상위 직종명
    private String cd_nm; // 직종코드명
    private boolean isChecked; // 체크 여부

    /**
     * Fields stay null and isChecked stays false until they are set.
     */
    public HopeJobSearchVo() {}

    public HopeJobSearchVo(String cd,String total_cd_nm,String cd_nm,boolean isChecked) {
        this.cd = cd;
        this.total_cd_nm = total_cd_nm;
        this.cd_nm = cd_nm;
        this.isChecked = isChecked;
    }

    /**
     * Blanks the strings to "" and unchecks the row, so a cleared row reads as unselected.
     */
    public void clear() {
    	cd = "";
        total_cd_nm = "";
        cd_nm = "";
        isChecked = false;
    }

	public String getCd() {
		return cd;
	}

	public void setCd(String cd) {
		this.cd = cd;
	}

	public String getTotal_cd_nm() {
		return total_cd_nm;
	}

	public void setTotal_cd_nm(String total_cd_nm) {
		this.total_cd_nm = total_cd_nm;
	}

	public String getCd_nm() {
		return cd_nm;
	}

	public void setCd_nm(String cd_nm) {
		this.cd_nm = cd_nm;
	}

	public boolean isChecked() {
		return isChecked;
	}

	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}
}
