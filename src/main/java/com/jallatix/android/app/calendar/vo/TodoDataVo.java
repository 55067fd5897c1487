/*
 * Mutable data holder for one calendar to-do entry. It holds identifying codes, a start and end
 * date, company and job text, and a plan name and date. It also holds nine stage dates, each
 * paired with an sDt field, and ten integer alarm settings. It does no parsing or validation, and
 * each getter returns exactly what its setter last stored. No field is private, so classes in the
 * same package can also read or write any field directly, bypassing the accessors.
 */
package com.jallatix.android.app.calendar.vo;

public class TodoDataVo {
	/**
	 * Every String field starts as an empty string rather than null, so a new instance returns ""
	 * from each getter until a setter runs; a setter passed null still stores null.
	 */
	String Cate_Ty ="";
	String My_Cate ="";
	String Cld_Seq ="";
	String Job_Post_No ="";
	String Company_No ="";
	String Com_Mem_No ="";
	/**
	 * StartDt and EndDt are plain strings in whatever format the caller supplies; nothing here
	 * parses or compares them.
	 */
	String StartDt ="";
	String EndDt ="";
	
	String Grouping_Cd ="";
	String Comp_Ty_Cd ="";
	
	String Company_Nm ="";
	String Job_Title ="";
	
	String Plan_Nm ="";
	String Plan_Date ="";
	
	/**
	 * Nine stage dates. The block below repeats the same nine names with an sDt suffix, and the
	 * alarm block covers these nine plus EndDt, so adding a stage means adding a field to all
	 * three blocks along with its accessors.
	 */
	String Wirtten_Dt ="";
	String Intv_Dt ="";
	String Pest_Anunc_Dt ="";
	String ApTest_Dt ="";
	String Body_Dt ="";
	String Wirtten_Anunc_Dt ="";
	String ApTest_Anunc_Dt ="";
	String Intv_Anunc_Dt ="";
	String Succ_Anunc_Dt ="";
	
	String Wirtten_sDt ="";
	String Intv_sDt ="";
	String Pest_Anunc_sDt ="";
	String ApTest_sDt ="";
	String Body_sDt ="";
	String Wirtten_Anunc_sDt ="";
	String ApTest_Anunc_sDt ="";
	String Intv_Anunc_sDt ="";
	String Succ_Anunc_sDt ="";
	
	/**
	 * -1 is only the initial value; nothing in this class reads or interprets it. StartDt and the
	 * sDt fields have no alarm counterpart.
	 */
	int alarm_time_EndDt = -1;
	int alarm_time_Wirtten_Dt = -1;
	int alarm_time_Intv_Dt = -1;
	int alarm_time_Pest_Anunc_Dt = -1;
	int alarm_time_ApTest_Dt = -1;
	int alarm_time_Body_Dt = -1;
	int alarm_time_Wirtten_Anunc_Dt = -1;
	int alarm_time_ApTest_Anunc_Dt = -1;
	int alarm_time_Intv_Anunc_Dt = -1;
	int alarm_time_Succ_Anunc_Dt = -1;
	
