package com.jallatix.android.app.calendar.vo;

import java.util.ArrayList;

/**
 * 직종 중분류 (JOB_M) 와 그 소분류 목록
 */
public class JobMVo extends HopeJobVo {
    private ArrayList<JobSVo> jobSList = new ArrayList<>();

	public ArrayList<JobSVo> getJobSList() {
		return jobSList;
	}

	public void setJobSList(ArrayList<JobSVo> jobSList) {
		this.jobSList = jobSList;
	}
}
