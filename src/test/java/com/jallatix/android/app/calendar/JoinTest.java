/*
 * Robolectric tests walk the member join form reached through social sign-in. They cover filling
 * the form from a provider profile, phone verification by SMS code, the desired-job picker and its
 * five-job cap, and the field checks the join button runs in order. They also cover linking a
 * social account to an existing portal ID. openJoinForm registers a social account on the test
 * server and signs in with it, leaving the form in join. type, text, requestCode, confirmCode,
 * typeJob, pickJob and clickRow all act on that screen, so it must be opened first. Waits poll for
 * work that finishes later, such as server replies.
 */
package com.jallatix.android.app.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.jallatix.android.app.calendar.activity.HopeJobSelectPopupActivity;
import com.jallatix.android.app.calendar.activity.JoinActivity;
import com.jallatix.android.app.calendar.activity.LoginActivity;
import com.jallatix.android.app.calendar.activity.MainActivity;
import com.jallatix.android.app.calendar.activity.WebViewDefaultActivity;
import com.jallatix.android.app.calendar.activity.WebViewJoinActivity;
import com.jallatix.android.app.calendar.common.manager.SmsCatchManager;
import com.jallatix.android.app.calendar.common.receiver.SMSReceiver;
import com.jallatix.android.app.calendar.common.util.NetworkUtils;
import com.jallatix.android.app.calendar.common.util.WebViewUtils;
import com.pridalio.android.paycologin.auth.PaycoLoginAuthWebViewActivity;

