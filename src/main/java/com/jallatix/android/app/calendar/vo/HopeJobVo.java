/*
 * Serializable record of one job code with its parent and own names, an order value and a count.
 * All five are strings, set by the constructor or by setters and blanked by clear().
 */
package com.jallatix.android.app.calendar.vo;

import java.io.Serializable;

/**
 * 희망 직무/지역 직종 데이터 모델 클래스
 */
public class HopeJobVo implements Serializable {
    private String cd; // 직종코드
    private String total_cd_nm; // 상위 직종명
    private String cd_nm; // 직종코드명
    /**
     * Held as text, so comparing two values as strings puts "10" before "9"; numeric ordering
     * needs them parsed first.
     */
    private String sort; // 순서
    private String cnt; // 건수

    public HopeJobVo() {}

    public HopeJobVo(String cd,String total_cd_nm,String cd_nm,
    			String sort,String cnt) {
        this.cd = cd;
        this.total_cd_nm = total_cd_nm;
        this.cd_nm = cd_nm;
        this.sort = sort;
        this.cnt = cnt;
    }

    /**
     * Sets all five fields to "" rather than null.
     */
    public void clear() {
    	cd = "";
        total_cd_nm = "";
        cd_nm = "";
        sort = "";
        cnt = "";
    }

	public String getTotal_cd_nm() {
		return total_cd_nm;
	}

	public void setTotal_cd_nm(String total_cd_nm) {
		this.total_cd_nm = total_cd_nm;
	}

	public String getCd() {
		return cd;
	}

	public void setCd(String cd) {
		this.cd = cd;
	}

	public String getCd_nm() {
		return cd_nm;
	}

	public void setCd_nm(String cd_nm) {
		this.cd_nm = cd_nm;
	}

	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public String getCnt() {
		return cnt;
	}

	public void setCnt(String cnt) {
		this.cnt = cnt;
	}

}
