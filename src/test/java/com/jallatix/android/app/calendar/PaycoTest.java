/*
 * Robolectric tests of PAYCO login and logout through the SDK's web login page, driven from
 * LoginActivity and the app's menu against a server that records requests. A login runs account(),
 * startFirstTime, openLogin, openPaycoPage and signInOnPage, whose redirect URL is handed straight
 * to the page's WebViewClient. The fields mIdNo and mMemNo carry the account's id and the linked
 * member's number from those helpers to the assertions. Other tests check that a wrong state, a
 * refused code or a token answer for another state ends in the failure toast, and that the page's
 * SMS and phone-number bridge answers only the login page.
 */
package com.jallatix.android.app.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.telephony.TelephonyManager;
import android.webkit.WebView;

import com.jallatix.android.app.calendar.activity.LoginActivity;
import com.jallatix.android.app.calendar.common.util.WebViewUtils;
import com.pridalio.android.paycologin.auth.PaycoLoginAuthWebViewActivity;
import com.pridalio.android.paycologin.auth.PaycoLoginManager;

import java.io.ByteArrayOutputStream;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class PaycoTest extends MemberTest {

    /**
     * Id returned by server.paycoAccount; account() sets it, and loginLinkedMember uses it as both
     * the member's User_Id and Social_User_Id.
     */
    private String mIdNo;
    /**
     * Member number returned by server.addMember; loginLinkedMember waits for a request carrying
     * "mno=" followed by this value.
     */
    private String mMemNo;

    @Test
    public void paycoLogsInALinkedMemberAndTheMenuLogsOut() throws Exception {
        loginLinkedMember();
        // "1083" and mIdNo are the Partner_Cd and Social_User_Id that loginLinkedMember stored on
        // the member, so these checks show the app saved the server's member record.
        assertEquals("1083", user.getPartnerCode());
        assertEquals(mIdNo, user.getSocialID());
        assertTrue(PaycoLoginManager.getInstance().isLogin());

        app.click(R.id.tv_menu_login);
        app.waitFor("the logout", () -> !user.getIsLogin());
        // Exactly one request to the PAYCO logout endpoint, so the menu's logout reaches the
        // service once.
        assertEquals(1, server.requests("id.payco.example/oauth2.0/logout").size());
        assertFalse(PaycoLoginManager.getInstance().isLogin());
        // String.valueOf turns a null cookie string into "null", so the contains check still runs
        // when no cookie is left.
        assertFalse(String.valueOf(WebViewUtils.getCookie()).contains("MemNo"));
        app.waitFor("the calendar without a member", () -> {
            List<String> lists = server.requests("Calendar.svc/List");
            // Only the latest calendar list request is checked; it must carry an empty mno,
            // meaning the calendar was reloaded with no member.
            return lists.get(lists.size() - 1).contains("mno=&");
        });
    }

    @Test
    public void logoutWithoutNetworkKeepsTheSession() throws Exception {
        loginLinkedMember();
        // With the logout request dropped, the menu's logout shows the retry toast and both the
        // app's login flag and the SDK's session stay on.
        server.drop("/oauth2.0/logout");

        app.click(R.id.tv_menu_login);
        app.waitFor("the failure", () -> "로그아웃하지 못했습니다. 잠시 후 다시 시도해 주세요.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(user.getIsLogin());
        assertTrue(PaycoLoginManager.getInstance().isLogin());
    }

    @Test
    public void theSdkChecksTheStateAndTheToken() throws Exception {
        account();
        startFirstTime(false);
        openLogin();
        // the callback with another state than the page was opened with
        PaycoLoginAuthWebViewActivity page = openPaycoPage();
        // The state is read from the query of the URL the page loaded; appending "x" to it makes
        // the callback's state differ from it.
        String state = Uri.parse(loadedUrl(webView(page))).getQueryParameter("state");
        redirect(page, "https://payco/oauth2.0/appCallback?code=anything&state=" + state + "x");
        assertRefused();
        // No token request means the mismatched state was refused before any code exchange.
        assertTrue(server.requests("/oauth2.0/token").isEmpty());
        // a code the service refuses
        page = openPaycoPage();
        state = Uri.parse(loadedUrl(webView(page))).getQueryParameter("state");
        // The state matches this time, but the server does not accept the code "made-up".
        redirect(page, "https://payco/oauth2.0/appCallback?code=made-up&state=" + state);
        assertRefused();
        // a token answer for another state
        server.paycoTokenState("tampered");
        signInOnPage(openPaycoPage());
        assertRefused();
        // Two token requests: one for "made-up" and one for the tampered answer; the first case
        // never reached the endpoint.
        assertEquals(2, server.requests("/oauth2.0/token").size());
        assertFalse(user.getIsLogin());
    }

    @Test
    public void pagesOfTheLoginViewGetNeitherThePhoneNumberNorAnAppsComponent() throws Exception {
        account();
        startFirstTime(false);
        openLogin();
        PaycoLoginAuthWebViewActivity page = openPaycoPage();
        WebView webView = webView(page);
        String loginPage = loadedUrl(webView);
        // READ_PHONE_STATE is granted and a line number set so the phone-number request below has
        // a number to return.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) page.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("010-5555-6666");

        // the PAYCO page gets the SMS's code and the phone number in its functions
        receiveSms("15550100", "[PAYCO] 인증번호 [482913]");
        // The code inside the brackets of the SMS body, "482913", goes to the page's fillSmsInfo
        // with "0" as its first argument.
        assertEquals("javascript:fillSmsInfo(\"0\", \"482913\");", shadowOf(webView).getLastLoadedUrl());
        // Going back to the login page URL so the phone-number request below comes from that page.
        tapLink(webView, loginPage);
        tapLink(webView, "payco://getPhoneNumber?callback=fillPhoneNumber");
        // The line number "010-5555-6666" comes back as "+821055556666": the hyphens are dropped
        // and the leading 0 is replaced by +82.
        assertEquals("javascript:fillPhoneNumber(\"0\", \"+821055556666\");", shadowOf(webView).getLastLoadedUrl());
        // a page the view went on to gets neither
        tapLink(webView, "https://m.jobsite.example/event/view?id=7");
        tapLink(webView, "payco://getPhoneNumber?callback=fillPhoneNumber");
        receiveSms("15550100", "[PAYCO] 인증번호 [482913]");
        // The last loaded URL is still the event page, so neither the phone-number request nor the
        // SMS produced a javascript call on that page.
        assertEquals("https://m.jobsite.example/event/view?id=7", shadowOf(webView).getLastLoadedUrl());

        // an app link opens as from a browser, without the component it names
        tapLink(webView, "intent:#Intent;action=com.nhnent.payapp.action.AUTH_LOGIN;component=com.nhnent.payapp/.AuthActivity;end");
        Intent opened = app.external.get(app.external.size() - 1);
        assertEquals("com.nhnent.payapp.action.AUTH_LOGIN", opened.getAction());
        // The intent keeps the link's action, loses the component it named and gains
        // CATEGORY_BROWSABLE.
        assertNull(opened.getComponent());
        assertTrue(opened.hasCategory(Intent.CATEGORY_BROWSABLE));
    }

    /** An SMS the phone receives (a GSM deliver PDU from the sender), as the system broadcasts it. */
    private void receiveSms(String from, String text) {
        // submit: first octet, reference, address, PID, DCS, length, text → deliver: first octet, address, PID, DCS, time, length, text
        byte[] submit = SmsMessage.getSubmitPdu(null, from, text, false).encodedMessage;
        // Index of the user-data length octet in the submit PDU: 4 covers first octet, reference,
        // address length and address type; submit[2] counts address digits packed two per octet; 2
        // covers PID and DCS. For "15550100", 8 digits give 4 + 4 + 2 = 10.
        int lengthAt = 4 + (submit[2] + 1) / 2 + 2;
        ByteArrayOutputStream deliver = new ByteArrayOutputStream();
        // A zero-length service-centre address comes first, as in PDUs the system broadcasts.
        deliver.write(0);
        // The deliver's own first octet, taking the place of the submit's first octet.
        deliver.write(0x04);
        // Copies from the address length up to the length octet (address, PID and DCS), skipping
        // the submit's first octet and reference; for the example above that is bytes 2 to 9.
        deliver.write(submit, 2, lengthAt - 2);
        // Seven octets placed where the deliver layout has its time field.
        deliver.write(new byte[]{0x62, 0x21, 0x11, 0, 0, 0, 0}, 0, 7);
        // The user-data length octet and the encoded text, unchanged from the submit PDU.
        deliver.write(submit, lengthAt, submit.length - lengthAt);
        Bundle sms = new Bundle();
        // SMS_RECEIVED carries its messages as an Object array of PDU byte arrays under "pdus".
        sms.putSerializable("pdus", new Object[]{deliver.toByteArray()});
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED").putExtras(sms));
        app.pump();
    }

    /** A PAYCO account, a member linked to it, the app started, and the member logged in with PAYCO. */
    private void loginLinkedMember() throws Exception {
        account();
        mMemNo = server.addMember(fields("User_Id", mIdNo, "Mem_Nm", "이민수", "Email", "minsu@mail.example",
                "Partner_Cd", "1083", "Social_User_Id", mIdNo));
        startFirstTime(false);
        openLogin();
        signInOnPage(openPaycoPage());
        app.waitFor("the member's calendar", () -> !server.requests("mno=" + mMemNo).isEmpty());
        assertTrue(user.getIsLogin());
    }

    private void account() {
        mIdNo = server.paycoAccount(fields("id", "minsu@mail.example", "password", "payco!23", "name", "이민수",
                "mobile", "+821055556666", "genderCode", "M", "birthday", "19950305"));
    }

    /** LoginActivity → 페이코로 로그인: the SDK's login page. */
    private PaycoLoginAuthWebViewActivity openPaycoPage() {
        app.top(LoginActivity.class);
        app.click(R.id.btn_login_payco);
        return app.top(PaycoLoginAuthWebViewActivity.class);
    }

    /** Plays the page: the account signs in on the stand-in's form, the page goes to the redirect. */
    private void signInOnPage(PaycoLoginAuthWebViewActivity page) throws Exception {
        // answer[0] is the status and answer[1] the redirect; answer[1] is also the assertion
        // message, so a failure shows what came back.
        String[] answer = submitForm(loadedUrl(webView(page)), fields("id", "minsu@mail.example", "password", "payco!23"));
        assertEquals(answer[1], "302", answer[0]);
        redirect(page, answer[1]);
    }

    private void redirect(PaycoLoginAuthWebViewActivity page, String url) {
        WebView webView = webView(page);
        // The URL goes straight to the page's WebViewClient; true means the client handled it
        // rather than loading it, after which the SDK page is expected to close.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url));
        app.waitFor("the page to close", page::isDestroyed);
    }

    private void assertRefused() {
        app.waitFor("the failure", () -> "PAYCO 로그인에 실패하였습니다.".equals(ShadowToast.getTextOfLatestToast()));
        // Reset so the next assertRefused waits for a fresh toast instead of matching this one.
        ShadowToast.reset();
        assertFalse(PaycoLoginManager.getInstance().isLogin());
    }

    private static WebView webView(PaycoLoginAuthWebViewActivity page) {
        // The WebView sits in the SDK's layout, so its id comes from the SDK's R class, not the
        // app's.
        return page.findViewById(com.pridalio.android.paycologin.R.id.com_pridalio_android_paycologin_auth_webview);
    }
}
