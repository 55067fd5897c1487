/*
 * Parses a logout JSON reply into its return code and an optional login status, and treats a
 * returnCode of "0" as success.
 */
package com.pridalio.android.paycologin.model.auth;

import org.json.JSONObject;

/**
 * 로그아웃 API 응답: {"returnCode":"0","returnMessage":"…","returnData":{"loginStatus":"0"}}
 */
public class UserLogout {
    private final String returnCode;
    private final UserLogoutReturnData returnData;

    public UserLogout(JSONObject json) {
        // optString gives an empty string when returnCode is absent, so isSuccess then returns
        // false instead of throwing.
        returnCode = json.optString("returnCode");
        JSONObject data = json.optJSONObject("returnData");
        // Without a returnData object this field is null, so callers must null-check
        // getUserLogoutReturnData; a missing loginStatus becomes null because of the explicit
        // fallback.
        returnData = data == null ? null : new UserLogoutReturnData(data.optString("loginStatus", null));
    }

    public boolean isSuccess() {
        return "0".equals(returnCode);
    }

    public UserLogoutReturnData getUserLogoutReturnData() {
        return returnData;
    }

    public static class UserLogoutReturnData {
        private final String loginStatus;

        UserLogoutReturnData(String loginStatus) {
            this.loginStatus = loginStatus;
        }

        public String getLoginStatus() {
            return loginStatus;
        }
    }
}
