/*
 * Persists twelve boolean on/off flags in the shared preferences file "AppPreference", one key per
 * category. Each setter writes one key and commits at once. Each getter reads the key back with a
 * fixed default, so a flag that was never written reports that default. Instances hold no flag
 * values of their own. Any instance built from a Context of the same app reads and writes the same
 * file, so a flag set through one instance is visible through another.
 */
package com.jallatix.android.app.calendar.common.preference;

import android.content.Context;
import android.content.SharedPreferences;

public class NavigationCheckUnitPreference{

    /** 채용달력 체크박스 */
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    Context _context;
    /**
     * Mode 0 is the value of Context.MODE_PRIVATE, so the file is accessible only to this app.
     */
    int PRIVATE_MODE = 0;
    /**
     * These strings are the stored keys, and renaming one leaves any value already saved under the
     * old key unreachable, which makes its getter fall back to its default.
     */
    private static final String is_high_school = "is_high_school";
    private static final String is_College = "is_College";
    private static final String is_University = "is_University";
    private static final String is_company_1000_or_30 = "is_company_1000_or_30";
    private static final String is_Foreign_companies = "is_Foreign_companies";
    private static final String is_public_company = "is_public_company";
    private static final String is_good_company = "is_good_company";
    private static final String is_official_test = "is_official_test";
    private static final String is_certificate_language_test = "is_certificate_language_test";
    private static final String is_fair = "is_fair";
    private static final String is_Career_briefing = "is_Career_briefing";
    private static final String is_competition = "is_competition";

    // Shared pref file name
    private static final String PREF_NAME = "AppPreference";


    public NavigationCheckUnitPreference(Context context){
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        // One editor is created here and reused by every setter. Each setter commits right after
        // its single put, so no uncommitted edit is carried from one call to the next.
        editor = pref.edit();
    }

    public void setHighSchoolFlag(boolean highschool){
        editor.putBoolean(is_high_school, highschool);
        // commit() writes synchronously on the calling thread and returns a success flag, which
        // these setters discard.
        editor.commit();
    }

    /**
     * The defaults are not uniform: high school, college, university and company_1000_or_30 read
     * true when unset, and the other eight read false. On a fresh install only those four
     * categories come out checked.
     */
    public boolean getHighSchoolFlag(){
        return pref.getBoolean(is_high_school, true);
    }

    public void setCollegeFlag(boolean college){
        editor.putBoolean(is_College, college);
        editor.commit();
    }

    public boolean getCollegeFlag(){
        return pref.getBoolean(is_College, true);
    }

    public void setUniversityFlag(boolean university){
        editor.putBoolean(is_University, university);
        editor.commit();
    }

    public boolean getUniversityFlag(){
        return pref.getBoolean(is_University, true);
    }

    public void setCompany1000Or30Flag(boolean company1000){
        editor.putBoolean(is_company_1000_or_30, company1000);
        editor.commit();
    }

    public boolean getCompany1000Or30Flag(){
        return pref.getBoolean(is_company_1000_or_30, true);
    }

    public void setForeignCompaniesFlag(boolean foregin){
        editor.putBoolean(is_Foreign_companies, foregin);
        editor.commit();
    }

    public boolean getForeignCompaniesFlag(){
        // From this getter on, every flag defaults to false.
        return pref.getBoolean(is_Foreign_companies, false);
    }

    public void setPublicCompanyFlag(boolean public_company){
        editor.putBoolean(is_public_company, public_company);
        editor.commit();
    }

    public boolean getPublicCompanyFlag(){
        return pref.getBoolean(is_public_company, false);
    }

    public void setGoodCompanyFlag(boolean good_company){
        editor.putBoolean(is_good_company, good_company);
        editor.commit();
    }

    public boolean getGoodCompanyFlag(){
        return pref.getBoolean(is_good_company, false);
    }

    public void setOfficialTestFlag(boolean official_test){
        editor.putBoolean(is_official_test, official_test);
        editor.commit();
    }

    public boolean getOfficialTestFlag(){
        return pref.getBoolean(is_official_test, false);
    }

    public void setCertificateLanguageFlag(boolean certificate_language_test){
        editor.putBoolean(is_certificate_language_test, certificate_language_test);
        editor.commit();
    }

    public boolean getCertificateLanguageFlag(){
        return pref.getBoolean(is_certificate_language_test, false);
    }

    public void setFairFlag(boolean fair){
        editor.putBoolean(is_fair, fair);
        editor.commit();
    }

    public boolean getFairFlag(){
        return pref.getBoolean(is_fair, false);
    }

    public void setCareerBriefingFlag(boolean career_briefing){
        editor.putBoolean(is_Career_briefing, career_briefing);
        editor.commit();
    }

    public boolean getCareerBriefingFlag(){
        return pref.getBoolean(is_Career_briefing, false);
    }

    public void setCompetitionFlag(boolean competition){
        editor.putBoolean(is_competition, competition);
        editor.commit();
    }

    public boolean getCompetitionFlag(){
        return pref.getBoolean(is_competition, false);
    }

}
