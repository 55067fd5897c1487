/*
 * Stores the signed-in user's profile in the "UserInfoPreference" preferences file and reads it
 * back field by field. setUserInfo first calls select, which copies values from a JSON object into
 * instance fields. In select, a missing key becomes an empty string, the password is encrypted
 * through SecurityUtils, and the current time is stamped as the last login date. setUserInfo then
 * writes those fields under fixed keys in one commit. The getters read the file rather than the
 * fields, so they return whatever was last committed. setLogout clears every key in the file,
 * including the login flag and the token entries.
 */
package com.jallatix.android.app.calendar.common.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.jallatix.android.app.calendar.common.util.Dlog;
import com.jallatix.android.app.calendar.common.util.SecurityUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public class UserInfoPreference {


    SharedPreferences pref;
    SharedPreferences.Editor editor;
    Context _context;
    int PRIVATE_MODE = 0;
    // Shared pref file name
    private static final String PREF_NAME = "UserInfoPreference";

    /**
     * This field and the ones near it are staging values filled by select and read by setUserInfo;
     * they hold nothing useful until select has run.
     */
    private String USER_ID;

    private String SOCIAL_ID;

    private  String SOCIAL_ACCESS_TOKEN;

    private String ENCRYPT_PWD;

    public UserInfoPreference(Context context){
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    /**
     * select must run before the puts, because each putString reads a staged field. select catches
     * its own exceptions, so if parsing stops partway, setUserInfo still writes every field,
     * including those select never reached in this call.
     */
    public void setUserInfo(JSONObject dataJson){
        select(dataJson);

        try {
            editor.putString("USER_ID", USER_ID);
            editor.putString("COMPANY_NAME", COMPANY_NAME);
            editor.putString("COMPANY_NO", COMPANY_NO);
            editor.putString("EMAIL", EMAIL);
            editor.putString("MEM_DET_TY", MEM_DET_TY);
            editor.putString("MEM_NM", MEM_NM);
            editor.putString("MEM_NO", MEM_NO);
            editor.putString("MEM_NO_ENCRYPT", MEM_NO_ENCRYPT);
            editor.putString("MEM_TY", MEM_TY);
            editor.putString("MOBILE_NO", MOBILE_NO);
            editor.putString("PCO", PCO);
            editor.putString("SOCIAL_ID", SOCIAL_ID);
            editor.putString("SOCIAL_ACCESS_TOKEN", SOCIAL_ACCESS_TOKEN);
            // The value stored under "PWD" is the ciphertext produced in select, and getUserPWD
            // decrypts it on the way out.
            editor.putString("PWD", ENCRYPT_PWD);
            editor.putString("LAST_LOGIN_DATE", LAST_LOGIN_DATE);
            // All fifteen keys are written in a single commit.
            editor.commit();
        }catch(Exception e){
            Dlog.e(e+"");
        }
    }

    private String COMPANY_NAME;
    private  String COMPANY_NO;
    private  String EMAIL;
    private  String MEM_DET_TY;
    private  String MEM_NM;
    private  String MEM_NO;
    private  String MEM_NO_ENCRYPT;
    private  String MEM_TY;
    private  String MOBILE_NO;
    private  String MOBILE_NO_0;
    private  String MOBILE_NO_1;
    private  String MOBILE_NO_2;
    private  String PCO;
    private String LAST_LOGIN_DATE;

    /**
     * Each lookup is guarded by has(), so a missing key yields "" instead of throwing. Most values
     * are trimmed, but PCO, SOCIAL_ID and SOCIAL_ACCESS_TOKEN are kept exactly as received. For
     * example, {"USER_ID":" abc "} gives USER_ID "abc" and EMAIL "".
     */
    public void select(JSONObject dataJson ){
        try {
            USER_ID = dataJson.has("USER_ID") ? dataJson.getString("USER_ID").trim() : "";
            COMPANY_NAME = dataJson.has("COMPANY_NAME") ? dataJson.getString("COMPANY_NAME").trim() : "";
            COMPANY_NO = dataJson.has("COMPANY_NO") ? dataJson.getString("COMPANY_NO").trim() : "";
            EMAIL = dataJson.has("EMAIL") ? dataJson.getString("EMAIL").trim() : "";
            MEM_DET_TY = dataJson.has("MEM_DET_TY") ? dataJson.getString("MEM_DET_TY").trim() : "";
            MEM_NM = dataJson.has("MEM_NM") ? dataJson.getString("MEM_NM").trim() : "";
            MEM_NO = dataJson.has("MEM_NO") ? dataJson.getString("MEM_NO").trim() : "";
            MEM_NO_ENCRYPT = dataJson.has("MEM_NO_ENCRYPT") ? dataJson.getString("MEM_NO_ENCRYPT").trim() : "";
            MEM_TY = dataJson.has("MEM_TY") ? dataJson.getString("MEM_TY").trim() : "";
            MOBILE_NO = dataJson.has("MOBILE_NO") ? dataJson.getString("MOBILE_NO").trim() : "";
            MOBILE_NO_0 = dataJson.has("MOBILE_NO_0") ?  dataJson.getString("MOBILE_NO_0").trim() : "";
            MOBILE_NO_1 = dataJson.has("MOBILE_NO_1") ?  dataJson.getString("MOBILE_NO_1").trim() : "";
            MOBILE_NO_2 = dataJson.has("MOBILE_NO_2") ?  dataJson.getString("MOBILE_NO_2").trim() : "";
            PCO = dataJson.has("PCO") ? dataJson.getString("PCO") : "";
            SOCIAL_ID = dataJson.has("SOCIAL_ID") ? dataJson.getString("SOCIAL_ID") : "";
            SOCIAL_ACCESS_TOKEN = dataJson.has("SOCIAL_ACCESS_TOKEN")  ? dataJson.getString("SOCIAL_ACCESS_TOKEN") : "";
            // The password is trimmed before encryption. If encryption throws, ENCRYPT_PWD becomes
            // "", so the raw password is never staged.
            String pwd = dataJson.has("PWD") ? dataJson.getString("PWD").trim() : "";
            try {
                ENCRYPT_PWD = SecurityUtils.encrypt(_context, pwd);
            } catch (Exception e) {
                e.printStackTrace();
                ENCRYPT_PWD = "";
            }
            // This produces minute precision in the year-month-day hour:minute pattern, using the
            // device's default locale and the current clock rather than anything from the JSON.
            LAST_LOGIN_DATE = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(System.currentTimeMillis()));
        }catch(Exception e){
            e.printStackTrace();
        }

    }

    /*config*/
    public void setIsLogin(Boolean isLogin){
        editor.putBoolean("IS_LOGIN", isLogin);
        editor.commit();
    }

    public Boolean getIsLogin(){
        // The default is false, so a fresh or cleared file reads as logged out.
        return pref.getBoolean("IS_LOGIN", false);
    }

    public String getUserName(){
        // This getter uses the same "MEM_NM" key as setUserName and setUserInfo, so whichever
        // commits last wins.
        return pref.getString("MEM_NM", "");
    }

    public void setUserName(String username){
        editor.putString("MEM_NM", username);
        editor.commit();
    }

    public String getMemType(){
        return pref.getString("MEM_TY", "");
    }

    public String getMemNumber(){
        return pref.getString("MEM_NO", "");
    }

    public String getCompanyName(){
        return pref.getString("COMPANY_NAME", "");
    }

    public String getCompanyNo(){
        return pref.getString("COMPANY_NO", "");
    }

    public void setLastLoginDate(String lastLoginDate){
        editor.putString("LAST_LOGIN_DATE", lastLoginDate);
        editor.commit();
    }

    public String getLastLoginDate(){
        return pref.getString("LAST_LOGIN_DATE", "");
    }

    public String getUserID(){
        return pref.getString("USER_ID", "");
    }

    public String getUserPWD(){
        // This local variable shadows the field and holds the committed ciphertext. If decryption
        // throws, the method returns "".
        String ENCRYPT_PWD = pref.getString("PWD", "");
        String pwd = "";
        try {
            pwd = SecurityUtils.decrypt(_context, ENCRYPT_PWD);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pwd;
    }

    public String getSocialID(){
        return pref.getString("SOCIAL_ID", "");
    }

    public String getPartnerCode(){
        return pref.getString("PCO", "");
    }

    public String getUserEmail(){
        return pref.getString("EMAIL", "");
    }


    /**
     * The token keys lie outside the set that setUserInfo writes, so a profile update never
     * touches them. setLogout does remove them.
     */
    public void setTwitterToken(String token){
        editor.putString("TWITTER_TOKEN", token);
        editor.commit();
    }

    public void setTwitterTokenSecret(String token_secret){
        editor.putString("TWITTER_TOKEN_SECRET", token_secret);
        editor.commit();
    }

    public String getTwitterToken(){
        return pref.getString("TWITTER_TOKEN", "");
    }

    public String getTwitterTokenSecret(){
        return pref.getString("TWITTER_TOKEN_SECRET", "");
    }

    public void setLogout(){
        // clear() marks every key in this file for removal at commit, not just the login-related
        // ones.
        editor.clear();
        editor.commit();
    }
}
