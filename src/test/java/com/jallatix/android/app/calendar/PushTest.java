/*
 * Robolectric tests of push messages and the consent-renewal reminder, using shadowed
 * NotificationManager and AlarmManager. receivePush builds an FCM data message and hands it to a
 * freshly created FcmMessagingService, and each test then reads the posted notification by its
 * Push_Seq id. The tests cover the tap target and the link it opens, with the app running and not
 * running, the two preference switches that allow a push, a non-numeric sequence, the sound
 * setting, which picks the channel's sound, and a token refreshed before start. mNotifications is
 * shared by all tests to look up notifications.
 */
package com.jallatix.android.app.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;
import com.jallatix.android.app.calendar.activity.MainActivity;
import com.jallatix.android.app.calendar.activity.PushProcessActivity;
import com.jallatix.android.app.calendar.activity.SplashActivity;
import com.jallatix.android.app.calendar.activity.WebViewDefaultActivity;
import com.jallatix.android.app.calendar.common.constants.AppConstans;
import com.jallatix.android.app.calendar.common.fcm.FcmMessagingService;
import com.jallatix.android.app.calendar.common.preference.AppPreference;
import com.jallatix.android.app.calendar.common.util.DateUtils;

import java.util.Calendar;
import java.util.Date;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

public class PushTest extends AppTest {

    /**
     * The URL each push carries after its "[inweb]" prefix; the opened web view must load exactly
     * this.
     */
    private static final String LINK = "http://m.jobsite.example/event/view?id=7";

    private final Context mContext = RuntimeEnvironment.getApplication();
    private final ShadowNotificationManager mNotifications =
            shadowOf((NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE));

    @Test
    public void renewalReminderRestartsTheApp() {
        MainActivity main = startFirstTime(true);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        Calendar due = Calendar.getInstance();
        due.add(Calendar.DATE, 660);
        // The reminder is due 660 days after today at 10:00:00, compared as yyyyMMddHHmmss
        // strings, so the date part is today + 660 days and the time part is "100000".
        assertEquals(DateUtils.dateToString(due.getTime(), "yyyyMMdd") + "100000",
                DateUtils.dateToString(new Date(alarm.getTriggerAtMs()), "yyyyMMddHHmmss"));

        alarms.fireAlarm(alarm);
        // Idling the main looper lets the alarm's handling post its notification before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // The reminder is posted under the fixed id 998855, not a push sequence.
        Notification reminder = mNotifications.getNotification(998855);
        assertEquals("이벤트/공지 알림 수신동의 갱신\n알림 ▶ 수신거부 : 환경설정", reminder.extras.getString(Notification.EXTRA_TEXT));

        Intent tap = shadowOf(reminder.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        app.start(tap);
        // A different MainActivity from the first start shows the tap restarted the app through
        // SplashActivity.
        assertNotSame(main, waitForJobList());
    }

    @Test
    public void pushOpensItsLinkInTheRunningApp() {
        startFirstTime(true);

        receivePush("1234");
        Notification push = mNotifications.getNotification(1234);
        assertEquals("오늘 마감되는 공채를 확인하세요.", push.extras.getString(Notification.EXTRA_TEXT));
        Intent tap = shadowOf(push.contentIntent).getSavedIntent();
        assertEquals(PushProcessActivity.class.getName(), tap.getComponent().getClassName());
        app.start(tap);

        // The "[inweb]" prefix is stripped and the bare link opens in WebViewDefaultActivity.
        assertEquals(LINK, loadedUrl(webView(app.top(WebViewDefaultActivity.class))));
        // One MainAppBaseInfo2 request means only the first start checked the version; the tap did
        // not restart the app.
        assertEquals(1, server.requests("MainAppBaseInfo2").size());
    }

    @Test
    public void pushStartsTheAppWhenItIsNotRunning() {
        startFirstTime(true);
        app.close();
        // The static running flag is also cleared so the push path treats the app as not running.
        AppConstans.IS_APP_RUNNED = false;

        receivePush("1234");
        app.start(shadowOf(mNotifications.getNotification(1234).contentIntent).getSavedIntent());

        assertEquals(LINK, loadedUrl(webView(app.top(WebViewDefaultActivity.class))));
        // Two version requests: the first start, plus a start the tap caused because the app was
        // not running.
        assertEquals(2, server.requests("MainAppBaseInfo2").size());
    }

    @Test
    public void pushIsShownUnlessBothSwitchesAreOff() {
        AppPreference preference = new AppPreference(mContext);
        // noti, event → shown
        boolean[][] cases = {{true, true, true}, {true, false, true}, {false, true, true}, {false, false, false}};
        for (int seq = 0; seq < cases.length; seq++) {
            preference.setIsNotiPush(cases[seq][0]);
            preference.setIsAllowEventPush(cases[seq][1]);

            // The case index is the Push_Seq, so each case's notification is looked up under its
            // own id.
            receivePush(String.valueOf(seq));

            assertEquals("noti, event " + cases[seq][0] + ", " + cases[seq][1], cases[seq][2], mNotifications.getNotification(seq) != null);
        }
    }

    @Test
    public void pushWithoutNumericSeqIsDropped() {
        // A null Push_Seq posts no notification at all.
        receivePush(null);

        assertTrue(mNotifications.getAllNotifications().isEmpty());
    }

    @Test
    public void soundSettingDecidesThePushSound() {
        AppPreference preference = new AppPreference(mContext);
        NotificationManager manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        preference.setIsNotiAlarmSettingSound(false);
        receivePush("1");
        // The sound is read from the channel the notification names: with sound off the channel's
        // sound is null, with it on it is set.
        assertNull(manager.getNotificationChannel(mNotifications.getNotification(1).getChannelId()).getSound());

        preference.setIsNotiAlarmSettingSound(true);
        receivePush("2");
        assertNotNull(manager.getNotificationChannel(mNotifications.getNotification(2).getChannelId()).getSound());
    }

    @Test
    public void tokenRefreshedBeforeAnyPushIsRegisteredOnStart() {
        // The token arrives through a separate service instance before the app has started, and
        // the first RegistDeviceAdV3 on start must carry it.
        Robolectric.buildService(FcmMessagingService.class).create().get().onNewToken("token-refreshed");

        startFirstTime(true);

        assertTrue(server.requests("RegistDeviceAdV3").get(0).contains("\"Push_Token\":\"token-refreshed\""));
    }

    /** A data message as FCM hands it to the app's messaging service. */
    private void receivePush(String pushSeq) {
        // Keys and values as the data payload carries them; only Push_Seq changes between calls,
        // and Send_Date is today so the message is current.
        Bundle data = new Bundle();
        data.putString("ticker", "공채달력");
        data.putString("Cont", "오늘 마감되는 공채를 확인하세요.");
        data.putString("Link", "[inweb]" + LINK);
        data.putString("Title", "마감 알림");
        data.putString("badge", "1");
        data.putString("Alarm_Id", "01");
        data.putString("Push_Seq", pushSeq);
        data.putString("Program_Id", "CAL01");
        data.putString("Send_Date", DateUtils.getTodayString());
        // Each push is handled by a newly built and created service instance.
        Robolectric.buildService(FcmMessagingService.class).create().get().onMessageReceived(new RemoteMessage(data));
    }
}
