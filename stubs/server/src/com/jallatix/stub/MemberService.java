/*
 * Stand-in for the member APIs (Login2.svc on mapi.jobboard.example and mapi.jobportal.example, AppAuth.svc phone
 * verification, JoinMember2.svc simple join) and the web login (www.jobportal.example/login/app_login.asp):
 * members come from members.json, from the tests (StubServer.addMember) and from joins, and keep what the app sends
 * them (log-ins, linked social accounts). Social accounts are checked with the sign-in stand-ins that gave the token.
 * Verification codes are kept as sent to the phone number (StubServer.smsCode reads them, as a user reads the SMS).
 */
package com.jallatix.stub;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

final class MemberService implements StubServer.Service {

    private static final String PORTAL = "mapi.jobportal.example";
    private static final String JALLATIX = "596";	// 잡포털 아이디 회원의 partner code

    final List<JSONObject> members = new ArrayList<>();
    /** phone number → the codes sent to it, last one last */
    final Map<String, List<String>> sms = new HashMap<>();
    /** authNo → {phone, code} of a sent verification */
    private final Map<String, String[]> mAuths = new HashMap<>();
    private final List<String> mVerifiedPhones = new ArrayList<>();
    private final Random mRandom = new Random();
    private StubServer mServer;

    @Override
    public void reset(StubServer server) throws Exception {
        mServer = server;
        members.clear();
        JSONArray list = new JSONArray(StubServer.data("members.json"));
        for (int i = 0; i < list.length(); i++) {
            members.add(list.getJSONObject(i));
        }
        sms.clear();
        mAuths.clear();
        mVerifiedPhones.clear();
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
        } else if (request.is(PORTAL, "/iPhone.Common/Login2.svc/slmixjson")) {
            login(request);
        } else if (request.is(PORTAL, "/iPhone.Common/Login2.svc/MemExistEmail")) {
            List<JSONObject> found = byEmail(request.query("email"));
            boolean portalId = false;
            for (JSONObject member : found) {
                portalId |= member.optString("User_Pw").length() > 0;
            }
            request.json(StubServer.resultSet(new JSONObject().put("IsExistEmail", found.isEmpty() ? "N" : "Y").put("IsExistIncID", portalId ? "Y" : "N")));
        } else if (request.is(PORTAL, "/iPhone.Common/Login2.svc/MemEmailList")) {
            // 이메일로 가입된 계정: 잡포털 아이디(596)와 연결된 소셜 계정마다 한 줄
            JSONArray rows = new JSONArray();
            for (JSONObject member : byEmail(request.query("email"))) {
                if (member.optString("User_Pw").length() > 0) {
                    rows.put(emailRow(member, JALLATIX, member.getString("User_Id"), request.query("pcd")));
                }
                JSONArray socials = member.getJSONArray("Socials");
                for (int i = 0; i < socials.length(); i++) {
                    JSONObject social = socials.getJSONObject(i);
                    rows.put(emailRow(member, social.getString("Partner_Cd"), social.getString("Social_User_Id"), request.query("pcd")));
                }
            }
            request.json(StubServer.resultSet(rows));
        } else if (request.is(PORTAL, "/iPhone.Common/AppAuth.svc/PhoneAuthSMSSend")) {
            String phone = request.json().getString("Phone_Number").replaceAll("[^0-9]", "");
            List<String> sent = sms.computeIfAbsent(phone, key -> new ArrayList<>());
            JSONObject result = new JSONObject().put("authNo", "").put("encAuthNo", "");
            // Sends are counted per phone number from the last reset, with no daily window, so
            // once five codes have gone to a number every further request answers Exceed until
            // reset runs.
            if (sent.size() >= 5) {
                result.put("result", "Exceed");	// 1일 최대 5회
            } else {
                String code = String.format("%06d", mRandom.nextInt(1000000));
                String authNo = UUID.randomUUID().toString().replace("-", "");
                sent.add(code);
                mAuths.put(authNo, new String[]{phone, code});
                result.put("authNo", authNo).put("encAuthNo", Integer.toHexString(authNo.hashCode())).put("result", "Success");
            }
            request.json(StubServer.resultSet(result));
        } else if (request.is(PORTAL, "/iPhone.Common/AppAuth.svc/PhoneAuthConfirm")) {
            String[] auth = mAuths.get(request.query("auth"));
            boolean right = auth != null && auth[1].equals(request.query("cert"));
            if (right) {
                mVerifiedPhones.add(auth[0]);
            }
            request.json(StubServer.resultSet(new JSONObject().put("result", String.valueOf(right))));
        } else if (request.is(PORTAL, "/iPhone.Common/JoinMember2.svc/v2/sign-in/simple-join")) {
            join(request);
        } else if (request.is("www.jobportal.example", "/login/app_login.asp")) {
            // 앱 회원으로 웹 로그인: 로그인 쿠키
            Map<String, String> form = request.form();
            JSONObject member = member("Mem_No", form.getOrDefault("mem_no", ""));
            if (member != null && (passwordMatches(member, form.get("user_pwd")) || socialIndex(member, form.get("partner_cd"), form.get("social_id")) >= 0)) {
                request.exchange.getResponseHeaders().add("Set-Cookie", "MemNo=" + member.getString("Mem_No") + "; Path=/");
                request.send(200, "text/plain", "OK");
            } else {
                request.send(200, "text/plain", "FAIL");
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * 로그인 (slmixjson): User_Id/User_Pw 는 잡포털 아이디와 비밀번호 또는 연결된 소셜 계정의 아이디와 접근토큰.
     * SocialId/Partner_Cd/AccessToken 이 있으면 그 소셜 계정으로 (User_Id 가 있으면 그 회원에 연결하고) 로그인한다.
     */
    private void login(StubServer.Request request) throws Exception {
        JSONObject body = request.json();
        String userId = body.getString("User_Id");
        String partnerCd = body.getString("Partner_Cd");
        String socialId = body.getString("SocialId");
        String accessToken = URLDecoder.decode(body.getString("AccessToken"), StandardCharsets.UTF_8);
        if (socialId.length() > 0 && !socialId.equals(mServer.socialTokenOwner(partnerCd, accessToken))) {
            request.send(401, "text/plain", "소셜 계정 인증에 실패하였습니다. 다시 로그인해 주세요.");
            return;
        }
        JSONObject member;
        if (userId.length() > 0) {
            member = member("User_Id", userId);
            if (member == null || !passwordMatches(member, body.getString("User_Pw"))) {
                member = socialMember(userId, body.getString("User_Pw"));
            }
            if (member == null) {
                request.send(401, "text/plain", "아이디 또는 비밀번호가 일치하지 않습니다.");
                return;
            }
            if (socialId.length() > 0 && socialIndex(member, partnerCd, socialId) < 0) {
                member.getJSONArray("Socials").put(new JSONObject().put("Partner_Cd", partnerCd).put("Social_User_Id", socialId));
            }
        } else {
            member = null;
            for (JSONObject candidate : members) {
                if (socialIndex(candidate, partnerCd, socialId) >= 0) {
                    member = candidate;
                }
            }
        }
        JSONArray resultSet = new JSONArray();
        if (member != null) {
            resultSet.put(new JSONObject().put("Mem_No", member.getString("Mem_No")).put("Mem_No_Encrypt", encrypt(member))
                    .put("Mem_Nm", member.getString("Mem_Nm")).put("Mobile_No", member.getString("Mobile_No"))
                    .put("Email", member.getString("Email")).put("Mem_Ty", member.getString("Mem_Ty"))
                    .put("Mem_Det_Ty", member.getString("Mem_Det_Ty")).put("Company_No", "").put("Company_Nm", "")
                    .put("User_Id", member.getString("User_Id")).put("Quiescence", ""));
        }
        request.json(StubServer.resultSet(resultSet));
    }

    /** 간편 회원가입: 휴대폰 인증(또는 해외 접속)과 이메일을 확인하고 회원을 만든다. */
    private void join(StubServer.Request request) throws Exception {
        JSONObject body = request.json();
        String phone = body.getString("Tel_No").replaceAll("[^0-9]", "");
        if (body.getString("Auth_Yn").equals("Y") && !mVerifiedPhones.contains(phone)) {
            request.send(400, "text/plain", "휴대폰 인증이 필요합니다.");
            return;
        }
        if (!byEmail(body.getString("Email")).isEmpty()) {
            request.send(409, "text/plain", "이미 가입된 이메일입니다.");
            return;
        }
        JSONObject member = new JSONObject(body.toString()).put("Mem_No", nextMemNo()).put("User_Pw", "")
                .put("Mobile_No", body.getString("Tel_No")).put("Mem_Ty", "1000").put("Mem_Det_Ty", "01")
                .put("Reg_Dt", LocalDate.now().toString())
                .put("Socials", new JSONArray().put(new JSONObject().put("Partner_Cd", body.getString("Partner_Cd")).put("Social_User_Id", body.getString("User_Id"))));
        members.add(member);
        request.json(StubServer.resultSet(new JSONArray().put(new JSONObject().put("MEM_NO", member.getString("Mem_No"))
                .put("MEM_NO_ENCRYPT", encrypt(member)).put("User_Id", member.getString("User_Id"))
                .put("Social_User_Id", member.getString("User_Id")).put("AccessToken", body.getString("AccessToken"))
                .put("EMAIL", member.getString("Email")).put("MOBILE_NO", member.getString("Mobile_No")))));
    }

    /** Adds a member (User_Id, User_Pw, Mem_Nm, Email, Mobile_No; Partner_Cd and Social_User_Id link a social account). */
    String addMember(Map<String, String> fields) throws Exception {
        JSONObject member = new JSONObject().put("Mem_No", nextMemNo()).put("User_Id", "").put("User_Pw", "")
                .put("Mobile_No", "").put("Mem_Ty", "1000").put("Mem_Det_Ty", "01").put("Reg_Dt", LocalDate.now().toString())
                .put("Socials", new JSONArray());
        for (Map.Entry<String, String> field : fields.entrySet()) {
            member.put(field.getKey(), field.getValue());
        }
        if (fields.containsKey("Social_User_Id")) {
            member.getJSONArray("Socials").put(new JSONObject().put("Partner_Cd", fields.get("Partner_Cd")).put("Social_User_Id", fields.get("Social_User_Id")));
        }
        members.add(member);
        return member.getString("Mem_No");
    }

    JSONObject member(String key, String value) throws Exception {
        for (JSONObject member : members) {
            if (!value.isEmpty() && member.optString(key).equalsIgnoreCase(value)) {
                return member;
            }
        }
        return null;
    }

    /** The member one of whose social accounts has this id and was given this access token. */
    private JSONObject socialMember(String socialId, String accessToken) throws Exception {
        for (JSONObject member : members) {
            JSONArray socials = member.getJSONArray("Socials");
            for (int i = 0; i < socials.length(); i++) {
                JSONObject social = socials.getJSONObject(i);
                if (social.getString("Social_User_Id").equals(socialId)
                        && socialId.equals(mServer.socialTokenOwner(social.getString("Partner_Cd"), accessToken))) {
                    return member;
                }
            }
        }
        return null;
    }

    private static int socialIndex(JSONObject member, String partnerCd, String socialId) throws Exception {
        JSONArray socials = member.getJSONArray("Socials");
        for (int i = 0; i < socials.length(); i++) {
            JSONObject social = socials.getJSONObject(i);
            if (social.getString("Partner_Cd").equals(partnerCd) && social.getString("Social_User_Id").equals(socialId)) {
                return i;
            }
        }
        return -1;
    }

    private static boolean passwordMatches(JSONObject member, String password) {
        return member.optString("User_Pw").length() > 0 && member.optString("User_Pw").equals(password);
    }

    private List<JSONObject> byEmail(String email) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject member : members) {
            if (email.length() > 0 && member.optString("Email").equalsIgnoreCase(email)) {
                found.add(member);
            }
        }
        return found;
    }

    private static JSONObject emailRow(JSONObject member, String partnerCd, String socialUserId, String pcd) throws Exception {
        return new JSONObject().put("User_Id", member.getString("User_Id")).put("Mem_No", member.getString("Mem_No"))
                .put("Mem_Nm", member.getString("Mem_Nm")).put("Email", member.getString("Email"))
                .put("Mobile_No", member.getString("Mobile_No")).put("Reg_Dt", member.getString("Reg_Dt"))
                .put("Me_Yn", partnerCd.equals(pcd) ? "Y" : "N").put("Social_User_Id", socialUserId).put("Partner_Cd", partnerCd)
                .put("H_Tel_No", "").put("Dormancy_Yn", "N");
    }

    private String nextMemNo() throws Exception {
        long max = 100000;
        for (JSONObject member : members) {
            max = Math.max(max, Long.parseLong(member.getString("Mem_No")));
        }
        return String.valueOf(max + 1);
    }

    private static String encrypt(JSONObject member) throws Exception {
        return Integer.toHexString(("mem" + member.getString("Mem_No")).hashCode());
    }
}
