package com.jallatix.android.app.calendar.vo;

import java.util.ArrayList;

/**
 * 직종 대분류 (JOB_B) 와 그 중분류 목록
 */
public class JobBVo extends HopeJobVo {
    private ArrayList<JobMVo> jobMList = new ArrayList<>();

	public ArrayList<JobMVo> getJobMList() {
		return jobMList;
	}

	public void setJobMList(ArrayList<JobMVo> jobMList) {
		this.jobMList = jobMList;
	}
}
