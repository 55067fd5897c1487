/*
 * Robolectric tests of how the app starts from SplashActivity: first run, a returning member's
 * auto-login, an outdated ad consent, forced and optional updates, maintenance, and a failed
 * version check. The server's settings choose the start's path, and answeredPopups stores the
 * preferences of a user who has already answered the first-run popups, with a given consent date.
 * Each test drives launch, dialogs and popups through app, then checks the requests the server
 * recorded and the preferences that were saved.
 */
package com.jallatix.android.app.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.jallatix.android.app.calendar.activity.AdAgreeUpdatePopupActivity;
import com.jallatix.android.app.calendar.activity.MainActivity;
import com.jallatix.android.app.calendar.activity.PermissionPopupActivity;
import com.jallatix.android.app.calendar.activity.SplashActivity;
import com.jallatix.android.app.calendar.common.preference.AppPreference;
import com.jallatix.android.app.calendar.common.preference.UserInfoPreference;
import com.jallatix.android.app.calendar.common.util.DateUtils;
import com.jallatix.android.app.calendar.vo.JobDataVo;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class StartTest extends AppTest {

    private final AppPreference mAppPreference = new AppPreference(RuntimeEnvironment.getApplication());

    @Test
    public void firstStartShowsTodaysJobs() {
        MainActivity main = startFirstTime(true);

        ListView list = main.findViewById(R.id.lv_joblist);
        // The first page holds 20 rows.
        assertEquals(20, list.getAdapter().getCount());
        String today = DateUtils.getTodayString();
        JobDataVo first = (JobDataVo) list.getAdapter().getItem(0);
        // Dates are yyyyMMdd strings, so string order is date order and the first row ends today
        // or later.
        assertTrue(first.getEndDt().compareTo(today) >= 0);
        assertTrue(server.requests("Calendar.svc/List").get(0).contains("sdt=" + today));
        assertTrue(server.requests("AppDownloadLog").get(0).contains("\"CRUD\":\"C\""));
        assertTrue(server.requests("RegistDeviceAdV3").get(0).contains("\"AdMsg_Agree\":\"Y\""));
        assertEquals(1, server.requests("AppSettingSave").size());
        assertFalse(mAppPreference.getIsFirstPopUp());
        // A first start with consent stores today as the consent date, clears the first-popup flag
        // and sends one settings save.
        assertEquals(today, mAppPreference.getEventNotiOnDate());
    }

    @Test
    public void memberIsLoggedInAgainOnStart() throws Exception {
        answeredPopups(DateUtils.getTodayString());
        UserInfoPreference user = new UserInfoPreference(RuntimeEnvironment.getApplication());
        // Stored user info with an older name; the auto-login must send its Mem_No and replace the
        // name with the server's.
        user.setUserInfo(new JSONObject().put("MEM_NO", "100001").put("MEM_NM", "예전이름").put("USER_ID", "gildong"));
        user.setIsLogin(true);

        app.launch();
        waitForJobList();

        assertTrue(server.requests("Login2.svc/atjson").get(0).contains("\"Mem_No\":\"100001\""));
        assertEquals("홍길동", user.getUserName());
        assertTrue(server.requests("Calendar.svc/List").get(0).contains("mno=100001"));
        // With the consent already answered, the device is registered with an empty AdMsg_Agree.
        assertTrue(server.requests("RegistDeviceAdV3").get(0).contains("\"AdMsg_Agree\":\"\""));

        // the auto-login failing still opens the calendar
        app.close();
        // A failing auto-login must still lead to the job list.
        server.fail("Login2.svc/atjson");
        app.launch();
        waitForJobList();
    }

    @Test
    public void oldConsentIsAskedAgain() {
        // A consent date other than today makes the start show the ad-consent popup again;
        // confirming it stores today.
        answeredPopups("20241201");

        app.launch();
        app.top(AdAgreeUpdatePopupActivity.class);
        app.click(R.id.btn_ad_agree_ok);
        waitForJobList();

        assertEquals(DateUtils.getTodayString(), mAppPreference.getEventNotiOnDate());
    }

    @Test
    public void forcedUpdateOpensTheStore() {
        server.setting("Version", "1.8.0");
        server.setting("ForceUpdateYN", "Y");

        SplashActivity splash = app.launch();
        AlertDialog dialog = waitForDialog();
        // A forced update's dialog cannot be cancelled; its positive button opens the store and
        // finishes the splash without MainActivity.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        app.pump();

        assertEquals("market://details?id=com.jallatix.android.app.calendar", app.external.get(0).getDataString());
        assertTrue(splash.isFinishing());
        assertNull(app.find(MainActivity.class));
    }

    @Test
    public void optionalUpdateIsAskedOnceADay() {
        server.setting("Version", "1.8.0");
        server.setting("ForceUpdateYN", "N");

        app.launch();
        // Declining the optional update moves on to the permission popup and stores today as the
        // cancel date.
        waitForDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        app.top(PermissionPopupActivity.class);
        assertEquals(DateUtils.getTodayString(), mAppPreference.getUnforceUpdateCancelDate());

        app.close();
        // Reset so the null check below sees only dialogs from the second launch.
        ShadowAlertDialog.reset();
        app.launch();
        app.top(PermissionPopupActivity.class);
        // No dialog on the same day's relaunch, because the cancel date is today.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void maintenanceShowsTheNotice() {
        server.setting("ForceUpdateYN", "C");
        // The Message setting is split at "|": the part after it becomes the dialog's text.
        server.setting("Message", "서비스 점검 안내|12월 10일 02시부터 06시까지 점검합니다.");

        SplashActivity splash = app.launch();
        AlertDialog dialog = waitForDialog();
        assertEquals("12월 10일 02시부터 06시까지 점검합니다.",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        app.pump();

        Intent notice = app.external.get(0);
        // Confirming the maintenance dialog opens the notice page and finishes the splash.
        assertEquals("https://systemnotice.jobboard.example/m/", notice.getDataString());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void failedVersionCheckEndsTheApp() {
        server.fail("MainAppBaseInfo2");

        SplashActivity splash = app.launch();
        app.waitFor("the splash to finish", splash::isFinishing);

        assertEquals("버전체크에 실패하였습니다. 잠시 후 다시 실행해 주세요.", ShadowToast.getTextOfLatestToast());
        // A failed version check finishes the splash with a toast and never opens MainActivity.
        assertNull(app.find(MainActivity.class));
    }

    /** A returning user who answered the first-run popups, the ad consent given on that day. */
    private void answeredPopups(String consentDate) {
        // Clearing these flags and saving 1.7.18 as the app version skips the first-run popups and
        // download log; only the consent date varies by test.
        mAppPreference.setIsPermissionPopUp(false);
        mAppPreference.setIsFirstPopUp(false);
        mAppPreference.setIsFirstAppDownloadLog(false);
        mAppPreference.setSaveAppVersion("1.7.18");
        mAppPreference.setEventNotiOnDate(consentDate);
    }

    private AlertDialog waitForDialog() {
        app.waitFor("a dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }
}
