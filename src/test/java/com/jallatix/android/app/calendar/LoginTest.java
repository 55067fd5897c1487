/*
 * Drives the login screen end to end against the test server: ID and password login, a sign-in
 * through each social provider, Apple's answer handed over by the page's JavaScript bridge,
 * linking a second social account to a member, and web pages that pass the login back to the app.
 * Each test starts the app as a first install and opens the login screen from the main menu. It
 * then acts as the user and checks three things: the member state kept in the UserInfoPreference
 * from MemberTest, the extras of the intent that opens JoinActivity, and the requests the server
 * recorded. Each social account is registered on the server before its button is tapped.
 */
package com.jallatix.android.app.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jallatix.android.app.calendar.activity.JobDetailActivity;
import com.jallatix.android.app.calendar.activity.JoinActivity;
import com.jallatix.android.app.calendar.activity.LoginActivity;
import com.jallatix.android.app.calendar.activity.MainActivity;
import com.jallatix.android.app.calendar.activity.WebViewAppleLoginActivity;
import com.jallatix.android.app.calendar.activity.WebViewDefaultActivity;
import com.jallatix.android.app.calendar.activity.WebViewJoinActivity;
import com.jallatix.android.app.calendar.common.util.WebViewUtils;
import com.jallatix.android.app.calendar.vo.JobDataVo;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends MemberTest {

    @Test
    public void idAndPasswordLogInFromTheMenu() {
        startFirstTime(false);
        LoginActivity login = openLogin();
        ((EditText) login.findViewById(R.id.edt_login_id)).setText("gildong");
        ((EditText) login.findViewById(R.id.edt_login_pw)).setText("calendar2025!");
        app.click(R.id.btn_login);
        // The first password is wrong, so the test waits for the refusal toast, then checks that
        // the user is still logged out and the same login screen is on top.
        app.waitFor("the refusal", () -> "아이디 또는 비밀번호가 일치하지 않습니다.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(user.getIsLogin());
        assertSame(login, app.top());

        ((EditText) login.findViewById(R.id.edt_login_pw)).setText("calendar2026!");
        app.click(R.id.btn_login);
        // With the right password MainActivity comes to the top. A recorded server request
        // carrying mno=100001 shows that the app asked for this member's calendar.
        MainActivity main = app.top(MainActivity.class);
        app.waitFor("the member's calendar", () -> !server.requests("mno=100001").isEmpty());
        assertTrue(user.getIsLogin());
        assertEquals("홍길동", user.getUserName());
        assertEquals("596", user.getPartnerCode());
        assertEquals("로그아웃", ((TextView) main.findViewById(R.id.tv_menu_login)).getText().toString());
        // The cookie is awaited rather than asserted at once. String.valueOf turns a missing
        // cookie into the text "null", so the wait keeps polling instead of throwing.
        app.waitFor("the web login cookie", () -> String.valueOf(WebViewUtils.getCookie()).contains("MemNo=100001"));

        // the same password saved again is kept as another text
        String saved = RuntimeEnvironment.getApplication().getSharedPreferences("UserInfoPreference", 0).getString("PWD", "");
        // The PWD preference is read before logging out. After the same password is saved again,
        // the stored text must differ while getUserPWD still yields calendar2026!.
        app.click(R.id.tv_menu_login);
        app.waitFor("the logout", () -> !user.getIsLogin());
        login = openLogin();
        ((EditText) login.findViewById(R.id.edt_login_id)).setText("gildong");
        ((EditText) login.findViewById(R.id.edt_login_pw)).setText("calendar2026!");
        app.click(R.id.btn_login);
        app.waitFor("the login", user::getIsLogin);
        assertNotEquals(saved, RuntimeEnvironment.getApplication().getSharedPreferences("UserInfoPreference", 0).getString("PWD", ""));
        assertEquals("calendar2026!", user.getUserPWD());
    }

    @Test
    public void socialSignInsLogInTheLinkedMemberOrOpenTheJoinForm() throws Exception {
        // 김하늘's linked Naver account gives no e-mail
        server.socialAccount("naver", fields("id", "naver_haneul", "login", "haneul", "password", "n-pass", "name", "김하늘"));
        // This Naver account gives no e-mail but is linked to member 100002, so the sign-in logs
        // that member in with partner code 1008 and the Naver ID as the social ID.
        MainActivity main = startFirstTime(false);
        openLogin();
        app.click(R.id.btn_login_naver);
        signIn("haneul", "n-pass");
        app.waitFor("the member's calendar", () -> !server.requests("mno=100002").isEmpty());
        assertEquals("1008", user.getPartnerCode());
        assertEquals("naver_haneul", user.getSocialID());
        app.click(R.id.tv_menu_login);
        app.waitFor("the logout", () -> !user.getIsLogin());

        // provider, partner code, e-mail (홍길동's portal ID has the first), isEmailExist, isExistIncID
        String[][] others = {{"kakao", "1007", "gildong@mail.example", "Y", "Y"}, {"google", "1009", "g@mail.example", "N", "N"},
                {"facebook", "468", "f@mail.example", "N", "N"}, {"twitter", "275", "t@mail.example", "N", "N"}};
        // None of these four accounts is linked to a member, so each sign-in ends on JoinActivity.
        // For the kakao row the extras must be partner_code 1007, social_Id kakao-7, its e-mail
        // and the flags Y and Y; the other three rows expect N and N.
        for (String[] other : others) {
            server.socialAccount(other[0], fields("id", other[0] + "-7", "login", other[0] + "user", "password", "pw", "email", other[2], "name", "정다운"));
            openLogin();
            // The button id is looked up by name from the provider, e.g. btn_login_google, and
            // getIdentifier answers 0 for a name the layout lacks.
            app.click(main.getResources().getIdentifier("btn_login_" + other[0], "id", main.getPackageName()));
            signIn(other[0] + "user", "pw");
            Intent join = app.top(JoinActivity.class).getIntent();
            assertEquals(other[1], join.getStringExtra("partner_code"));
            assertEquals(other[0] + "-7", join.getStringExtra("social_Id"));
            assertEquals(other[2], join.getStringExtra("email"));
            assertEquals(other[3], join.getStringExtra("isEmailExist"));
            assertEquals(other[4], join.getStringExtra("isExistIncID"));
            assertTrue(join.getStringExtra("access_token").length() > 0);
            // Backing out of the join form must return to MainActivity, so the next round's
            // openLogin starts again from the main menu.
            app.click(R.id.btn_social_join_back);
            app.top(MainActivity.class);
        }
        assertFalse(user.getIsLogin());
    }

    @Test
    public void appleAnswersThroughThePageBridge() throws Exception {
        server.socialAccount("apple", fields("id", "001234.apple", "login", "sora@icloud.example", "password", "a-pass",
                "email", "sora@icloud.example", "name", "Sora"));
        startFirstTime(false);
        openLogin();
        app.click(R.id.btn_login_apple);
        WebView webView = webView(app.top(WebViewAppleLoginActivity.class));
        // Index 1 of submitForm's answer is the page body when the post is not redirected. The
        // sendMessage call in it is then passed to the bridge, as the page's script would do.
        String page = submitForm(loadedUrl(webView), fields("id", "sora@icloud.example", "password", "a-pass"))[1];
        Matcher answer = Pattern.compile("sendMessage\\('SocialLogin', '(.*)'\\)").matcher(page);
        assertTrue(page, answer.find());
        bridge(webView, "sendMessage", "SocialLogin", answer.group(1));

        // The Apple account has no linked member, so its answer also ends on the join form, here
        // with partner code 1191.
        Intent join = app.top(JoinActivity.class).getIntent();
        assertEquals("1191", join.getStringExtra("partner_code"));
        assertEquals("001234.apple", join.getStringExtra("social_Id"));
        assertEquals("sora@icloud.example", join.getStringExtra("email"));
        assertEquals("N", join.getStringExtra("isEmailExist"));
    }

    @Test
    public void linkLoginJoinsTheNewSocialAccountToTheMember() throws Exception {
        // The Kakao account shares 김하늘's e-mail but is not linked. Its sign-in therefore opens
        // JoinActivity, which shows a Naver button to log in as the existing member.
        haneulsNaverAccount();
        server.socialAccount("kakao", fields("id", "kakao-88", "login", "sky", "password", "k-pass", "email", "haneul@mail.example", "name", "김하늘"));
        startFirstTime(false);
        openLogin();
        app.click(R.id.btn_login_kakao);
        signIn("sky", "k-pass");
        JoinActivity join = app.top(JoinActivity.class);
        // The panel is awaited because it becomes visible only after the join form has dealt with
        // the e-mail.
        app.waitFor("the same e-mail panel", () -> join.findViewById(R.id.btn_login_naver).isShown());

        app.click(R.id.btn_login_naver);
        signIn("haneul", "n-pass");
        app.top(MainActivity.class);
        app.waitFor("the member's calendar", () -> !server.requests("mno=100002").isEmpty());
        assertTrue(user.getIsLogin());
        // Logging in through that panel links kakao-88 to member 100002, which shows up in the
        // server's stored JSON for that member.
        assertTrue(server.memberJson("100002").contains("\"Social_User_Id\":\"kakao-88\""));
    }

    @Test
    public void webPagesHandTheLoginToTheApp() throws Exception {
        MainActivity main = startFirstTime(false);
        // 아이디/비밀번호 찾기: the page's social login choice comes back to the login screen
        openLogin();
        app.click(R.id.tv_login_find);
        bridge(webView(app.top(WebViewDefaultActivity.class)), "sendMessage", "SocialLogin", "kakao");
        app.top(LoginActivity.class);
        // The web page's choice reopens the login screen with a sign-in dialog titled for the
        // provider. The negative button closes it so the next step starts from the login screen.
        assertEquals("kakao 로그인", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_NEGATIVE).performClick();
        // 회원가입: the web join page's social login choice starts that login
        app.click(R.id.tv_login_join);
        bridge(webView(app.top(WebViewJoinActivity.class)), "sendMessage", "SocialLogin", "google");
        app.top(LoginActivity.class);
        assertEquals("google 로그인", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_NEGATIVE).performClick();
        app.click(R.id.btn_login_back);

        // a job's page links to the portal's login while logged out: the login screen, then the web join logs in
        openJobSummary(main);
        // Tapping the portal's login link while logged out brings up the login screen, whose join
        // link opens the web join page.
        tapLink(webView(app.top(WebViewDefaultActivity.class)), "https://www.jobportal.example/login/login.asp");
        app.click(R.id.tv_login_join);
        // The member is created on the server before the bridge call, because onJoinSuccess hands
        // the app this ID and password to log in with.
        String memNo = server.addMember(fields("User_Id", "newbie", "User_Pw", "web-join1", "Mem_Nm", "신입생", "Email", "newbie@mail.example"));
        bridge(webView(app.top(WebViewJoinActivity.class)), "onJoinSuccess", "newbie", "web-join1");
        main = app.top(MainActivity.class);
        app.waitFor("the member's calendar", () -> !server.requests("mno=" + memNo).isEmpty());
        assertEquals("신입생", user.getUserName());

        // logged in, the page's login link logs the web view in
        openJobSummary(main);
        // The count is taken before the tap, so the request at index webLogins is the one caused
        // by this tap.
        int webLogins = server.requests("app_login.asp").size();
        tapLink(webView(app.top(WebViewDefaultActivity.class)), "https://www.jobportal.example/login/loginmobile.asp");
        app.waitFor("the web login", () -> server.requests("app_login.asp").size() > webLogins);
        assertTrue(server.requests("app_login.asp").get(webLogins).contains("mem_no=" + memNo));
    }

    /** 김하늘 (members.json, linked to naver_haneul) signs in to Naver with haneul / n-pass. */
    private void haneulsNaverAccount() {
        // Unlike the Naver account in the social sign-in test, this one gives an e-mail, the same
        // one used by the Kakao account in the link test.
        server.socialAccount("naver", fields("id", "naver_haneul", "login", "haneul", "password", "n-pass", "email", "haneul@mail.example", "name", "김하늘"));
    }

    /** The calendar's job 1001 (open recruitment) → its detail → 공채총정리 (a portal page). */
    private void openJobSummary(MainActivity main) {
        waitForJobList();
        ListView list = main.findViewById(R.id.lv_joblist);
        int position = 0;
        // The scan relies on job 1001 being in the loaded list and has no stop of its own.
        while (!((JobDataVo) list.getAdapter().getItem(position)).getCld_Seq().equals("1001")) {
            position++;
        }
        // The row view is built fresh through getView with no view to reuse, and position doubles
        // as the id, so no scrolling is needed.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        JobDetailActivity detail = app.top(JobDetailActivity.class);
        // The summary button is awaited until visible, since the detail fills in only after it has
        // loaded.
        app.waitFor("the job's detail", () -> detail.findViewById(R.id.btn_detail_summary).getVisibility() == View.VISIBLE);
        app.click(R.id.btn_detail_summary);
    }
}
