/*
 * Stand-in for the Naver, Kakao, Google, Facebook and Twitter sign-in services (social.signin.example, called by the
 * SocialSignIn stand-in in stubs/libs) and for the portal's Sign in with Apple page (www.jobportal.example
 * /login/applelogin.asp, shown in WebViewAppleLoginActivity). Accounts come from the tests (StubServer.socialAccount):
 * a right login and password give an access token, the token gives the account's profile.
 */
package com.jallatix.stub;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

final class SocialService implements StubServer.Service {

    private static final String HOST = "social.signin.example";

    /** provider, id, login, password, email, name, gender */
    final List<Map<String, String>> accounts = new ArrayList<>();
    /** access token → account */
    private final Map<String, Map<String, String>> mTokens = new HashMap<>();

    @Override
    public void reset(StubServer server) {
        accounts.clear();
        mTokens.clear();
    }

    /** The id of the provider's account the access token was given to, or null. */
    String tokenOwner(String provider, String accessToken) {
        Map<String, String> account = mTokens.get(accessToken);
        return account != null && account.get("provider").equals(provider) ? account.get("id") : null;
    }

    @Override
    public boolean handle(StubServer.Request request) throws Exception {
        String[] parts = request.path.split("/");
        if (request.host.equals(HOST) && parts.length == 3 && parts[2].equals("token")) {
            Map<String, String> account = signIn(parts[1], request.form());
            if (account == null) {
                request.send(401, "application/json", new JSONObject().put("message", "아이디 또는 비밀번호를 확인해 주세요.").toString());
            } else {
                request.json(new JSONObject().put("access_token", token(account)));
            }
        } else if (request.host.equals(HOST) && parts.length == 3 && parts[2].equals("me")) {
            String authorization = String.valueOf(request.exchange.getRequestHeaders().getFirst("Authorization"));
            Map<String, String> account = mTokens.get(authorization.replace("Bearer ", ""));
            if (account == null || !account.get("provider").equals(parts[1])) {
                request.send(401, "application/json", new JSONObject().put("message", "로그인이 필요합니다.").toString());
            } else {
                request.json(profile(account));
            }
        } else if (request.is("www.jobportal.example", "/login/applelogin.asp")) {
            Map<String, String> account = request.method.equals("POST") ? signIn("apple", request.form()) : null;
            if (account == null) {
                request.send(200, "text/html", "<html><body><form method=\"post\" action=\"/login/applelogin.asp\">"
                        + "<input name=\"id\"><input name=\"password\" type=\"password\"><button>Apple로 로그인</button></form></body></html>");
            } else {
                // the page hands the result to the app's bridge
                String answer = profile(account).put("token", token(account)).toString();
                request.send(200, "text/html", "<html><body><script>window.INCRUITAPP.sendMessage('SocialLogin', '"
                        + answer.replace("'", "\\'") + "');</script></body></html>");
            }
        } else {
            return false;
        }
        return true;
    }

    private Map<String, String> signIn(String provider, Map<String, String> form) {
        for (Map<String, String> account : accounts) {
            if (account.get("provider").equals(provider) && account.get("login").equals(form.get("id"))
                    && account.get("password").equals(form.get("password"))) {
                return account;
            }
        }
        return null;
    }

    private String token(Map<String, String> account) {
        String token = UUID.randomUUID().toString().replace("-", "");
        mTokens.put(token, account);
        return token;
    }

    private static JSONObject profile(Map<String, String> account) throws Exception {
        JSONObject profile = new JSONObject();
        for (String key : new String[]{"id", "email", "name", "gender"}) {
            profile.put(key, account.getOrDefault(key, ""));
        }
        return profile;
    }
}
