/*
 * Stand-in for the mobile app-base APIs (mapi.jobboard.example, mapi.recruit-app.example) and the store page:
 * version check, alarm settings, download log, push settings and ad-consent registration per device.
 */
package com.jallatix.stub;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

final class AppBaseService implements StubServer.Service {

    private static final String BOARD = "mapi.jobboard.example";
    private static final String RECRUIT = "mapi.recruit-app.example";

    private JSONObject mSettings;
    /** ASID → what the device sent: App_Version, CRUD, Push_Yn, Sound, AdMsg_Agree */
    final Map<String, JSONObject> devices = new LinkedHashMap<>();

    @Override
    public void reset(StubServer server) throws Exception {
        mSettings = new JSONObject(StubServer.data("settings.json"));
        devices.clear();
    }

    void setSetting(String key, String value) {
        try {
            mSettings.put(key, value);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public boolean handle(StubServer.Request request) throws Exception {
        if (request.is(BOARD, "/iPhone.Common/AppBase.svc/MainAppBaseInfo2")) {
            JSONObject result = new JSONObject();
            for (String key : new String[]{"Version", "ForceUpdateYN", "Message", "AlarmSettingModDt", "StoreBuildVersion", "ViewSetting"}) {
                result.put(key, mSettings.get(key));
            }
            request.json(StubServer.resultSet(result));
        } else if (request.is(BOARD, "/iPhone.Common/AppBase.svc/AlarmSettingInfo")) {
            request.json(StubServer.resultSet(mSettings.getJSONArray("AlarmSettings")));
        } else if (request.is(BOARD, "/Mobile.Log/Common.svc/AppDownloadLog")) {
            JSONObject body = request.json();
            device(body.getString("ASID")).put("App_Version", body.getString("App_Version")).put("CRUD", body.getString("CRUD"));
            request.json(StubServer.resultSet(new JSONObject().put("Result", "Y")));
        } else if (request.is(RECRUIT, "/iPhone.Common/AppBaseHttps.svc/AppSettingSave")) {
            JSONObject body = request.json();
            device(body.getString("ASID")).put("Push_Ty", body.getString("Push_Ty"))
                    .put("Push_Yn", body.getString("Push_Yn")).put("Sound", body.getString("Sound"));
            request.json(StubServer.resultSet(new JSONObject().put("Result", "Y")));
        } else if (request.is(RECRUIT, "/iPhone.Common/AppBaseHttps.svc/RegistDeviceAdV3")) {
            JSONObject body = request.json();
            JSONObject device = device(body.getString("ASID"));
            String agree = body.getString("AdMsg_Agree");
            if (agree.length() > 0) {
                device.put("AdMsg_Agree", agree);
            }
            request.json(StubServer.resultSet(new JSONObject().put("AdMsg_Agree", device.optString("AdMsg_Agree"))));
        } else if (request.is("play.google.com", "/store/apps/details")) {
            request.send(200, "text/html", "<html><body><h1>" + request.query("id") + "</h1>"
                    + "<div>현재 버전</div><div itemprop=\"softwareVersion\"> " + mSettings.getString("StoreVersion") + " </div></body></html>");
        } else {
            return false;
        }
        return true;
    }

    private JSONObject device(String asid) {
        JSONObject device = devices.get(asid);
        if (device == null) {
            device = new JSONObject();
            devices.put(asid, device);
        }
        return device;
    }
}
