/*
 * Stand-in for the PAYCO sign-in service the bundled login SDK talks to: id.payco.example (login and join pages,
 * authorization-code → token, logout) and apis.payco.example (third-party check, log AID, member profile).
 * Registered clients come from payco.json, accounts from the tests (StubServer.paycoAccount) and the join page.
 * The login and join pages answer a form; submitting it redirects to the client's redirect_uri with a one-time
 * code and the state the page was opened with.
 */
package com.jallatix.stub;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

final class PaycoService implements StubServer.Service {

    private static final String ID = "id.payco.example";
    private static final String APIS = "apis.payco.example";

    private final List<JSONObject> mClients = new ArrayList<>();
    final List<Map<String, String>> accounts = new ArrayList<>();
    /** one-time code → account idNo */
    private final Map<String, String> mCodes = new HashMap<>();
    /** access token → account idNo */
    private final Map<String, String> mTokens = new HashMap<>();
    /** a state other than the one asked for, answered by the next token request (a tampered answer) */
    String tokenState;

    @Override
    public void reset(StubServer server) throws Exception {
        mClients.clear();
        JSONArray clients = new JSONObject(StubServer.data("payco.json")).getJSONArray("clients");
        for (int i = 0; i < clients.length(); i++) {
            mClients.add(clients.getJSONObject(i));
        }
        accounts.clear();
        mCodes.clear();
        mTokens.clear();
        tokenState = null;
    }

    /** Adds an account (id = e-mail, password, name, mobile, genderCode, birthday yyyyMMdd); answers its idNo. */
    String addAccount(Map<String, String> fields) {
        Map<String, String> account = new HashMap<>(fields);
        account.put("idNo", String.valueOf(7000001 + accounts.size()));
        accounts.add(account);
        return account.get("idNo");
    }

    /** The idNo of the account the access token was given to, or null. */
    String tokenOwner(String accessToken) {
        return mTokens.get(accessToken);
    }

    @Override
    public boolean handle(StubServer.Request request) throws Exception {
        if (request.is(ID, "/oauth2.0/authorize") || request.is(ID, "/oauth2.0/join")) {
            page(request);
        } else if (request.is(ID, "/oauth2.0/token")) {
            JSONObject client = client(request.query("client_id"));
            String idNo = mCodes.remove(request.query("code"));
            if (client == null || !client.getString("client_secret").equals(request.query("client_secret")) || idNo == null) {
                request.send(401, "application/json", new JSONObject().put("error", "invalid_grant").toString());
                return true;
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            mTokens.put(token, idNo);
            // Tokens given here never lapse, whatever expires_in says; only logout or reset
            // removes them from mTokens.
            request.json(new JSONObject().put("state", tokenState != null ? tokenState : request.query("state"))
                    .put("access_token", token).put("refresh_token", UUID.randomUUID().toString().replace("-", ""))
                    .put("expires_in", 3600).put("displayId", account("idNo", idNo).get("id")).put("id", idNo));
        } else if (request.is(ID, "/oauth2.0/logout")) {
            mTokens.remove(request.query("token"));
            request.json(new JSONObject().put("returnCode", "0").put("returnMessage", "success")
                    .put("returnData", new JSONObject().put("loginStatus", "0")));
        } else if (request.is(APIS, "/payco/member/getThirdPartyYn.json")) {
            JSONObject client = client(request.json().optString("serviceClientId"));
            request.json(new JSONObject().put("thirdPartyYn", client == null ? "" : client.getString("thirdPartyYn")));
        } else if (request.is(APIS, "/payco/member/exid")) {
            request.send(200, "text/plain", mTokens.containsKey(request.exchange.getRequestHeaders().getFirst("access_token")) ? "OK" : "FAIL");
        } else if (request.is(APIS, "/payco/friends/find_member_v2.json")) {
            String idNo = mTokens.get(request.exchange.getRequestHeaders().getFirst("access_token"));
            if (idNo == null) {
                request.json(new JSONObject().put("header", header(false, 401, "invalid access token")));
                return true;
            }
            Map<String, String> account = account("idNo", idNo);
            JSONObject member = new JSONObject().put("idNo", idNo).put("email", account.get("id")).put("mobile", account.get("mobile"))
                    .put("name", account.get("name")).put("genderCode", account.get("genderCode"))
                    .put("birthdayMMdd", account.get("birthday").substring(4)).put("birthday", account.get("birthday"));
            request.json(new JSONObject().put("header", header(true, 0, "SUCCESS")).put("data", new JSONObject().put("member", member)));
        } else {
            return false;
        }
        return true;
    }

    /** The login or join page: a form on GET; on POST the signed-in (or new) account goes back to the app. */
    private void page(StubServer.Request request) throws Exception {
        boolean join = request.path.endsWith("/join");
        Map<String, String> form = request.method.equals("POST") ? request.form() : request.query;
        String error = "";
        String[] fields = join ? new String[]{"id", "password", "name", "mobile", "genderCode", "birthday"} : new String[]{"id", "password"};
        if (request.method.equals("POST")) {
            Map<String, String> account = account("id", form.get("id"));
            if (join && account == null) {
                Map<String, String> fresh = new HashMap<>();
                for (String field : fields) {
                    fresh.put(field, form.get(field));
                }
                redirect(request, account("idNo", addAccount(fresh)), form);
                return;
            } else if (!join && account != null && account.get("password").equals(form.get("password"))) {
                redirect(request, account, form);
                return;
            }
            error = join ? "이미 가입된 아이디입니다." : "아이디 또는 비밀번호가 일치하지 않습니다.";
        } else if (client(form.get("client_id")) == null) {
            request.send(400, "text/plain", "등록되지 않은 서비스입니다.");
            return;
        }
        StringBuilder html = new StringBuilder("<html><head><title>PAYCO</title></head><body><p>").append(error).append("</p>")
                .append("<form method=\"post\" action=\"").append(request.path).append("\">");
        for (String hidden : new String[]{"client_id", "redirect_uri", "state"}) {
            html.append("<input type=\"hidden\" name=\"").append(hidden).append("\" value=\"").append(form.get(hidden)).append("\">");
        }
        for (String field : fields) {
            html.append("<input name=\"").append(field).append("\">");
        }
        request.send(200, "text/html", html.append("<button>").append(join ? "가입" : "로그인").append("</button></form></body></html>").toString());
    }

    private void redirect(StubServer.Request request, Map<String, String> account, Map<String, String> form) throws Exception {
        String code = UUID.randomUUID().toString().replace("-", "");
        mCodes.put(code, account.get("idNo"));
        // This stub takes redirect_uri from the form without comparing it to anything stored for
        // the client, whereas an OAuth 2.0 authorization server checks it against the client's
        // registered redirect URI.
        String location = form.get("redirect_uri") + "?code=" + code + "&state=" + URLEncoder.encode(form.get("state"), StandardCharsets.UTF_8);
        request.exchange.getResponseHeaders().set("Location", location);
        request.send(302, "text/html", "");
    }

    private JSONObject client(String clientId) throws Exception {
        for (JSONObject client : mClients) {
            if (client.getString("client_id").equals(clientId)) {
                return client;
            }
        }
        return null;
    }

    private Map<String, String> account(String key, String value) {
        for (Map<String, String> account : accounts) {
            if (value != null && value.equals(account.get(key))) {
                return account;
            }
        }
        return null;
    }

    private static JSONObject header(boolean successful, int code, String message) throws Exception {
        return new JSONObject().put("isSuccessful", successful).put("resultCode", code).put("resultMessage", message);
    }
}
