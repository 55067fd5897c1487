/*
 * Wraps one private SharedPreferences file named AppPreference with a getter and setter pair for
 * each stored setting. These cover push tokens, notification and title-view flags, the device
 * calendar link, app version and run counters, popup dates, and server JSON for view and alarm
 * settings. One editor, made in the constructor, is shared by every setter, and each setter puts
 * one value and commits it before returning. Getters supply their own defaults when a key is
 * absent, and these differ from key to key. Per-group notification messages live under keys
 * formatted from a string resource with the group id.
 */
package com.jallatix.android.app.calendar.common.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.iid.FirebaseInstanceId;
import com.jallatix.android.app.calendar.R;
import com.jallatix.android.app.calendar.vo.AlarmInfoModVo;
import com.jallatix.android.app.calendar.vo.ViewSettingVo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppPreference {

    // Sharedpref file name
    private static final String AppPreference    = "AppPreference";

    private static final String ALARM_INFO_MOD_DT = "ALARM_INFO_MOD_DT"; // 알림설정 업데이트 신구버전 비교를 위한 시간
    private static final String VIEW_SETTING = "VIEW_SETTING";                          // 상세보기 설정
    private static final String ALARM_INFO_MOD = "ALARM_INFO_MOD";
    private static final String IS_PERMISSION_POPUP = "IS_PERMISSION_POPUP_RESULT"; // 최초 권한 수락 여부

    private static final String PUSH_TOCKEN = "PUSH_TOCKEN";          // push tocken 저장
    private static final String GCM_TOCKEN    = "GCM_TOCKEN";
    private static final String IS_NORMAL_PUSH = "IS_NORMAL_PUSH";          // Normal Pust 설정 여부
    private static final String IS_ALLOW_EVENT_PUSH = "IS_ALLOW_EVENT_PUSH"; // Event Pust 설정 여부
    private static final String IS_TITLE_VIEW_JOBLIST = "IS_TITLE_VIEW_JOBLIST"; // 글 제목 보기 설정여부 for 채용설명회, 실시간시험진행, 입사지원, 나의 스크랩
    private static final String IS_TITLE_VIEW_TODO = "IS_TITLE_VIEW_TODO";  // 글 제목 보기 설정여부 for 할일
    private static final String IS_DEVICE_CAL_CONNECT = "IS_DEVICE_CAL_CONNECT"; //디바이스 달력 연동설정

    private static final String NOT_SHOW_NOTI_POPUP_DATE = "NOT_SHOW_NOTI_POPUP_DATE"; //다시 보지 않을 기간
    private static final String EVENT_NOTI_ON_DATE = "EVENT_NOTI_ON_DATE"; //'알림 받기' 버튼을 클릭한 날짜

    private static final String IS_REQ_PUSH_STATUS_UPDATE_MAPI = "IS_REQ_PUSH_STATUS_UPDATE_MAPI"; //푸시 수신정보 업데이트 MAPI 코드 호출여부 저장

    private static final String IS_FIRST_RUN_AFTER_LOGIN = "IS_FIRST_RUN_AFTER_LOGIN"; //로그인 후, 최초실행 여부 (로그인 전 상태 식별하기 위함)
    private static final String RUN_APP_COUNT = "RUN_APP_COUNT"; //현재버전 이후 APP 최초 설치 이후 실행 카운트
    private static final String SAVE_APP_VERSION = "SAVE_APP_VERSION"; //이전 인스톨 했던 앱버전 (String)
    private static final String IS_FIRST_APP_DOWNLOAD_LOG = "IS_FIRST_APP_DOWNLOAD_LOG"; //앱 최초설치 적용버전 로그 1회 전송 여부
    private static final String UNFORCE_UPDATE_CANCEL_DATE = "UNFORCE_UPDATE_CANCEL_DATE"; //비강제 업데이트 최신버전 '다른날보기' 클릭시 알럿 오픈 시간 저장
    private static final String IS_FIRST_POPUP_RESULT = "IS_FIRST_POPUP_RESULT"; //'알림 받기' 버튼 클릭여부 저장
    private static final String STORE_BUILD_VERSION = "STORE_BUILD_VERSION"; // 스토어 버전 저장
    private static final String IS_NOTI_ALARM_SETTING_SOUND = "IS_NOTI_ALARM_SETTING_SOUND"; // 소리, 진동, 무음 설정

    /**
     * 0 is Context.MODE_PRIVATE, so only this app can read the file.
     */
    int     PRIVATE_MODE = 0;
    Context _context;
    SharedPreferences pref;
    /**
     * Shared by all setters; commit writes on the calling thread and returns only after the write
     * finishes.
     */
    SharedPreferences.Editor editor;

    public AppPreference(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(AppPreference, PRIVATE_MODE);
        editor = pref.edit();
    }

    public void setGcmTocken(String str){
        editor.putString(GCM_TOCKEN, str);
        editor.commit();
    }

    public String getGcmTocken(){
        return pref.getString(GCM_TOCKEN, "");
    }

    public void setPushTocken(String str){
        editor.putString(PUSH_TOCKEN, str);
        editor.commit();
    }

    public String getPushTocken(){
        // When nothing is stored, falls back to the current Firebase token without saving it, so
        // the fallback is fetched on each call until setPushTocken stores one; the result is empty
        // when both are missing.
        String token = pref.getString(PUSH_TOCKEN, "");
        if(token.length() == 0) {
            if(FirebaseInstanceId.getInstance().getToken() != null){
                token = FirebaseInstanceId.getInstance().getToken();
            }
        }
        return token;
    }

    public void setRunAppCount(int count){
        editor.putInt(RUN_APP_COUNT, count);
        editor.commit();
    }

    public int getRunAppCount(){
        // Reads 0 on a fresh install.
        return pref.getInt(RUN_APP_COUNT, 0);
    }

    public void setIsFirstRunAfterLogin(boolean result){
        editor.putBoolean(IS_FIRST_RUN_AFTER_LOGIN, result);
        editor.commit();
    }

    public boolean getIsFirstRunAfterLogin(){
        return pref.getBoolean(IS_FIRST_RUN_AFTER_LOGIN, false);
    }

    public void setIsNotiPush(boolean result){
        editor.putBoolean(IS_NORMAL_PUSH, result);
        editor.commit();
    }

    public boolean getIsNotiPush(){
        // Normal push reads as on until a false is stored.
        return pref.getBoolean(IS_NORMAL_PUSH, true);
    }

    public void setIsAllowEventPush(boolean result){
        editor.putBoolean(IS_ALLOW_EVENT_PUSH, result);
        editor.commit();
    }
    public boolean getIsAllowEventPush(){
        return pref.getBoolean(IS_ALLOW_EVENT_PUSH, true);
    }

    public void setIsTitleViewJobList(boolean result){
        editor.putBoolean(IS_TITLE_VIEW_JOBLIST, result);
        editor.commit();
    }

    public boolean getIsTitleViewJobList(){
        return pref.getBoolean(IS_TITLE_VIEW_JOBLIST, true);
    }

    public void setIsTitleViewTodo(boolean result){
        editor.putBoolean(IS_TITLE_VIEW_TODO, result);
        editor.commit();
    }

    public boolean getIsTitleViewTodo(){
        // Unlike the job-list flag, the to-do title view reads as off by default.
        return pref.getBoolean(IS_TITLE_VIEW_TODO, false);
    }

    public void setIsDeviceCalConnect(boolean result){
        editor.putBoolean(IS_DEVICE_CAL_CONNECT, result);
        editor.commit();
    }

    public boolean getIsDeviceCalConnect(){
        return pref.getBoolean(IS_DEVICE_CAL_CONNECT, true);
    }

    public void setNotiGroupMessage (Context context,  ArrayList<String> list,String groupId){
        // The resource string is a format pattern with the group id substituted, giving one key
        // per group.
        String key = String.format(context.getResources().getString(R.string.key_noti_group_message), groupId);

        JSONArray jArray = new JSONArray();
        for(int ct=0; ct<list.size(); ct++){
            jArray.put(list.get(ct));
        }

        // putString with null is equivalent to remove, so an empty list deletes the group's key
        // instead of storing an empty array.
        if (!list.isEmpty())
            editor.putString(key, jArray.toString());
        else
            editor.putString(key, null);
        editor.commit();
    }

    public ArrayList<String> getNotiGroupMessage(Context context, String  groupId){
        String key = String.format(context.getResources().getString(R.string.key_noti_group_message), groupId);

        // An absent key or invalid JSON yields an empty list; with invalid JSON, nothing from the
        // array is kept.
        String jArrayToStr = pref.getString(key, null);
        ArrayList<String> list = new ArrayList<String>();
        try{
            if (jArrayToStr != null) {
                JSONArray jArray = new JSONArray(jArrayToStr);
                for (int ct = 0; ct < jArray.length(); ct++) {
                    list.add(jArray.optString(ct));
                }
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
        return list;
    }

    public void clearNotiGroupMessage(Context context, String  groupId){
        // Removes the group's key outright, so a later getNotiGroupMessage returns an empty list.
        String key = String.format(context.getResources().getString(R.string.key_noti_group_message), groupId);
        editor.remove(key);
        editor.commit();

    }

    public String getNotShowNotiPopupDate(){
        // Dates are stored as strings in whatever format callers pass; empty means never set.
        return pref.getString(NOT_SHOW_NOTI_POPUP_DATE, "");
    }

    public void setNotShowNotiPopupDate(String strDate){
        editor.putString(NOT_SHOW_NOTI_POPUP_DATE, strDate);
        editor.commit();
    }

    /** 푸시 수신정보 업데이트 MAPI 코드 호출여부 저장
     * **/
    public boolean getIsReqPushStatusUpdateMapi(){
        return pref.getBoolean(IS_REQ_PUSH_STATUS_UPDATE_MAPI, true);
    }
    public void setIsReqPushStatusUpdateMapi(boolean result){
        editor.putBoolean(IS_REQ_PUSH_STATUS_UPDATE_MAPI, result);
        editor.commit();
    }

    public void setIsNotiAlarmSettingSound(boolean result){
        editor.putBoolean(IS_NOTI_ALARM_SETTING_SOUND, result);
        editor.commit();
    }

    public boolean getIsNotiAlarmSettingSound(){
        return pref.getBoolean(IS_NOTI_ALARM_SETTING_SOUND, true);
    }


    public void setSaveAppVersion(String saveVersion){
        editor.putString(SAVE_APP_VERSION, saveVersion);
        editor.commit();
    }

    public String getSaveAppVersion(){
        // An unset value reads as 1.7.0, not as an empty string.
        return pref.getString(SAVE_APP_VERSION, "1.7.0"); // default 적용버전
    }

    public void setIsFirstAppDownloadLog(boolean result){
        editor.putBoolean(IS_FIRST_APP_DOWNLOAD_LOG, result);
        editor.commit();
    }

    public boolean getIsFirstAppDownloadLog(){
        return pref.getBoolean(IS_FIRST_APP_DOWNLOAD_LOG, true);
    }

    public void setUnforceUpdateCancelDate(String strDate){
        editor.putString(UNFORCE_UPDATE_CANCEL_DATE, strDate);
        editor.commit();
    }

    public String getUnforceUpdateCancelDate(){
        return pref.getString(UNFORCE_UPDATE_CANCEL_DATE, "");
    }

    public void setIsFirstPopUp(boolean result){
        editor.putBoolean(IS_FIRST_POPUP_RESULT, result);
        editor.commit();
    }

    public boolean getIsFirstPopUp(){
        return pref.getBoolean(IS_FIRST_POPUP_RESULT, true);
    }

    public void setAlarmInfoModDt(String saveDt){
        editor.putString(ALARM_INFO_MOD_DT, saveDt);
        editor.commit();
    }

    public String getAlarmInfoModDt(){
        return pref.getString(ALARM_INFO_MOD_DT, "");
    }

    public void setStoreBuildVersion(String saveVersion){
        editor.putString(STORE_BUILD_VERSION, saveVersion);
        editor.commit();
    }

    public String getStoreBuildVersion(){
        return pref.getString(STORE_BUILD_VERSION, "");
    }

    public void setViewSetting(String strJson){
        // Stores the raw server JSON; it is parsed only when read, so malformed text is accepted
        // here and surfaces later from getViewSetting as null.
        editor.putString(VIEW_SETTING, strJson);
        editor.commit();
    }

    /**
     * Expects {ResultSet:{ViewSetting:{NumType, Number, ViewCode, ClosingPopupYN}}}. Returns null
     * when nothing is stored, since parsing the empty default throws, or when any of these keys is
     * missing.
     */
    public ViewSettingVo getViewSetting(){
        ViewSettingVo vo = new ViewSettingVo();
        try{
            String json = pref.getString(VIEW_SETTING, "");
            JSONObject obj = new JSONObject(json);
            JSONObject resultSet = obj.getJSONObject("ResultSet");
            JSONObject viewSetting = resultSet.getJSONObject("ViewSetting");
            String numType = viewSetting.getString("NumType");
            String number = viewSetting.getString("Number");
            String viewCode = viewSetting.getString("ViewCode");
            String ClosingPopupYN = viewSetting.getString("ClosingPopupYN");
            vo.setNumType(numType);
            vo.setNumber(number);
            vo.setViewCode(viewCode);
            vo.setClosingPopupYN(ClosingPopupYN);
        }catch (Exception e){
            e.printStackTrace();
            vo = null;
        }
        return vo;
    }

    public void setAlarmInfoMod(String strJson){
        // Stores the raw server JSON without parsing it; errors appear only when getAlarmInfoMod
        // reads it.
        editor.putString(ALARM_INFO_MOD, strJson);
        editor.commit();
    }

    /**
     * Expects {ResultSet:[{Seq, AlarmId, Title, GroupYN}, ...]}. A parse error keeps the entries
     * read before it, so if the third element lacks Title, two entries come back; an unset value
     * gives an empty list.
     */
    public ArrayList<AlarmInfoModVo> getAlarmInfoMod(){
        ArrayList<AlarmInfoModVo> list = new ArrayList<>();
        try{
            String json = pref.getString(ALARM_INFO_MOD, "");
            JSONObject obj = new JSONObject(json);
            JSONArray array = obj.getJSONArray("ResultSet");
            for(int ct=0; ct < array.length(); ct++){
                JSONObject jsonObject = array.getJSONObject(ct);
                int Seq = jsonObject.getInt("Seq");
                String AlarmId = jsonObject.getString("AlarmId");
                String Title = jsonObject.getString("Title");
                String GroupYN = jsonObject.getString("GroupYN");
                list.add(new AlarmInfoModVo(Seq, AlarmId, Title, GroupYN));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return list;
    }

    public void setIsPermissionPopUp(boolean result){
        editor.putBoolean(IS_PERMISSION_POPUP, result);
        editor.commit();
    }

    public boolean getIsPermissionPopUp(){
        // Reads true on a fresh install, until a false is stored.
        return pref.getBoolean(IS_PERMISSION_POPUP, true);
    }

    public String getEventNotiOnDate(){
        return pref.getString(EVENT_NOTI_ON_DATE,"");
    }

    public void setEventNotiOnDate(String strDate){
        editor.putString(EVENT_NOTI_ON_DATE, strDate);
        editor.commit();
    }
}