import java.lang.reflect.Field;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class JoinTest extends MemberTest {

    /**
     * The join screen under test, set by openJoinForm or by the profile test; every helper reads
     * it, so it must be set before any of them runs.
     */
    private JoinActivity join;

    @Test
    public void paycoJoinFillsTheFormFromTheProfile() throws Exception {
        // The local IP is made to resolve to a country abroad, which later swaps the phone check
        // for the foreign notice.
        server.ipCountry(NetworkUtils.getLocalIpAddress(), "US");
        startFirstTime(false);
        openLogin();
        app.click(R.id.tv_login_join);
        // The social join link in the join web view opens the provider's sign-in web view.
        tapLink(webView(app.top(WebViewJoinActivity.class)), "https://www.jobportal.example/join/payco.asp");
        PaycoLoginAuthWebViewActivity page = app.top(PaycoLoginAuthWebViewActivity.class);
        android.webkit.WebView webView = page.findViewById(com.pridalio.android.paycologin.R.id.com_pridalio_android_paycologin_auth_webview);
        String joinPage = loadedUrl(webView);
        assertTrue(joinPage, joinPage.startsWith("https://id.payco.example/oauth2.0/join?"));
        // submitForm posts the provider's join form with these profile fields; the second element
        // of its answer is the address the provider then redirects to.
        String[] answer = submitForm(joinPage, fields("id", "yuna@mail.example", "password", "yuna-pw1", "name", "최유나",
                "mobile", "+821077778888", "genderCode", "F", "birthday", "19980721"));
        // Feeding that redirect to the web view's client completes sign-in and opens the join
        // form.
        org.robolectric.Shadows.shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, answer[1]);

        join = app.top(JoinActivity.class);
        // This provider's partner code is 1083, and the profile's e-mail is marked as not yet
        // used.
        assertEquals("1083", join.getIntent().getStringExtra("partner_code"));
        assertEquals("N", join.getIntent().getStringExtra("isEmailExist"));
        assertEquals("yuna@mail.example", text(R.id.edt_social_email));
        // The international number +821077778888 becomes 01077778888: the 82 country code is
        // replaced by a leading 0.
        assertEquals("01077778888", text(R.id.edt_social_tel));
        // The birthday 19980721 is split into year, month and day fields.
        assertEquals("1998", text(R.id.edt_social_birth_yyyy));
        assertEquals("07", text(R.id.edt_social_birth_mm));
        assertEquals("21", text(R.id.edt_social_birth_dd));
        // Gender code F checks the female button.
        assertTrue(((RadioButton) join.findViewById(R.id.rdb_social_gender_fmale)).isChecked());
        // abroad: no phone check, the foreign notice instead
        app.waitFor("the country", () -> join.findViewById(R.id.ll_foreign_view).isShown());
        assertFalse(join.findViewById(R.id.btn_social_tel_confirm).isShown());
    }

    @Test
    public void aNewMemberJoins() throws Exception {
        openJoinForm("facebook", "fb-77", "dawoon@mail.example", "male");
        // The profile's male gender checks the male button.
        assertTrue(((RadioButton) join.findViewById(R.id.rdb_social_gender_male)).isChecked());
        assertEquals("dawoon@mail.example", text(R.id.edt_social_email));
        type(R.id.edt_social_name, "정다운");
        type(R.id.edt_social_birth_yyyy, "1996");
        type(R.id.edt_social_birth_mm, "04");
        type(R.id.edt_social_birth_dd, "09");
        // requestCode returns the code the server sent to this number.
        String code = requestCode("01024681357");
        // A wrong code is typed on purpose: 111111 if the real code happens to be 000000,
        // otherwise 000000, so the two never match.
        type(R.id.edt_certification_num, code.equals("000000") ? "111111" : "000000");
        app.click(R.id.btn_certification_num);
        app.waitFor("the refusal", () -> text(R.id.lnl_social_certification_num_error_txt).equals("인증번호가 일치하지 않습니다."));
        // the SMS arrives: SMSReceiver hands its code to SmsCatchManager, and the user types it
        Bundle sms = new Bundle();
        // A PDU is built for a message holding the code. A received PDU begins with the length of
        // the service-centre address, so one zero byte is put in front; a new Java array starts
        // zeroed.
        SmsMessage.SubmitPdu pdu = SmsMessage.getSubmitPdu(null, "01024681357", "[Jobportal] code " + code, false);
        byte[] full = new byte[pdu.encodedMessage.length + 1];
        System.arraycopy(pdu.encodedMessage, 0, full, 1, pdu.encodedMessage.length);
        // The SMS_RECEIVED intent carries its PDUs as an array under the pdus key.
        sms.putSerializable("pdus", new Object[]{full});
        new SMSReceiver().onReceive(join, new Intent("android.provider.Telephony.SMS_RECEIVED").putExtras(sms));
        // The receiver's result is read through reflection from a private field of the
        // SmsCatchManager singleton, which must now hold exactly the sent code.
        Field caught = SmsCatchManager.class.getDeclaredField("m_SmsCatchMessage");
        caught.setAccessible(true);
        assertEquals(code, caught.get(SmsCatchManager.getInstance()));
        // Typing the caught code confirms the phone, which later shows in the member record as
        // Auth_Yn Y.
        confirmCode(code);

        // 경력 3년차; two jobs from the type-ahead and one from 전체보기
        app.click(R.id.tv_antecedents_old);
        type(R.id.edt_antecedents_year, "3");
        // Typing 개발 lists category rows, and the row whose text ends with the job name is picked.
        pickJob("개발", "웹개발자");
        pickJob("개발", "서버개발자");
        app.click(R.id.btn_hope_job_all);
        // The full picker narrows by large and then middle category. Both of those lists use the
        // same row text id, while the small list uses tv_cdnm.
        HopeJobSelectPopupActivity picker = app.top(HopeJobSelectPopupActivity.class);
        clickRow(picker.findViewById(R.id.lv_hope_job_b_list), R.id.tv_hope_job_b_list_cdnm, "IT·인터넷");
        clickRow(picker.findViewById(R.id.lv_hope_job_m_list), R.id.tv_hope_job_b_list_cdnm, "데이터");
        clickRow(picker.findViewById(R.id.lv_hope_job_s_list), R.id.tv_cdnm, "데이터엔지니어");
        app.click(R.id.btn_hope_job_select_save);
        app.top(JoinActivity.class);
        // Three tags now stand for the three picked jobs, later stored as three comma-separated
        // codes.
        assertEquals(3, ((ViewGroup) join.findViewById(R.id.hope_job_tagcontainer)).getChildCount());

        // the terms open in the web view
        app.click(R.id.btn_social_agree_privacy_popup);
        // Each terms button opens its page in the app's web view, and back returns to the form.
        assertEquals("http://www.jobportal.example/docs/terms.asp?f=android_new", loadedUrl(webView(app.top(WebViewDefaultActivity.class))));
        app.back();
        app.click(R.id.btn_social_agree_person_popup);
        assertEquals("http://www.jobportal.example/docs/privacy.asp?f=android_new", loadedUrl(webView(app.top(WebViewDefaultActivity.class))));
        app.back();
        // 전체 동의 but no SMS: 가입 asks again, and 동의 ticks it
        app.top(JoinActivity.class);
        app.click(R.id.chk_social_agree_all);
        app.click(R.id.btn_social_agree_all_sub);
        app.click(R.id.chk_social_agree_fund_sms);
        app.click(R.id.btn_social_confirm);
        // The OK on that dialog both ticks SMS consent and completes the join, so no second 가입 tap
        // follows; the record later shows InfoTakeSms 01.
        app.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));

        app.top(MainActivity.class);
        // Waits until the user is logged in and the calendar has been requested for the new
        // member's number.
        app.waitFor("the new member's calendar", () -> user.getIsLogin() && !server.requests("mno=" + user.getMemNumber()).isEmpty());
        assertEquals("정다운", user.getUserName());
        // Sign-in through this provider records partner code 468, unlike the 1083 of the profile
        // test.
        assertEquals("468", user.getPartnerCode());
        JSONObject member = new JSONObject(server.memberJson(user.getMemNumber()));
        assertEquals("fb-77", member.getString("User_Id"));
        assertEquals("19960409", member.getString("Birthday"));
        // Sex 1 is the male choice taken from the profile.
        assertEquals("1", member.getString("Sex"));
        assertEquals("Y", member.getString("Auth_Yn"));
        assertEquals("3", member.getString("CareerYear"));
        // The three picked jobs are stored as their small-category codes, comma separated.
        assertEquals("20101,20103,20203", member.getString("OccuSGroupList"));
        assertEquals("01", member.getString("InfoTakeSms"));
        assertEquals("99", member.getString("Info_Keep_Term"));
        // The new member's number must also reach the web views' login cookie.
        app.waitFor("the web login cookie", () -> String.valueOf(WebViewUtils.getCookie()).contains("MemNo=" + user.getMemNumber()));
    }

    @Test
    public void theFormChecksWhatIsTyped() throws Exception {
        openJoinForm("naver", "nv-5", "", "");
        // live warnings: a name of Korean or English letters, not "회원", not two English letters
        for (String[] name : new String[][]{{"A", "true"}, {"Kim", "false"}, {"회원", "true"}, {"김1", "true"}, {"김하나", "false"}}) {
            type(R.id.edt_social_name, name[0]);
            assertEquals(name[0], Boolean.parseBoolean(name[1]), join.findViewById(R.id.lnl_social_warning_name).isShown());
        }
        // A year before 1920 warns as soon as it is typed, before any 가입 tap.
        type(R.id.edt_social_birth_yyyy, "1919");
        assertEquals("1920년부터 2005년 사이에 태어난 분만 가입할 수 있습니다.", text(R.id.txt_defult_warning_birth));
        type(R.id.edt_social_birth_yyyy, "1995");
        type(R.id.edt_social_birth_mm, "12");
        type(R.id.edt_social_birth_dd, "31");
        // With a full date the birth warning is hidden; clearing the day shows it again.
        assertFalse(join.findViewById(R.id.lnl_social_birth).isShown());
        type(R.id.edt_social_birth_dd, "");
        assertTrue(join.findViewById(R.id.lnl_social_birth).isShown());

        // 가입 checks each field in turn
        assertRefused("이메일을 입력해 주세요.");
        type(R.id.edt_social_email, "hana@mail.example");
        type(R.id.edt_social_name, "");
        // Clearing the name brings up the real-name message.
        assertRefused("실명으로 입력해 주세요.");
        type(R.id.edt_social_name, "김하나");
        // The day was cleared above, so the birth date is invalid.
        assertRefused("잘못된 출생날짜 정보입니다.");
        type(R.id.edt_social_birth_dd, "31");
        type(R.id.edt_social_birth_yyyy, "1919");
        // At 가입 the 1919 year gets a message different from the live warning, naming 1 January
        // 1920 as the limit.
        assertRefused("생년월일 1920년 1월 1일부터 회원가입이 가능합니다.\n궁금하신 사항은 고객센터 1500-0000로 문의하여 주시기 바랍니다.");
        type(R.id.edt_social_birth_yyyy, "2006");
        // A 2006 birth year is refused as under 14.
        assertRefused("근로기준법 제64조에 의거 만 14세 미만자는 취업/채용 활동이 제한됩니다.\n궁금하신 사항은 고객센터 1500-0000로 문의하여 주시기 바랍니다.");
        type(R.id.edt_social_birth_yyyy, "1995");
        // The profile gave no gender, so none is selected.
        assertRefused("성별을 선택해 주세요.");
        app.click(R.id.rdb_social_gender_fmale);
        assertRefused("휴대전화번호를 입력해주세요.");
        type(R.id.edt_social_tel, "01099990000");
        // A typed number is not enough; it must also be verified.
        assertRefused("휴대폰 인증은 필수입니다.\n정상적으로 인증번호를 받지 못하신 경우 고객센터(1500-0000)로 문의주세요.");
        // a reply to 인증번호 받기 without its fields: nothing was sent
        server.answerOnce("PhoneAuthSMSSend", "{\"ResultSet\":{}}");
        app.click(R.id.btn_social_tel_confirm);
        app.waitFor("the failure", () -> "인증번호를 보내지 못했습니다. 잠시 후 다시 시도해 주세요.".equals(ShadowToast.getTextOfLatestToast()));
        // Verifying the phone moves the check on to the desired job.
        confirmCode(requestCode("01099990000"));
        assertRefused("희망직종을 입력해주세요.");
        pickJob("영업", "기술영업");
        app.click(R.id.tv_antecedents_old);
        // Experienced needs a year; choosing new-graduate removes that requirement.
        assertRefused("년차를 입력해주세요.");
        app.click(R.id.tv_antecedents_new);
        assertRefused("개인정보 유효기간을 선택해주세요.");
        // A five-year retention term is picked.
        app.click(R.id.rdb_social_y5);
        // The terms checks come last: first the portal terms, then, after the taps below, personal
        // data collection.
        assertRefused("잡포털 이용약관에 동의를 체크해주세요.");
        app.click(R.id.btn_social_agree_all_sub);
        app.click(R.id.chk_social_agree_privacy);
        assertRefused("개인정보 수집 및 이용 동의를 체크해주세요.");
        // None of the refused 가입 taps reached the join request.
        assertTrue(server.requests("simple-join").isEmpty());
    }

    @Test
    public void aTakenEmailOffersTheAccountsUsingIt() throws Exception {
        openJoinForm("kakao", "kk-3", "kk3@mail.example", "");
        // Focus loss is what starts the e-mail lookup, so it is called by hand after setting the
        // text.
        EditText email = join.findViewById(R.id.edt_social_email);
        email.setText("gildong@mail.example");
        email.getOnFocusChangeListener().onFocusChange(email, false);
        ListView ids = join.findViewById(R.id.lv_email_same_jallatix_account);
        // The lookup answers later; the list must then hold exactly one portal ID.
        app.waitFor("the portal IDs using it", () -> ids.getAdapter() != null && ids.getAdapter().getCount() == 1);
        assertTrue(join.findViewById(R.id.ll_email_same_jallatix_account).isShown());
        // The ID is shown masked, as its first three characters followed by stars.
        assertEquals("gil****", ((TextView) ids.getAdapter().getView(0, null, ids).findViewById(R.id.tv_jallatix_account)).getText().toString());
        assertTrue(text(R.id.tv_same_email_explanation_1).contains("잡포털"));

        // The find-password link opens in the app's web view.
        app.click(R.id.tv_find_jallatix_pw);
        assertEquals("https://edit.jobportal.example/Support/M_SearchIdPw.asp?PageId=L02&f=android", loadedUrl(webView(app.top(WebViewDefaultActivity.class))));
        app.back();
        app.top(JoinActivity.class);
        type(R.id.edt_jallatix_id, "gildong");
        type(R.id.edt_jallatix_pass, "calendar2026!");
        // Logging in with the portal ID from the join form opens the main screen.
        app.click(R.id.btn_jallatix_login);
        app.top(MainActivity.class);
        app.waitFor("the member's calendar", () -> !server.requests("mno=100001").isEmpty());
        // The existing member's record now carries the social ID, so the two accounts are linked.
        assertTrue(server.memberJson("100001").contains("\"Social_User_Id\":\"kk-3\""));
    }

    @Test
    public void jobCategoriesFallBackToTheAppsCopyAndStopAtFive() throws Exception {
        // The category request fails, so the suggestions must come from the app's own copy.
        server.fail("JOB-JOBCATE_OCCU");
        openJoinForm("google", "gg-1", "gg1@mail.example", "");
        typeJob("데이터");
        ListView list = join.findViewById(R.id.lv_hope_job_list);
        // One category matches 데이터.
        assertEquals(1, list.getAdapter().getCount());
        // Six jobs are picked by their full names, and the sixth is refused.
        for (String job : new String[]{"웹개발자", "앱개발자", "서버개발자", "게임개발자", "경영기획", "사업기획"}) {
            pickJob(job, job);
        }
        assertEquals("최대 5개까지 선택할 수 있습니다.", ShadowToast.getTextOfLatestToast());
        ViewGroup tags = join.findViewById(R.id.hope_job_tagcontainer);
        // Five tags remain, which is the cap.
        assertEquals(5, tags.getChildCount());
        // Tapping a tag removes it. Index 1 is the second pick, 앱개발자, so the third pick, 서버개발자,
        // moves up to index 1.
        app.click(tags.getChildAt(1));
        assertEquals(4, tags.getChildCount());
        assertEquals("서버개발자", ((TextView) tags.getChildAt(1)).getText().toString());

        app.click(R.id.btn_hope_job_all);
        HopeJobSelectPopupActivity picker = app.top(HopeJobSelectPopupActivity.class);
        clickRow(picker.findViewById(R.id.lv_hope_job_b_list), R.id.tv_hope_job_b_list_cdnm, "IT·인터넷");
        clickRow(picker.findViewById(R.id.lv_hope_job_m_list), R.id.tv_hope_job_b_list_cdnm, "데이터");
        // The small list under IT·인터넷 and 데이터 holds two jobs in the app's copy.
        assertEquals(2, ((ListView) picker.findViewById(R.id.lv_hope_job_s_list)).getAdapter().getCount());
    }

    /** A new account of the provider signs in from the main menu: the join form. */
    private void openJoinForm(String provider, String id, String email, String gender) {
        // The test server learns a social account with the given ID as its login name, the
        // password pw, and the given e-mail and gender; empty values leave those form fields
        // blank.
        server.socialAccount(provider, fields("id", id, "login", id, "password", "pw", "email", email, "name", "가입자", "gender", gender));
        startFirstTime(false);
        LoginActivity login = openLogin();
        // The provider's login button is looked up by resource name, for example btn_login_naver
        // for naver.
        app.click(login.getResources().getIdentifier("btn_login_" + provider, "id", login.getPackageName()));
        // signIn uses the same ID and password as the registered account.
        signIn(id, "pw");
        join = app.top(JoinActivity.class);
    }

    private void type(int id, String text) {
        ((EditText) join.findViewById(id)).setText(text);
        // Pumping after setText lets the form's text listeners run, so warnings are current when
        // read.
        app.pump();
    }

    private String text(int id) {
        return ((TextView) join.findViewById(id)).getText().toString();
    }

    /** 가입 is refused with this message (the last alert shown; the e-mail check may show its progress after it). */
    private void assertRefused(String message) {
        // Taps 가입, then keeps the last androidx AlertDialog among all shown dialogs; the
        // conditional keeps the earlier hit when a later dialog is of another type.
        app.click(R.id.btn_social_confirm);
        Dialog refusal = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            refusal = dialog instanceof AlertDialog ? dialog : refusal;
        }
        assertTrue(refusal.isShowing());
        assertEquals(message, ((TextView) refusal.findViewById(android.R.id.message)).getText().toString());
        // Dismissing closes the alert so the form can be tapped again.
        refusal.dismiss();
    }

    /** 인증번호 받기: the code the stand-in sent to the number. */
    private String requestCode(String phone) {
        type(R.id.edt_social_tel, phone);
        app.click(R.id.btn_social_tel_confirm);
        // Waits for both the server to hold a code for this number and the code entry row to
        // appear.
        app.waitFor("the code sent", () -> server.smsCode(phone) != null && join.findViewById(R.id.ly_certification_num).isShown());
        return server.smsCode(phone);
    }

    private void confirmCode(String code) {
        type(R.id.edt_certification_num, code);
        app.click(R.id.btn_certification_num);
        // Success is reported in the same text view that shows the mismatch error.
        app.waitFor("the confirmation", () -> text(R.id.lnl_social_certification_num_error_txt).equals("인증되었습니다."));
    }

    /** Types in the desired-job field until the categories have come. */
    private void typeJob(String text) {
        ListView list = join.findViewById(R.id.lv_hope_job_list);
        // Typing is repeated on each poll until the list has rows, so a reply that comes after the
        // first typing still fills it.
        app.waitFor("categories with " + text, () -> {
            type(R.id.edt_hope_job, text);
            return list.getAdapter().getCount() > 0;
        });
    }

    private void pickJob(String typed, String job) {
        typeJob(typed);
        // The picked job is the list row ending with the given name.
        clickRow(join.findViewById(R.id.lv_hope_job_list), R.id.tv_cdnm, job);
    }

    /** Taps the row whose text (of the view with this id) ends with the given text. */
    private void clickRow(ListView list, int textId, String text) {
        // Rows may come later, so the method waits for at least one before scanning.
        app.waitFor("a row " + text, () -> list.getAdapter().getCount() > 0);
        for (int position = 0; position < list.getAdapter().getCount(); position++) {
            // Each row view is built from the adapter rather than taken from the screen, so rows
            // scrolled out of view are checked too.
            View row = list.getAdapter().getView(position, null, list);
            if (((TextView) row.findViewById(textId)).getText().toString().endsWith(text)) {
                // The item click passes the position as the id as well, then pumps so the pick
                // takes effect.
                list.performItemClick(row, position, position);
                app.pump();
                return;
            }
        }
        // No matching row fails the test, naming the text sought.
        throw new AssertionError("no row " + text);
    }
}
