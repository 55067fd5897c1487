/*
 * Carries one job or recruiting-event entry for a calendar list: category codes, calendar,
 * posting, company and member numbers, start and end dates, company type and name, title, and plan
 * name and date. Every field starts as "", so a getter returns an empty string rather than null
 * unless a setter was given null. Setters store values as given, with no checks. It does not
 * implement Serializable.
 */
package com.jallatix.android.app.calendar.vo;

public class JobDataVo {

    String Cate_Ty = "";        //	:구분기호I = 공채, J = 채용행사
    String My_Cate = "";        //	:F = 즐찾정보, E = 구인정보
    String Cld_Seq = "";        //	:캘린더 Seq
    String Job_Post_No = "";    //	:구인정보 번호
    String Company_No = "";     //	:기업번호
    String Com_Mem_No = "";     //	:기업 회원번호
    /**
     * Dates are plain strings in whatever format the caller supplies; nothing here parses or
     * orders them.
     */
    String StartDt = "";        //	:시작일
    String EndDt = "";          //	:마감일
    String  Grouping_Cd= "";
    String Comp_Ty_Cd = "";     //	: 기업형태코드
    String Company_Nm = "";     //	: 기업명
    String Job_Title = "";      //	:구인정보 및 공채정보 JobTitle
    String Plan_Nm = "";
    String Plan_Date = "";

    public String getCate_Ty() {
        return Cate_Ty;
    }

    /**
     * Setters assign the unqualified field name, which works because the parameter is called value
     * and never shadows a field.
     */
    public void setCate_Ty(String value) {
        Cate_Ty = value;
    }

    public String getMy_Cate() {
        return My_Cate;
    }

    public void setMy_Cate(String value) {
        My_Cate = value;
    }

    public String getCld_Seq() {
        return Cld_Seq;
    }

    public void setCld_Seq(String value) {
        Cld_Seq = value;
    }

    public String getJob_Post_No() {
        return Job_Post_No;
    }

    public void setJob_Post_No(String value) {
        Job_Post_No = value;
    }

    public String getCompany_No() {
        return Company_No;
    }

    public void setCompany_No(String value) {
        Company_No = value;
    }

    public String getCom_Mem_No() {
        return Com_Mem_No;
    }

    public void setCom_Mem_No(String value) {
        Com_Mem_No = value;
    }

    public String getStartDt() {
        return StartDt;
    }

    public void setStartDt(String value) {
        StartDt = value;
    }

    public String getEndDt() {
        return EndDt;
    }

    public void setEndDt(String value) {
        EndDt = value;
    }

    public String getGrouping_Cd() {
        return Grouping_Cd;
    }

    public void setGrouping_Cd(String value) {
         Grouping_Cd = value;
    }

    public String getComp_Ty_Cd() {
        return Comp_Ty_Cd;
    }

    public void setComp_Ty_Cd(String value) {
        Comp_Ty_Cd = value;
    }

    public String getCompany_Nm() {
        return Company_Nm;
    }

    public void setCompany_Nm(String value) {
        Company_Nm = value;
    }

    public String getJob_Title() {
        return Job_Title;
    }

    public void setJob_Title(String value) {
        Job_Title = value;
    }

    public String getPlan_Nm() {
        return Plan_Nm;
    }

    public void setPlan_Nm(String value) {
        Plan_Nm = value;
    }

    public String getPlan_Date() {
        return Plan_Date;
    }

    public void setPlan_Date(String value) {
        Plan_Date = value;
    }
}
