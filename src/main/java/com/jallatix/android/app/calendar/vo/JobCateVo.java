package com.jallatix.android.app.calendar.vo;

import java.io.Serializable;

/**
 * 직종 분류(대/중/소) 공통 항목 (JOB-JOBCATE_OCCU.xml 의 cd, cd_nm, sort, cnt)
 */
public class JobCateVo implements Serializable {
    private String cd = ""; // 직종코드
    private String cd_nm = ""; // 직종명
    private String sort = ""; // 순서
    private String cnt = ""; // 건수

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
