/*
 * Carries the full detail of one calendar entry for a posting or recruiting event: identifiers,
 * title and body, overall start and end, a pair of date strings for each schedule stage, target
 * organisation, job, region, pay, school and career text, a link, and y/n flags. Every field
 * defaults to "", so a getter returns an empty string rather than null unless a setter stores
 * null. Values are stored exactly as given; nothing here parses dates or checks codes. Accessors
 * for the first field of each date pair follow declaration order, while those for the second field
 * are grouped at the end.
 */
package com.jallatix.android.app.calendar.vo;

public class JobDetailDataVo
{
    /**
     * Identifiers are held as strings and compared as text, so "012" and "12" are different
     * values.
     */
    String Cld_Seq = "";			//캘린더 Seq
    String Cate_Ty = "";			//구분기호 I = 공채, J = 채용행사
    String Title = "";				//캘린더 Title
    String Comp_Ty_Cd = "";			//기업구분 코드
    String Cont = "";				//본문
    String Com_Mem_No = "";		//기업 회원번호
    String Company_No = "";		//기업번호
    String Job_Post_No = "";		//구인정보 번호

    /**
     * The overall start and end carry no stage comment; like every date here they are free-form
     * strings.
     */
    String StartDt = "";
    String EndDt = "";
    /**
     * Each stage has two independent fields, X_Dt and X_sDt; setting one never changes the other,
     * so each is set through its own setter.
     */
    String Wirtten_Dt = "";		//원서접수 시작날짜
    String Wirtten_sDt = "";
    String Intv_Dt = "";			// 면접일정 시작날짜
    String Intv_sDt = "";
    String Pest_Anunc_Dt = "";		// 필기전형 시작날짜
    String Pest_Anunc_sDt = "";
    String ApTest_Dt = "";			// 적성검사 시작날짜
    String ApTest_sDt = "";
    String Body_Dt = "";			// 신체검사 시작날짜
    String Body_sDt = "";
    String Wirtten_Anunc_Dt = "";	// 필기발표 시작날짜
    String Wirtten_Anunc_sDt = "";
    String ApTest_Anunc_Dt = "";	// 적성검사발표 시작날짜
    String ApTest_Anunc_sDt = "";
    String Intv_Anunc_Dt = "";		// 면접발표 시작날짜
    String Intv_Anunc_sDt = "";
    String Succ_Anunc_Dt = "";		// 최종합격발표 시작날짜
    String Succ_Anunc_sDt = "";

    /**
     * Each of these display fields holds a single string; nothing here splits them into lists.
     */
    String Comp_Org_Nm = "";		// 기업명 or 기관명
    String Occu_Nms = "";			// 대상 직무
    String Region_Nms = "";		// 대상 지역
    String Salary_Condition = "";	// 급여조건
    String School_Item = "";		// 학력사항명
    String Career_Item = "";		// 경력사항명
    String Link_Url="";
    /**
     * Flag checks with String.equals are case-sensitive, so "Y" would not match the lowercase y
     * listed for Scrap_Yn and Fav_Comp_Yn.
     */
    String Scrap_Yn = "";			// 공고 스크랩 여부	y:스크랩함, n:스크랩x
    String Fav_Comp_Yn = "";			// 기업 즐겨찾기 여부	y:즐겨찾기함, n:즐겨찾기x
    /**
     * Defaults to "" like the other flags, so an unset flag equals neither y nor n.
     */
    String Open_Emp_Yn = "";

    /**
     * Accessors from here through the link URL qualify the field with this and take a parameter
     * called value.
     */
    public String getCld_Seq() {
        return Cld_Seq;
    }

    public void setCld_Seq(String value) {
        this.Cld_Seq = value;
    }

    public String getCate_Ty() {
        return Cate_Ty;
    }

    public void setCate_Ty(String value) {
        this.Cate_Ty = value;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String value) {
        this.Title = value;
    }

    public String getComp_Ty_Cd() {
        return Comp_Ty_Cd;
    }

    public void setComp_Ty_Cd(String value) {
        this.Comp_Ty_Cd = value;
    }

    /**
     * Body text is stored whole; nothing here trims or escapes it.
     */
    public String getCont() {
        return Cont;
    }

    public void setCont(String value) {
        this.Cont = value;
    }

    public String getCom_Mem_No() {
        return Com_Mem_No;
    }

    public void setCom_Mem_No(String value) {
        this.Com_Mem_No = value;
    }

    public String getCompany_No() {
        return Company_No;
    }

    public void setCompany_No(String value) {
        this.Company_No = value;
    }

    public String getJob_Post_No() {
        return Job_Post_No;
    }

