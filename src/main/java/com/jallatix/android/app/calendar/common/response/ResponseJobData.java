/*
 * Parses the job schedule list response into JobDataVo objects kept in two static lists shared
 * across the app: one for the main calendar, one for search, scrap and favourite-company results.
 * Each public parser reads its refresh flag from AppConstans to decide between replacing and
 * appending. It then writes this page's item count and the server's total count back into
 * AppConstans for the paging code.
 */
package com.jallatix.android.app.calendar.common.response;

import android.content.Context;

import com.jallatix.android.app.calendar.common.constants.AppConstans;
import com.jallatix.android.app.calendar.common.json.JSONUtils;
import com.jallatix.android.app.calendar.common.util.DateUtils;
import com.jallatix.android.app.calendar.vo.JobDataVo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName : ResponseJobData
 * @Description : 채용 일정 목록(Calendar.svc/List) 응답 파싱
 * 				{"TotalCount": 전체 건수, "CalList": [{Cld_Seq, Cate_Ty, ..., StartDt: yyyy-MM-dd, EndDt: yyyy-MM-dd}]}
 */
public class ResponseJobData {

	/**
	 * 채용 달력 리스트
	 */
	public static ArrayList<JobDataVo> m_JobList = new ArrayList<JobDataVo>();
	/**
	 * 검색, 스크랩, 관심기업 리스트
	 */
	public static ArrayList<JobDataVo> m_Condtion_JobList = new ArrayList<JobDataVo>();

	public ResponseJobData(Context context) {
	}

	/**
	 * 채용 달력 리스트 (새로 조회하면 비우고, 다음 페이지면 이어 붙인다)
	 */
	public boolean allJobDataJsonParse(String json) throws JSONException {
		JSONObject response = new JSONObject(json);
		// The stored count is this page's size, not the list size; after several appended pages
		// the list holds more items than this value.
		AppConstans.JOBDATA_RESPONSE_CNT = addJobList(response, m_JobList, AppConstans.IS_REFRESH_LIST);
		// A missing TotalCount yields 0 instead of throwing.
		AppConstans.JOBDATA_TOTAL_SIZE = response.optInt("TotalCount", 0);
		return true;
	}

	/**
	 * 검색, 스크랩, 관심기업 리스트
	 */
	public boolean conditionJobDataJsonParse(String json) throws JSONException {
		JSONObject response = new JSONObject(json);
		AppConstans.JOBDATA_CONDITION_RESPONSE_CNT = addJobList(response, m_Condtion_JobList, AppConstans.IS_CONDITION_REFRESH_LIST);
		AppConstans.JOBDATA_CONDITION_TOTAL_SIZE = response.optInt("TotalCount", 0);
		return true;
	}

	/**
	 * 응답의 CalList 를 리스트에 담는다
	 * @return 이번 페이지의 건수
	 */
	private int addJobList(JSONObject response, ArrayList<JobDataVo> list, boolean isRefresh) throws JSONException {
		// Read before the list is cleared, so a response without CalList throws JSONException and
		// leaves the existing list untouched.
		JSONArray calList = response.getJSONArray("CalList");
		if (isRefresh) {
			list.clear();
		}
		for (int i = 0; i < calList.length(); i++) {
			JSONObject item = calList.getJSONObject(i);
			JobDataVo vo = new JobDataVo();
			vo.setCate_Ty(JSONUtils.GetJsonItem(item, "Cate_Ty"));
			vo.setMy_Cate(JSONUtils.GetJsonItem(item, "My_Cate"));
			vo.setCld_Seq(JSONUtils.GetJsonItem(item, "Cld_Seq"));
			vo.setJob_Post_No(JSONUtils.GetJsonItem(item, "Job_Post_No"));
			vo.setCompany_No(JSONUtils.GetJsonItem(item, "Company_No"));
			vo.setCom_Mem_No(JSONUtils.GetJsonItem(item, "Com_Mem_No"));
			// Converts yyyy-MM-dd to yyyyMMdd; an empty or malformed date becomes an empty string
			// instead of failing the whole parse.
			vo.setStartDt(DateUtils.getFormatStringCalendar(JSONUtils.GetJsonItem(item, "StartDt"), "yyyy-MM-dd", "yyyyMMdd"));
			vo.setEndDt(DateUtils.getFormatStringCalendar(JSONUtils.GetJsonItem(item, "EndDt"), "yyyy-MM-dd", "yyyyMMdd"));
			vo.setGrouping_Cd(JSONUtils.GetJsonItem(item, "Grouping_Cd"));
			vo.setComp_Ty_Cd(JSONUtils.GetJsonItem(item, "Comp_Ty_Cd"));
			vo.setCompany_Nm(JSONUtils.GetJsonItem(item, "Company_Nm"));
			vo.setJob_Title(JSONUtils.GetJsonItem(item, "Job_Title"));
			vo.setPlan_Nm(JSONUtils.GetJsonItem(item, "Plan_Nm"));
			vo.setPlan_Date(JSONUtils.GetJsonItem(item, "Plan_Date"));
			list.add(vo);
		}
		// An empty CalList returns 0; with refresh set, the list is then empty as well.
		return calList.length();
	}
}