	/**
	 * Getters hand back the stored value with no defaulting, so an empty string means either never
	 * set or explicitly set to empty.
	 */
	public String getCate_Ty() {
		return Cate_Ty;
	}
	/**
	 * String setters assign without this because each parameter name differs from its field only
	 * in the case of the first letter. Renaming a parameter to match its field exactly would turn
	 * the line into a self-assignment and leave the field unchanged.
	 */
	public void setCate_Ty(String cate_Ty) {
		Cate_Ty = cate_Ty;
	}
	public String getMy_Cate() {
		return My_Cate;
	}
	public void setMy_Cate(String my_Cate) {
		My_Cate = my_Cate;
	}
	public String getCld_Seq() {
		return Cld_Seq;
	}
	public void setCld_Seq(String cld_Seq) {
		Cld_Seq = cld_Seq;
	}
	public String getJob_Post_No() {
		return Job_Post_No;
	}
	public void setJob_Post_No(String job_Post_No) {
		Job_Post_No = job_Post_No;
	}
	public String getCompany_No() {
		return Company_No;
	}
	public void setCompany_No(String company_No) {
		Company_No = company_No;
	}
	public String getCom_Mem_No() {
		return Com_Mem_No;
	}
	public void setCom_Mem_No(String com_Mem_No) {
		Com_Mem_No = com_Mem_No;
	}
	public String getStartDt() {
		return StartDt;
	}
	public void setStartDt(String startDt) {
		StartDt = startDt;
	}
	public String getEndDt() {
		return EndDt;
	}
	public void setEndDt(String endDt) {
		EndDt = endDt;
	}
	public String getGrouping_Cd() {
		return Grouping_Cd;
	}
	public void setGrouping_Cd(String grouping_Cd) {
		Grouping_Cd = grouping_Cd;
	}
	public String getComp_Ty_Cd() {
		return Comp_Ty_Cd;
	}
	public void setComp_Ty_Cd(String comp_Ty_Cd) {
		Comp_Ty_Cd = comp_Ty_Cd;
	}
	public String getCompany_Nm() {
		return Company_Nm;
	}
	public void setCompany_Nm(String company_Nm) {
		Company_Nm = company_Nm;
	}
	public String getJob_Title() {
		return Job_Title;
	}
	public void setJob_Title(String job_Title) {
		Job_Title = job_Title;
	}
	public String getPlan_Nm() {
		return Plan_Nm;
	}
	public void setPlan_Nm(String plan_Nm) {
		Plan_Nm = plan_Nm;
	}
	public String getPlan_Date() {
		return Plan_Date;
	}
	public void setPlan_Date(String plan_Date) {
		Plan_Date = plan_Date;
	}
	public String getWirtten_Dt() {
		return Wirtten_Dt;
	}
	public void setWirtten_Dt(String wirtten_Dt) {
		Wirtten_Dt = wirtten_Dt;
	}
	public String getIntv_Dt() {
		return Intv_Dt;
	}
	public void setIntv_Dt(String intv_Dt) {
		Intv_Dt = intv_Dt;
	}
	public String getPest_Anunc_Dt() {
		return Pest_Anunc_Dt;
	}
	public void setPest_Anunc_Dt(String pest_Anunc_Dt) {
		Pest_Anunc_Dt = pest_Anunc_Dt;
	}	
	public String getApTest_Dt() {
		return ApTest_Dt;
	}
	public void setApTest_Dt(String apTest_Dt) {
		ApTest_Dt = apTest_Dt;
	}
	public String getBody_Dt() {
		return Body_Dt;
	}
	public void setBody_Dt(String body_Dt) {
		Body_Dt = body_Dt;
	}
	public String getWirtten_Anunc_Dt() {
		return Wirtten_Anunc_Dt;
	}
	public void setWirtten_Anunc_Dt(String wirtten_Anunc_Dt) {
		Wirtten_Anunc_Dt = wirtten_Anunc_Dt;
	}
	public String getApTest_Anunc_Dt() {
		return ApTest_Anunc_Dt;
	}
	public void setApTest_Anunc_Dt(String apTest_Anunc_Dt) {
		ApTest_Anunc_Dt = apTest_Anunc_Dt;
	}
	public String getIntv_Anunc_Dt() {
		return Intv_Anunc_Dt;
	}
	public void setIntv_Anunc_Dt(String intv_Anunc_Dt) {
		Intv_Anunc_Dt = intv_Anunc_Dt;
	}
	public String getSucc_Anunc_Dt() {
		return Succ_Anunc_Dt;
	}
	public void setSucc_Anunc_Dt(String succ_Anunc_Dt) {
		Succ_Anunc_Dt = succ_Anunc_Dt;
	}
	public int getAlarm_time_EndDt() {
		return alarm_time_EndDt;
	}
	/**
	 * Alarm setters need this. because their parameters share the field names exactly.
	 */
	public void setAlarm_time_EndDt(int alarm_time_EndDt) {
		this.alarm_time_EndDt = alarm_time_EndDt;
	}
	public int getAlarm_time_Wirtten_Dt() {
		return alarm_time_Wirtten_Dt;
	}
	public void setAlarm_time_Wirtten_Dt(int alarm_time_Wirtten_Dt) {
		this.alarm_time_Wirtten_Dt = alarm_time_Wirtten_Dt;
	}
	public int getAlarm_time_Intv_Dt() {
		return alarm_time_Intv_Dt;
	}
	public void setAlarm_time_Intv_Dt(int alarm_time_Intv_Dt) {
		this.alarm_time_Intv_Dt = alarm_time_Intv_Dt;
	}
	public int getAlarm_time_Pest_Anunc_Dt() {
		return alarm_time_Pest_Anunc_Dt;
	}
	public void setAlarm_time_Pest_Anunc_Dt(int alarm_time_Pest_Anunc_Dt) {
		this.alarm_time_Pest_Anunc_Dt = alarm_time_Pest_Anunc_Dt;
	}
	public int getAlarm_time_ApTest_Dt() {
		return alarm_time_ApTest_Dt;
	}
	public void setAlarm_time_ApTest_Dt(int alarm_time_ApTest_Dt) {
		this.alarm_time_ApTest_Dt = alarm_time_ApTest_Dt;
	}
	public int getAlarm_time_Body_Dt() {
		return alarm_time_Body_Dt;
	}
	public void setAlarm_time_Body_Dt(int alarm_time_Body_Dt) {
		this.alarm_time_Body_Dt = alarm_time_Body_Dt;
	}
	public int getAlarm_time_Wirtten_Anunc_Dt() {
		return alarm_time_Wirtten_Anunc_Dt;
	}
	public void setAlarm_time_Wirtten_Anunc_Dt(int alarm_time_Wirtten_Anunc_Dt) {
		this.alarm_time_Wirtten_Anunc_Dt = alarm_time_Wirtten_Anunc_Dt;
	}
	public int getAlarm_time_ApTest_Anunc_Dt() {
		return alarm_time_ApTest_Anunc_Dt;
	}
	public void setAlarm_time_ApTest_Anunc_Dt(int alarm_time_ApTest_Anunc_Dt) {
		this.alarm_time_ApTest_Anunc_Dt = alarm_time_ApTest_Anunc_Dt;
	}
	public int getAlarm_time_Intv_Anunc_Dt() {
		return alarm_time_Intv_Anunc_Dt;
	}
	public void setAlarm_time_Intv_Anunc_Dt(int alarm_time_Intv_Anunc_Dt) {
		this.alarm_time_Intv_Anunc_Dt = alarm_time_Intv_Anunc_Dt;
	}
	public int getAlarm_time_Succ_Anunc_Dt() {
		return alarm_time_Succ_Anunc_Dt;
	}
	public void setAlarm_time_Succ_Anunc_Dt(int alarm_time_Succ_Anunc_Dt) {
		this.alarm_time_Succ_Anunc_Dt = alarm_time_Succ_Anunc_Dt;
	}
	/**
	 * Accessors for the nine sDt fields, stored separately from their Dt counterparts; setting one
	 * never changes the other.
	 */
	public String getWirtten_sDt() {
		return Wirtten_sDt;
	}
	public void setWirtten_sDt(String wirtten_sDt) {
		Wirtten_sDt = wirtten_sDt;
	}
	public String getIntv_sDt() {
		return Intv_sDt;
	}
	public void setIntv_sDt(String intv_sDt) {
		Intv_sDt = intv_sDt;
	}
	public String getPest_Anunc_sDt() {
		return Pest_Anunc_sDt;
	}
	public void setPest_Anunc_sDt(String pest_Anunc_sDt) {
		Pest_Anunc_sDt = pest_Anunc_sDt;
	}
	public String getApTest_sDt() {
		return ApTest_sDt;
	}
	public void setApTest_sDt(String apTest_sDt) {
		ApTest_sDt = apTest_sDt;
	}
	public String getBody_sDt() {
		return Body_sDt;
	}
	public void setBody_sDt(String body_sDt) {
		Body_sDt = body_sDt;
	}
	public String getWirtten_Anunc_sDt() {
		return Wirtten_Anunc_sDt;
	}
	public void setWirtten_Anunc_sDt(String wirtten_Anunc_sDt) {
		Wirtten_Anunc_sDt = wirtten_Anunc_sDt;
	}
	public String getApTest_Anunc_sDt() {
		return ApTest_Anunc_sDt;
	}
	public void setApTest_Anunc_sDt(String apTest_Anunc_sDt) {
		ApTest_Anunc_sDt = apTest_Anunc_sDt;
	}
	public String getIntv_Anunc_sDt() {
		return Intv_Anunc_sDt;
	}
	public void setIntv_Anunc_sDt(String intv_Anunc_sDt) {
		Intv_Anunc_sDt = intv_Anunc_sDt;
	}
	public String getSucc_Anunc_sDt() {
		return Succ_Anunc_sDt;
	}
	public void setSucc_Anunc_sDt(String succ_Anunc_sDt) {
		Succ_Anunc_sDt = succ_Anunc_sDt;
	}
}