    public void setJob_Post_No(String value) {
        this.Job_Post_No = value;
    }

    public String getStartDt() {
        return StartDt;
    }

    public void setStartDt(String value) {
        this.StartDt = value;
    }

    public String getEndDt() {
        return EndDt;
    }

    public void setEndDt(String value) {
        this.EndDt = value;
    }

    public String getWirtten_Dt() {
        return Wirtten_Dt;
    }

    public void setWirtten_Dt(String value) {
        this.Wirtten_Dt = value;
    }

    public String getIntv_Dt() {
        return Intv_Dt;
    }

    public void setIntv_Dt(String value) {
        this.Intv_Dt = value;
    }

    public String getPest_Anunc_Dt() {
        return Pest_Anunc_Dt;
    }

    public void setPest_Anunc_Dt(String value) {
        this.Pest_Anunc_Dt = value;
    }

    public String getApTest_Dt() {
        return ApTest_Dt;
    }

    public void setApTest_Dt(String value) {
        this.ApTest_Dt = value;
    }

    public String getBody_Dt() {
        return Body_Dt;
    }

    public void setBody_Dt(String value) {
        this.Body_Dt = value;
    }

    public String getWirtten_Anunc_Dt() {
        return Wirtten_Anunc_Dt;
    }

    public void setWirtten_Anunc_Dt(String value) {
        this.Wirtten_Anunc_Dt = value;
    }

    public String getApTest_Anunc_Dt() {
        return ApTest_Anunc_Dt;
    }

    public void setApTest_Anunc_Dt(String value) {
        this.ApTest_Anunc_Dt = value;
    }

    public String getIntv_Anunc_Dt() {
        return Intv_Anunc_Dt;
    }

    public void setIntv_Anunc_Dt(String value) {
        this.Intv_Anunc_Dt = value;
    }

    public String getSucc_Anunc_Dt() {
        return Succ_Anunc_Dt;
    }

    public void setSucc_Anunc_Dt(String value) {
        this.Succ_Anunc_Dt = value;
    }

    public String getComp_Org_Nm() {
        return Comp_Org_Nm;
    }

    public void setComp_Org_Nm(String value) {
        this.Comp_Org_Nm = value;
    }

    public String getOccu_Nms() {
        return Occu_Nms;
    }

    public void setOccu_Nms(String value) {
        this.Occu_Nms = value;
    }

    public String getRegion_Nms() {
        return Region_Nms;
    }

    public void setRegion_Nms(String value) {
        this.Region_Nms = value;
    }

    public String getSalary_Condition() {
        return Salary_Condition;
    }

    public void setSalary_Condition(String value) {
        this.Salary_Condition = value;
    }

    public String getSchool_Item() {
        return School_Item;
    }

    public void setSchool_Item(String value) {
        this.School_Item = value;
    }

    public String getCareer_Item() {
        return Career_Item;
    }

    public void setCareer_Item(String value) {
        this.Career_Item = value;
    }

    /**
     * Returned as stored, even when empty; opening the link is left to the caller.
     */
    public String getLink_Url() {
        return Link_Url;
    }

    public void setLink_Url(String value) {
        this.Link_Url = value;
    }

	/**
	 * From here on, setters assign the unqualified field from a parameter whose first letter is
	 * lowercase; Java is case-sensitive, so scrap_Yn and Scrap_Yn are distinct names.
	 */
	public String getScrap_Yn() {
		return Scrap_Yn;
	}

	public void setScrap_Yn(String scrap_Yn) {
		// Renaming the parameter to Scrap_Yn would shadow the field and turn this line into a
		// self-assignment that leaves the field unchanged.
		Scrap_Yn = scrap_Yn;
	}

	public String getFav_Comp_Yn() {
		return Fav_Comp_Yn;
	}

	public void setFav_Comp_Yn(String fav_Comp_Yn) {
		Fav_Comp_Yn = fav_Comp_Yn;
	}

	public String getOpen_Emp_Yn() {
		return Open_Emp_Yn;
	}

	public void setOpen_Emp_Yn(String open_Emp_Yn) {
		Open_Emp_Yn = open_Emp_Yn;
	}

	/**
	 * The second fields of each stage pair start here, in the same order as Wirtten_Dt through
	 * Succ_Anunc_Dt above.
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

	/**
	 * This is the last pair member; filling every stage takes nine _Dt setters and nine _sDt
	 * setters.
	 */
	public String getSucc_Anunc_sDt() {
		return Succ_Anunc_sDt;
	}

	public void setSucc_Anunc_sDt(String succ_Anunc_sDt) {
		Succ_Anunc_sDt = succ_Anunc_sDt;
	}
}
