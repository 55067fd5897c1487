/*
 * Stand-in for the member APIs (Login2.svc on mapi.jobboard.example and mapi.jobportal.example): members come from
 * members.json and from joins, and keep what the app sends them (log-ins).
 */
package com.jallatix.stub;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class MemberService implements StubServer.Service {

    final List<JSONObject> members = new ArrayList<>();

    @Override
    public void reset(StubServer server) throws Exception {
        members.clear();
        JSONArray list = new JSONArray(StubServer.data("members.json"));
        for (int i = 0; i < list.length(); i++) {
            members.add(list.getJSONObject(i));
        }
    }

    @Override
    public boolean handle(StubServer.Request request) throws Exception {
        if (request.is("mapi.jobboard.example", "/iPhone.Common/Login2.svc/atjson")) {
            // 자동 로그인: 회원 이름, 로그인 기록
            JSONObject body = request.json();
            JSONObject member = member("Mem_No", body.getString("Mem_No"));
            JSONArray resultSet = new JSONArray();
            if (member != null) {
                member.put("Last_Log_Ty", body.getString("Log_Ty"));
                resultSet.put(new JSONObject().put("Mem_Nm", member.getString("Mem_Nm")));
            }
            request.json(StubServer.resultSet(resultSet));
        } else {
            return false;
        }
        return true;
    }

    JSONObject member(String key, String value) throws Exception {
        for (JSONObject member : members) {
            if (!value.isEmpty() && member.optString(key).equalsIgnoreCase(value)) {
                return member;
            }
        }
        return null;
    }
}
